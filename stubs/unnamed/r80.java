// Stand-in: r80 is a throwable that can copy itself (kotlinx.coroutines' CopyableThrowable, whose
// createCopy is a() here).
package unnamed;

public interface r80 {
    Throwable a();
}
