// Stand-in: Registration is an entry added to a Registry and then activated (CaseDispatcher 19): active from then on.
package unnamed;

public class Registration {
    public volatile boolean active;

    public void activate() {
        active = true;
    }
}
