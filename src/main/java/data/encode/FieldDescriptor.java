/*
 * Identifies a field by a name plus a property map, with equality over both parts. The of method
 * gives a descriptor with an empty map.
 */
package data.encode;

import java.util.Collections;
import java.util.Map;

/**
 * Describes a field by its name and extra properties
 */
public final class FieldDescriptor
{
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties)
    {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Shortcut for creating descriptor with just a name
     */
    public static FieldDescriptor of(String name)
    {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {

            return true;
        }
        if (!(o instanceof FieldDescriptor)) {

            return false;
        }
        FieldDescriptor that = (FieldDescriptor) o;

        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode()
    {
        // This stays consistent with equals. For of("x"), "x".hashCode() is 120 and an empty map
        // hashes to 0, giving 3720.
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override
    public String toString() {

        // Only the map's values are printed, not its keys.
        return "FieldDescriptor{"
            + "name=" + name
            + ", properties=" + properties.values()
            + "}";
    }
}
