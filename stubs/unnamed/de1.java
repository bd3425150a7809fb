// Stand-in: de1 is a Compose interaction (Event) that ContinuationLambda 16 emits to an interaction source when a job completes; no member is read.
package unnamed;

public interface de1 extends Event {
}
