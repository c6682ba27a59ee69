/*
 * Keeps a stream session alive as a foreground service, shown by an ongoing low-priority
 * notification that leads back to StreamActivity. Every start command creates the channel if it is
 * missing, builds the notification and calls startForeground. The service cannot be bound, and
 * START_NOT_STICKY means the system does not recreate it after killing it.
 */
package com.belnovik.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class StreamForegroundService extends Service {
  private static final String CHANNEL_ID = "belnovik_stream_active";
  private static final int NOTIFICATION_ID = 4102;

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // This runs on every start command with the same NOTIFICATION_ID, so repeated starts replace
    // one notification rather than stacking several.
    startForegroundCompat();
    return Service.START_NOT_STICKY;
  }

  private void startForegroundCompat() {
    createChannelIfNeeded();
    Intent openActivity = new Intent(this, StreamActivity.class);
    // These flags bring an existing StreamActivity to the front instead of stacking a new copy on
    // top of it.
    openActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    PendingIntent pendingIntent = PendingIntent.getActivity(
        this,
        0,
        openActivity,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
    );
    Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
        .setContentTitle("BelnoVik — trwa transmisja")
        .setContentText("Stream jest aktywny. Dotknij, aby wrócić do ekranu transmisji.")
        .setSmallIcon(R.mipmap.ic_launcher)
        .setOngoing(true)
        .setContentIntent(pendingIntent)
        .setPriority(NotificationCompat.PRIORITY_LOW)
        .build();
    // From Android 11 the camera and microphone foreground types are declared. Older versions use
    // the two-argument call without types.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      startForeground(NOTIFICATION_ID, notification,
          ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
    } else {
      startForeground(NOTIFICATION_ID, notification);
    }
  }

  private void createChannelIfNeeded() {
    NotificationManager manager = getSystemService(NotificationManager.class);
    // Skips creation when the manager is unavailable or the channel already exists.
    if (manager == null || manager.getNotificationChannel(CHANNEL_ID) != null) return;
    NotificationChannel channel = new NotificationChannel(
        CHANNEL_ID,
        "Aktywna transmisja BelnoVik",
        NotificationManager.IMPORTANCE_LOW
    );
    channel.setDescription("Pokazuje, że transmisja BelnoVik Stream jest aktywna.");
    manager.createNotificationChannel(channel);
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported; the service is driven only by start intents.
    return null;
  }
}
