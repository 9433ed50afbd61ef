/*
 * Calls the remote combine operation on a timer through the injected AInterface bean and prints
 * each result to standard error.
 */
package com.norrovio.tools.remoting.impl.amqp.spring.test;

import java.util.ArrayList;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service
@EnableScheduling
public class TestService
{
	@Autowired
	private AInterface ai;

	/**
	 * First run comes 5000 ms after startup; each later run starts 1000 ms after the previous one
	 * finishes.
	 */
	@Scheduled(initialDelay = 5000L, fixedDelay = 1000L)
	public void test()
	{
		// The String argument selects the String-varargs overload of combine.
		System.err.println(ai.combine(new ArrayList<>(), new Date().toString()));
	}
}
