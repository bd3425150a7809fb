// Stand-in: ResetRunnable is androidx.biometric's FingerprintDialogFragment reset runnable: some
// time after an update it puts the dialog back to "touch the sensor".
package unnamed;

public final class ResetRunnable implements Runnable {
    public final FingerprintDialog dialog;

    public ResetRunnable(FingerprintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.resetDialog();
    }
}
