/*
 * Declares an abstract PreferenceFragment subclass with no members of its own.
 */
package app.listeners;

import android.preference.PreferenceFragment;

public abstract class BasePreferenceFragment extends PreferenceFragment {
}
