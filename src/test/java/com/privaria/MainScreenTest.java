/*
 * Robolectric tests of the entries on Main's preference screen. Each test opens Main, taps a
 * preference by key and checks what follows: a started activity, a toast or a dialog. Started
 * intents come from the application's queue through nextStarted, which yields null when nothing
 * was launched, so a test can also check that a tap started nothing.
 */
package com.privaria;

import static com.privaria.TestSupport.adminSwitch;
import static com.privaria.TestSupport.fragment;
import static com.privaria.TestSupport.idle;
import static com.privaria.TestSupport.lastToast;
import static com.privaria.TestSupport.nextStarted;
import static com.privaria.TestSupport.open;
import static com.privaria.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mainOpensWithTitlePreferencesAndAdminSwitch() {
        Main main = open(Main.class);
        assertEquals("Блокировка экрана", main.getActionBar().getTitle());
        assertEquals("Уведомление в строке состояния", fragment(main).findPreference("ps_isShowNotif").getTitle());
        assertEquals("Создать ярлык на рабочем столе", fragment(main).findPreference("ps_createShortcut").getTitle());
        // A fresh environment has no active admin, so the switch starts off.
        assertFalse(adminSwitch(main).isChecked());
    }

    @Test
    public void supportOpensAMailChooser() {
        tap(open(Main.class), "ps_support");
        // The mail intent is wrapped in a chooser; the inner SENDTO intent with a mailto URI is
        // read back from EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Блокировка экрана", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void supportWithoutMailAppShowsAToast() {
        Main main = open(Main.class);
        // This is turned on only after Main is open, so Main itself still starts. From here on, an
        // intent with no matching activity makes startActivity throw, and the tap is expected to
        // turn that into a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(main, "ps_support");
        assertEquals("Отсутствуют клиенты для отправки почты", lastToast());
    }

    @Test
    public void licenceDialogShowsLinksAndCloses() {
        tap(open(Main.class), "ps_opensourcelicense");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Open Source License", shadowOf(dialog).getTitle().toString());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        // Links are counted as URLSpans over the whole message text; LinkMovementMethod is what
        // makes them tappable.
        URLSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class);
        assertEquals(3, links.length);
        assertEquals("Закрыть", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Runs any dismissal posted to the main looper before isShowing is checked.
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storeLinkOpensOnlyWhenABrowserCanHandleIt() {
        Main main = open(Main.class);
        tap(main, "ps_advertSecretar");
        // With no activity installed for a web link, the tap must start nothing.
        assertNull(nextStarted());

        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // Registers an activity whose filter matches VIEW with the default category on https, so a
        // query for a web link now resolves.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, filter);
        tap(main, "ps_advertSecretar");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https", view.getData().getScheme());
    }

    @Test
    public void deleteAppRemovesAdminAndAsksToUninstall() {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(context, AdminReceiver.class);
        // The admin is active in the shadow and stored in preferences, so the switch starts
        // checked and the removal has something to undo.
        shadowOf(dpm).setActiveAdmin(admin);
        new DSP(context).setBoolean("ps_isAdmin", true);
        Main main = open(Main.class);
        assertTrue(adminSwitch(main).isChecked());
        tap(main, "ps_deleteApp");
        assertFalse(dpm.isAdminActive(admin));
        assertFalse(adminSwitch(main).isChecked());
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals(Uri.parse("package:com.privaria"), uninstall.getData());
    }
}
