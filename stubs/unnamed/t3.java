// Stand-in: t3 stands for the R8-merged androidx.activity.result.contract.ActivityResultContracts the code
// uses (AndroidX activity is not served here): tag 1 StartActivityForResult, tag 2 CreateDocument.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class t3 {
    /**
     * CreateDocument's MIME type: any, since the one launcher saves both the recovery card (PNG)
     * and the diagnostic log (text).
     */
    static final String CREATE_DOCUMENT_MIME_TYPE = "*/*";

    private final byte tag;

    public t3(byte tag) {
        this.tag = tag;
    }

    /** createIntent(context, input). */
    public Intent createIntent(Context context, Object input) {
        switch (tag) {
            case 1:
                // StartActivityForResult: the input is the intent itself.
                return (Intent) input;
            case 2:
                // CreateDocument: the input is the suggested file name.
                return new Intent(Intent.ACTION_CREATE_DOCUMENT)
                        .setType(CREATE_DOCUMENT_MIME_TYPE)
                        .putExtra(Intent.EXTRA_TITLE, (String) input);
            default:
                throw new IllegalStateException("t3: no contract " + tag);
        }
    }

    /** parseResult(resultCode, intent). */
    public Object parseResult(int resultCode, Intent intent) {
        switch (tag) {
            case 1:
                return new p3(resultCode, intent);
            case 2:
                return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
            default:
                throw new IllegalStateException("t3: no contract " + tag);
        }
    }
}
