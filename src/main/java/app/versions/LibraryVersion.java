/*
 * Immutable value pairing a library name with its version string; both must be non-null, and
 * together they define equality and the hash.
 */
package app.versions;

import java.util.Objects;

/**
 * <p>Represents the version of a library.
 */
public final class LibraryVersion {

    public final String libraryName;
    public final String version;

    /**
     * Each argument is checked before it is stored, so a null name or version throws
     * NullPointerException with the given message and no instance is made.
     */
    public LibraryVersion(String libraryName, String version) {
        Objects.requireNonNull(libraryName, "Null libraryName");
        this.libraryName = libraryName;
        Objects.requireNonNull(version, "Null version");
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false.
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        builder.append(this.version);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes that equals compares, so equal instances always hash
        // alike; the multiply by 1000003 makes the field order count, so swapping name and version
        // usually changes the hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }
}
