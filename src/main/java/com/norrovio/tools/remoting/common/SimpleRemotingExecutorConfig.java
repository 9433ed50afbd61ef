/*
 * Registers a SimpleRemotingExecutor as the RemotingExecutor bean for Spring.
 */
package com.norrovio.tools.remoting.common;

import com.norrovio.tools.remoting.api.RemotingExecutor;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SimpleRemotingExecutorConfig {

    /**
     * Skipped when the context already holds a RemotingExecutor bean, so an application's own
     * executor wins.
     */
    @Bean
    @ConditionalOnMissingBean
    public RemotingExecutor remotingExecutor() {
        return new SimpleRemotingExecutor();
    }
}
