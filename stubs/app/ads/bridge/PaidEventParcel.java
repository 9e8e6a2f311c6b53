package app.ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a paid event as it crosses from the ads service: the amount paid.
 */
public final class PaidEventParcel implements Parcelable {
    public static final Parcelable.Creator<PaidEventParcel> CREATOR = new Parcelable.Creator<PaidEventParcel>() {
        @Override
        public PaidEventParcel createFromParcel(Parcel source) {
            return new PaidEventParcel(source.readInt());
        }

        @Override
        public PaidEventParcel[] newArray(int size) {
            return new PaidEventParcel[size];
        }
    };

    public final int amount;

    public PaidEventParcel(int amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amount);
    }
}
