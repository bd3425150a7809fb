// Adapter: qa3 stands for kotlin.Unit (qa3.a = Unit.INSTANCE). kotlin.Unit is final, and MainActivity
// declares qa3 as the return type of its lambda bodies, so qa3 is a type of its own with one instance.
// Classes that hand such a result to Kotlin code (the Function0/1/2 lambda groups) return Unit.INSTANCE.
package unnamed;

public final class qa3 {
    /** The one value, as kotlin.Unit.INSTANCE. */
    public static final qa3 a = new qa3();

    private qa3() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
