/*
 * A preference screen whose changes restyle the home-screen widget. Settings hosts
 * SettingsFragment, which loads the appsettings preferences and listens for preference changes.
 * Each change rebuilds the widget's label, icon, tint, background and click action from all stored
 * values, not only the key that changed. The result is then pushed to every placed Widget
 * instance.
 */
package com.privaria;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.RemoteViews;

public class Settings extends PreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        getActionBar().setTitle("Виджет");
    }

    /**
     * Keeps one RemoteViews for the widget layout, which each change handler call fills in before
     * it pushes the update.
     */
    public static class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
        Activity act;
        AppWidgetManager AWM;
        DSP dsp;
        RemoteViews RV;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.appsettings);
            act = getActivity();
            this.dsp = new DSP(act.getBaseContext());
            this.AWM = AppWidgetManager.getInstance(act);
            this.RV = new RemoteViews("com.privaria", R.layout.widget);
        }

        @Override
        public void onResume() {
            super.onPause();
            // The listener is added here and removed in onPause, so preference changes reach the
            // widget only while this screen is in the foreground.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
            // A hidden label is GONE, so it takes no space.
            this.RV.setInt(R.id.Text_Under, "setVisibility", sp.getBoolean("ps_isShowLabel", true) ? View.VISIBLE : View.GONE);
            this.RV.setTextViewText(R.id.Text_Under, sp.getString("ps_LabelText", "Сон"));
            if (sp.getBoolean("ps_isShowZzz", true)) {
                this.RV.setInt(R.id.Widget_Button, "setImageResource", R.drawable.sleep_icon);
            } else {
                // Resource 0 leaves the button with no icon image.
                this.RV.setInt(R.id.Widget_Button, "setImageResource", 0);
            }
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
            // stored tint must be a valid color string.
            this.RV.setInt(R.id.Widget_Button, "setColorFilter", Color.parseColor(sp.getString("ps_zzZTint", getResources().getStringArray(R.array.tintzzZListValues)[0])));
            this.RV.setInt(R.id.Widget_Button, "setBackgroundResource", STD.returnDrawable(sp.getString("ps_WidgetColor", getResources().getStringArray(R.array.colorListValues)[5]), sp.getString("ps_WidgetForm", getResources().getStringArray(R.array.formListValues)[1]), sp.getString("ps_WidgetTransp", getResources().getStringArray(R.array.transpListValues)[0]), act.getBaseContext()));
            // The click action is attached again on every rebuild: tapping the button sends a
            // broadcast to BR_Lock.
            Intent intent = new Intent(act.getBaseContext(), BR_Lock.class);
            PendingIntent PI = PendingIntent.getBroadcast(act.getBaseContext(), 0, intent, 0);
            this.RV.setOnClickPendingIntent(R.id.Widget_Button, PI);
            // Updating every id bound to Widget pushes these views to every placed instance.
            this.AWM.updateAppWidget(this.AWM.getAppWidgetIds(new ComponentName(act.getBaseContext(), Widget.class)), this.RV);
        }
    }
}
