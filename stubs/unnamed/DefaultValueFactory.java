// Stand-in: DefaultValueFactory is an R8 lambda group of () -> default value of a
// CompositionLocal; tag 27 is LocalShapes' default, Shapes().
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultValueFactory implements Function0<Object> {
    public final byte tag;

    public DefaultValueFactory(byte tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        switch (tag) {
            case 27:
                return new SelectorState();
            default:
                throw new IllegalArgumentException("DefaultValueFactory: no lambda for tag " + tag);
        }
    }
}
