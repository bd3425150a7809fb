/*
 * An immutable font weight limited to 1..1000. Ordering, equality and hash all use the number
 * alone. The static block builds the nine weights 100 to 900, keeps four of them as named
 * constants and passes the full array to Lists.registerAll.
 */
package unnamed;

public final class FontWeight implements Comparable {

    public static final FontWeight SEMI_BOLD;

    public static final FontWeight NORMAL;

    public static final FontWeight MEDIUM;

    public static final FontWeight BOLD;

    public final int weight;

    static {
        // Ascending order, from 100 at index 0 to 900 at index 8. Indices 3 to 6 hold the named
        // constants themselves, so those are the same instances.
        FontWeight[] all = new FontWeight[9];
        all[0] = new FontWeight(100);
        all[1] = new FontWeight(200);
        all[2] = new FontWeight(300);
        FontWeight normal = new FontWeight(400);
        FontWeight medium = new FontWeight(500);
        SEMI_BOLD = new FontWeight(600);
        FontWeight bold = new FontWeight(700);
        FontWeight extraBold = new FontWeight(800);
        FontWeight black = new FontWeight(900);
        NORMAL = normal;
        MEDIUM = medium;
        BOLD = bold;
        all[3] = NORMAL;
        all[4] = MEDIUM;
        all[5] = SEMI_BOLD;
        all[6] = BOLD;
        all[7] = extraBold;
        all[8] = black;
        Lists.registerAll(all);
    }

    public FontWeight(int weight) {
        this.weight = weight;
        // The field is assigned before the check. A weight of 0 or 1001 is then reported through
        // Preconditions.fail.
        if (!(1 <= weight && weight < 1001)) {
            Preconditions.fail("Font weight can be in range [1, 1000]. Current value: " + weight);
        }
    }

    @Override
    public final int compareTo(Object o) {
        FontWeight other = (FontWeight) o;
        return Checks.compare(this.weight, other.weight);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FontWeight)) return false;
        int otherWeight = ((FontWeight) o).weight;
        return this.weight == otherWeight;
    }

    @Override
    public final int hashCode() {
        // Hashing the weight itself matches equals, which compares only the weight.
        return this.weight;
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.concat("FontWeight(weight=", this.weight, ")");
    }
}
