// Stand-in: Accumulator is a library's mutable accumulator that AccumulatorSerializer (SerializerFactory 15) wraps; no
// member of it is called.
package unnamed;

public final class Accumulator {
}
