// Adapter: Typed stands for kotlin.jvm.internal.FunctionBase: a lambda with an arity, which the renamed code reads as getType().
package unnamed;

import kotlin.jvm.internal.FunctionBase;

public interface Typed extends FunctionBase<Object> {
    /** FunctionBase.getArity under its renamed name. */
    int getType();

    @Override
    default int getArity() {
        return getType();
    }
}
