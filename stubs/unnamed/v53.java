// Stand-in: v53 holds Compose's TextUnitType.equals: a compares two unit types.
package unnamed;

public final class v53 {
    private v53() {
    }

    public static boolean a(long type, long other) {
        return type == other;
    }
}
