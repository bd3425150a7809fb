// Stand-in: ml1 is androidx.lifecycle's LifecycleOwner; no member of it is called.
package unnamed;

public interface ml1 {
}
