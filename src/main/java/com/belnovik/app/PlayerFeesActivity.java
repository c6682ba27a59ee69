/*
 * Shows the signed-in player's fees, grouped by club, with one status line per month. onCreate
 * reads the portal session cookie and calls loadFees, which fetches JSON on a worker thread and
 * hands the clubs array to renderClubs on the UI thread. renderClubs inflates a card for each
 * fee-linked club and fills it with rows from buildMonthRow, which picks a status from the exempt,
 * unset and balance fields. When the server reports no session, the login button appears and
 * openLogin hands off to MainActivity's login page.
 */
package com.belnovik.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerFeesActivity extends Activity {
  /**
   * Index 0 is an empty placeholder so that month numbers 1 to 12 index the array directly; for
   * example, 3 gives Marzec.
   */
  private static final String[] MONTHS = {
    "", "Styczeń", "Luty", "Marzec", "Kwiecień", "Maj", "Czerwiec",
    "Lipiec", "Sierpień", "Wrzesień", "Październik", "Listopad", "Grudzień"
  };

  private LinearLayout listContainer;

  private TextView statusText;

  private Button loginButton;

  /**
   * Session cookie sent with every request; it is set on the UI thread and read by the worker
   * thread that loadFees starts.
   */
  private String cookie;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_player_fees);

    listContainer = findViewById(R.id.list_container);
    statusText = findViewById(R.id.status_text);
    loginButton = findViewById(R.id.login_button);

    findViewById(R.id.back_button).setOnClickListener(v -> finish());
    // Refresh reads the cookie again and hides the login button, so the button comes back only if
    // the new response still reports no session.
    findViewById(R.id.refresh_button).setOnClickListener(v -> {
      cookie = VdApi.sessionCookie("https://club-portal.example");
      loginButton.setVisibility(View.GONE);
      loadFees();
    });
    loginButton.setOnClickListener(v -> openLogin());

    cookie = VdApi.sessionCookie("https://club-portal.example");
    loadFees();
  }

  /**
   * Clears the list and shows the loading text before the worker thread starts. Each failure path
   * (no connection, ok false, logged_in false, unparsable body) only rewrites the status text and
   * leaves the list empty.
   */
  private void loadFees() {
    statusText.setVisibility(View.VISIBLE);
    statusText.setText("Wczytywanie…");
    listContainer.removeAllViews();

    new Thread(() -> {
      String body;
      try {
        body = VdApi.get("https://club-portal.example/api/app_player_fees.php", cookie);
      } catch (Exception ex) {
        runOnUiThread(() -> statusText.setText("Nie udało się połączyć z serwerem."));
        return;
      }
      try {
        JSONObject json = new JSONObject(body);
        // ok is checked before logged_in, so a response with ok false never shows the login
        // button.
        if (!json.optBoolean("ok", false)) {
          runOnUiThread(() -> statusText.setText("Nie udało się wczytać składek."));
          return;
        }
        if (!json.optBoolean("logged_in", false)) {
          runOnUiThread(() -> {
            statusText.setText("Sesja wygasła. Zaloguj się ponownie, aby zobaczyć swoje składki.");
            loginButton.setVisibility(View.VISIBLE);
          });
          return;
        }
        // optJSONArray yields null for a missing or non-array clubs value, and renderClubs shows
        // the empty message for null.
        JSONArray clubs = json.optJSONArray("clubs");
        runOnUiThread(() -> renderClubs(clubs));
      } catch (Exception ex) {
        runOnUiThread(() -> statusText.setText("Nieprawidłowa odpowiedź serwera."));
      }
    }).start();
  }

  /**
   * Stores fees as the pending screen before MainActivity starts; apply makes the value visible in
   * memory at once. finish then drops this screen.
   */
  private void openLogin() {
    getSharedPreferences("belnovik_app", MODE_PRIVATE)
      .edit()
      .putString("pending_native_screen", "fees")
      .apply();
    startActivity(new Intent(this, MainActivity.class)
      .setAction(Intent.ACTION_VIEW)
      .setData(Uri.parse("https://club-portal.example/login.php")));
    finish();
  }

  /**
   * Clubs that are not objects, or that lack fee_linked set to true, are skipped. rendered tracks
   * whether any card was added, so a non-empty list with no linked club gets its own message
   * instead of a blank screen.
   */
  private void renderClubs(JSONArray clubs) {
    listContainer.removeAllViews();
    if (clubs == null || clubs.length() == 0) {
      statusText.setVisibility(View.VISIBLE);
      statusText.setText("Nie znaleziono klubów z Twoimi składkami.");
      return;
    }
    statusText.setVisibility(View.GONE);

    LayoutInflater inflater = LayoutInflater.from(this);
    boolean rendered = false;

    for (int i = 0; i < clubs.length(); i++) {
      JSONObject club = clubs.optJSONObject(i);
      if (club == null || !club.optBoolean("fee_linked", false)) {
        continue;
      }

      View clubView = inflater.inflate(R.layout.item_fee_club, listContainer, false);
      TextView nameText = clubView.findViewById(R.id.club_name);
      LinearLayout monthsContainer = clubView.findViewById(R.id.months_container);

      nameText.setText(club.optString("club_name", "Klub"));

      // A club with no months array still gets a card showing just its name.
      JSONArray months = club.optJSONArray("months");
      if (months != null) {
        for (int m = 0; m < months.length(); m++) {
          JSONObject month = months.optJSONObject(m);
          if (month == null) {
            continue;
          }
          monthsContainer.addView(buildMonthRow(month));
        }
      }

      listContainer.addView(clubView);
      rendered = true;
    }

    if (!rendered) {
      statusText.setVisibility(View.VISIBLE);
      statusText.setText("Żaden klub nie ma jeszcze połączonych z Tobą składek.");
    }
  }

  /**
   * Builds the row in code. The period label has width 0 and weight 1, so it takes all the space
   * the status text leaves.
   */
  private View buildMonthRow(JSONObject month) {
    LinearLayout row = new LinearLayout(this);
    row.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT);
    params.topMargin = dp(10);
    params.bottomMargin = dp(4);
    row.setLayoutParams(params);

    // Missing fields fall back to 0 or false, so a month with no flags and no balance shows as
    // paid.
    int year = month.optInt("year", 0);
    int monthIndex = month.optInt("month", 0);
    boolean exempt = month.optBoolean("exempt", false);
    boolean unset = month.optBoolean("unset", false);
    double balance = month.optDouble("balance", 0d);
    month.optDouble("paid", 0d);

    TextView periodText = new TextView(this);
    LinearLayout.LayoutParams periodParams = new LinearLayout.LayoutParams(
      0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
    periodText.setLayoutParams(periodParams);
    periodText.setTextColor(getColor(R.color.vd_text));
    periodText.setTextSize(15);
    // A month outside 1–12 shows as its raw number; for example, 13 prints 13 followed by the
    // year.
    String monthLabel = (monthIndex >= 1 && monthIndex <= 12) ? MONTHS[monthIndex] : String.valueOf(monthIndex);
    periodText.setText(monthLabel + " " + year);

    TextView statusTextView = new TextView(this);
    statusTextView.setTextSize(15);
    statusTextView.setTypeface(null, android.graphics.Typeface.BOLD);

    // Exempt takes precedence over unset, which takes precedence over the balance check. A balance
    // up to 0.001 counts as paid, to absorb floating-point leftovers, so 0.0004 shows Opłacone
    // while 12.5 shows Do zapłaty 12.50 zł, with the decimal separator taken from the default
    // locale.
    if (exempt) {
      statusTextView.setText("Zwolnienie");
      statusTextView.setTextColor(0xFF94A3B8);
    } else if (unset) {
      statusTextView.setText("Brak stawki");
      statusTextView.setTextColor(0xFF94A3B8);
    } else if (balance <= 0.001) {
      statusTextView.setText("Opłacone");
      statusTextView.setTextColor(0xFF4ADE80);
    } else {
      statusTextView.setText(String.format(Locale.getDefault(), "Do zapłaty %.2f zł", balance));
      statusTextView.setTextColor(0xFFF87171);
    }

    row.addView(periodText);
    row.addView(statusTextView);

    return row;
  }

  /**
   * Converts dp to pixels using the screen density, rounding to the nearest whole pixel: at
   * density 2.75, dp(10) is 27.5, which rounds to 28.
   */
  private int dp(int value) {
    return Math.round(value * getResources().getDisplayMetrics().density);
  }
}
