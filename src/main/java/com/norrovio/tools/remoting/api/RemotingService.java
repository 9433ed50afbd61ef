/*
 * Lets callers publish a service object, which may fail with RemotingException, and start clients.
 */
package com.norrovio.tools.remoting.api;

import com.norrovio.tools.remoting.api.annotations.RemotingException;

public interface RemotingService {
	void exportService(Object service) throws RemotingException;

	void startClients();
}
