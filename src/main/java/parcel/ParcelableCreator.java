/*
 * Rebuilds Timestamps from a Parcel through its Parcel constructor and makes arrays of them; kind
 * is kept, but both methods ignore it.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.Timestamps;

/**
 * The app's Parcelable.Creator; kind 16 makes Timestamps.
 */
public final class ParcelableCreator implements Parcelable.Creator<Timestamps> {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Timestamps createFromParcel(Parcel source) {
        return new Timestamps(source);
    }

    @Override
    public final Timestamps[] newArray(int size) {
        return new Timestamps[size];
    }
}
