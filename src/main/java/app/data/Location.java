/*
 * Builds a location from a JSON object and keeps only its name and path. getInt and getString
 * throw JSONException for a missing key, so id, name, path and both timestamps must be present.
 */
package app.data;

import org.json.JSONException;
import org.json.JSONObject;

import app.misc.DateUtils2;

public final class Location
{
    public String name;
    public String path;

    public Location(JSONObject jsonObject) throws JSONException
    {
        // id and timestamps are read but not kept
        jsonObject.getInt("id");
        this.name = jsonObject.getString("name");
        this.path = jsonObject.getString("path");
        DateUtils2.parseDateTime(jsonObject.getString("created_at"));
        DateUtils2.parseDateTime(jsonObject.getString("updated_at"));
    }
}
