// Stand-in: n20 stands for androidx.compose.runtime.internal.ComposableLambdaImpl.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A composable lambda: block(composer, changed) run inside its own group keyed by key. Invoke it
 * as content.invoke(composer, changed); pass changed = 0 unless the caller knows its arguments
 * are unchanged.
 */
public final class n20 implements Function2<l30, Integer, Object> {
    public final int key;
    private final boolean tracked;
    private Function2<Object, Object, ?> block;

    @SuppressWarnings("unchecked")
    public n20(int key, boolean tracked, Function2<?, ?, ?> block) {
        this.key = key;
        this.tracked = tracked;
        this.block = (Function2<Object, Object, ?>) block;
    }

    /** Replaces the body (rememberComposableLambda does this on every pass). */
    @SuppressWarnings("unchecked")
    public void update(Function2<?, ?, ?> block) {
        this.block = (Function2<Object, Object, ?>) block;
    }

    /**
     * rememberComposableLambda(key, tracked, block): the lambda kept in the next slot of composer,
     * given the latest block. ir1.N(key, block, composer) is this.
     */
    public static n20 remember(int key, Function2<?, ?, ?> block, l30 composer) {
        i21 impl = (i21) composer;
        Object stored = impl.L();
        n20 lambda;
        if (stored instanceof n20) {
            lambda = (n20) stored;
            lambda.update(block);
        } else {
            lambda = new n20(key, true, block);
            impl.f0(lambda);
        }
        return lambda;
    }

    @Override
    public Object invoke(l30 composer, Integer changed) {
        i21 impl = (i21) composer;
        impl.W(key);
        Object result = block.invoke(composer, changed);
        impl.q(false);
        return result;
    }

    @Override
    public String toString() {
        return "ComposableLambda(" + key + (tracked ? ", tracked)" : ")");
    }

    /** The body of a composable lambda with one parameter: block3(p1, composer, changed). */
    private Function3<Object, Object, Object, ?> block3;

    /** A composable lambda with one parameter (invoked through e). */
    @SuppressWarnings("unchecked")
    public n20(int key, boolean tracked, Function3<?, ?, ?, ?> block) {
        this.key = key;
        this.tracked = tracked;
        this.block3 = (Function3<Object, Object, Object, ?>) block;
    }

    /** invoke(p1, composer, changed) of a composable lambda with one parameter, in its own group. */
    public Object e(Object p1, l30 composer, int changed) {
        if (block3 == null) {
            throw new IllegalStateException("composable lambda " + key + " takes no parameter");
        }
        i21 impl = (i21) composer;
        impl.W(key);
        Object result = block3.invoke(p1, composer, changed);
        impl.q(false);
        return result;
    }
}
