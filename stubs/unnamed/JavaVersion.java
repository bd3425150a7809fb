// Stand-in: JavaVersion is a library's parsed java.version: the part before '-' or '_' and the number after it
// (-1 when there is none); UNKNOWN when the property can't be read.
package unnamed;

public final class JavaVersion {
    public static final JavaVersion UNKNOWN = new JavaVersion(-1, "unknown");

    public final int number;
    public final String prefix;

    public JavaVersion(int number, String prefix) {
        this.number = number;
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        return number < 0 ? prefix : prefix + "_" + number;
    }
}
