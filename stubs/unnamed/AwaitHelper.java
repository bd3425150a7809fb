// Stand-in: AwaitHelper is the base of the states of a back gesture in progress or not
// (InProgressState is the one that carries the latest event).
package unnamed;

public abstract class AwaitHelper {

    /**
     * androidx.tracing's truncatedTraceSectionLabel (R8 put it here): a trace section name, cut to
     * the platform's limit of 127 characters.
     */
    public static String sectionName(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }
}
