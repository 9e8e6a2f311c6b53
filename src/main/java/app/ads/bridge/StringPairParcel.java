/*
 * Serializes a key/value string pair in SafeParcel format under field ids 1 and 2.
 */
package app.ads.bridge;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pair of strings that can be written to a {@link Parcel}.
 */
public final class StringPairParcel
        extends AbstractSafeParcelable {

    public static final Parcelable.Creator<StringPairParcel> CREATOR = new android.support.v4.media.a_2(27);

    public final String key;
    public final String value;

    public StringPairParcel(String k, String v) {
        this.key = k;
        this.value = v;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header position is kept so the object's length can be filled in after both fields.
        int startPos = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null string omits the field entirely rather than writing a null
        // marker.
        SafeParcelWriter.writeString(parcel, 1, key, false);
        SafeParcelWriter.writeString(parcel, 2, value, false);
        SafeParcelWriter.finishObjectHeader(parcel, startPos);
    }
}
