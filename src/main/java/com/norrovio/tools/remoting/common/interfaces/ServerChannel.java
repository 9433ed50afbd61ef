/*
 * Marker type with no methods, returned by ServerChannelProvider for an exported service.
 */
package com.norrovio.tools.remoting.common.interfaces;

public interface ServerChannel {
    // 服务通道
}
