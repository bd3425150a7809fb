// Stand-in: LinkEvent is one link event (CaseDispatcher 15); no member of it is read.
package unnamed;

public class LinkEvent {
}
