package app.ads;

import java.util.concurrent.Executor;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the executor the content fetchers run on.
 */
public interface h41 extends Executor {
}
