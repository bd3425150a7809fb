package unnamed;

/** Runs when the consented activity resumes (VelocityUtils.current). */
public interface ResumeHandler {
    void resume();
}
