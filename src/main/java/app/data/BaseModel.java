package app.data;

/**
 * Base model class
 */
public abstract class BaseModel
{
    /**
     * Shared by Category, SavingsAccount and Subscription. Only SavingsAccount's parameter
     * constructor assigns enabled.
     */
    public long timestamp;
    public boolean enabled;
}
