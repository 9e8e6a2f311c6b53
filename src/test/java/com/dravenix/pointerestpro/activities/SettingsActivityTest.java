/*
 * Checks that the settings screen lists its preference headers, with "General" first, and shows
 * the up arrow in its support action bar. It also checks that a fragment named through
 * PreferenceActivity's show-fragment extra is refused with IllegalArgumentException when that
 * class is a plain fragment.
 */
package com.dravenix.pointerestpro.activities;

import android.content.Intent;
import android.preference.PreferenceActivity;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.dravenix.pointerestpro.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void theHeadersShowWithTheUpArrowAndOnlyPreferenceFragmentsOpen() throws Exception {
        TestApp.start();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView headers = activity.getListView();
        assertEquals("General", ((PreferenceActivity.Header) headers.getAdapter().getItem(0)).title.toString());
        // DISPLAY_HOME_AS_UP is a bit in the display options, so the test masks it out rather than
        // comparing the whole value.
        assertTrue((activity.getDelegate().getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Names a fragment class that is not a preference fragment. Creating the activity with it
        // must throw.
        Intent foreign = new Intent().putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, "androidx.fragment.app.Fragment");
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(SettingsActivity.class, foreign).create());
    }
}
