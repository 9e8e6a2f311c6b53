package app.data;

import java.io.Serializable;

/**
 * Class to represent span
 */
public final class Span implements Serializable
{
    public float min;
    public float max;
    public float padding;

    /**
     * Construct the span values
     *
     * @param padding the amount subtracted from the maximum for the available value
     * @param min     the minimum value in span
     * @param max     the maximum value in span
     */
    public Span(float min, float max, float padding)
    {
        this.min = min;
        this.max = max;
        this.padding = padding;
    }

    /**
     * Get the minimum value in span
     *
     * @return the minimum value in span
     */
    public final float getMin()
    {
        return min;
    }

    /**
     * Getter for maximum value in span
     *
     * @return the maximum value in span
     */
    public final float getMax()
    {
        return max;
    }

    /**
     * Getter for the maximum less the padding
     *
     * @return the maximum value minus the span padding
     */
    public final float getAvailable()
    {
        // For example, min 0, max 100 and padding 10 give 90. min plays no part, and nothing keeps
        // the result at or above min.
        return max - padding;
    }
}
