package bridge;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Google Mobile Ads SDK's internal request parameters (the SDK is not served):
 * what the app's request builder (TaskDispatcher kind 11) collects.
 */
public final class AdRequestParams {
    public final Set<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
    public String requestAgent;
}
