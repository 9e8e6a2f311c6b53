/*
 * Reads and writes a SafeParcelable lookup result: field 1 is the allowed flag and field 2 the
 * error text. Reading skips unknown fields, and a missing field leaves the result not allowed with
 * a null error.
 */
package lookup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for play-services-basement's certificates lookup result, which basement keeps
 * internal: whether the package's signature was allowed, and the error message if not.
 */
public final class CertificatesResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CertificatesResponse> CREATOR = new Parcelable.Creator<CertificatesResponse>() {
        @Override
        public CertificatesResponse createFromParcel(Parcel source) {
            int end = SafeParcelReader.validateObjectHeader(source);
            boolean allowed = false;
            String error = null;
            while (source.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(source);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        allowed = SafeParcelReader.readBoolean(source, header);
                        break;
                    case 2:
                        error = SafeParcelReader.createString(source, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(source, header);
                }
            }
            SafeParcelReader.ensureAtEnd(source, end);
            return new CertificatesResponse(allowed, error);
        }

        @Override
        public CertificatesResponse[] newArray(int size) {
            return new CertificatesResponse[size];
        }
    };

    public final boolean allowed;
    public final String error;

    public CertificatesResponse(boolean allowed, String error) {
        this.allowed = allowed;
        this.error = error;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, allowed);
        SafeParcelWriter.writeString(dest, 2, error, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
