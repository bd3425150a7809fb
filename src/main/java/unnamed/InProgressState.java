/*
 * A state value carrying the latest ProgressEvent. Two instances are equal when their events are
 * equal through Equality.areEqual.
 */
package unnamed;

public final class InProgressState extends AwaitHelper {

    public final ProgressEvent latestEvent;

    public InProgressState(ProgressEvent latestEvent) {
        this.latestEvent = latestEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj != null && InProgressState.class == obj.getClass() && Equality.areEqual(this.latestEvent, ((InProgressState) obj).latestEvent);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Derived from latestEvent alone, so equal instances hash alike; latestEvent must be
        // non-null here or this throws.
        return this.latestEvent.hashCode() - 31;
    }

    @Override
    public final String toString() {
        // The direction shown is always -1; no field backs it.
        return "InProgress(latestEvent=" + this.latestEvent + ", direction=-1)";
    }
}
