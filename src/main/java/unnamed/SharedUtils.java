package unnamed;

import android.content.Context;

/**
 * Process-wide shared values. appContext is published by PelteLioContainer.init.
 */
public final class SharedUtils {
    public static volatile Context appContext;

    private SharedUtils() {
    }

    /** ktor's Sink.writeFully(ByteBuffer): every remaining byte of source goes to builder. */
    public static void writeBuffer(PacketBuilder builder, java.nio.ByteBuffer source) {
        kotlinx.io.SinksJvmKt.write(builder.buffer, source);
    }
}
