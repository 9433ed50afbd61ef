package com.norrovio.tools.remoting.common;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

/**
 * Configuration that provides prototype-scoped ExportedService beans.
 */

@Configuration
public class RemotingExportServiceConfig {

    /**
     * Prepare bean of exported service.
     * 
     * @param service - injected instance of implemented class.
     * 
     * @return - prepared instance of ExportedService
     */
    
    @Bean
    @Scope(scopeName = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
    public ExportedService exportService(Object service) {
        return new ExportedService(service);
    }

}
