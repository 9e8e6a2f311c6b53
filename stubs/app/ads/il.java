package app.ads;

import java.util.List;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the base of a native ad's attribution info: its images (e) and text (h).
 */
public abstract class il {
    public abstract List e();

    public abstract String h();
}
