package com.belnovik.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;

import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import portal.PortalStub;

/** Test side of the portal: starts the stand-in once and logs in as the WebView would. */
final class Portal {
  static final String BASE = "https://club-portal.example";

  private Portal() {}

  static void start() throws Exception {
    try {
      PortalStub.main(new String[0]);
    } catch (BindException alreadyRunning) {
      // Another test class started it in this JVM.
    }
  }

  /** Logs in through the login form and hands the session cookie to the WebView's CookieManager. */
  static void login(String login, String password) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(BASE + "/login.php").openConnection();
    connection.setInstanceFollowRedirects(false);
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    try (OutputStream out = connection.getOutputStream()) {
      out.write(("login=" + login + "&password=" + password).getBytes(StandardCharsets.UTF_8));
    }
    String setCookie = connection.getHeaderField("Set-Cookie");
    connection.disconnect();
    CookieManager.getInstance().removeAllCookies(null);
    if (setCookie != null) {
      CookieManager.getInstance().setCookie(BASE, setCookie.split(";")[0]);
    }
  }

  /** Runs the main looper until the condition holds, for the screens' background requests. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
    if (!condition.getAsBoolean()) {
      throw new AssertionError("timed out");
    }
  }
}
