// Stand-in: Hook is an R8 lambda group of plugin hooks (arity, continuation, as a suspend lambda is built); a plugin
// builder keeps them in its hook list.
package unnamed;

public final class Hook {
    public final int arity;
    public final Object completion;

    public Hook(int arity, Object completion) {
        this.arity = arity;
        this.completion = completion;
    }
}
