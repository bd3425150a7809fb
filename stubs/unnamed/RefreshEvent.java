// Stand-in: RefreshEvent is the event that asks a Refresher to refresh; no member of it is read.
package unnamed;

public class RefreshEvent {
}
