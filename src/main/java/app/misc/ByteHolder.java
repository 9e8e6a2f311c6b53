package app.misc;

@SuppressWarnings("WeakerAccess")
public final class ByteHolder {
    /** The buffer. */
    public byte [] buffer;

    /**
     * Instantiates a new byte holder.
     */
    public ByteHolder (byte [] buffer){
        // Keeps the given array itself, not a copy; changes made through either reference show in
        // both.
        this.buffer = buffer;
    }
}
