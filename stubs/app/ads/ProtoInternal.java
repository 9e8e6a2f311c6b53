package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): its protocol-buffer library's constants; strings are UTF-8.
 */
public final class ProtoInternal {
    public static final java.nio.charset.Charset CHARSET = java.nio.charset.StandardCharsets.UTF_8;
}
