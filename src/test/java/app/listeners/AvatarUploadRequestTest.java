/*
 * Tests the avatar change under Robolectric: a picture picked from the drawer header is uploaded
 * for the signed-in user, then fetched back, saved, recorded in the session and shown in the
 * header.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.dravenix.pointerestpro.R;
import com.dravenix.pointerestpro.ServerTest;
import com.dravenix.pointerestpro.SignedIn;
import com.dravenix.pointerestpro.TestApp;
import com.dravenix.pointerestpro.activities.PostOfficeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.ads.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // MediaStore decodes the saved picture
public class AvatarUploadRequestTest extends ServerTest {

    @Test
    public void aPickedPictureIsUploadedFetchedBackSavedAndShownInTheHeader() throws Exception {
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs()); // as on a device
        SignedIn me = SignedIn.as(app, "ann@example.com", false);
        PostOfficeActivity home = Robolectric.buildActivity(PostOfficeActivity.class).setup().get();
        home.navigationView.getHeaderView(0).findViewById(R.id.changeAvatar).performClick();
        // The click must start an activity for a result, because that intent is needed to deliver
        // the picked file back.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();

        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The work finishes off the main thread, so the test polls until the session holds a
        // non-empty avatar path.
        assertTrue(TestApp.waitFor(() -> !SessionManager.getInstance().getAvatarPath(app).isEmpty()));

        File saved = new File(SessionManager.getInstance().getAvatarPath(app));
        assertTrue(saved.length() > 0);
        // updateProfile is called only to read back the user record with its avatar_url; the dob
        // sent is not checked.
        JSONObject user = me.call("updateProfile", new JSONObject().put("dob", "1990-03-05")).getJSONObject("user");
        // The saved name is IMG_ plus the URL's last path segment, e.g. a URL ending in a1.png
        // gives IMG_a1.png.
        assertEquals("IMG_" + Uri.parse(user.getString("avatar_url")).getLastPathSegment(), saved.getName());
        ImageView header = home.navigationView.getHeaderView(0).findViewById(R.id.changeImage);
        // The header shows a bitmap 200 wide, not the 600-wide picture, so the app shows a resized
        // copy.
        assertEquals(200, ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());
    }
}
