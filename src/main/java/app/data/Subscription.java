/*
 * Models a subscription built either from explicit values or from a JSON object, and reports how
 * many days remain until its end date, counted from the current time.
 */
package app.data;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.misc.DateTime;
import app.misc.DateUtils;
import app.misc.DateUtils2;

public final class Subscription extends BaseModel
{
    public int id;
    public Date subscriptionEnd;
    public boolean trial;
    public boolean active;
    public DateTime createdAt;
    public DateTime updatedAt;

    public Subscription(int id, Date subscriptionEnd, boolean trial, boolean active, DateTime createdAt, DateTime updatedAt)
    {
        this.id = id;
        this.subscriptionEnd = subscriptionEnd;
        this.trial = trial;
        this.active = active;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * A missing or mistyped key makes getInt or getString throw JSONException, so every key read
     * here, including the discarded user_id, must be present. Each flag is true only when its
     * stored integer is exactly 1, so 2 gives false.
     */
    public Subscription(JSONObject jsonObject) throws JSONException, ParseException
    {
        this.id = jsonObject.getInt("id");
        jsonObject.getInt("user_id");
        this.subscriptionEnd = DateUtils2.parseDate(jsonObject.getString("subcription_end"));
        this.trial = jsonObject.getInt("is_trial") == 1;
        this.active = jsonObject.getInt("is_active") == 1;
        this.createdAt = new DateTime(jsonObject.getString("created_at"));
        this.updatedAt = new DateTime(jsonObject.getString("updated_at"));
    }

    /**
     * The current time goes first and the end date second, so the result can change between calls
     * as the clock moves.
     */
    public final int getRemainingDays()
    {
        Date currentDate = new Date();
        return DateUtils.daysBetween(currentDate, this.subscriptionEnd);
    }
}
