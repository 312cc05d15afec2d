/*
 * Drives screens as a user would. open brings an activity fully up with setup() and then drains
 * the main looper, and the helpers that act call idle() afterwards so posted work finishes before
 * assertions run. The query helpers read shadow state: the options-menu switch, the latest toast
 * and the next started activity.
 */
package com.privaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Opens the app's screens and taps them as a user would. */
final class TestSupport {
    private TestSupport() {
    }

    static <T extends Activity> T open(Class<T> activityClass) {
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PreferenceFragment fragment(Activity activity) {
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    static Switch adminSwitch(Activity main) {
        // Returns the action view of the switch menu item, so the options menu must already exist.
        return (Switch) shadowOf(main).getOptionsMenu().findItem(R.id.menu_item_switch).getActionView();
    }

    /** Taps the preference with this key in the screen's list. */
    static void tap(Activity activity, String key) {
        PreferenceFragment fragment = fragment(activity);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches by identity against the Preference object, then clicks that adapter position
            // with no view. A key that is not in the list ends in an AssertionError.
            if (list.getAdapter().getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    static Intent nextStarted() {
        // Removes the intent from the queue, so two calls return two different launches, and null
        // once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the text from textView1 in the toast's own view, and returns null when no toast
        // has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.textView1)).getText().toString();
    }
}
