package network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's single Volley queue. It is made on first use from the application context, so every
 * screen shares one queue and its worker threads.
 */
public final class RequestQueues {
    private static RequestQueues instance;
    public final RequestQueue queue;

    private RequestQueues(Context context) {
        // Built as Volley.newRequestQueue builds it on current Android (HurlStack), without touching
        // its pre-Gingerbread Apache HTTP branch.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
        this.queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        this.queue.start();
    }

    public static synchronized RequestQueues getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueues(context);
        }
        return instance;
    }

    public static RequestQueues getQueue(Context context) { return getInstance(context); }

    public <T> Request<T> add(Request<T> request) {
        return this.queue.add(request);
    }
}
