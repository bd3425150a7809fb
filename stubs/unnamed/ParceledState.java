// Stand-in: ParceledState is one saved state value that travels in a Parcel (Compose's parcelable
// mutable state): its value is one Parcel value, read with the given class loader.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParceledState implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new ParcelCreator((byte) 1);

    public final Object value;

    public ParceledState(Object value) {
        this.value = value;
    }

    /** Reads the value back; a null loader means this class's loader. */
    public ParceledState(Parcel source, ClassLoader loader) {
        this.value = source.readValue(loader == null ? ParceledState.class.getClassLoader() : loader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
    }

    @Override
    public String toString() {
        return "ParceledState(value=" + value + ")";
    }
}
