// Stand-in: AccumulatorSerializer is a library serializer built around one Accumulator (SerializerFactory 15); no
// member of it is called.
package unnamed;

public final class AccumulatorSerializer {
    public final Accumulator accumulator;

    public AccumulatorSerializer(Accumulator accumulator) {
        this.accumulator = accumulator;
    }
}
