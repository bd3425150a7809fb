// Stand-in: the dialog fragment whose dialog DialogCancelListener watches (AndroidX's DialogFragment,
// which is not served as a jar): it holds its dialog and hears that it was cancelled.
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogFragmentBase {
    public Dialog dialog;

    public void onCancel(DialogInterface dialog) {
    }
}
