package unnamed;

import android.webkit.WebView;

/**
 * Takes the answer of one marker probe on a later load of an internal page. The probe time becomes
 * the client's lastProbeTime. A page with the marker is a working editor: it counts as ready, and a
 * command that still waits is sent now. A page without it is logged.
 */
public final class ProbeCallback {
    public final AssetInterceptingWebViewClient client;
    public final long probeTime;
    public final WebView view;

    public ProbeCallback(AssetInterceptingWebViewClient client, long probeTime, WebView view) {
        this.client = client;
        this.probeTime = probeTime;
        this.view = view;
    }

    /** sinceLastProbe is huge on the first probe, since lastProbeTime starts at -2^62. */
    public void onProbe(boolean markerFound, long sinceLastProbe) {
        client.lastProbeTime = probeTime;
        if (markerFound) {
            PageState state = client.pageState;
            state.editorReady = true;
            PageCommand command = state.takePending();
            if (command != null) {
                FolderMetaFactory.runPageCommand(view, command);
            }
        } else {
            PelteLioContainer.errorSink.log("editor: bridge marker missing after reload (since last probe "
                + (sinceLastProbe > 86_400_000L ? "-" : sinceLastProbe + "ms") + ")");
        }
    }
}
