package app.data;

import java.text.ParseException;
import org.json.JSONException;
import java.util.Date;

import org.json.JSONObject;

import app.misc.DateUtils2;

public final class User
{
    public int id;
    public String username;
    public String email;
    public String firstName;
    public String lastName;
    public Date dob;
    public String avatarUrl;
    public String gender;
    public boolean active;
    public int userTypeId;
    public boolean emailVerified;
    public boolean mobileVerified;
    public String isdCode;
    public String mobile;
    public Timestamps timestamps;

    /**
     * Construct user object from supplied parameters
     * @param id row id
     * @param username user name
     * @param email email id
     * @param firstName first name
     * @param lastName last name
     * @param avatarUrl avatar url
     * @param gender gender
     * @param active activation status
     * @param userTypeId user type id
     * @param mobile mobile number
     * @param timestamps times of creation/updation
     * @param isdCode mobile number isd code
     * @param dob date of birth
     */
    public User(int id, String username, String email,
                String firstName, String lastName, Date dob,
                String avatarUrl, String gender,
                boolean active, int userTypeId, String mobile,
                Timestamps timestamps, String isdCode)
    {
        this.id = id;
        this.username = username;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.dob = dob;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
        this.active = active;
        this.userTypeId = userTypeId;
        this.isdCode = isdCode;
        this.mobile = mobile;
        this.timestamps = timestamps;
    }

    /**
     * Creates user object from JSON object
     */
    public User(JSONObject jsonObject) throws JSONException, ParseException
    {
        // Any failure, including a checked JSONException, escapes unwrapped through rethrow.
        try {
            // timestamps is assigned last, after every other field has parsed.
            this.timestamps = null;
            this.id = jsonObject.getInt("id");
            this.username = jsonObject.getString("username");
            this.email = jsonObject.getString("email");
            this.firstName = jsonObject.getString("first_name");
            this.lastName = jsonObject.getString("last_name");
            // dob goes through parseDate, while timestamps use parseDateTime.
            this.dob = DateUtils2.parseDate(jsonObject.getString("dob"));
            this.avatarUrl = jsonObject.getString("avatar_url");
            this.gender = jsonObject.getString("gender");
            // Only exactly 1 counts as true for this flag and the two verified flags.
            this.active = jsonObject.getInt("is_active") == 1;
            this.userTypeId = jsonObject.getInt("user_type_id");
            // Only this constructor fills the verified flags. The parameter constructor leaves
            // both false.
            this.emailVerified = jsonObject.getInt("is_email_verified") == 1;
            this.mobileVerified = jsonObject.getInt("is_mobile_verified") == 1;
            // The JSON key is "isd", although the field is named isdCode.
            this.isdCode = jsonObject.getString("isd");
            this.mobile = jsonObject.getString("mobile");
            this.timestamps = new Timestamps(jsonObject);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * @return get the role for this user
     */
    public final String getRoleName()
    {
        // 1 maps to Super Admin, 2 to Admin and 3 to Agent. Any other id falls back to "User".
        switch (this.userTypeId) {
            case 1:
                return "Super Admin";
            case 2:
                return "Admin";
            case 3:
                return "Agent";
        }
        return "User";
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
