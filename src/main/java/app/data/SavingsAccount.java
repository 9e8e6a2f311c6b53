package app.data;

import java.text.ParseException;
import org.json.JSONException;
import org.json.JSONObject;

import app.misc.CalendarDate;
import app.misc.DateTime;

/**
 * interest is a boxed Float, so the parameter constructor accepts null, while the JSON constructor
 * always sets a value.
 */
public final class SavingsAccount extends BaseModel
{
    public int id;
    public int customerId;
    public int schemeId;
    public String accountNo;
    public double amount;
    public Float interest;
    public String paymentMode;
    public int depositFrequency;
    public int collectionDay;
    public CalendarDate enrolledAt;
    public int agentId;
    public int active;
    public String remarks;
    public CalendarDate lastDepositDay;
    public DateTime createdAt;
    public DateTime updatedAt;
    public boolean closed;
    public CalendarDate closedOn;
    public String summary;

    /**
     * Constructs saving account object from supplied parameters
     *
     * @param accountNo        unique account number
     * @param enrolledAt      open date of the account
     * @param amount           deposit amount
     * @param interest         interest rate
     * @param paymentMode      payment mode
     * @param depositFrequency deposit frequency
     * @param collectionDay   collection day
     * @param active           is active
     * @param agentId         facilitator id
     * @param lastDepositDay      last deposit date
     * @param id               account id
     * @param customerId       customer id
     * @param schemeId         savings scheme id
     * @param remarks          account notes
     * @param closed           closed or not
     * @param createdAt        creation time
     * @param updatedAt        updation time
     */
    public SavingsAccount(int id, int customerId, int schemeId, String accountNo, double amount, Float interest,
                          String paymentMode, int depositFrequency,
                          int collectionDay, CalendarDate enrolledAt, CalendarDate closedOn, boolean closed,
                          String summary, int agentId, int active,
                          String remarks, CalendarDate lastDepositDay, DateTime createdAt, DateTime updatedAt)
    {
        this.id = id;
        this.customerId = customerId;
        this.schemeId = schemeId;
        this.accountNo = accountNo;
        this.amount = amount;
        this.paymentMode = paymentMode;
        this.depositFrequency = depositFrequency;
        this.collectionDay = collectionDay;
        this.enrolledAt = enrolledAt;
        this.closedOn = closedOn;
        this.agentId = agentId;
        this.active = active;
        this.remarks = remarks;
        this.interest = interest;
        this.lastDepositDay = lastDepositDay;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
        this.summary = summary;
        this.closed = closed;
        // Sets the inherited flag. The JSON constructor leaves it at its default, which is also
        // false.
        this.enabled = false;
    }

    /**
     * Constructs account object from JSON object
     */
    public SavingsAccount(JSONObject jsonObject) throws JSONException, ParseException
    {
        // Any failure, including a checked JSONException, escapes unwrapped through rethrow.
        // summary is never read from JSON and stays null.
        try {
            this.id = jsonObject.getInt("id");
            this.customerId = jsonObject.getInt("customer_id");
            this.schemeId = jsonObject.getInt("scheme_id");
            this.accountNo = jsonObject.getString("account_no");
            this.amount = jsonObject.getDouble("amount");
            this.paymentMode = jsonObject.getString("payment_mode");
            this.depositFrequency = jsonObject.getInt("deposit_frequency");
            this.collectionDay = jsonObject.getInt("collection_day");
            // String.valueOf on a string literal returns the same string, so the key is simply
            // "enrolled_at".
            this.enrolledAt = new CalendarDate(jsonObject.getString(String.valueOf("enrolled_at")));
            // active keeps the raw int, while closed is reduced to a boolean.
            this.active = jsonObject.getInt("is_active");
            // Only exactly 1 counts as closed. Any other integer leaves the account open.
            this.closed = jsonObject.getInt("is_closed") == 1;
            // closed_on is read only for a closed account whose value is not JSON null. Otherwise
            // closedOn stays null.
            if(this.closed && !jsonObject.isNull("closed_on")) {
                this.closedOn = new CalendarDate(jsonObject.getString(String.valueOf("closed_on")));
            }
            this.agentId = jsonObject.getInt("agent_id");
            this.remarks = jsonObject.getString("remarks");
            this.lastDepositDay = new CalendarDate(jsonObject.getString(String.valueOf("last_deposit_day")));
            this.createdAt = new DateTime(jsonObject.getString("created_at"));
            this.updatedAt = new DateTime(jsonObject.getString("updated_at"));
            // The double is narrowed to float, so digits beyond float precision are lost.
            this.interest = (float)jsonObject.getDouble("interest");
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
        throw (T) thrown;
    }
}
