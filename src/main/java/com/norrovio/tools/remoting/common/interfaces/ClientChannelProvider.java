package com.norrovio.tools.remoting.common.interfaces;

/**
 * Port is passed as a String, so implementations must parse and validate it themselves.
 */
public interface ClientChannelProvider {

    /**
     * 创建客户端连接通道
     *
     * @param host host
     * @param port port
     * @return 通道
     */
    ClientChannel createClientChannel(String host, String port);
}
