package app.ads;

import android.os.IInterface;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the mediation adapter factory handed to a rewarded ad; only its type is named.
 */
public interface AdapterFactory extends IInterface {
}
