// Stand-in: Result2 is the result that ContinuationLambda's tag 22 hands to its action and then to its logger; no member is used.
package unnamed;

public interface Result2 {
}
