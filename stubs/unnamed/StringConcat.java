// Adapter: StringConcat stands for the R8 outline of a three-part Kotlin string template.
package unnamed;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
