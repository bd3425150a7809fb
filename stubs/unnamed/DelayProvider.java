// Stand-in: the owner that SuspendOnceImpl resumes: a suspend delay(time, continuation).
package unnamed;

public interface DelayProvider {
    Object delay(long timeMillis, Continuation2 continuation);
}
