/*
 * Wraps one service bean on the server side and turns a serialized request into a serialized
 * response. handle decodes the bytes, lets each interceptor see the request, invokes the method
 * reflectively on the wrapped service and encodes either its result or the failure. The encoded
 * response is decoded once more so afterHandle interceptors get a RemotingResponse, while the
 * original bytes are returned. Codec and interceptors are field-injected, so instances must come
 * from the Spring context.
 */
package com.norrovio.tools.remoting.common;

import com.norrovio.tools.remoting.api.RemotingCodec;
import com.norrovio.tools.remoting.api.RemotingInterceptor;
import com.norrovio.tools.remoting.api.annotations.RemotingEndpoint;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;

import java.lang.reflect.InvocationTargetException;

public class ExportedService {

    private final Object service;

    @Autowired
    private RemotingCodec codec;

    @Autowired
    private ObjectProvider<RemotingInterceptor> interceptors;

    public ExportedService(Object service) {
        this.service = service;
    }

    public Class<?> getServiceType() {
        return service.getClass().getAnnotation(RemotingEndpoint.class).value();
    }

    public byte[] handle(byte[] data) {
        var request = codec.decodeRequest(data);
        interceptors.forEach(i -> i.beforeHandle(request));
        byte[] response;
        try {
            response = codec.createResponse(codec.invoke(getServiceType(), request, service), true, null);
        } catch (Exception e) {
            // Reflective invocation wraps exceptions thrown by the target in
            // InvocationTargetException, so the cause is unwrapped and the response carries the
            // service's own error text.
            response = codec.createResponse(null, false,
                    e instanceof InvocationTargetException ? (Exception) e.getCause() : e);
        }
        var result = codec.decodeResponse(response, Object.class);
        interceptors.forEach(i -> i.afterHandle(result));
        return response;
    }
}
