package app.ads;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the parcel helpers of Play services' AIDL code (the SDKs keep them internal):
 * typed objects behind a presence flag, interfaces as strong binders, and the check that a call
 * read all its arguments. The shrinker's other names for the same calls delegate below.
 */
public class ParcelUtils {

    /** Read by the certificates proxy so that this class is initialised. */
    public static int loaded;

    public static <T extends Parcelable> T createTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) { return createTypedObject(parcel, creator); }

    public static <T extends Parcelable> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) { return createTypedObject(parcel, creator); }

    public static void writeParcelable(Parcel parcel, Parcelable value) { writeTypedObject(parcel, value); }

    public static void writeParcelableOrBinder(Parcel parcel, Parcelable value) { writeTypedObject(parcel, value); }

    public static void writeParcelableOrBinder(Parcel parcel, IInterface value) { writeStrongInterface(parcel, value); }

    public static void checkEnd(Parcel parcel) { enforceNoDataAvail(parcel); }
}
