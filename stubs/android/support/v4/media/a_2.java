package android.support.v4.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.ads.bridge.DimensionsParcel;
import app.ads.bridge.StringPairParcel;
import app.ads.bridge.StringParcel;
import app.ads.bridge.VideoOptionsParcel;
import app.parcel.AppEventParcel;
import app.parcel.BooleanBinderParcel;

/**
 * Stand-in for the Google Mobile Ads SDK's parcel creators (the SDK is not served), which the
 * shrinker merged into one class told apart by kind: 1 DimensionsParcel, 2 StringParcel,
 * 3 VideoOptionsParcel, 25 BooleanBinderParcel, 26 AppEventParcel, 27 StringPairParcel. Each reads
 * back the fields its class writes, by field id, through basement's SafeParcelReader; a missing
 * field keeps its default.
 */
public final class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        Object[] fields = new Object[16];
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            int id = SafeParcelReader.getFieldId(header);
            // Ids of 16 or more are skipped. An unknown id below 16 is still read with the kind's
            // reader, whereas a generated SafeParcelable creator skips every id it does not
            // declare.
            if (id >= fields.length) {
                SafeParcelReader.skipUnknownField(in, header);
                continue;
            }
            // One reader serves every field of a kind (kind 1 reads each field as an int), whereas
            // generated creators choose the reader by field id.
            switch (kind) {
                case 1:
                    fields[id] = SafeParcelReader.readInt(in, header);
                    break;
                case 3:
                    fields[id] = SafeParcelReader.readBoolean(in, header);
                    break;
                case 25:
                case 26:
                    fields[id] = id == 1 ? (Object) SafeParcelReader.readBoolean(in, header) : SafeParcelReader.readIBinder(in, header);
                    break;
                default:
                    fields[id] = SafeParcelReader.createString(in, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        switch (kind) {
            case 1:
                return new DimensionsParcel(intAt(fields, 1), intAt(fields, 2));
            case 2:
                return new StringParcel((String) fields[15]);
            case 3:
                return new VideoOptionsParcel(flagAt(fields, 2), flagAt(fields, 3), flagAt(fields, 4));
            case 25:
                return new BooleanBinderParcel(flagAt(fields, 1), (IBinder) fields[2]);
            case 26:
                return new AppEventParcel(flagAt(fields, 1), (IBinder) fields[2], (IBinder) fields[3]);
            default:
                return new StringPairParcel((String) fields[1], (String) fields[2]);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 1:
                return new DimensionsParcel[size];
            case 2:
                return new StringParcel[size];
            case 3:
                return new VideoOptionsParcel[size];
            case 25:
                return new BooleanBinderParcel[size];
            case 26:
                return new AppEventParcel[size];
            default:
                return new StringPairParcel[size];
        }
    }

    private static int intAt(Object[] fields, int id) {
        return fields[id] == null ? 0 : (Integer) fields[id];
    }

    private static boolean flagAt(Object[] fields, int id) {
        return fields[id] != null && (Boolean) fields[id];
    }
}
