/*
 * Shows the signed-in player's trainings and lets them answer yes or no for each one. onCreate
 * reads the portal session cookie and calls loadTrainings, which fetches JSON on a worker thread
 * and passes the trainings array back to the UI thread for renderTrainings. Each row's buttons
 * call sendRsvp, which posts the choice and, once the server confirms, restyles that row through
 * applyRsvpState. Every request sends the shared cookie field, which is read again only on
 * refresh. When the server reports no session, the login button appears and openLogin hands off to
 * MainActivity's login page.
 */
package com.belnovik.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerAttendanceActivity extends Activity {
  private LinearLayout listContainer;

  private TextView statusText;

  private Button loginButton;

  /**
   * Session cookie sent with every request; it is set on the UI thread and read by the worker
   * threads started afterwards.
   */
  private String cookie;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_player_attendance);

    listContainer = findViewById(R.id.list_container);
    statusText = findViewById(R.id.status_text);
    loginButton = findViewById(R.id.login_button);

    findViewById(R.id.back_button).setOnClickListener(v -> finish());
    // Refresh reads the cookie again so that a session created since the last load is picked up.
    // It hides the login button so the button comes back only if the new response still reports no
    // session.
    findViewById(R.id.refresh_button).setOnClickListener(v -> {
      cookie = VdApi.sessionCookie("https://club-portal.example");
      loginButton.setVisibility(View.GONE);
      loadTrainings();
    });
    loginButton.setOnClickListener(v -> openLogin());

    cookie = VdApi.sessionCookie("https://club-portal.example");
    loadTrainings();
  }

  /**
   * Clears the list and shows the loading text on the UI thread, then makes the network call off
   * it. Each failure path (no connection, ok false, logged_in false, unparsable body) only
   * rewrites the status text and leaves the list empty.
   */
  private void loadTrainings() {
    statusText.setVisibility(View.VISIBLE);
    statusText.setText("Wczytywanie…");
    listContainer.removeAllViews();

    new Thread(() -> {
      String body;
      try {
        body = VdApi.get("https://club-portal.example/api/app_player_attendance.php", cookie);
      } catch (Exception ex) {
        runOnUiThread(() -> statusText.setText("Nie udało się połączyć z serwerem."));
        return;
      }
      try {
        JSONObject json = new JSONObject(body);
        // ok is checked before logged_in, so a response with ok false never shows the login
        // button.
        if (!json.optBoolean("ok", false)) {
          runOnUiThread(() -> statusText.setText("Nie udało się wczytać obecności."));
          return;
        }
        if (!json.optBoolean("logged_in", false)) {
          runOnUiThread(() -> {
            statusText.setText("Sesja wygasła. Zaloguj się ponownie, aby zobaczyć swoje treningi.");
            loginButton.setVisibility(View.VISIBLE);
          });
          return;
        }
        // optJSONArray yields null when trainings is missing or is not an array, and
        // renderTrainings treats null as an empty list.
        JSONArray trainings = json.optJSONArray("trainings");
        runOnUiThread(() -> renderTrainings(trainings));
      } catch (Exception ex) {
        runOnUiThread(() -> statusText.setText("Nieprawidłowa odpowiedź serwera."));
      }
    }).start();
  }

  /**
   * apply updates the in-memory preferences at once, so the screen name can be read in this
   * process before MainActivity starts, even if the disk write lags. finish then removes this
   * screen from the back stack.
   */
  private void openLogin() {
    getSharedPreferences("belnovik_app", MODE_PRIVATE)
      .edit()
      .putString("pending_native_screen", "attendance")
      .apply();
    startActivity(new Intent(this, MainActivity.class)
      .setAction(Intent.ACTION_VIEW)
      .setData(Uri.parse("https://club-portal.example/login.php")));
    finish();
  }

  /**
   * Runs on the UI thread. Entries that are not JSON objects are skipped, and each remaining
   * training gets its own inflated row.
   */
  private void renderTrainings(JSONArray trainings) {
    listContainer.removeAllViews();
    if (trainings == null || trainings.length() == 0) {
      statusText.setVisibility(View.VISIBLE);
      statusText.setText("Brak nadchodzących treningów w Twoich klubach.");
      return;
    }
    statusText.setVisibility(View.GONE);

    LayoutInflater inflater = LayoutInflater.from(this);
    for (int i = 0; i < trainings.length(); i++) {
      JSONObject training = trainings.optJSONObject(i);
      if (training == null) {
        continue;
      }

      View row = inflater.inflate(R.layout.item_attendance_row, listContainer, false);
      TextView dateText = row.findViewById(R.id.row_date);
      TextView metaText = row.findViewById(R.id.row_meta);
      Button yesButton = row.findViewById(R.id.btn_yes);
      Button noButton = row.findViewById(R.id.btn_no);

      String date = training.optString("date", "");
      String time = training.optString("time", "");
      // formatDate turns a yyyy-MM-dd date into dd.MM. A time such as 18:30:00 is cut to 18:30,
      // and a time shorter than five characters is left out together with its comma.
      dateText.setText("Trening " + formatDate(date) + (time.length() >= 5 ? ", " + time.substring(0, 5) : ""));

      String clubName = training.optString("club_name", "");
      String location = training.optString("location", "");
      // The meta line is the club name alone, or club name · location when a location is given.
      StringBuilder meta = new StringBuilder(clubName);
      if (!location.isEmpty()) {
        meta.append(" · ").append(location);
      }
      metaText.setText(meta.toString());

      // A missing id gives 0, which sendRsvp ignores, so that row's buttons do nothing.
      int trainingId = training.optInt("training_id", 0);
      // isNull is true for both a missing key and JSON null, so either case reaches applyRsvpState
      // as null, which shows no choice.
      String rsvp = training.isNull("rsvp") ? null : training.optString("rsvp", null);
      applyRsvpState(yesButton, noButton, rsvp);

      // Each lambda captures this row's id and buttons, so a click updates only its own row.
      yesButton.setOnClickListener(v -> sendRsvp(trainingId, "yes", yesButton, noButton));
      noButton.setOnClickListener(v -> sendRsvp(trainingId, "no", yesButton, noButton));

      listContainer.addView(row);
    }
  }

  /**
   * Any rsvp other than yes or no, null included, leaves both buttons unselected at full opacity.
   * A selected option gets its own tint, while unselected options share one tint.
   */
  private void applyRsvpState(Button yesButton, Button noButton, String rsvp) {
    boolean yes = "yes".equals(rsvp);
    boolean no = "no".equals(rsvp);
    yesButton.setText(yes ? "✓ Będę" : "Będę");
    noButton.setText(no ? "✓ Nie będę" : "Nie będę");
    yesButton.setBackgroundTintList(ColorStateList.valueOf(yes ? 0xFF15803D : 0xFF243047));
    noButton.setBackgroundTintList(ColorStateList.valueOf(no ? 0xFFB91C1C : 0xFF243047));
    // Dim the option that was not chosen once the other one is selected
    yesButton.setAlpha(yes || !no ? 1f : 0.65f);
    noButton.setAlpha(no || !yes ? 1f : 0.65f);
  }

  /**
   * Both buttons are disabled while the request runs, so a second tap can't send another request.
   * They are enabled again whatever the outcome.
   */
  private void sendRsvp(int trainingId, String status, Button yesButton, Button noButton) {
    if (trainingId <= 0) {
      return;
    }
    yesButton.setEnabled(false);
    noButton.setEnabled(false);

    new Thread(() -> {
      boolean ok = false;
      try {
        // The JSON body is built by hand; status comes only from the two click handlers, as yes or
        // no.
        String payload = "{\"training_id\":" + trainingId + ",\"status\":\"" + status + "\"}";
        String response = VdApi.postJson("https://club-portal.example/api/app_club_attendance_rsvp.php", cookie, payload);
        JSONObject json = new JSONObject(response);
        ok = json.optBoolean("ok", false);
      } catch (Exception ex) {
      }
      // Any exception, from the network or from parsing, leaves ok false and is reported as a
      // failure. ok is copied to a final local because the UI-thread lambda can capture only
      // effectively final variables.
      final boolean success = ok;
      runOnUiThread(() -> {
        yesButton.setEnabled(true);
        noButton.setEnabled(true);
        if (success) {
          // On success only this row is restyled from the status that was sent; the list is not
          // reloaded.
          applyRsvpState(yesButton, noButton, status);
        } else {
          Toast.makeText(this, "Nie udało się zapisać obecności", Toast.LENGTH_SHORT).show();
        }
      });
    }).start();
  }

  /**
   * Null gives an empty string, and anything shorter than ten characters is returned unchanged.
   * Otherwise characters 8–9 and 5–6 form the day.month label, which assumes a yyyy-MM-dd prefix.
   */
  private String formatDate(String isoDate) {
    if (isoDate == null || isoDate.length() < 10) {
      return isoDate == null ? "" : isoDate;
    }
    return isoDate.substring(8, 10) + "." + isoDate.substring(5, 7);
  }
}
