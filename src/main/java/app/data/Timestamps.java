/*
 * Holds a creation time and an update time. They can come from two strings, from the created_at
 * and updated_at keys of a JSON object, or from a Parcel. writeToParcel stores both as formatted
 * strings, and the Parcel constructor reads them back in that same order.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.json.JSONObject;

import parcel.ParcelableCreator;
import app.misc.DateUtils2;

/**
 * Timestamp class
 */
public final class Timestamps implements Parcelable
{
    public Date createdAt;
    public Date updatedAt;

    /**
     * Constructs timestamp object from created updation times
     */
    public Timestamps(String createdAt, String updatedAt)
    {
        // This constructor parses with parseDate, while the JSON and Parcel paths use
        // parseDateTime.
        this.createdAt = DateUtils2.parseDate(createdAt);
        this.updatedAt = DateUtils2.parseDate(updatedAt);
    }

    /**
     * Constructs timestamp object from JSON object
     */
    public Timestamps(JSONObject jsonObject)
    {
        // A missing key makes getString throw the checked JSONException, which rethrow passes on
        // even though this constructor does not declare it.
        try {
            this.createdAt = DateUtils2.parseDateTime(jsonObject.getString("created_at"));
            this.updatedAt = DateUtils2.parseDateTime(jsonObject.getString("updated_at"));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    /**
     * Constructs timestamp object from parcel
     */
    public Timestamps(Parcel src)
    {
        // Reads must match the order in writeToParcel, created time first and updated time second,
        // or the two dates swap.
        String createdAt = src.readString();
        String updatedAt = src.readString();
        this.createdAt = DateUtils2.parseDateTime(createdAt);
        this.updatedAt = DateUtils2.parseDateTime(updatedAt);
    }

    @Override
    public int describeContents()
    {
        // 0 means the parcelled data holds no special contents such as file descriptors.
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(DateUtils2.formatDateTime(createdAt));
        dest.writeString(DateUtils2.formatDateTime(updatedAt));
    }

    /**
     * Rethrows a checked exception without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    public static final Parcelable.Creator<Timestamps> CREATOR = new ParcelableCreator(16);
}
