/*
 * Handles a FragmentAction in one of two ways chosen by the kind byte. Kind 0 ignores the action
 * and attaches the host's fragment manager to its host callback, passing that callback as both
 * arguments with no parent. Any other kind hands the host and action to FragmentAction.dispatch.
 */
package unnamed;

import com.peltelio.android.MainActivity;

public final class FragmentActionHandler implements ActionHandler {

    public final byte kind;

    public final FragmentHost host;

    public FragmentActionHandler(FragmentHost fragmentHost, byte b) {
        this.kind = b;
        this.host = fragmentHost;
    }

    @Override
    public final void handle(FragmentAction fragmentAction) {
        byte b = this.kind;
        FragmentHost fragmentHost = this.host;
        switch (b) {
            case 0: {
                // Kind 0 requires the host to be a MainActivity; any other host type makes this
                // cast throw ClassCastException.
                HostCallback hostCallback = ((MainActivity) fragmentHost).mFragments.hostCallback;
                hostCallback.fragmentManager.attachController(hostCallback, hostCallback, null);
                return;
            }
            default:
                FragmentAction.dispatch(fragmentHost, fragmentAction);
                return;
        }
    }
}
