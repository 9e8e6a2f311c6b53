package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): its protocol-buffer library's immutable bytes.
 */
public final class ByteSequence {
    private final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
