package com.belnovik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launchCreatesPushChannelAndLoadsPortal() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    NotificationManager notifications = activity.getSystemService(NotificationManager.class);
    assertNotNull(notifications.getNotificationChannel(BelnoVikMessagingService.CHANNEL_LIVE));
    WebView webView = activity.findViewById(R.id.webview);
    assertEquals("https://club-portal.example/", shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void pendingScreenOpensAfterLoginButNotOnLoginPage() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    SharedPreferences prefs = activity.getSharedPreferences("belnovik_app", 0);
    prefs.edit().putString("pending_native_screen", "fees").apply();
    CookieManager.getInstance().setCookie("https://club-portal.example", "PHPSESSID=abc");
    WebView webView = activity.findViewById(R.id.webview);
    WebViewClient client = shadowOf(webView).getWebViewClient();
    shadowOf(activity).clearNextStartedActivities();

    client.onPageFinished(webView, "https://club-portal.example/login.php");
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals("fees", prefs.getString("pending_native_screen", null));

    client.onPageFinished(webView, "https://club-portal.example/");
    assertEquals(PlayerFeesActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertNull(prefs.getString("pending_native_screen", null));
  }
}
