/*
 * Checks the post-office forms screen against the test backend. With the server running, the list
 * fills with four forms, and a row's view button starts a chooser that wraps a PDF view intent for
 * that form's path. With the server stopped, the progress dialog is shown, then dismissed, and the
 * adapter stays empty. Both tests build the activity with Robolectric and poll with
 * TestApp.waitFor, because the list loads asynchronously.
 */
package com.dravenix.pointerestpro.activities.server;

import android.app.AlertDialog;
import android.content.Intent;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.ServerTest;
import com.dravenix.pointerestpro.TestApp;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.Location;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostOfficeFormActivityTest extends ServerTest {

    @Test
    public void theServersFormsAreListedAndARowOpensItsPdf() throws Exception {
        PostOfficeFormActivity forms = Robolectric.buildActivity(PostOfficeFormActivity.class).setup().get();
        assertTrue(TestApp.waitFor(() -> forms.formList.getChildCount() == 4));
        // Forms are held as Location items, and index 1 is the second row. The click and PDF
        // checks below rely on its name and path.
        Location second = (Location) forms.formAdapter.items.get(1);
        assertEquals("Account Closure Form", second.name);

        forms.formList.getChildAt(1).findViewById(R.id.btnViewForm).performClick();
        Intent chooser = shadowOf(forms).getNextStartedActivity();
        // The started intent is a chooser, so the actual view intent is read from its EXTRA_INTENT
        // extra.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertEquals(second.path, view.getData().toString());
        // Fetches the PDF from the same URL and decodes it as ISO-8859-1, so each byte maps to one
        // char. The form title appears in the file as a PDF string literal inside parentheses.
        byte[] pdf = new URL(second.path).openStream().readAllBytes();
        assertTrue(new String(pdf, "ISO-8859-1").contains("(Account Closure Form)"));
    }

    @Test
    public void withNoServerTheLoadingDialogGoesAndTheListStaysEmpty() throws Exception {
        // The backend is stopped before the activity is built, so the screen's first load has no
        // server to reach.
        BackendServer.stop();
        PostOfficeFormActivity forms = Robolectric.buildActivity(PostOfficeFormActivity.class).setup().get();
        // The dialog must first be among the shown dialogs, so the later not-showing check proves
        // it was dismissed rather than never opened.
        assertTrue(ShadowDialog.getShownDialogs().contains(forms.progressDialog.dialog));
        assertTrue(TestApp.waitFor(() -> !((AlertDialog) forms.progressDialog.dialog).isShowing()));
        assertEquals(0, forms.formAdapter.getItemCount());
    }
}
