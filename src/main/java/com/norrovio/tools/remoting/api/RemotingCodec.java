/*
 * Defines the byte format for remote calls: encodeRequest turns a method and its arguments into
 * bytes; decodeRequest rebuilds the request; invoke runs it on a service object; createResponse
 * encodes the outcome; decodeResponse reads that outcome against the expected return type.
 */
package com.norrovio.tools.remoting.api;

import com.norrovio.tools.remoting.api.entities.RemotingRequest;
import com.norrovio.tools.remoting.api.entities.RemotingResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public interface RemotingCodec {
	byte[] encodeRequest(Method method, Object[] args);

	RemotingResponse decodeResponse(byte[] data, Type responseType);

	RemotingRequest decodeRequest(byte[] data);

	/**
	 * Failures to find or call the target method reach the caller as the declared reflection
	 * exceptions.
	 */
	Object invoke(Class<?> serviceType, RemotingRequest request, Object service) throws IllegalAccessException,
			IllegalArgumentException, InvocationTargetException, NoSuchMethodException;

	byte[] createResponse(Object data, boolean isOk, Exception error);
}
