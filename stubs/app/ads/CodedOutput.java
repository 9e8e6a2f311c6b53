package app.ads;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): its protocol-buffer
 * library's output, which writes fields in the wire format (tag = field << 3 | wire type; varints
 * little-end first; fixed32/64 little-endian; length-delimited bytes and messages). wrapper is the
 * writer that wraps it, handed to nested schemas.
 */
public class CodedOutput {
    public MultiDelegate wrapper;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeVarint((fieldNumber << 3) | wireType);
    }

    public void writeInt32(int fieldNumber, int value) {
        writeTag(fieldNumber, 0);
        // Negative values go out as ten-byte varints, as the 64-bit value they extend to.
        writeVarint(value);
    }

    public void writeUInt32(int fieldNumber, int value) {
        writeTag(fieldNumber, 0);
        writeVarint(value & 0xFFFFFFFFL);
    }

    public void writeUInt64(int fieldNumber, long value) {
        writeTag(fieldNumber, 0);
        writeVarint(value);
    }

    public void writeBool(int fieldNumber, boolean value) {
        writeTag(fieldNumber, 0);
        out.write(value ? 1 : 0);
    }

    public void writeFixed32(int fieldNumber, int value) {
        writeTag(fieldNumber, 5);
        writeLittleEndian(value, 4);
    }

    public void writeFixed64(int fieldNumber, long value) {
        writeTag(fieldNumber, 1);
        writeLittleEndian(value, 8);
    }

    public void writeBytes(int fieldNumber, ByteSequence value) {
        writeDelimited(fieldNumber, value.toByteArray());
    }

    public void writeMessage(int fieldNumber, ProtoMessage message, WriteSchema schema) {
        CodedOutput nested = new CodedOutput();
        schema.writeTo(message, new MultiDelegate(nested));
        writeDelimited(fieldNumber, nested.toByteArray());
    }

    private void writeDelimited(int fieldNumber, byte[] bytes) {
        writeTag(fieldNumber, 2);
        writeVarint(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private void writeVarint(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    private void writeLittleEndian(long value, int size) {
        for (int i = 0; i < size; i++) {
            out.write((int) (value >>> (8 * i)) & 0xFF);
        }
    }
}
