/*
 * Registers a SimpleRemotingCodec as the RemotingCodec bean for Spring.
 */
package com.norrovio.tools.remoting.common.codec;

import com.norrovio.tools.remoting.api.RemotingCodec;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SimpleRemotingCodecConfig {

    /**
     * Skipped when the context already holds a RemotingCodec bean, letting an application supply
     * its own codec.
     */
    @Bean
    @ConditionalOnMissingBean
    public RemotingCodec remotingCodec() {
        return new SimpleRemotingCodec();
    }
}
