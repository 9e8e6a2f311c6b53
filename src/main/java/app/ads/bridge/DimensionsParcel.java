/*
 * Safe-parcelable pair of ints. writeToParcel stores the width as field 1 and the height as field
 * 2 inside an object header. CREATOR is an a_2 built with argument 1.
 */
package app.ads.bridge;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class DimensionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DimensionsParcel> CREATOR = new android.support.v4.media.a_2(1);
    public final int height;
    public final int width;

    /**
     * The first argument is the width and the second is the height, even though the fields are
     * declared height first.
     */
    public DimensionsParcel(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The reader matches fields by these ids, not by their position. finishObjectHeader fills
        // in the length that beginObjectHeader reserved.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.width);
        SafeParcelWriter.writeInt(parcel, 2, this.height);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
