/*
 * Broadcast receiver that locks the screen at once when the app holds device-admin rights;
 * otherwise it opens the Main settings screen and shows a toast asking the user to activate the
 * app.
 */
package com.privaria;

import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class BR_Lock extends BroadcastReceiver 
{
	DevicePolicyManager devicePolicyManager;
	ComponentName componentName;
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
	    devicePolicyManager = (DevicePolicyManager)context.getSystemService(Context.DEVICE_POLICY_SERVICE);
	    componentName = new ComponentName(context, AdminReceiver.class);
	    boolean admin = devicePolicyManager.isAdminActive(componentName);
	    if (admin) {
	        devicePolicyManager.lockNow();
	    } else {    
	        Intent intent2 = new Intent(context, Main.class);
	        // A receiver's context is not an activity, so starting an activity from it needs a new
	        // task.
	        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(intent2);
	        STD.showToast("Активируйте приложение", context);
	    }
	}   
}
