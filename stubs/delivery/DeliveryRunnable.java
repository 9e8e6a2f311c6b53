package delivery;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Stand-in for the delivery task that Volley's ExecutorDelivery keeps private. It hands the
 * response or error to Volley's own delivery, run on the current thread.
 */
public final class DeliveryRunnable implements Runnable {
    private final Request request;
    private final Response response;
    private final Runnable runnable;

    public DeliveryRunnable(Request request, Response response, Runnable runnable, int kind, Object unused) {
        this.request = request;
        this.response = response;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        ExecutorDelivery delivery = new ExecutorDelivery(Runnable::run);
        if (response.isSuccess()) {
            delivery.postResponse(request, response, runnable);
        } else {
            delivery.postError(request, response.error);
        }
    }
}
