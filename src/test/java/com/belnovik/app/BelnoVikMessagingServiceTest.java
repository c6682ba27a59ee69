package com.belnovik.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BelnoVikMessagingServiceTest {
  private final BelnoVikMessagingService service =
      Robolectric.setupService(BelnoVikMessagingService.class);

  private Notification receive(String title, String body, String url) {
    BelnoVikMessagingService.createNotificationChannel(service);
    service.onMessageReceived(new RemoteMessage.Builder("belnovik@fcm.example")
        .addData("title", title).addData("body", body).addData("url", url).build());
    NotificationManager manager = service.getSystemService(NotificationManager.class);
    Notification posted = shadowOf(manager).getAllNotifications().get(0);
    manager.cancelAll();
    return posted;
  }

  private static String opens(Notification notification) {
    return shadowOf(notification.contentIntent).getSavedIntent().getDataString();
  }

  @Test
  public void newTokenIsStored() {
    service.onNewToken("token-1");
    assertEquals("token-1", RuntimeEnvironment.getApplication()
        .getSharedPreferences("belnovik_app", Context.MODE_PRIVATE).getString("fcm_token", null));
  }

  @Test
  public void messageOpensScoreboardLinkOrFallsBack() {
    Notification live = receive("Set 2", "21:19", "https://scoreboard.example/match.php?id=7");
    assertEquals("Set 2", live.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("21:19", live.extras.getString(Notification.EXTRA_TEXT));
    assertEquals(BelnoVikMessagingService.CHANNEL_LIVE, live.getChannelId());
    assertEquals("https://scoreboard.example/match.php?id=7", opens(live));

    Notification other = receive("", "", "https://scoreboard.example.evil/x");
    assertEquals("BelnoVik", other.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Nowe wydarzenie w obserwowanym turnieju", other.extras.getString(Notification.EXTRA_TEXT));
    assertEquals("https://scoreboard.example/public/tournaments.php", opens(other));
  }
}
