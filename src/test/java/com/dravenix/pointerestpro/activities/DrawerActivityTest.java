/*
 * Checks two behaviours of the base drawer screen. Among the menu items tried, only Register
 * starts another activity. Back with the drawer open closes the drawer and leaves the activity
 * running.
 */
package com.dravenix.pointerestpro.activities;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.server.RegisterActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {

    @Test
    public void onlyRegisterOpensAScreenAndBackOnlyClosesTheOpenDrawer() throws Exception {
        TestApp.start();
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).create().start().resume().get();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // In this base activity the accounts item starts nothing.
        navigation.getMenu().performIdentifierAction(R.id.nav_accounts, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        navigation.getMenu().performIdentifierAction(R.id.nav_register, 0);
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Opening without animation puts the drawer into the open state at once, before Back is
        // pressed.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Back was used to close the drawer, so the activity must not finish.
        assertFalse(activity.isFinishing());
    }
}
