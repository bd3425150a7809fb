/*
 * Runnable that applies one of two deferred updates to a DropDownPopup, chosen by the action byte
 * fixed at construction.
 */
package unnamed;

import android.view.View;

/**
 * Deferred update of a {@link DropDownPopup}; the action byte selects which update runs.
 */
public final class PopupUpdateTask implements Runnable {

    public final DropDownPopup host;

    public final byte action;

    public PopupUpdateTask(DropDownPopup dropDownPopup, byte action) {
        this.action = action;
        this.host = dropDownPopup;
    }

    @Override
    public final void run() {
        switch (action) {
            // Action 0 hides the list selection and requests a relayout, doing nothing if no list
            // exists yet.
            case 0:
                DropDownList legacyForwarder = host.list;
                if (legacyForwarder != null) {
                    legacyForwarder.setListSelectionHidden(true);
                    legacyForwarder.requestLayout();
                }
                return;
            // Any other action re-shows the popup with input method mode 2. This happens only when
            // the list is attached, holds more items than it has child views, and has no more
            // children than visibleLimit.
            default:
                View contentView = host.list;
                if (contentView != null
                        && contentView.isAttachedToWindow()
                        && host.list.getCount() > host.list.getChildCount()
                        && host.list.getChildCount() <= host.visibleLimit) {
                    host.popup.setInputMethodMode(2);
                    host.show();
                }
        }
    }
}
