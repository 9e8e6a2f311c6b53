package data.encode;

import java.io.IOException;

/**
 * No field descriptor or nesting is needed as all encoding methods are
 * "primitive"/value encoders.
 */
public interface ValueEncoderContext
{
    /**
     * Encode a String value.
     */
    ValueEncoderContext encodeString(String value) throws IOException;

    /**
     * Encode a boolean value.
     */
    ValueEncoderContext encodeBoolean(boolean value) throws IOException;
}
