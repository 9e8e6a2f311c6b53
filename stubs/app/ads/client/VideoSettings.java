package app.ads.client;

/**
 * Stand-in for the Google Mobile Ads SDK's VideoOptions (the SDK is not served): the three flags a video ad starts with.
 */
public final class VideoSettings {
    public final boolean muteOnStart;
    public final boolean clickToExpandRequested;
    public final boolean customControlsRequested;

    public VideoSettings(boolean muteOnStart, boolean clickToExpandRequested, boolean customControlsRequested) {
        this.muteOnStart = muteOnStart;
        this.clickToExpandRequested = clickToExpandRequested;
        this.customControlsRequested = customControlsRequested;
    }
}
