// Stand-in: Styles holds Compose's TextStyle.Default, whose line height and baseline shift are Unspecified (NaN).
package unnamed;

public final class Styles {
    public static final TextStyleSpec DEFAULT = new TextStyleSpec(Float.NaN, Float.NaN);

    private Styles() {
    }
}
