package lookup;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for play-services-basement's certificates lookup query, which basement keeps internal:
 * the package whose signature is looked up.
 */
public final class CertificatesRequest extends AbstractSafeParcelable {
    public final String packageName;

    public CertificatesRequest(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, packageName, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
