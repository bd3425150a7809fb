// Stand-in: the resume callback of the lifecycle SDK that VelocityUtils stands for.
package unnamed;

/** Runs when the consented activity resumes (VelocityUtils.current). */
public interface ResumeHandler {
    void resume();
}
