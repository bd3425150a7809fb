// Stand-in: ValueConsumer is androidx.core.util.Consumer: takes one value.
package unnamed;

public interface ValueConsumer {
    void accept(Object value);
}
