package app.ads;

import java.util.concurrent.Executor;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the SDK's executors; f runs a task at once on the calling thread.
 */
public final class nw {
    public static final Executor f = Runnable::run;
}
