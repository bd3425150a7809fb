// Stand-in: CounterSerializer is a library serializer that starts counting at the given value (SerializerFactory 25);
// no member of it is called.
package unnamed;

public final class CounterSerializer {
    public final int start;

    public CounterSerializer(int start) {
        this.start = start;
    }
}
