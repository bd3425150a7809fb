// Stand-in: Interceptor is an R8 lambda group of pipeline interceptors (arity, continuation, as a suspend lambda is
// built); ValueTransformer 25 installs tag 3.
package unnamed;

public final class Interceptor {
    public final int arity;
    public final Object completion;

    public Interceptor(int arity, Object completion) {
        this.arity = arity;
        this.completion = completion;
    }
}
