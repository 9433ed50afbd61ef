package com.norrovio.tools.remoting.common.interfaces;

/**
 * Takes the encoded request bytes and returns the encoded response bytes; failures propagate as
 * exceptions.
 */
public interface ClientChannel {
    /**
     * 请求调用
     *
     * @param bytes 请求数据
     * @return 请求结果
     * @throws Exception 异常
     */
    byte[] invoke(byte[] bytes) throws Exception;
}
