// Stand-in: DefaultSerializer is a library serializer that SerializerFactory builds; no member of it is called.
package unnamed;

public final class DefaultSerializer {
    public DefaultSerializer() {
    }
}
