/*
 * Parcelable creator for two types picked by the type byte: 0 reads a ParcelableValueList and any
 * other value builds a ParceledState from the parcel. The createFromParcel form without a loader
 * passes null, and newArray makes arrays of the matching type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {

    public final byte type;

    public ParcelCreator(byte type) {
        this.type = type;
    }

    public static ParcelableValueList transform(Parcel parcel, ClassLoader classLoader) {
        ClassLoader classLoader2;
        // A null loader falls back to this class's own loader for readValue.
        if (classLoader == null) {
            classLoader2 = ParcelCreator.class.getClassLoader();
        } else {
            classLoader2 = classLoader;
        }
        // The parcel holds an int count and then that many values read with readValue; 0 returns
        // an empty list directly, and a negative count also yields an empty list through the
        // builder.
        int readInt = parcel.readInt();
        if (readInt == 0) {
            return new ParcelableValueList();
        }
        ListBuilder builder = ListFactory.DEFAULT.newBuilder();
        for (int i = 0; i < readInt; i++) {
            builder.add(parcel.readValue(classLoader2));
        }
        return new ParcelableValueList(builder.build());
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (this.type) {
            case 0:
                return transform(source, loader);
            default:
                return new ParceledState(source, loader);
        }
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.type) {
            case 0:
                return transform(source, null);
            default:
                return new ParceledState(source, null);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The array element type follows the same type byte that createFromParcel uses.
        switch (this.type) {
            case 0:
                return new ParcelableValueList[size];
            default:
                return new ParceledState[size];
        }
    }
}
