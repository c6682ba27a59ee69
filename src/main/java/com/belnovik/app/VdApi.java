package com.belnovik.app;

import android.webkit.CookieManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Talks to the portal with the session that the player started in MainActivity's WebView.
 */
public final class VdApi {
  private VdApi() {}

  /** The WebView's cookies for the site, or null when it has none. */
  public static String sessionCookie(String base) {
    return CookieManager.getInstance().getCookie(base);
  }

  public static String get(String url, String cookie) throws IOException {
    return read(open(url, cookie));
  }

  public static String postJson(String url, String cookie, String payload) throws IOException {
    HttpURLConnection connection = open(url, cookie);
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
    try (OutputStream out = connection.getOutputStream()) {
      out.write(payload.getBytes(StandardCharsets.UTF_8));
    }
    return read(connection);
  }

  private static HttpURLConnection open(String url, String cookie) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(15000);
    connection.setReadTimeout(15000);
    connection.setRequestProperty("Accept", "application/json");
    if (cookie != null && !cookie.isEmpty()) {
      connection.setRequestProperty("Cookie", cookie);
    }
    return connection;
  }

  /** Returns the reply body, and throws on a status outside 2xx. */
  private static String read(HttpURLConnection connection) throws IOException {
    try {
      int status = connection.getResponseCode();
      if (status < 200 || status > 299) {
        throw new IOException("HTTP " + status);
      }
      try (InputStream in = connection.getInputStream()) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        return body.toString(StandardCharsets.UTF_8.name());
      }
    } finally {
      connection.disconnect();
    }
  }
}
