package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a message of its bundled protocol-buffer library; only its type is named.
 */
public interface ProtoMessage {
}
