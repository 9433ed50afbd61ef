/*
 * Runs each call task on a newly started thread, while the caller waits on the FutureTask with a
 * timeout.
 */
package com.norrovio.tools.remoting.common;

import com.norrovio.tools.remoting.api.RemotingExecutor;
import com.norrovio.tools.remoting.api.entities.RemotingResponse;

import java.util.concurrent.FutureTask;

public class SimpleRemotingExecutor implements RemotingExecutor {

    public void execute(FutureTask<RemotingResponse> task) {
        new Thread(task).start();
    }
}
