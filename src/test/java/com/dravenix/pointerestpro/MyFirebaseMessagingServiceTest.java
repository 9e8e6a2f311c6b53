/*
 * Drives MyFirebaseMessagingService with messages built as string key/value bundles and inspects
 * the notifications it posts. Each test checks that exactly one notification is posted, on channel
 * "10001" with high importance, and that tapping it starts the dashboard. Different keys give
 * different notifications: a fixed sign-up reminder, a title with big text, a link handed to the
 * dashboard, or a picture downloaded from the back end. A message with only a title, or with no
 * data at all, posts nothing.
 */
package com.dravenix.pointerestpro;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.dravenix.pointerestpro.activities.PostOfficeActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest extends ServerTest {

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Delivers a message as the messaging service gets it: key, value, key, value... */
    private void deliver(String... data) {
        Bundle message = new Bundle();
        // Every delivered message claims to come from a topic, as topic pushes do.
        message.putString("from", "/topics/updates");
        // Arguments are read in pairs, so an odd count would throw on the missing value; with no
        // arguments the bundle holds only "from".
        for (int i = 0; i < data.length; i += 2) {
            message.putString(data[i], data[i + 1]);
        }
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(message);
        // Creating the service and starting it with the intent runs the same entry point the
        // system uses to deliver the message.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private Notification posted() {
        List<Notification> all = notifications().getAllNotifications();
        // Exactly one notification, so a duplicate post also fails the test.
        assertEquals(1, all.size());
        assertEquals("10001", all.get(0).getChannelId());
        // The importance is read from the channel itself, which confirms the channel is created
        // with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("10001").getImportance());
        return all.get(0);
    }

    private Intent opens(Notification notification) {
        // The saved intent is what a tap on the notification would start.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PostOfficeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aSignUpReminderPostsTheReminderOpeningTheDashboard() {
        // The given title is expected to be overridden by the reminder's own fixed title and text.
        deliver("signup_reminder", "1", "title", "ignored");
        Notification notification = posted();
        assertEquals("PO Interest Calculator Pro", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You did not signup to the Application, Please do it to get ",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        opens(notification);
    }

    @Test
    public void aTextMessagePostsItsTitleAndText() {
        deliver("title", "New rates", "msg", "Rates from 1 July");
        Notification notification = posted();
        assertEquals("New rates", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Rates from 1 July", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // A plain message adds no extras to the dashboard intent.
        assertTrue(opens(notification).getExtras() == null);
    }

    @Test
    public void aMessageWithALinkOpensTheDashboardWhichOpensTheLink() {
        deliver("title", "Read more", "msg", "New rules", "url", "https://news.example/rules");
        Intent intent = opens(posted());
        assertEquals("https://news.example/rules", intent.getStringExtra("url"));
        // Creating the dashboard with the notification's intent must lead it to open the link it
        // carries.
        Robolectric.buildActivity(PostOfficeActivity.class, intent).create();
        Intent view = shadowOf(app).getNextStartedActivity();
        // Skips any other starts the dashboard makes while being created, and stops at the first
        // ACTION_VIEW.
        while (view != null && !Intent.ACTION_VIEW.equals(view.getAction())) {
            view = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Uri.parse("https://news.example/rules"), view.getData());
    }

    @Test
    public void anImageMessageShowsThePictureTheServerServes() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40 by 20 PNG is encoded with the JDK's ImageIO and published at the back end,
        // and its address is sent as "url".
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        deliver("title", "Offer", "msg", "See the picture", "url", BackendServer.publish("offer.png", png.toByteArray()));
        // The picture is fetched off the main thread, so the test waits until a notification
        // appears.
        assertTrue(TestApp.waitFor(() -> !notifications().getAllNotifications().isEmpty()));
        Notification notification = posted();
        assertEquals("Offer", notification.extras.getString(Notification.EXTRA_TITLE));
        Bitmap picture = (Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        // Matching 40 by 20 proves the big picture is the image the server served, not a
        // placeholder.
        assertEquals(40, picture.getWidth());
        assertEquals(20, picture.getHeight());
    }

    @Test
    public void aTitleWithoutTextOrAMessageWithoutDataPostsNothing() {
        deliver("title", "Only a title");
        // Both deliveries run before the single check, so a post from either one fails it.
        deliver();
        assertTrue(notifications().getAllNotifications().isEmpty());
    }
}
