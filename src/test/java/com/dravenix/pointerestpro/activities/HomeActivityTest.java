/*
 * Checks that the home screen shows a banner, whose first child in tests is a TextView labelled
 * "Ad", and that the custom calculator button starts CustomCalculatorActivity.
 */
package com.dravenix.pointerestpro.activities;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.calculator.CustomCalculatorActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void theCustomCalculatorButtonOpensItsCalculatorUnderABanner() throws Exception {
        TestApp.start();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AdView banner = activity.findViewById(R.id.adViewHome);
        // The banner in tests draws a TextView as its first child, so reading its text confirms an
        // ad was loaded into the view.
        assertEquals("Ad", ((TextView) ((ViewGroup) banner).getChildAt(0)).getText().toString());

        activity.findViewById(R.id.btnCustomCalculator).performClick();
        assertEquals(CustomCalculatorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
