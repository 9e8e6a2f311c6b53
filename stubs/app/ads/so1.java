package app.ads;

import java.util.List;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a factory of per-index requests.
 */
public interface so1 {
    List a(int kind, s00 input, int[] values);
}
