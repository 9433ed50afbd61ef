/*
 * Encodes requests and responses with standard Java serialization through Spring's
 * SerializationUtils and performs the reflective call on the server side. Requests carry the
 * method name and parameter types so overloaded methods resolve exactly, and responses carry only
 * the error text, not the exception object.
 */
package com.norrovio.tools.remoting.common.codec;

import com.norrovio.tools.remoting.api.RemotingCodec;
import com.norrovio.tools.remoting.api.entities.RemotingRequest;
import com.norrovio.tools.remoting.api.entities.RemotingResponse;

import org.springframework.util.SerializationUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class SimpleRemotingCodec implements RemotingCodec {

    public byte[] encodeRequest(Method method, Object[] args) {
        // Declared parameter types are sent, so varargs arrive as one array argument and
        // combine(List, Integer...) is told apart from combine(List, String...).
        return SerializationUtils.serialize(new RemotingRequest(method.getName(), method.getParameterTypes(), args));
    }

    public RemotingResponse decodeResponse(byte[] data, Type responseType) {
        return (RemotingResponse) SerializationUtils.deserialize(data);
    }

    public RemotingRequest decodeRequest(byte[] data) {
        return (RemotingRequest) SerializationUtils.deserialize(data);
    }

    public Object invoke(Class<?> serviceType, RemotingRequest request, Object service)
            throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        // Looks up a public method on the interface type; an unknown name or signature throws
        // NoSuchMethodException, which ExportedService turns into an error response.
        return serviceType.getMethod(request.methodName(), request.parameterTypes()).invoke(service, request.args());
    }

    public byte[] createResponse(Object data, boolean isOk, Exception error) {
        return SerializationUtils.serialize(new RemotingResponse(data, isOk, error == null ? null : error.toString()));
    }
}
