// Stand-in: BaseCollection is the stdlib's AbstractCollection as CaseDispatcher 0 (its toString's element printer)
// sees it: only its identity is used, to spot a collection that holds itself.
package unnamed;

public abstract class BaseCollection extends java.util.AbstractCollection<Object> {
}
