/*
 * A single i11 callback whose tag selects one of several small bodies. Each body reads its two
 * captured objects and the input passed to k. The bodies cover completion hooks, an activation
 * trigger, brush painting over outlines, a channel read, result forwarding and recording values
 * into a composition. Any Throwable, including a checked IOException from the channel read, leaves
 * through rethrow unchanged. A tag without a body throws IllegalArgumentException.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ContinuationLambda implements i11 {
    public final byte tag;
    public final Object arg1;
    public final Object arg2;

    public ContinuationLambda(Object obj, Object obj2, byte b) {
        this.tag = b;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    // The tag selects which of the grouped lambda bodies runs.
    @Override
    public final Object k(Object input) {
        try {
            switch (this.tag) {
                case 0:
                    // The throwable itself is ignored; only the captured la2 is handed to dv1.b.
                    Throwable th = (Throwable) input;
                    ((dv1) this.arg1).b((la2) this.arg2);
                    return Unit.INSTANCE;
                case 3:
                    ((zj1) this.arg1).Y(((jt1) input).c((jt1) this.arg2));
                    return Unit.INSTANCE;
                case 4:
                    CoroutineScope coroutineScope = (CoroutineScope) this.arg1;
                    zv1 stateHolder = (zv1) this.arg2;
                    i11 callback = (i11) input;
                    callback.getClass();
                    // Nothing happens while the state is busy. The state is set to ACTIVATING with
                    // busy true before the task is handed to j00.T, so a repeat call made before
                    // completion does nothing. The message and the activated flag carry over from
                    // the current state.
                    if (!((AuthResult2) stateHolder.getValue()).busy) {
                        AuthResult2 current = (AuthResult2) stateHolder.getValue();
                        stateHolder.setValue(new AuthResult2(ResultCode.ACTIVATING, current.message, true, current.activated));
                        j00.T(coroutineScope, null, null, new ActivationTask(callback, stateHolder, null, (byte) 3), 3);
                    }
                    return Unit.INSTANCE;
                case 7:
                    ja outline = (ja) this.arg1;
                    po brush = (po) this.arg2;
                    bk1 contentScope = (bk1) input;
                    // a() runs on the scope before hk0.t paints the outline with the brush.
                    contentScope.a();
                    hk0.t(contentScope, outline, brush, 0.0f, null, 60);
                    return Unit.INSTANCE;
                case 8:
                    d32 shapeHolder = (d32) this.arg1;
                    po brush2 = (po) this.arg2;
                    bk1 contentScope2 = (bk1) input;
                    contentScope2.a();
                    // The outline painted here is read from the holder's b field when the lambda
                    // runs, not when it is built.
                    hk0.t(contentScope2, shapeHolder.b, brush2, 0.0f, null, 60);
                    return Unit.INSTANCE;
                case 10:
                    ie2 readCount = (ie2) this.arg1;
                    ReadableByteChannel readableByteChannel = (ReadableByteChannel) this.arg2;
                    ByteBuffer byteBuffer = (ByteBuffer) input;
                    byteBuffer.getClass();
                    // The stored count is the byte total from read, which is -1 at end of stream.
                    readCount.e = readableByteChannel.read(byteBuffer);
                    return Unit.INSTANCE;
                case 11:
                    Toggle toggle = (Toggle) this.arg1;
                    po brush3 = (po) this.arg2;
                    bk1 contentScope3 = (bk1) input;
                    contentScope3.a();
                    // The brush is applied only when at least one of the two toggle states is
                    // true; otherwise only a() runs.
                    if (((Boolean) toggle.showLabel.getValue()).booleanValue() || ((Boolean) toggle.showIcon.getValue()).booleanValue()) {
                        hk0.U(contentScope3, brush3, 0L, 0L, 0.0f, null, 126);
                    }
                    return Unit.INSTANCE;
                case 16:
                    Throwable th3 = (Throwable) input;
                    ((dv1) this.arg1).b((de1) this.arg2);
                    return Unit.INSTANCE;
                case 22:
                    i11 action = (i11) this.arg1;
                    Logger logger = (Logger) this.arg2;
                    Result2 result = (Result2) input;
                    result.getClass();
                    // The same result goes first to the action and then to the logger.
                    action.k(result);
                    logger.k(result);
                    return Unit.INSTANCE;
                case 26:
                    y30 composition = (y30) this.arg1;
                    uv1 readSet = (uv1) this.arg2;
                    // Each value is recorded in the composition, and in the read set only when
                    // that set is not null.
                    composition.u(input);
                    if (readSet != null) {
                        readSet.a(input);
                    }
                    return Unit.INSTANCE;
                default:
                    // The group's other bodies are Compose and library internals, in ContinuationLambda.2.java.
                    throw new IllegalArgumentException("ContinuationLambda: no body for tag " + this.tag);
            }
        } catch (Throwable th8) {
            throw rethrow(th8);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
