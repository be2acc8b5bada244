/*
 * An immutable name and value pair; applying a name that is already set overwrites the earlier
 * value.
 */
package app.measurement.internal;

/** A named value to set on an app. */
public final class UserAttribute {
    public final String name;
    public final Object value;

    public UserAttribute(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
