package app.ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): a load error as it crosses from the ads service (code, message, domain); unwrap gives the
 * public LoadAdError.
 */
public final class LoadedAd implements Parcelable {
    public static final Parcelable.Creator<LoadedAd> CREATOR = new Parcelable.Creator<LoadedAd>() {
        @Override
        public LoadedAd createFromParcel(Parcel source) {
            return new LoadedAd(source.readInt(), source.readString(), source.readString());
        }

        @Override
        public LoadedAd[] newArray(int size) {
            return new LoadedAd[size];
        }
    };

    public final int code;
    public final String message;
    public final String domain;

    public LoadedAd(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public LoadAdError unwrap() {
        return new LoadAdError(code, message, domain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(domain);
    }
}
