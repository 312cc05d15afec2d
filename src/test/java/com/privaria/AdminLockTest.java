/*
 * Robolectric tests of the device-admin lock flow that Main, BR_Lock and ShortcutCMD are expected
 * to carry out. The switch in Main's menu requests admin rights, and the answer decides both the
 * stored ps_isAdmin flag and the ongoing status-bar notification. Locking is observed only through
 * the KeyguardManager state. Each test sets shadow state, such as an active admin or preferences,
 * before opening the screen it drives, so that screen starts from that state.
 */
package com.privaria;

import static com.privaria.TestSupport.adminSwitch;
import static com.privaria.TestSupport.idle;
import static com.privaria.TestSupport.lastToast;
import static com.privaria.TestSupport.nextStarted;
import static com.privaria.TestSupport.open;
import static com.privaria.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AdminLockTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ComponentName admin = new ComponentName(context, AdminReceiver.class);

    /**
     * True once something has locked the keyguard in this test's environment; the tests use it to
     * see that a lock happened.
     */
    private boolean locked() {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    /**
     * Checking the switch must start the system add-device-admin screen for a result, naming
     * AdminReceiver. The returned request lets a test answer it with RESULT_OK or RESULT_CANCELED.
     */
    private ShadowActivity.IntentForResult askForAdmin(Main main) {
        adminSwitch(main).setChecked(true);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        assertEquals(admin, request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        return request;
    }

    @Test
    public void grantingAdminPostsTheNotificationAndSwitchingOffRemovesIt() {
        // Written before Main opens, so a successful grant is expected to post the notification
        // straight away.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ps_isShowNotif", true).commit();
        Main main = open(Main.class);
        ShadowActivity.IntentForResult request = askForAdmin(main);
        // Marked active in the shadow before the result arrives, as the system would have done on
        // a real grant.
        shadowOf(dpm).setActiveAdmin(admin);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("Успешно", lastToast());
        assertTrue(new DSP(context).getBoolean("ps_isAdmin", false));
        // Notification id 0 is the one the app is expected to use. The ongoing flag means the user
        // cannot swipe it away.
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals(R.drawable.sleep_icon, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        adminSwitch(main).setChecked(false);
        assertFalse(dpm.isAdminActive(admin));
        assertNull(shadowOf(notifications).getNotification(0));
        // A default of true makes this fail if the key was never written, so passing proves that
        // false was stored.
        assertFalse(new DSP(context).getBoolean("ps_isAdmin", true));
    }

    @Test
    public void refusedAdminTurnsTheSwitchOff() {
        Main main = open(Main.class);
        ShadowActivity.IntentForResult request = askForAdmin(main);
        // No admin is made active here, which mirrors a user who declined the request.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("Не удалось получить права администратора", lastToast());
        assertFalse(adminSwitch(main).isChecked());
        assertFalse(new DSP(context).getBoolean("ps_isAdmin", true));
    }

    @Test
    public void notificationCheckboxPostsANotificationThatLocks() throws Exception {
        // Both the shadow admin and the stored flag are set, so Main opens already activated.
        shadowOf(dpm).setActiveAdmin(admin);
        new DSP(context).setBoolean("ps_isAdmin", true);
        Main main = open(Main.class);
        tap(main, "ps_isShowNotif");
        // Firing the notification's PendingIntent must lock the screen without opening any
        // activity.
        shadowOf(notifications).getNotification(0).contentIntent.send();
        idle();
        assertTrue(locked());
        assertNull(nextStarted());
        // A second tap unchecks the preference and must cancel notification 0.
        tap(main, "ps_isShowNotif");
        assertNull(shadowOf(notifications).getNotification(0));
    }

    @Test
    public void lockBroadcastWithoutAdminOpensMain() {
        // With no active admin, the lock receiver is expected to send the user to Main with a
        // prompt instead of locking.
        context.sendBroadcast(new Intent(context, BR_Lock.class));
        idle();
        Intent started = nextStarted();
        assertEquals(Main.class.getName(), started.getComponent().getClassName());
        assertEquals("Активируйте приложение", lastToast());
    }

    @Test
    public void shortcutLocksAndFinishes() {
        shadowOf(dpm).setActiveAdmin(admin);
        // Only create() runs, so the lock and the finish are expected inside onCreate, with no
        // later lifecycle step.
        ShortcutCMD shortcut = Robolectric.buildActivity(ShortcutCMD.class).create().get();
        assertTrue(locked());
        assertTrue(shortcut.isFinishing());
    }
}
