package com.belnovik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerAttendanceActivityTest {
  @BeforeClass
  public static void startPortal() throws Exception {
    Portal.start();
  }

  private static LinearLayout rows(PlayerAttendanceActivity activity) throws Exception {
    LinearLayout list = activity.findViewById(R.id.list_container);
    Portal.waitFor(() -> list.getChildCount() > 0);
    return list;
  }

  @Test
  public void listsTrainingsAndAnswerSurvivesRefresh() throws Exception {
    Portal.login("anna", "anna123");
    PlayerAttendanceActivity activity = Robolectric.setupActivity(PlayerAttendanceActivity.class);
    View row = rows(activity).getChildAt(0);
    LocalDate date = LocalDate.now().plusDays(2);
    assertEquals(String.format("Trening %02d.%02d, 18:30", date.getDayOfMonth(), date.getMonthValue()),
        ((TextView) row.findViewById(R.id.row_date)).getText().toString());
    assertEquals("KS Belno Volley · Hala MOSiR, ul. Sportowa 3",
        ((TextView) row.findViewById(R.id.row_meta)).getText().toString());
    assertEquals(3, rows(activity).getChildCount());

    Button yes = row.findViewById(R.id.btn_yes);
    yes.performClick();
    Portal.waitFor(() -> "✓ Będę".contentEquals(yes.getText()));

    activity.findViewById(R.id.refresh_button).performClick();
    Button yesAfterRefresh = rows(activity).getChildAt(0).findViewById(R.id.btn_yes);
    assertEquals("✓ Będę", yesAfterRefresh.getText().toString());
  }

  @Test
  public void refusedAnswerKeepsButtonsAndShowsToast() throws Exception {
    Portal.login("bartek", "bartek123");
    PlayerAttendanceActivity activity = Robolectric.setupActivity(PlayerAttendanceActivity.class);
    View row = rows(activity).getChildAt(0);
    // The session ends while the list is open: the portal refuses the answer.
    Field cookie = PlayerAttendanceActivity.class.getDeclaredField("cookie");
    cookie.setAccessible(true);
    cookie.set(activity, "PHPSESSID=expired");
    Button yes = row.findViewById(R.id.btn_yes);
    Button no = row.findViewById(R.id.btn_no);
    yes.performClick();
    Portal.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("Nie udało się zapisać obecności", ShadowToast.getTextOfLatestToast());
    assertEquals("Będę", yes.getText().toString());
    assertEquals("Nie będę", no.getText().toString());
    assertTrue(yes.isEnabled() && no.isEnabled());
  }

  /** Both screens, without a session: the expired text, then the login button's way back. */
  @Test
  public void withoutSessionLoginButtonOpensPortalLogin() throws Exception {
    Portal.login("nobody", "wrong");
    Class<?>[] screens = {PlayerAttendanceActivity.class, PlayerFeesActivity.class};
    String[] names = {"attendance", "fees"};
    for (int i = 0; i < screens.length; i++) {
      android.app.Activity activity = Robolectric.setupActivity(screens[i].asSubclass(android.app.Activity.class));
      Button login = activity.findViewById(R.id.login_button);
      Portal.waitFor(() -> login.getVisibility() == View.VISIBLE);
      assertTrue(((TextView) activity.findViewById(R.id.status_text)).getText().toString()
          .startsWith("Sesja wygasła. Zaloguj się ponownie"));

      login.performClick();
      assertEquals(names[i], activity.getSharedPreferences("belnovik_app", 0)
          .getString("pending_native_screen", null));
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
      assertEquals(Portal.BASE + "/login.php", started.getDataString());
      assertTrue(activity.isFinishing());
    }
  }
}
