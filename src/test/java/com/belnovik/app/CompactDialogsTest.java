package com.belnovik.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompactDialogsTest {
  private static float messageSize(AlertDialog.Builder builder) {
    AlertDialog dialog = builder.setMessage("Zapisano").create();
    dialog.show();
    shadowOf(Looper.getMainLooper()).idle();
    return ((TextView) dialog.findViewById(android.R.id.message)).getTextSize();
  }

  @Test
  public void messageIsShownAtScaledSize() {
    Activity activity = Robolectric.setupActivity(Activity.class);
    float plain = messageSize(new AlertDialog.Builder(activity));
    assertEquals(plain * 0.82f, messageSize(new CompactDialogs.Builder(activity)), 0.01f);
  }
}
