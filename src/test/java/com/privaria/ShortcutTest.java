/*
 * Robolectric tests of the shortcut dialog opened from ps_createShortcut. Its create button
 * follows the name field, and a touch on the colour wheel sets the swatch colour. Creating
 * broadcasts the launcher's install-shortcut intent carrying the name, a ShortcutCMD target and a
 * tinted icon. Native graphics is on so the icon bitmap holds real pixels that can be read.
 */
package com.privaria;

import static com.privaria.TestSupport.idle;
import static com.privaria.TestSupport.open;
import static com.privaria.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortcutTest {

    /**
     * Sends a down and an up at the same point; the wheel picks its colour on the up. It then
     * drains the main looper so that any dismissal takes effect.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static AlertDialog openShortcutDialog() {
        tap(open(Main.class), "ps_createShortcut");
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void createIsEnabledOnlyWithAName() {
        AlertDialog dialog = openShortcutDialog();
        Button create = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // With an empty name the button is disabled from the start, enabled after typing and
        // disabled again once cleared.
        assertFalse(create.isEnabled());
        EditText name = dialog.findViewById(R.id.editText2);
        name.setText("Сон");
        assertTrue(create.isEnabled());
        name.setText("");
        assertFalse(create.isEnabled());
    }

    @Test
    public void pickedColourTintsTheShortcutIcon() {
        AlertDialog dialog = openShortcutDialog();
        ((EditText) dialog.findViewById(R.id.editText2)).setText("Спать");
        TextView swatch = dialog.findViewById(R.id.textView9);
        swatch.performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        View wheel = picker.findViewById(R.id.color_picker_view);
        // The right edge of the wheel is red.
        touch(wheel, wheel.getWidth() / 2f + Math.min(wheel.getWidth(), wheel.getHeight()) * 0.45f, wheel.getHeight() / 2f);
        // Picking a colour is expected to close the picker dialog.
        assertFalse(picker.isShowing());
        int picked = ((ColorDrawable) swatch.getBackground()).getColor();
        // The touch sits on the horizontal centre line, 0.45 of the smaller side from the centre.
        // That is 0.9 of the radius at angle 0, so it reads hue 0 and saturation 0.9: red 255,
        // with green and blue near 255 × 0.1 ≈ 25, under the bound of 60.
        assertEquals(255, Color.red(picked));
        assertTrue(Color.green(picked) < 60 && Color.blue(picked) < 60);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The install request is taken as the most recent broadcast.
        Intent install = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals("Спать", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(ShortcutCMD.class.getName(), shortcut.getComponent().getClassName());
        Bitmap icon = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        // The icon is expected at the system app-icon size.
        int size = (int) RuntimeEnvironment.getApplication().getResources().getDimension(android.R.dimen.app_icon_size);
        assertEquals(size, icon.getWidth());
        // Half the picked colour over the light grey icon.
        int pixel = icon.getPixel(size / 2, size / 2);
        // With red 255 and green about 25 picked, red is (255 + 221) / 2 = 238 and green is (25 +
        // 221) / 2 = 123, each allowed to differ by 2.
        assertEquals((Color.red(picked) + 0xDD) / 2.0, Color.red(pixel), 2);
        assertEquals((Color.green(picked) + 0xDD) / 2.0, Color.green(pixel), 2);
    }
}
