package app.ads.bridge;

import parcel.RequestQueues;
import safeparcel.SafeParcelBase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Safe-parcelable pair of width and height.
 */
public final class DimensionsParcel extends SafeParcelBase {
    public static final Parcelable.Creator<DimensionsParcel> CREATOR = new SafeParcelCreator(1);
    public final int height;
    public final int width;

    /**
     * Arguments are taken as width first, then height.
     */
    public DimensionsParcel(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = RequestQueues.beginObjectHeader(parcel, 20293);
        // Width goes out as field 1 and height as field 2. Readers match fields by these ids.
        RequestQueues.writeInt(parcel, 1, this.width);
        RequestQueues.writeInt(parcel, 2, this.height);
        RequestQueues.endObjectHeader(parcel, header);
    }
}
