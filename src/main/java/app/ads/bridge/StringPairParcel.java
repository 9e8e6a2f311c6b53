package app.ads.bridge;

import app.parcel.SafeParcelableBase;
import app.util.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pair of strings that can be written to a {@link Parcel}.
 */
public final class StringPairParcel
        extends SafeParcelableBase {

    public static final Parcelable.Creator<StringPairParcel> CREATOR = new android.support.v4.media.a_2(27);

    public final String key;
    public final String value;

    public StringPairParcel(String k, String v) {
        this.key = k;
        this.value = v;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The key goes under field id 1 and the value under id 2. The creator must read the same
        // ids.
        int startPos = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, key);
        ParcelWriter.writeString(parcel, 2, value);
        // Closes the header opened at startPos so that it frames both strings.
        ParcelWriter.finishObjectHeader(parcel, startPos);
    }
}
