package app.data;

import java.text.ParseException;
import org.json.JSONException;
import org.json.JSONObject;

import app.misc.DateTime;

/**
 * Category class
 */
public final class Category extends BaseModel
{
    public int id;
    public String name;
    public String details;
    public DateTime createdAt;
    public DateTime updatedAt;

    /**
     * Construct object from category data
     */
    public Category(int id, String name, String details,
                    DateTime createdAt,
                    DateTime updatedAt)
    {
        this.id = id;
        this.name = name;
        this.details = details;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Construct the holder object from JSON object; a missing or invalid field is rethrown unchecked
     */
    public Category(JSONObject jsonObject) throws JSONException, ParseException
    {
        // Any failure, including a checked JSONException for a missing or mistyped field, escapes
        // unwrapped.
        try {
            this.id = jsonObject.getInt("id");
            this.name = jsonObject.getString("name");
            this.details = jsonObject.getString("details");
            this.createdAt = new DateTime(jsonObject.getString("created_at"));
            this.updatedAt = new DateTime(jsonObject.getString("updated_at"));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows a checked exception without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
