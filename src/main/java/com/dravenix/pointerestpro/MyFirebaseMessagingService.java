/*
 * Turns incoming push messages into system notifications that open PostOfficeActivity. Each
 * message first opens the local database and reads the first device row, and then the data payload
 * keys pick a branch. A "signup_reminder" key posts a fixed sign-up reminder. A "title" key
 * together with "msg" posts the sender's text in one of three ways: for a url ending in jpg or
 * png, the image is downloaded first and NotificationBuilder posts the notification when the
 * bitmap arrives; for any other url, the url is passed to the activity as an extra; with no url, a
 * plain notification is posted. On Android O and later, every branch that posts directly creates
 * channel "10001" with high importance before calling notify. A refreshed token is only logged.
 */
package com.dravenix.pointerestpro;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;

import app.ads.InterestDatabaseHelper;
import app.ads.model.TaskDispatcher;
import app.database.DeviceTable;
import app.misc.NotificationBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.dravenix.pointerestpro.activities.PostOfficeActivity;

import com.android.volley.toolbox.ImageRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import com.google.firebase.messaging.RemoteMessage;

import network.RequestQueues;

import androidx.core.app.NotificationCompat;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("POInterestCalculatorPro", "From: " + remoteMessage.getFrom());

        Log.d("POInterestCalculatorPro", "Recevied New Notification");

        // One NotificationManager serves every branch, and the image branch passes it on to
        // NotificationBuilder so the delayed post uses the same manager.
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // A ParseException from reading the device row only prints a stack trace, so the message
        // is still handled and shown.
        try {
            InterestDatabaseHelper interestDatabaseHelper = new InterestDatabaseHelper(getApplicationContext(), 1);
            DeviceTable deviceTable = new DeviceTable();
            deviceTable.queryFirst(interestDatabaseHelper);

        } catch (ParseException e) {
            e.printStackTrace();

        }


        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            Log.d("POInterestCalculatorPro", remoteMessage.getData().toString());

            // This key is tested first, so a payload that also carries "title" still gets only the
            // sign-up reminder.
            if (remoteMessage.getData().containsKey("signup_reminder")) {
                Intent intent = new Intent(getApplicationContext(), PostOfficeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 0 with FLAG_UPDATE_CURRENT means notifications opening
                // PostOfficeActivity with no url share one PendingIntent, since extras are not part of intent
                // matching.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                // The builder starts with no channel id; on API 26 and later the id is set below,
                // before notify.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, (String) null);
                notificationBuilder.setSmallIcon(R.drawable.notification);
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher));
                notificationBuilder.setContentTitle("PO Interest Calculator Pro");
                notificationBuilder.setContentText("You did not signup to the Application, Please do it to get ");
                notificationBuilder.setAutoCancel(true);
                NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                bigText.bigText("You did not signup to the Application, Please do it to get ");
                notificationBuilder.setStyle(bigText);


                notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                notificationBuilder.setColor(this.getResources().getColor(R.color.greenColor));
                notificationBuilder.setContentIntent(pendingIntent);

                // Notification channels exist only from API 26. Creating a channel with an id that
                // already exists does not change its importance, lights or vibration, so changes
                // to these settings reach only devices where the channel is new.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    final String NOTIFICATION_CHANNEL_ID = "10001";
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.GREEN);
                    notificationChannel.enableVibration(true);
                    // Values are alternating off and on durations in milliseconds: wait 100,
                    // vibrate 200, wait 300, and so on.
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                // The notification id is the current time in milliseconds cast to int, which keeps
                // only the low 32 bits and can be negative. Ids rarely repeat, so a new
                // notification normally sits beside earlier ones and does not replace them.
                notificationManager.notify((int) new Date().getTime(), notificationBuilder.build());
            } else if (remoteMessage.getData().containsKey("title")) {


                String title = remoteMessage.getData().getOrDefault("title", null);

                // With a title but no "msg" key, no notification is posted.
                if (remoteMessage.getData().containsKey("msg")) {
                    String message = remoteMessage.getData().getOrDefault("msg", null);
                    String url = remoteMessage.getData().getOrDefault("url", null);
                    if (url != null && !url.isEmpty()) {
                        Log.d("POInterestCalculatorPro", "Have URL");
                        String extension = url.substring(url.lastIndexOf(".")).replace(".", "");
                        ArrayList<CharSequence> image_extensions = new ArrayList();
                        image_extensions.add("jpg");
                        image_extensions.add("png");

                        // The list check is exact and case-sensitive, so "JPG" or "jpeg" takes the
                        // link branch below.
                        if (image_extensions.contains(extension)) {

                            // By Volley's ImageRequest parameter order, NotificationBuilder is the
                            // success listener that receives the bitmap, and TaskDispatcher is the
                            // error listener. A max width and height of 0 decode the image without
                            // downscaling, and RGB_565 uses 2 bytes per pixel.
                            ImageRequest notificationImage = new ImageRequest(url, new NotificationBuilder(this, title, message, notificationManager), 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new TaskDispatcher(this, 22));
                            RequestQueues requestQueueSingleTone = RequestQueues.getInstance(getApplicationContext());
                            // The request is added to the shared queue and runs asynchronously, so
                            // this method returns before the notification appears.
                            requestQueueSingleTone.add(notificationImage);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), PostOfficeActivity.class);
                            // The request code comes from the url, so each url gets its own
                            // PendingIntent and an older notification keeps opening its own url.
                            intent.putExtra("url", url);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), url.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, (String) null);
                            notificationBuilder.setSmallIcon(R.drawable.notification);
                            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher));
                            notificationBuilder.setContentTitle(title);
                            notificationBuilder.setContentText(message);
                            notificationBuilder.setAutoCancel(true);
                            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                            bigText.bigText(message);
                            notificationBuilder.setStyle(bigText);


                            notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                            notificationBuilder.setColor(this.getResources().getColor(R.color.greenColor));
                            notificationBuilder.setContentIntent(pendingIntent);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                int importance = NotificationManager.IMPORTANCE_HIGH;
                                final String NOTIFICATION_CHANNEL_ID = "10001";
                                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
                                notificationChannel.enableLights(true);
                                notificationChannel.setLightColor(Color.GREEN);
                                notificationChannel.enableVibration(true);
                                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                                notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                                notificationManager.createNotificationChannel(notificationChannel);
                            }

                            notificationManager.notify((int) new Date().getTime(), notificationBuilder.build());
                        }
                        if (remoteMessage.getData().containsKey("img_url")) {


                        }
                    } else {
                        Intent intent = new Intent(this, PostOfficeActivity.class);

                        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                        Uri defaultSoundUri = Settings.System.DEFAULT_NOTIFICATION_URI;

                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, (String) null);
                        notificationBuilder.setSmallIcon(R.drawable.notification);
                        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher));
                        notificationBuilder.setContentTitle(title);
                        notificationBuilder.setContentText(message);
                        notificationBuilder.setAutoCancel(false);
                        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                        bigText.bigText(message);
                        notificationBuilder.setStyle(bigText);
                        notificationBuilder.setSound(defaultSoundUri);
                        notificationBuilder.setColor(this.getResources().getColor(R.color.greenColor));
                        notificationBuilder.setContentIntent(pendingIntent);
                        // This later call overrides the setAutoCancel(false) above, because the
                        // last value set wins, so tapping dismisses the notification.
                        notificationBuilder.setAutoCancel(true);


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            int importance = NotificationManager.IMPORTANCE_HIGH;
                            final String NOTIFICATION_CHANNEL_ID = "10001";
                            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
                            notificationChannel.enableLights(true);
                            notificationChannel.setLightColor(Color.GREEN);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                            notificationManager.createNotificationChannel(notificationChannel);
                        }


                        notificationManager.notify((int) new Date().getTime(), notificationBuilder.build());
                    }
                }
            }
        }
    }

    /**
     * The new token is only written to the log twice; it is neither stored nor sent anywhere here.
     */
    @Override
    public final void onNewToken(String token) {
        Log.d("POInterestCalculatorPro", "Refreshed token: " + token);

        Log.d("POInterestCalculatorPro", "Refreshed token: " + token);

    }

}
