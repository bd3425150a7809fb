// Stand-in: mi1 is the base class of FailureState, a state with its own toString.
package unnamed;

public abstract class mi1 {
}
