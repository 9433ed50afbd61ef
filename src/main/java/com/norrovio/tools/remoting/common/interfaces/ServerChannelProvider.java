package com.norrovio.tools.remoting.common.interfaces;

import com.norrovio.tools.remoting.common.ExportedService;

/**
 * Binds the given host and port to one exported service; port arrives as a String, not a number.
 */
public interface ServerChannelProvider {

    /**
     * 创建服务端连接通道
     * @param host host
     * @param port port
     * @param exportedService 服务对象
     * @return 通道
     */
    ServerChannel createServerChannel(String host, String port, ExportedService exportedService);
}
