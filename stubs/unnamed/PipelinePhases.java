// Stand-in: PipelinePhases holds a client pipeline's phases; primary is the phase ValueTransformer 25 intercepts.
package unnamed;

public final class PipelinePhases {
    public static final PipelinePhases primary = new PipelinePhases("primary");

    public final String name;

    private PipelinePhases(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
