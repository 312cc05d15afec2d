package com.privaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceFragment;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainOpensWithTitlePreferencesAndAdminSwitch() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Блокировка экрана", main.getActionBar().getTitle());
        PreferenceFragment fragment = (PreferenceFragment) main.getFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("Создать ярлык на рабочем столе", fragment.findPreference("ps_createShortcut").getTitle());
        Switch adminSwitch = (Switch) shadowOf(main).getOptionsMenu().findItem(R.id.menu_item_switch).getActionView();
        assertFalse(adminSwitch.isChecked());
    }
}
