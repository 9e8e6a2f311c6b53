package app.ads.bridge;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): an ad's size as it crosses to the ads service. No file reads its fields, so it carries
 * none.
 */
public class AdSize extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
