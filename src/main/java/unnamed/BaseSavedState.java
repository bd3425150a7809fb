/*
 * Parcelable base for saved state that wraps a parent's saved state. EMPTY_STATE stands in for "no
 * parent state": reading from a Parcel turns a null into EMPTY_STATE, and the Parcelable
 * constructor turns EMPTY_STATE back into null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseSavedState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();

    public static final Parcelable.Creator<BaseSavedState> CREATOR = new SavedStateCreator((byte) 1);

    public final Parcelable superState;

    public BaseSavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public BaseSavedState(Parcel parcel, ClassLoader loader) {
        Parcelable parcelable = parcel.readParcelable(loader);
        // A null read becomes the EMPTY_STATE sentinel, so superState is non-null after
        // unparceling.
        this.superState = parcelable == null ? EMPTY_STATE : parcelable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }

    public BaseSavedState(Parcelable parcelable) {
        if (parcelable == null) {
            DebugLog.reportNull("superState must not be null");
            // throw null raises a NullPointerException after the report.
            throw null;
        }
        // The sentinel is stored as null, so writeToParcel writes a null parcelable for it.
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }
}
