// Stand-in: ToggleScope is the scope a toggle handle lives in (CaseDispatcher 14); no member of it is read.
package unnamed;

public class ToggleScope {
}
