// Stand-in: Registry is, for MapIterator, the shared default that the first table reader creates
// (flatbuffers' Utf8 default); no member of it is called there.
package unnamed;

public class Registry {
    /** The shared instance; null until the first reader creates it. */
    public static Registry instance;

    public Registry() {
    }

    /** The registrations added to this registry (CaseDispatcher 19), in order. */
    public final java.util.List<Registration> registrations = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Adds a registration; CaseDispatcher 19 activates it right after. */
    public void register(Registration registration) {
        registrations.add(registration);
    }
}
