/*
 * Forwards a dialog's cancel event to its DialogFragmentBase, calling onCancel with the fragment's
 * own current dialog rather than the DialogInterface passed in. It does nothing when the fragment
 * holds no dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogFragmentBase fragment;

    public DialogCancelListener(DialogFragmentBase dialogFragmentBase) {
        this.fragment = dialogFragmentBase;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogFragmentBase dialogFragmentBase = this.fragment;
        Dialog dialog = dialogFragmentBase.dialog;
        if (dialog != null) {
            dialogFragmentBase.onCancel(dialog);
        }
    }
}
