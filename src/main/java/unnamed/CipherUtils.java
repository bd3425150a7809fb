/*
 * Runs a Cipher over every byte of a ByteSource and returns a new PacketBuilder holding what block
 * wrote followed by the cipher output. Input goes through a borrowed ByteBuffer in read, flip,
 * update, compact rounds, output through a pooled buffer that is swapped for a heap buffer when
 * too small, and the final doFinal bytes are appended last.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public abstract class CipherUtils {
    /**
     * Output buffers for cipher.update come from this shared pool and must go back through
     * recycle, which the finally block does.
     */
    public static final SizedBufferPool bufferPool = new SizedBufferPool(128, 65536);

    public static final PacketBuilder runCipher(ByteSource byteSource, Cipher cipher, BuilderBlock block) throws BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        byteSource.getClass();
        ByteBuffer byteBuffer = (ByteBuffer) ByteBuffers.pool.borrow();
        PoolBase pool = bufferPool;
        Object output = pool.borrow();
        // Tracks whether output still belongs to the pool, so that only a pooled buffer is
        // recycled and never the dedicated heap buffer.
        boolean borrowed = true;
        try {
            PacketBuilder builder = new PacketBuilder();
            ((Buffer) byteBuffer).clear();
            // Whatever block writes comes before any cipher output in the result.
            block.invoke(builder);
            while (true) {
                int remaining = 0;
                // Reads only when the buffer has free room; remaining then ends as the number of
                // bytes just read.
                if (byteBuffer.hasRemaining()) {
                    remaining = byteBuffer.remaining();
                    SizeUtils.readAvailable(byteSource, byteBuffer);
                    remaining -= byteBuffer.remaining();
                }
                ((Buffer) byteBuffer).flip();
                // The loop ends only once nothing is buffered and the source reports it is
                // exhausted.
                if (!byteBuffer.hasRemaining() && (remaining == -1 || byteSource.isExhausted())) {
                    break;
                }
                ((Buffer) (ByteBuffer) output).clear();
                // If update's output for the buffered bytes could exceed the pooled buffer, that
                // buffer goes back to the pool and an exactly sized heap buffer serves the rest of
                // the call.
                if (cipher.getOutputSize(byteBuffer.remaining()) > ((ByteBuffer) output).remaining()) {
                    if (borrowed) {
                        pool.recycle(output);
                    }
                    // Output does not fit the pooled buffer; switch to a dedicated one
                    ByteBuffer allocate = ByteBuffer.allocate(cipher.getOutputSize(byteBuffer.remaining()));
                    allocate.getClass();
                    output = allocate;
                    borrowed = false;
                }
                cipher.update(byteBuffer, (ByteBuffer) output);
                ((Buffer) (ByteBuffer) output).flip();
                SharedUtils.writeBuffer(builder, (ByteBuffer) output);
                // Returns the buffer to write mode for the next read, keeping any bytes left
                // unread at the front.
                byteBuffer.compact();
            }
            byteBuffer.hasRemaining();
            ByteBuffer byteBuffer2 = (ByteBuffer) output;
            byteBuffer2.hasRemaining();
            // getOutputSize(0) is the most doFinal may still emit with no further input; zero
            // means there is nothing left to flush.
            int outputSize = cipher.getOutputSize(0);
            if (outputSize != 0) {
                // When the final output cannot fit the output buffer, the array form of doFinal is
                // used instead.
                if (outputSize > byteBuffer2.capacity()) {
                    byte[] doFinal = cipher.doFinal();
                    doFinal.getClass();
                    builder.write(doFinal, 0, doFinal.length);
                    return builder;
                }
                ((Buffer) byteBuffer2).clear();
                // Flushes the final bytes into the reused output buffer, saving an extra array
                // when they fit.
                cipher.doFinal(EmptyBuffers.EMPTY, byteBuffer2);
                ((Buffer) byteBuffer2).flip();
                if (!byteBuffer2.hasRemaining()) {
                    byte[] doFinal2 = cipher.doFinal();
                    doFinal2.getClass();
                    builder.write(doFinal2, 0, doFinal2.length);
                    return builder;
                }
                SharedUtils.writeBuffer(builder, (ByteBuffer) output);
            }
            return builder;
        } finally {
            ByteBuffers.pool.recycle(byteBuffer);
            if (borrowed) {
                pool.recycle(output);
            }
        }
    }
}
