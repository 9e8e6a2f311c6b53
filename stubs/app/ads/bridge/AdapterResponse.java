package app.ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): one mediation adapter's response as it crosses from the ads service: the adapter's name.
 */
public final class AdapterResponse implements Parcelable {
    public static final Parcelable.Creator<AdapterResponse> CREATOR = new Parcelable.Creator<AdapterResponse>() {
        @Override
        public AdapterResponse createFromParcel(Parcel source) {
            return new AdapterResponse(source.readString());
        }

        @Override
        public AdapterResponse[] newArray(int size) {
            return new AdapterResponse[size];
        }
    };

    public final String adapterName;

    public AdapterResponse(String adapterName) {
        this.adapterName = adapterName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adapterName);
    }
}
