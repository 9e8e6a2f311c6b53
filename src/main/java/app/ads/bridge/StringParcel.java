package app.ads.bridge;

import parcel.RequestQueues;

import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.SafeParcelBase;

/**
 * Safe-parcelable wrapper around a single string.
 */
public final class StringParcel extends SafeParcelBase {
    public static final Parcelable.Creator<StringParcel> CREATOR = new SafeParcelCreator(2);
    public final String value;

    public StringParcel(String str) {
        this.value = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = RequestQueues.beginObjectHeader(parcel, 20293);
        // The value is written as field id 15. The reading side must look it up by the same id.
        RequestQueues.writeString(parcel, 15, this.value);
        RequestQueues.endObjectHeader(parcel, header);
    }
}
