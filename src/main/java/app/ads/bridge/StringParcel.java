/*
 * Safe-parcelable wrapper for one string, written as field 15 inside an object header. CREATOR is
 * an a_2 built with argument 2.
 */
package app.ads.bridge;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringParcel> CREATOR = new android.support.v4.media.a_2(2);
    public final String value;

    public StringParcel(String str) {
        this.value = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false, a null value writes no field, so a reader finds field 15
        // absent rather than null.
        SafeParcelWriter.writeString(parcel, 15, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
