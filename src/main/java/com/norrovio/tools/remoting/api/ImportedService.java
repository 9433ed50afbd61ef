/*
 * Declares a generic holder whose single method returns a proxy of type T.
 */
package com.norrovio.tools.remoting.api;

public interface ImportedService<T> {
	T getProxy();
}
