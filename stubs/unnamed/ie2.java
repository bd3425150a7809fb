// Stand-in: ie2 is kotlin.jvm.internal.Ref.IntRef, a mutable int captured by a lambda, with its field element under the name e.
package unnamed;

public final class ie2 {
    public int e;
}
