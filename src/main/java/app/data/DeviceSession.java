package app.data;

import java.text.ParseException;
import org.json.JSONException;
import java.util.Date;

import org.json.JSONObject;

import app.misc.DateUtils2;

/**
 * Session class
 */
public final class DeviceSession
{
    public int id;
    public int userId;
    public String gcmId; //Cloud messaging client id
    public String os;
    public String deviceUniqueId;
    public String manufacturer;
    public String sessionId;
    public Date expiredOn;
    public String osVersion;
    public String appVersion;
    public Timestamps timestamps;

    /**
     * Construct device session object from supplied parameters
     *
     * @param os            operating system
     * @param gcmId         cloud messaging id
     * @param osVersion     operating system version
     * @param sessionId     session id
     * @param deviceUniqueId device unique code
     * @param manufacturer  device manufacturer
     * @param expiredOn     session expiry date
     * @param id            session row id
     * @param userId        user id
     * @param timestamps    creation/updation times
     * @param appVersion    application version
     */
    public DeviceSession(int id, int userId,
                         String gcmId, String os, String deviceUniqueId,
                         String manufacturer, String sessionId,
                         Date expiredOn, String osVersion,
                         String appVersion, Timestamps timestamps)
    {
        this.id = id;
        this.userId = userId;
        this.gcmId = gcmId;
        this.os = os;
        this.deviceUniqueId = deviceUniqueId;
        this.manufacturer = manufacturer;
        this.sessionId = sessionId;
        this.expiredOn = expiredOn;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.timestamps = timestamps;
    }

    /**
     * Construct the holder object from JSON object
     */
    public DeviceSession(JSONObject jsonObject) throws JSONException, ParseException
    {
        // Any failure, including a checked JSONException, escapes unwrapped through
        // rethrow.
        try {
            // The server's row id; it stays 0 when the object carries no "id".
            this.id = jsonObject.optInt("id");
            this.userId = jsonObject.getInt("user_id");
            this.gcmId = jsonObject.getString("gcm_id");
            this.os = jsonObject.getString("os");
            this.deviceUniqueId = jsonObject.getString("device_unique_id");
            this.manufacturer = jsonObject.getString("manufacturer");
            this.sessionId = jsonObject.getString("session_id");
            // expired_on goes through parseDate, while Timestamps parses created_at and updated_at
            // from this same object with parseDateTime.
            this.expiredOn = DateUtils2.parseDate(jsonObject.getString("expired_on"));
            this.osVersion = jsonObject.getString("os_version");
            this.appVersion = jsonObject.getString("app_version");
            // Built from the same JSON object, so created_at and updated_at must be present here
            // too.
            this.timestamps = new Timestamps(jsonObject);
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
        // The erased cast rethrows the original throwable unchanged. The return type exists only
        // so callers can write "throw rethrow(...)".
        throw (T) thrown;
    }
}
