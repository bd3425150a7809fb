// Stand-in: LongSetIterator is the suspending block of SparseLongSet.iterator() (a compiled
// `iterator { }` lambda): it yields the values of extra in order, then base + i for each bit i of
// mid, then base + 64 + i for each bit i of low.
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequenceScope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class LongSetIterator extends RestrictedSuspendLambda implements Function2<Object, Object, Object> {
    private final SparseLongSet set;
    private SequenceScope scope;
    private int phase;
    private int index;

    public LongSetIterator(SparseLongSet set, Continuation completion) {
        super(2, completion);
        this.set = set;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        LongSetIterator block = new LongSetIterator(set, completion);
        block.scope = (SequenceScope) value;
        return block;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((LongSetIterator) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        while (true) {
            long value;
            if (phase == 0) {
                long[] extra = set.extra;
                if (extra == null || index >= extra.length) {
                    phase = 1;
                    index = 0;
                    continue;
                }
                value = extra[index++];
            } else if (phase == 1 || phase == 2) {
                if (index >= 64) {
                    phase++;
                    index = 0;
                    continue;
                }
                int bit = index++;
                long bits = phase == 1 ? set.mid : set.low;
                if ((bits & (1L << bit)) == 0L) {
                    continue;
                }
                value = set.base + bit + (phase == 2 ? 64L : 0L);
            } else {
                return Unit.INSTANCE;
            }
            Object yielded = scope.yield(Long.valueOf(value), this);
            if (yielded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return yielded;
            }
        }
    }
}
