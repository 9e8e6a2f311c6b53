/*
 * Builds a header-based preference screen that loads its headers from an XML resource, uses two
 * panes only on extra-large screens, and turns on the up arrow when the delegate supplies an
 * action bar. Only fragment class names on a fixed allowlist may be loaded into it.
 */
package com.dravenix.pointerestpro.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.dravenix.pointerestpro.R;

import app.listeners.BasePreferenceFragment;
import app.listeners.DelegatingPreferenceActivity;

import java.util.List;

public class SettingsActivity extends DelegatingPreferenceActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate delegate = this.getDelegate();
        ActionBar actionBar = delegate.getSupportActionBar();
        // The delegate may supply no action bar, for example under a theme without one, so it is
        // checked before use.
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onIsMultiPane() {
        // The mask isolates the screen-size bits, and the size constants are ordered, so only
        // xlarge screens get two panes.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onBuildHeaders(List target) {
        // Fills the list the framework passes in with the headers declared in the XML resource.
        loadHeadersFromResource(R.xml.pref_headers, target);
    }

    /**
     * This method stops fragment injection in malicious applications.
     * Make sure to deny any unknown fragments here.
     */
    @Override
    public final boolean isValidFragment(String fragmentName) {
        // Any name other than PreferenceFragment or BasePreferenceFragment returns false, so the
        // framework refuses to create that fragment.
        return PreferenceFragment.class.getName().equals(fragmentName) ||
                BasePreferenceFragment.class.getName().equals(fragmentName) ||
                BasePreferenceFragment.class.getName().equals(fragmentName) ||
                BasePreferenceFragment.class.getName().equals(fragmentName);

    }
}
