/*
 * Settings screen for screen locking; the activity only installs MainMenuFragment, which does the
 * work. The fragment's onCreate loads the preference XML, gets the policy manager, the admin
 * ComponentName and the DSP store, and attaches click handlers; onCreateOptionsMenu later builds
 * the admin switch, so switch_admin is null until the menu exists. Turning the switch on requests
 * admin rights through startActivityForResult, answered in onActivityResult, and each path keeps
 * the ps_isAdmin flag and the lock notification in step. chooseColor writes filterColor, which
 * createShortcut reads when it tints the shortcut icon.
 */
package com.privaria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class Main extends PreferenceActivity 
{
	/**
	 * Replacing android.R.id.content puts the fragment's preference list in place of the whole
	 * activity content, and this happens on every creation, recreation included.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		getActionBar().setTitle("Блокировка экрана");
		getFragmentManager().beginTransaction().replace(android.R.id.content, new MainMenuFragment()).commit();
	}
	
	@SuppressWarnings("deprecation")
    public static class MainMenuFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
    {
		/**
		 * Cached isAdminActive result, read again when the menu is built and on each toggle.
		 */
		public boolean isAdmin = false;
		/**
		 * Request code for the admin screen; onActivityResult acts only on this value.
		 */
		int ADMIN_INTENT = 15;
		
	    Context context;
	    Activity activity;
	    DevicePolicyManager devicePolicyManager;
	    ComponentName componentName;
	    DSP dsp;
	    /**
	     * Set only in onCreateOptionsMenu; the delete handler and onActivityResult call setChecked
	     * on it, which fires its listener whenever the state flips.
	     */
	    Switch switch_admin;
	    
	    /**
	     * Sent as EXTRA_ADD_EXPLANATION, so the system admin-request screen shows it.
	     */
	    String Description = "Для Блокировки экрана требуются права Администратора";
	    
	    TextView choose_color = null;
	    
	    /**
	     * Icon tint kept as a #-prefixed hex string for Color.parseColor; it starts as white
	     * passed through STD.adjustAlpha with 0.5f and is replaced by each color picked in
	     * chooseColor.
	     */
	    String filterColor = "#" + Integer.toHexString(STD.adjustAlpha(Color.WHITE, 0.5f));
	    AlertDialog dialog = null;
	    AlertDialog dialog_chooseColor = null;
	    
	    /**
	     * The switch starts from the stored ps_isAdmin flag, not from isAdmin. isAdmin is read
	     * again at each toggle, since a grant or removal changes it after the menu is built.
	     */
	    @Override
	    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	    {
	    	inflater.inflate(R.menu.menu_main, menu);
	    	isAdmin = devicePolicyManager.isAdminActive(componentName);
	    	// The cast needs menu_main to give menu_item_switch a Switch as its action view.
	    	switch_admin = (Switch) menu.findItem(R.id.menu_item_switch).getActionView();
	    	switch_admin.setChecked(dsp.getBoolean("ps_isAdmin", false));
	    	switch_admin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					isAdmin = devicePolicyManager.isAdminActive(componentName);
					if (isChecked)
					{
						if (!isAdmin)
						{
							// Without rights the flag is not set here; onActivityResult stores
							// ps_isAdmin and posts the notification only if the user grants
							// access.
							Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
							intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);
							intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,Description);
							startActivityForResult(intent, ADMIN_INTENT);
						}
						else
						{
							dsp.setBoolean("ps_isAdmin", true);
							//Вывод уведомления
							if (dsp.getBoolean("ps_isShowNotif", false) == true)
							{
								// Uses notification id 0, the same id every clearNotification call
								// in this class uses, with BR_Lock as the target class.
								STD.setNotification("Блокировка экрана", "Нажмите, чтобы заблокировать экран", "Нажмите на данное уведомление, чтобы заблокировать экран", false, "Блокировка из строки", 0, BR_Lock.class, R.drawable.sleep_icon, context);
							}
						}
					}
					else
					{
						// Dropping rights when switched off lets the app be uninstalled later; the
						// notification and flag are cleared whether or not rights were held.
						if (isAdmin)
						{
							devicePolicyManager.removeActiveAdmin(componentName);
						}
						STD.clearNotification(0, context);
						dsp.setBoolean("ps_isAdmin", false);
					}
				}
			});
	    	super.onCreateOptionsMenu(menu, inflater);
	    }
	   
	    @Override
	    @SuppressWarnings("deprecation")
	    public void onCreate(Bundle savedInstanceState) 
	    {
	            super.onCreate(savedInstanceState);
	            addPreferencesFromResource(R.xml.appmain);
	            activity = getActivity();
	            context = activity.getBaseContext();
	            dsp = new DSP(context);
	            
	            devicePolicyManager = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
	            componentName = new ComponentName(context, AdminReceiver.class);
	            
	            // Without this, onCreateOptionsMenu is never called and the admin switch never
	            // appears.
	            this.setHasOptionsMenu(true);
	            
	            // Each click handler here returns false, so the click is not reported as handled
	            // and the preference's default handling still runs.
	            findPreference("ps_advertSecretar").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

	                @Override
	                public boolean onPreferenceClick(Preference preference) 
	                {
	                    openLinkInBrowser("https://play.google.com/store/apps/details?id=com.sec");
	                    return false;
	                }
	            });
	            
	            findPreference("ps_deleteApp").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

	                @Override
	                public boolean onPreferenceClick(Preference preference) 
	                {
	                	// Android refuses to uninstall an active device admin, so rights are
	                	// dropped first.
	                	devicePolicyManager.removeActiveAdmin(componentName);
	            		// If the switch was on, its listener runs, clearing the notification and
	            		// storing ps_isAdmin as false; this needs the menu to be built.
	            		switch_admin.setChecked(false);
	                	Uri packageUri = Uri.parse("package:" + "com.privaria");
	                	Intent uninstallIntent =
	                	       new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
	                	startActivity(uninstallIntent);
	                    return false;
	                }
	            });
	            
	            findPreference("ps_createShortcut").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

	                @Override
	                public boolean onPreferenceClick(Preference preference) 
	                {
	                    createShortcut();
	                    return false;
	                }
	            });
	            
	            findPreference("ps_support").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

	                @Override
	                public boolean onPreferenceClick(Preference preference) 
	                {
	                    sendEmail();
	                    return false;
	                }
	            });
	            
	            findPreference("ps_opensourcelicense").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

	                @Override
	                public boolean onPreferenceClick(Preference preference) 
	                {
	                	STD.showInfo("Open Source License", getOpenSourceLicense()
	                    		, false, activity);
	                    return false;
	                }
	            });  
	    }
	    
	    public void sendEmail()
	    {
			// SENDTO with a mailto URI limits the chooser to email apps; the catch shows a toast
			// when no activity can take it.
			Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
			        "mailto", "support@mail.example", null));
			i.putExtra(Intent.EXTRA_SUBJECT, "Блокировка экрана");
			i.putExtra(Intent.EXTRA_TEXT, "");
			try {
			    startActivity(Intent.createChooser(i, "Связаться по email"));
			} catch (ActivityNotFoundException ex) {
			    STD.showToast("Отсутствуют клиенты для отправки почты", context);
			}
	    }
	    
	    /**
	     * Shows a name-and-color dialog and, on Create, asks the launcher for a home-screen
	     * shortcut that opens ShortcutCMD with an icon tinted by filterColor.
	     */
	    public void createShortcut()
	    {
	    	AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        	adb.setTitle("Создать ярлык");
        	View customLayout = LayoutInflater.from(activity).inflate(R.layout.custom_dialog2, null);
        	LinearLayout ll_from_customLayout = (LinearLayout) customLayout.findViewById(R.id.ll);
        	final EditText adb_et_name;
        	adb_et_name = (EditText) customLayout.findViewById(R.id.editText2);
        	choose_color=(TextView) customLayout.findViewById(R.id.textView9);
        	choose_color.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					chooseColor();
				}
			});
        	TextWatcher tw = new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					// Runs on each edit: an empty name disables Create, any text enables it, e.g.
					// typing one letter enables it and deleting it disables it again.
					if (adb_et_name.getText().toString().isEmpty())
					{
						dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
					}
					else
					{
						dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
					}
				}
				@Override
				public void afterTextChanged(Editable s) {
				}
			};
			adb_et_name.addTextChangedListener(tw);
        	
        	adb.setView(ll_from_customLayout);
        	// A null listener here and the real one set after show(): getButton returns the button
        	// only once the dialog is shown, and a listener set that way does not auto-dismiss, so
        	// the handler calls dismiss itself.
        	adb.setPositiveButton("Создать", null);
        	adb.setNegativeButton("Отмена", null);
        	dialog = adb.create();
        	dialog .show();
        	dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					Bitmap bitmap;
		        	// The grey icon is drawn unscaled at the top-left of an app_icon_size square,
		        	// so any part beyond that square is cut off.
		        	Bitmap drawableBit = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_grey);
		           
		            int iconSize = (int) getResources().getDimension(android.R.dimen.app_icon_size);
		            bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
		            Paint paint = new Paint();
		            // SRC_ATOP draws the filter color over the icon's pixels while keeping the
		            // icon's own alpha, so transparent areas stay clear and only the icon's shape
		            // takes the tint.
		            paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(filterColor), PorterDuff.Mode.SRC_ATOP));
		            Canvas canvas = new Canvas(bitmap);
		            canvas.drawBitmap(drawableBit, 0, 0, paint);
		            
					Intent shortcutIntent = new Intent(activity, ShortcutCMD.class);
					shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Intent addIntent = new Intent();
					addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
					addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, adb_et_name.getText().toString());
					
					addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);

					// Launcher broadcast; the launcher reads the target intent, name and bitmap
					// icon from these extras.
					addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					addIntent.putExtra("duplicate", false);  // может ли дублировать
					activity.sendBroadcast(addIntent);	
					dialog.dismiss();
				}
			});
        	
        	// Starts disabled because the name field starts empty and the watcher reacts only to
        	// later edits.
        	dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
	    }
	    
	    /**
	     * Opens a color picker; the first selection updates filterColor and the swatch and closes
	     * the picker, leaving the shortcut dialog beneath open.
	     */
	    public void chooseColor()
	    {
	    	AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        	adb.setTitle("Выбрать цвет");
        	View customLayout = LayoutInflater.from(activity).inflate(R.layout.custom_dialog1, null);
        	LinearLayout ll_customLayout = (LinearLayout) customLayout.findViewById(R.id.ll);
        	final ColorPickerView cpv;
        	cpv = (ColorPickerView) customLayout.findViewById(R.id.color_picker_view);
        	cpv.addOnColorSelectedListener(new OnColorSelectedListener() {
				
				@Override
				public void onColorSelected(int selectedColor) {
					filterColor = "#" + Integer.toHexString(STD.adjustAlpha(selectedColor, 0.5f));
					// Example: selectedColor 0xFF336699 gives toHexString ff336699, so parseColor
					// gets #ff336699 and reads it as AARRGGBB.
					choose_color.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(selectedColor)));
					dialog_chooseColor.dismiss();
				}
			});
        	adb.setView(ll_customLayout);
        	dialog_chooseColor = adb.create();
        	dialog_chooseColor.show();
	    }
	    	    	    
	    /**
	     * Returns true after starting a viewer, or false without starting anything when
	     * resolveActivity finds no app, which avoids ActivityNotFoundException.
	     */
	    public boolean openLinkInBrowser(String link)
	    {
	    	Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setData(Uri.parse(link));
	        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        if (i.resolveActivity(getActivity().getPackageManager()) != null) 
	        {
	            getActivity().startActivity(i);
	            return true;
	        }
	        return false;
	    }
	    
	    @Override
	    public void onResume() 
	    {
	        super.onResume();
	        // Registered only while resumed and removed in onPause, so changes made while paused
	        // trigger no notification update.
	        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	    }

	    @Override
	    public void onPause()
	    {
	        super.onPause();
	        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	    }
		
		/**
		 * Ignores which key changed and re-checks both flags: with ps_isShowNotif on, the
		 * notification is posted only if ps_isAdmin is also true and otherwise left as it is; with
		 * it off, notification 0 is cleared.
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
			if (sp.getBoolean("ps_isShowNotif", false) == true)
	    	{
				if (dsp.getBoolean("ps_isAdmin", false) == true)
				{
					//Вывод уведомления
					STD.setNotification("Блокировка экрана", "Нажмите, чтобы заблокировать экран", "Нажмите на данное уведомление, чтобы заблокировать экран", false, "Блокировка из строки", 0, BR_Lock.class, R.drawable.sleep_icon, context);
				}
	    	}
	    	else
	    	{
	    		//Отмена уведомления
	    		STD.clearNotification(0, context);
	    	}
		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (requestCode == ADMIN_INTENT) 
			{
				if (resultCode == android.app.Activity.RESULT_OK) 
				{
					STD.showToast("Успешно", context);
					dsp.setBoolean("ps_isAdmin", true);
					if (dsp.getBoolean("ps_isShowNotif", false) == true)
					{
						STD.setNotification("Блокировка экрана", "Нажмите, чтобы заблокировать экран", "Нажмите на данное уведомление, чтобы заблокировать экран", false, "Блокировка из строки", 0, BR_Lock.class, R.drawable.sleep_icon, context);
					}
					else
					{

						STD.clearNotification(0, context);
					}
				}
				else 
				{
					STD.showToast("Не удалось получить права администратора", context);
					// Unchecking fires the switch listener, which already clears the notification
					// and the flag, so the next line writes false a second time.
					switch_admin.setChecked(false);
					dsp.setBoolean("ps_isAdmin", false);
				}
			}
		}
		
		/**
		 * Builds the HTML for the license dialog: each entry is a bold name and a link, all inside
		 * a black font tag.
		 */
		public String getOpenSourceLicense()
		{
			String result = "<font color='#000'>";
			//QuadFlask ColorPicker
			result += "<b>QuadFlask ColorPicker</b><br>";
			result += "<a href=\"https://github.com/QuadFlask/colorpicker\">https://github.com/QuadFlask/colorpicker</a><br><br>";
			//Material Design Icons
			result += "<b>Material Icons 1</b><br>";
			result += "<a href=\"https://design.google.com/icons/\">https://design.google.com/icons/</a><br><br>";
			result += "<b>Material Icons 2</b><br>";
			result += "<a href=\"https://materialdesignicons.com/\">https://materialdesignicons.com/</a>";
			result += "</font>";
			return result;
		}
    }
}
