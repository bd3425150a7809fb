/*
 * Carries one boolean flag, held in the public checked field, through a view's saved-state Parcel,
 * written after the parent state from the base class.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Simple representation of a single boolean to be used in a BaseSavedState.
 */
public final class BooleanSavedState extends View.BaseSavedState {
    public boolean checked;

    public BooleanSavedState(Parcelable superState) {
        super(superState);
    }

    public BooleanSavedState(Parcel in) {
        super(in);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Stored as one byte, 1 for true and 0 for false, after the superclass data.
        out.writeByte((byte) (this.checked ? 1 : 0));
    }

    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new SavedStateCreator((byte) 1);
}
