package com.belnovik.app;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerFeesActivityTest {
  @BeforeClass
  public static void startPortal() throws Exception {
    Portal.start();
  }

  private static String text(ViewGroup row, int index) {
    return ((TextView) row.getChildAt(index)).getText().toString();
  }

  /** Anna's second club has no fees linked to her, so only one card is shown. */
  @Test
  public void showsLinkedClubWithMonthStatuses() throws Exception {
    Portal.login("anna", "anna123");
    PlayerFeesActivity activity = Robolectric.setupActivity(PlayerFeesActivity.class);
    LinearLayout list = activity.findViewById(R.id.list_container);
    Portal.waitFor(() -> list.getChildCount() > 0);
    assertEquals(1, list.getChildCount());
    assertEquals("KS Belno Volley", ((TextView) list.getChildAt(0).findViewById(R.id.club_name)).getText().toString());

    LinearLayout months = list.getChildAt(0).findViewById(R.id.months_container);
    assertEquals(4, months.getChildCount());
    String[][] expected = {
      {"Październik 2026", "Opłacone"},
      {"Listopad 2026", String.format(Locale.getDefault(), "Do zapłaty %.2f zł", 70.0)},
      {"Grudzień 2026", "Zwolnienie"},
      {"Styczeń 2027", "Brak stawki"},
    };
    for (int m = 0; m < expected.length; m++) {
      ViewGroup row = (ViewGroup) months.getChildAt(m);
      assertEquals(expected[m][0], text(row, 0));
      assertEquals(expected[m][1], text(row, 1));
    }
  }
}
