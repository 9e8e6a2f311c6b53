/*
 * Builds one line of library versions from two sources: a fixed set formatted once in the
 * constructor, and a live set kept in a MultiTypeHandler that is read again on each describe call.
 * formatLibraryVersions does the joining for both, so each entry appears as name/version with
 * single spaces between entries.
 */
package app.versions;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Formats a set of library versions, optionally followed by the versions held by a registry,
 * as space-separated "name/version" pairs.
 */
public final class LibraryVersionSet {

    public final String versionsText;
    /**
     * Its target must be a Set of LibraryVersion, which the one-int constructor creates for kinds
     * other than 5, 7 and 11; any other target makes describe throw ClassCastException.
     */
    public final MultiTypeHandler versionHolder;

    /**
     * Order follows the set's iterator, and an empty set gives ""; for example, entries (core,
     * 1.0) and (ui, 2) give "core/1.0 ui/2", with no trailing space because a space is added only
     * when another entry follows.
     */
    public static String formatLibraryVersions(Set<LibraryVersion> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = it.next();
            builder.append(libraryVersion.libraryName);
            builder.append('/');
            builder.append(libraryVersion.version);
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @SuppressWarnings("unchecked")
    public String describe() {
        MultiTypeHandler holder = versionHolder;
        Set<LibraryVersion> dependencyVersions;
        // Locks on the set itself while taking an unmodifiable view, which reflects later changes
        // to the set rather than copying it.
        synchronized ((Set<LibraryVersion>) holder.target) {
            dependencyVersions = Collections.unmodifiableSet((Set<LibraryVersion>) holder.target);
        }
        // With no extra versions the fixed text is returned as it is, without a trailing space.
        if (dependencyVersions.isEmpty()) {
            return versionsText;
        }
        StringBuilder builder = new StringBuilder().append(versionsText).append(' ');
        MultiTypeHandler holder2 = versionHolder;
        Set<LibraryVersion> dependencyVersions2;
        synchronized ((Set<LibraryVersion>) holder2.target) {
            dependencyVersions2 = Collections.unmodifiableSet((Set<LibraryVersion>) holder2.target);
        }
        return builder.append(formatLibraryVersions(dependencyVersions2)).toString();
    }

    public LibraryVersionSet(Set<LibraryVersion> versions, MultiTypeHandler versionHolder) {
        this.versionsText = formatLibraryVersions(versions);
        this.versionHolder = versionHolder;
    }
}
