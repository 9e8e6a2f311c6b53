package app.ads;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the ad request as it crosses to the ads service. No file reads its fields, so it carries
 * none.
 */
public class AdRequestParcel extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
