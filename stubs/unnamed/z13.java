// Stand-in: z13 is okhttp's TaskRunner; l is its shared instance (TaskRunner.INSTANCE).
package unnamed;

public final class z13 {
    public static final z13 l = new z13();

    private z13() {
    }
}
