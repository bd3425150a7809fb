// Stand-in: AwaitHelper is the base of the states of a back gesture in progress or not
// (InProgressState is the one that carries the latest event).
package unnamed;

public abstract class AwaitHelper {
}
