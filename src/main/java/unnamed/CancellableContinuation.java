/*
 * A continuation that can resume with a cancel callback, resume in two token steps, or close with
 * a cause.
 */
package unnamed;

public interface CancellableContinuation extends Continuation {
		void resumeWith(Object result, CancelCallback onCancellation);
		ResumeToken tryResume(Object value, CancelCallback onCancellation);
		void completeResume(Object token);
		boolean closeWith(Throwable cause);
	}
