/*
 * Home-screen widget provider that restyles every placed widget from stored preferences and makes
 * its button send a broadcast to BR_Lock. Each update builds one RemoteViews, applies label, icon,
 * tint and background settings read through DSP, attaches the click intent and pushes the result
 * to each widget ID.
 */
package com.privaria;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {

	SharedPreferences SH_Preferences;
	SharedPreferences.Editor SH_Editor;

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
	}

	@Override
	public void onEnabled(Context context) {
		// Runs when the first widget instance is placed, pointing the user to the app settings for
		// styling.
		STD.showToast("Зайдите в Настройки приложения, чтобы кастомизировать виджет", context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		DSP dsp = new DSP(context);
		// One RemoteViews is reused for all IDs, so every instance receives identical settings.
		RemoteViews RV = new RemoteViews("com.privaria", R.layout.widget);

		for (int i = 0; i < appWidgetIds.length; i++) {
			// A hidden label is GONE, so it takes no space.
			RV.setInt(R.id.Text_Under, "setVisibility", dsp.getBoolean("ps_isShowLabel", true) ? View.VISIBLE : View.GONE);
			RV.setTextViewText(R.id.Text_Under, dsp.getString("ps_LabelText", "Сон"));

			// The preferences do not change inside the loop, so each pass makes the same
			// post-or-clear choice for notification 0.
			if(dsp.getBoolean("ps_isShowNotif", false)) {
				STD.setNotification("Блокировка экрана", "Нажмите, чтобы заблокировать экран", "Нажмите на это уведомление, чтобы заблокировать экран", false, "Блокировка из строки состояния", 0, BR_Lock.class, R.drawable.sleep_icon, context);
			} else {
				//clear notification with ID "0"
				STD.clearNotification(0, context);
			}

			//Set drawable
			if(dsp.getBoolean("ps_isShowZzz", true)) {
				RV.setInt(R.id.Widget_Button, "setImageResource", R.drawable.sleep_icon);
			} else {
				// Resource 0 leaves the button without an image.
				RV.setInt(R.id.Widget_Button, "setImageResource", 0);
			}
			// Color.parseColor throws IllegalArgumentException unless the stored value is in a
			// form such as #RRGGBB.
			RV.setInt(R.id.Widget_Button, "setColorFilter", Color.parseColor(dsp.getString("ps_zzZTint", context.getResources().getStringArray(R.array.tintzzZListValues)[0])));
			// Unset preferences fall back to entries 5, 1 and 0 of their value arrays.
			RV.setInt(R.id.Widget_Button, "setBackgroundResource", STD.returnDrawable(dsp.getString("ps_WidgetColor", context.getResources().getStringArray(R.array.colorListValues)[5]), dsp.getString("ps_WidgetForm", context.getResources().getStringArray(R.array.formListValues)[1]), dsp.getString("ps_WidgetTransp", context.getResources().getStringArray(R.array.transpListValues)[0]), context));

			//pending intent to open BroadcastReceiver class to lock the screen
			Intent intent = new Intent(context, BR_Lock.class);
			int currentWidgetId = appWidgetIds[i];
			// Request code 0 with an identical intent yields one matching PendingIntent shared by
			// all widgets.
			PendingIntent PI = PendingIntent.getBroadcast(context, 0, intent, 0);

			RV.setOnClickPendingIntent(R.id.Widget_Button, PI);
			appWidgetManager.updateAppWidget(currentWidgetId, RV);
		}
	}



}
