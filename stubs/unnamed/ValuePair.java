// Stand-in: ValuePair is the (name, value) pair of one query parameter as a URL is written (a
// kotlin.Pair of a name and a value, or null for a name without values).
package unnamed;

public final class ValuePair {
    public final String first;
    public final String second;

    public ValuePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
