/*
 * Serializable holder for a product's id, label, quantity and weight, set by the constructor. Only
 * label and weight have getters, and all four fields stay public and writable.
 */
package app.data;

import java.io.Serializable;

public final class Product implements Serializable
{
    public int id;
    public String label;
    public int quantity;
    public float weight;

    public Product(int id, String label, int quantity, float weight)
    {
        this.id = id;
        this.label = label;
        this.quantity = quantity;
        this.weight = weight;
    }

    public final String getLabel()
    {
        return label;
    }

    public final float getWeight()
    {
        return weight;
    }
}
