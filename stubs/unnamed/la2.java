// Stand-in: la2 is a Compose interaction (Event) that ContinuationLambda 0 emits to an interaction source when a job completes; no member is read.
package unnamed;

public interface la2 extends Event {
}
