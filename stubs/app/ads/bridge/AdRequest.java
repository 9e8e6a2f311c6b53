package app.ads.bridge;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): one operation of the client's API broker, which makes an ad object through the ads
 * service (loadFromRemote), else through the in-app creator (loadFromCreator), else falls back
 * (prepare).
 */
public abstract class AdRequest {
    public abstract Object loadFromRemote(RemoteCreator remoteCreator);

    public abstract Object loadFromCreator();

    public abstract Object prepare();
}
