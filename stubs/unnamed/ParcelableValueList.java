// Stand-in: ParcelableValueList is a list of saved values that travels in a Parcel (Compose's
// saveable state lists); it writes the count, then each value, as ParcelCreator's type 0 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Collections;
import java.util.List;

public final class ParcelableValueList implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new ParcelCreator((byte) 0);

    @SuppressWarnings("rawtypes")
    public final List values;

    public ParcelableValueList() {
        this(Collections.emptyList());
    }

    @SuppressWarnings("rawtypes")
    public ParcelableValueList(List values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(values.size());
        for (Object value : values) {
            dest.writeValue(value);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParcelableValueList && values.equals(((ParcelableValueList) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "ParcelableValueList" + values;
    }
}
