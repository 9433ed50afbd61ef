/*
 * Serializable call result: the return value, a success flag, and the error text when the call
 * failed.
 */
package com.norrovio.tools.remoting.api.entities;

import java.io.Serializable;

public record RemotingResponse(Object data, boolean ok, String error) implements Serializable {
}
