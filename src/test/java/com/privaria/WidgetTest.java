/*
 * Robolectric tests of the home-screen widget and its settings. Widgets are created through the
 * shadow AppWidgetManager, and their inflated views are read back to check the label, the
 * background shape and colour, and the button tint. The widget's look is expected to come from the
 * ps_ preferences, and changes made in Settings are expected to reach every placed widget.
 */
package com.privaria;

import static com.privaria.TestSupport.idle;
import static com.privaria.TestSupport.lastToast;
import static com.privaria.TestSupport.nextStarted;
import static com.privaria.TestSupport.open;
import static com.privaria.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    /**
     * Both helpers read the view the shadow manager holds for that widget id, so they reflect the
     * latest update.
     */
    private GradientDrawable background(int widgetId) {
        return (GradientDrawable) widgets.getViewFor(widgetId).findViewById(R.id.Widget_Button).getBackground();
    }

    private String label(int widgetId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.Text_Under)).getText().toString();
    }

    @Test
    public void placedWidgetIsDrawnFromThePreferencesAndLocksOnClick() {
        // Every setting is written before the widget is enabled or created, so the first draw uses
        // them.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ps_LabelText", "Спать").putString("ps_zzZTint", "#000000")
                .putString("ps_WidgetColor", "#F44336").putString("ps_WidgetForm", "circle")
                .putString("ps_WidgetTransp", "1").putBoolean("ps_isShowNotif", true).commit();
        // Sent straight to the Widget component, as the system does when the first instance is
        // added.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(new ComponentName(context, Widget.class)));
        idle();
        assertEquals("Зайдите в Настройки приложения, чтобы кастомизировать виджет", lastToast());

        int id = widgets.createWidget(Widget.class, R.layout.widget);
        assertEquals("Спать", label(id));
        assertEquals(GradientDrawable.OVAL, background(id).getShape());
        // Transparency "1" is expected to halve the alpha: 0x80 over F44336 gives 0x80F44336.
        assertEquals(0x80F44336, background(id).getColor().getDefaultColor());
        ImageView button = widgets.getViewFor(id).findViewById(R.id.Widget_Button);
        // The ps_zzZTint value #000000 is expected as an opaque colour filter, 0xFF000000.
        assertEquals(0xFF000000, ((PorterDuffColorFilter) button.getColorFilter()).getColor());
        // ps_isShowNotif is true, so placing the widget is also expected to post notification 0.
        assertNotNull(shadowOf(context.getSystemService(android.app.NotificationManager.class)).getNotification(0));

        // No admin is active, so a click is expected to open Main rather than lock.
        button.performClick();
        idle();
        Intent started = nextStarted();
        assertEquals(Main.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void settingsChangesRedrawEveryPlacedWidget() {
        int[] ids = widgets.createWidgets(Widget.class, R.layout.widget, 2);
        tap(open(Main.class), "ps_widgetSettings");
        Intent intent = nextStarted();
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        // Settings is built with the very intent Main started, so it sees any extras Main put on
        // it.
        Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        idle();
        assertEquals("Виджет", settings.getActionBar().getTitle());

        Settings.SettingsFragment fragment = (Settings.SettingsFragment) TestSupport.fragment(settings);
        ((EditTextPreference) fragment.findPreference("ps_LabelText")).setText("Спать");
        ((ListPreference) fragment.findPreference("ps_WidgetForm")).setValue("circle");
        // setText and setValue store the values as user edits would. Both widgets must be redrawn,
        // and the background colour this test never set is expected to be opaque 0xFF2196F3.
        for (int id : ids) {
            assertEquals("Спать", label(id));
            assertEquals(GradientDrawable.OVAL, background(id).getShape());
            assertEquals(0xFF2196F3, background(id).getColor().getDefaultColor());
        }
    }

    @Test
    public void backgroundFollowsTransparencyFormAndColour() {
        // The drawable is picked by colour, form and transparency; "0" picks an opaque shape and
        // "1" a transparent one.
        assertEquals(R.drawable.shape_square_white, STD.returnDrawable("#FFFFFF", "square", "0", context));
        assertEquals(R.drawable.shape_circle_black, STD.returnDrawable("#000000", "circle", "0", context));
        assertEquals(R.drawable.shape_transp_square_yellow, STD.returnDrawable("#FFEB3B", "square", "1", context));
        assertEquals(R.drawable.shape_transp_circle_green, STD.returnDrawable("#4CAF50", "circle", "1", context));
        // A colour outside the mapping gives 0, meaning no drawable.
        assertEquals(0, STD.returnDrawable("#123456", "square", "0", context));
    }
}
