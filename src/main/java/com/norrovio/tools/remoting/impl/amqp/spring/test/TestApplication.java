/*
 * Spring Boot entry point for the tests, exposing a remote proxy for AInterface.
 */
package com.norrovio.tools.remoting.impl.amqp.spring.test;

import com.norrovio.tools.remoting.common.SimpleRemotingService;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;

@SpringBootApplication
public class TestApplication
{
	public static void main(String[] args)
	{
		SpringApplication.run(TestApplication.class, args);
	}

	@Bean
	@Primary
	public AInterface aInterface(SimpleRemotingService remotingService)
	{
		// @Primary makes AInterface injections receive this proxy instead of the local AImpl bean;
		// importing here registers the type before afterSingletonsInstantiated runs startClients.
		return remotingService.importService(AInterface.class).getProxy();
	}
}
