/*
 * Declares reads of bytes, ints and longs, bulk array reads, skipping, availability requests and
 * access to the backing SegmentBuffer.
 */
package unnamed;

/**
 * Stream for binary data.
 */
public interface ByteSource extends BaseSource {

    int readInto(byte[] bytes, int fromOffset, int byteCount);

    boolean isExhausted();

    void skip(long byteCount);

    boolean request(long byteCount);

    byte readByte();

    int readInt();

    long readLong();

    SegmentBuffer getBuffer();
}
