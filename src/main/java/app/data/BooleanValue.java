package app.data;

/**
 * Boolean value class
 */
public final class BooleanValue
{
    /**
     * Boxed, so null is possible as a third state besides true and false.
     */
    public Boolean value;

    /**
     * Construct object and initialise boolean value
     */
    public BooleanValue(Boolean value)
    {
        this.value = value;
    }
}
