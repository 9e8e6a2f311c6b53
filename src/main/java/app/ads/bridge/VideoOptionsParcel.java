package app.ads.bridge;

import app.ads.client.VideoSettings;
import app.parcel.SafeParcelableBase;
import app.util.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoOptionsParcel
        extends SafeParcelableBase {

    public static final Parcelable.Creator<VideoOptionsParcel> CREATOR = new TypedParcelCreator(3);

    public final boolean clickToExpandRequested;
    public final boolean customControlsRequested;
    public final boolean muteOnStart;

    /**
     * Order matters here: muteOnStart is passed first, to match the three-argument constructor,
     * not the order the fields are declared in.
     */
    public VideoOptionsParcel(VideoSettings videoOptions) {
        this(videoOptions.muteOnStart, videoOptions.clickToExpandRequested, videoOptions.customControlsRequested);
    }

    public VideoOptionsParcel(boolean muteOnStart, boolean clickToExpandRequested,
                              boolean customControlsRequested) {
        this.muteOnStart = muteOnStart;
        this.clickToExpandRequested = clickToExpandRequested;
        this.customControlsRequested = customControlsRequested;
    }

    /**
     * Writes this object to a {@link Parcel}.
     *
     * @param parcel some {@link Parcel}
     * @param flags  the write flags
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids 2, 3 and 4 tag the three flags inside the header-framed object. The creator
        // must read the same ids.
        int trailerIndex = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeBoolean(parcel, 2, muteOnStart);
        ParcelWriter.writeBoolean(parcel, 3, clickToExpandRequested);
        ParcelWriter.writeBoolean(parcel, 4, customControlsRequested);
        // Must be given the index returned by beginObjectHeader so that the header encloses
        // exactly these fields.
        ParcelWriter.finishObjectHeader(parcel, trailerIndex);
    }
}
