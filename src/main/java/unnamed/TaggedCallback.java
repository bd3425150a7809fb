package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.peltelio.android.MainActivity;

import java.util.List;

import kotlin.Unit;

/**
 * R8 lambda group of Function1 callbacks.
 * Tag 0: the editor page's file-chooser result (a List of Uri, or null) handed to the WebView's
 * ValueCallback of Uri[] (null when nothing was chosen); built by the editor's WebChromeClient for
 * FileChooserHost.openFileChooser.
 * Tag 16: the editor composition reports its current WebView; MainActivity keeps it as webView.
 */
public final class TaggedCallback implements i11 {
    private final Object target;
    private final byte tag;

    public TaggedCallback(Object target, byte tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object k(Object value) {
        switch (tag) {
            case 0: {
                List<Uri> uris = (List<Uri>) value;
                ((ValueCallback<Uri[]>) target).onReceiveValue(uris == null ? null : uris.toArray(new Uri[0]));
                return Unit.INSTANCE;
            }
            case 16:
                MainActivity.access$onCreate$lambda$0$0$0$0$0$0((MainActivity) target, (WebView) value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("TaggedCallback: no lambda " + tag);
        }
    }
}
