/*
 * Declares an empty interface with no methods for implementations to supply.
 */
package com.norrovio.tools.remoting.api;

public interface RemotingContext {
}
