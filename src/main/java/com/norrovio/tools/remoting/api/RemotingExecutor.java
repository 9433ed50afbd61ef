/*
 * Takes a future task that yields a RemotingResponse and leaves it to the implementation to decide
 * how the task runs.
 */
package com.norrovio.tools.remoting.api;

import com.norrovio.tools.remoting.api.entities.RemotingResponse;

import java.util.concurrent.FutureTask;

public interface RemotingExecutor {
	void execute(FutureTask<RemotingResponse> task);
}
