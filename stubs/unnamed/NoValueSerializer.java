// Stand-in: NoValueSerializer is a library serializer that SerializerFactory builds; no member of it is called.
package unnamed;

public final class NoValueSerializer {
    public NoValueSerializer() {
    }
}
