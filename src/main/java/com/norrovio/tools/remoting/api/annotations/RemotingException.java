/*
 * Unchecked exception that carries a text message for remoting failures.
 */
package com.norrovio.tools.remoting.api.annotations;

public class RemotingException extends RuntimeException {
	public RemotingException(String message) {
		super(message);
	}
}
