// Stand-in: ResumeToken is the token that CancellableContinuation.tryResume returns and completeResume accepts (kotlinx's RESUME_TOKEN).
package unnamed;

public interface ResumeToken {
}
