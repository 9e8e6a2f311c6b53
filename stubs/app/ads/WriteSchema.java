package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): how a protocol message writes its fields through a writer.
 */
public interface WriteSchema {
    void writeTo(ProtoMessage message, MultiDelegate writer);
}
