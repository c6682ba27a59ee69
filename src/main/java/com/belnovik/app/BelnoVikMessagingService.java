/*
 * Receives Firebase Cloud Messaging events. Each new registration token is saved to private shared
 * preferences. Each incoming message becomes a high-priority notification on the CHANNEL_LIVE
 * channel. Title, body and link are taken from the data payload first, then from the notification
 * payload, then from fixed defaults. Tapping the notification opens MainActivity at that link.
 * createNotificationChannel registers the channel that onMessageReceived posts to; on Android 8
 * and later, notifications posted to an unregistered channel are not shown.
 */
package com.belnovik.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class BelnoVikMessagingService extends FirebaseMessagingService {

    public static final String CHANNEL_LIVE = "belnovik_live";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.i("VD_FCM", "NEW_TOKEN received");
        // Only the latest token is kept, under "fcm_token" in "belnovik_app".
        getSharedPreferences("belnovik_app", Context.MODE_PRIVATE).edit().putString("fcm_token", token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        String title = data.get("title");
        String body = data.get("body");
        String rawUrl = data.get("url");
        // A missing or empty data field falls back to the notification payload's value, and only
        // after that to the fixed text below.
        if ((title == null || title.isEmpty()) && notification != null) title = notification.getTitle();
        if ((body == null || body.isEmpty()) && notification != null) body = notification.getBody();
        if (title == null || title.isEmpty()) title = "BelnoVik";
        if (body == null || body.isEmpty()) body = "Nowe wydarzenie w obserwowanym turnieju";
        // A missing URL, or one that doesn't start with the scoreboard prefix, is replaced by the
        // tournament list page, so the opened screen always points under that prefix.
        if (rawUrl == null || !rawUrl.startsWith("https://scoreboard.example/")) rawUrl = "https://scoreboard.example/public/tournaments.php";

        Intent opened = new Intent(this, MainActivity.class)
            .setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse(rawUrl))
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the URL's hash. A later message with the same URL matches the
        // existing PendingIntent, and FLAG_UPDATE_CURRENT refreshes it instead of creating
        // another.
        PendingIntent pending = PendingIntent.getActivity(
            this, rawUrl.hashCode(), opened,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // The built notification is posted with an id taken from the low 31 bits of the current
        // time in milliseconds. That id is a non-negative int, so each message normally adds a new
        // notification rather than replacing the previous one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_LIVE)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(Color.rgb(22, 139, 255))
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(pending)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_EVENT);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
            .notify((int) (System.currentTimeMillis() & 0x7fffffff), builder.build());
    }

    /**
     * Must be called with a Context before messages arrive. Calling createNotificationChannel
     * again with the same id keeps the existing channel's importance and only updates its name and
     * description.
     */
    public static void createNotificationChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(
            CHANNEL_LIVE,
            "Mecze i turnieje LIVE",
            NotificationManager.IMPORTANCE_HIGH
        );
        channel.setDescription("Start meczu, koniec seta, wynik oraz ważne zmiany turniejowe");
        channel.enableVibration(true);
        ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
    }
}
