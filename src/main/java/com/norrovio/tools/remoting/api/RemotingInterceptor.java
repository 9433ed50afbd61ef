/*
 * Declares hooks that receive a request before it is sent or handled, and a response after it is
 * handled or received.
 */
package com.norrovio.tools.remoting.api;

import com.norrovio.tools.remoting.api.entities.RemotingRequest;
import com.norrovio.tools.remoting.api.entities.RemotingResponse;

public interface RemotingInterceptor {
	void afterReceive(RemotingResponse result);

	void afterHandle(RemotingResponse result);

	void beforeHandle(RemotingRequest request);

	void beforeSend(RemotingRequest request);
}
