package data.encode;

import java.io.IOException;

/**
 * Provides methods for encoding values of described fields.
 */
public interface ObjectEncoderContext
{
    /**
     * Encode an object value.
     */
    ObjectEncoderContext encodeObject(FieldDescriptor descriptor, Object value)
        throws IOException;

    /**
     * Encode an integer value.
     */
    ObjectEncoderContext encodeInt(FieldDescriptor descriptor, int value) throws IOException;

    /**
     * Encode a long value.
     */
    ObjectEncoderContext encodeLong(FieldDescriptor descriptor, long value) throws IOException;
}
