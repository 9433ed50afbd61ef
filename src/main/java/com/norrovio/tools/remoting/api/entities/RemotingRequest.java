/*
 * Serializable call: the method name plus parameter types select the target method, and args
 * supply its values.
 */
package com.norrovio.tools.remoting.api.entities;

import java.io.Serializable;

public record RemotingRequest(String methodName, Class<?>[] parameterTypes, Object[] args) implements Serializable {
}
