/*
 * Carries three video option flags in SafeParcel format, built either from a VideoSettings or from
 * the flags directly.
 */
package app.ads.bridge;

import app.ads.client.VideoSettings;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoOptionsParcel
        extends AbstractSafeParcelable {

    public static final Parcelable.Creator<VideoOptionsParcel> CREATOR = new android.support.v4.media.a_2(3);

    public final boolean clickToExpandRequested;
    public final boolean customControlsRequested;
    public final boolean muteOnStart;

    public VideoOptionsParcel(VideoSettings videoOptions) {
        // All three parameters are booleans, so the order here must match the second constructor's
        // parameter order; a swap would compile and silently mix up the flags.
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
        int trailerIndex = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids start at 2 and must stay stable, since a SafeParcel reader matches fields by
        // id rather than by position.
        SafeParcelWriter.writeBoolean(parcel, 2, muteOnStart);
        SafeParcelWriter.writeBoolean(parcel, 3, clickToExpandRequested);
        SafeParcelWriter.writeBoolean(parcel, 4, customControlsRequested);
        // Finishing writes the object's length into the header reserved at the start.
        SafeParcelWriter.finishObjectHeader(parcel, trailerIndex);
    }
}
