package com.belnovik.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app under Robolectric, its host here, with the portal
 * stand-in. This class plays the host's part only (the WebView engine and Firebase); what is
 * printed comes from the app's own classes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
  @Test
  public void run() throws Exception {
    Portal.start();
    MainActivity main = Robolectric.buildActivity(MainActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    WebView webView = main.findViewById(R.id.webview);
    System.out.println("MainActivity loads " + shadowOf(webView).getLastLoadedUrl());

    // The WebView engine's part: the player logs in on the portal's form, the page finishes
    // loading, and the start page's links call the JavaScript interface.
    Portal.login("anna", "anna123");
    shadowOf(webView).getWebViewClient().onPageFinished(webView, Portal.BASE + "/");
    Object bridge = shadowOf(webView).getJavascriptInterface("BelnoVik");
    shadowOf(main).clearNextStartedActivities();
    for (String screen : new String[] {"attendance", "fees"}) {
      bridge.getClass().getMethod("openScreen", String.class).invoke(bridge, screen);
      shadowOf(android.os.Looper.getMainLooper()).idle();
      Intent next = shadowOf(main).getNextStartedActivity();
      Activity activity = Robolectric.buildActivity(
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
      ViewGroup list = activity.findViewById(R.id.list_container);
      TextView status = activity.findViewById(R.id.status_text);
      Portal.waitFor(() -> list.getChildCount() > 0 || !status.getText().toString().startsWith("Wczytywanie"));
      System.out.println("== " + activity.getClass().getSimpleName());
      print(status, "  ");
      print(list, "  ");
    }

    // Firebase's part: a new token, then a message about a match on the scoreboard.
    BelnoVikMessagingService service = Robolectric.setupService(BelnoVikMessagingService.class);
    service.onNewToken("demo-token");
    System.out.println("fcm_token = " + main.getSharedPreferences("belnovik_app", 0).getString("fcm_token", null));
    service.onMessageReceived(new RemoteMessage.Builder("belnovik@fcm.example")
        .addData("title", "Finał: Belno – Vik").addData("body", "Koniec 2. seta 25:21")
        .addData("url", "https://scoreboard.example/match.php?id=12").build());
    for (Notification n : shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications()) {
      System.out.println("Notification [" + n.getChannelId() + "] " + n.extras.getString(Notification.EXTRA_TITLE)
          + " / " + n.extras.getString(Notification.EXTRA_TEXT)
          + " -> opens " + shadowOf(n.contentIntent).getSavedIntent().getDataString());
    }
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      System.out.println(indent + ((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent);
      }
    }
  }
}
