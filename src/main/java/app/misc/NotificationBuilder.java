/*
 * Volley listener that turns a downloaded Bitmap into a notification for
 * MyFirebaseMessagingService, using the title and text given at construction. The builder is
 * configured first. On Android O and later, a high-importance channel is created and assigned. The
 * result is posted through the given NotificationManager under an id taken from the clock.
 */
package app.misc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import com.dravenix.pointerestpro.MyFirebaseMessagingService;
import com.dravenix.pointerestpro.R;

import com.android.volley.Response;

import java.util.Date;

import androidx.core.app.NotificationCompat;

public final class NotificationBuilder implements Response.Listener {

    @Override
    public final void onResponse(Object value) {
        Bitmap bm = (Bitmap)value;
        // The channel id starts null and is set only on O and later; earlier versions ignore
        // channels.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(service.getApplicationContext(), null);
        notificationBuilder.setSmallIcon(R.drawable.notification);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(service.getApplicationContext().getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(text);
        notificationBuilder.setAutoCancel(true);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(text);
        // setStyle keeps only the last style, so the BigPictureStyle set below replaces this
        // BigTextStyle in the posted notification.
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Replaces the launcher icon set above; bigLargeIcon(null) then hides the large icon while
        // the notification is expanded.
        notificationBuilder.setLargeIcon(bm);
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(bm);
        style.bigLargeIcon(null);
        notificationBuilder.setStyle(style);
        notificationBuilder.setColor(service.getResources().getColor(R.color.greenColor));
        /* Create or update. */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
            String CHANNEL_ID = "10001";

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(CHANNEL_ID);
            // Creating a channel whose id already exists leaves its importance, lights and
            // vibration as first created, so changes to these values apply only where the channel
            // did not exist yet.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = notificationBuilder.build();
        // The id is the current time in milliseconds cut to its low 32 bits, so each post in a new
        // millisecond adds a separate notification instead of replacing one.
        notificationManager.notify((int) (new Date().getTime()), notification);
    }

    /** The service. */
    public final MyFirebaseMessagingService service;

    /** The title. */
    public final String title;

    /** The text. */
    public final String text;

    /** The notification manager. */
    public final NotificationManager notificationManager;


    public NotificationBuilder (MyFirebaseMessagingService service, String title, String text, NotificationManager notificationManager){
        this.service = service;
        this.title = title;
        this.text = text;
        this.notificationManager = notificationManager;
    }
}
