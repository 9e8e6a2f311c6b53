package http;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Stand-in for the executor that Volley's ExecutorDelivery keeps private: it posts each task to
 * the given handler.
 */
public final class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
