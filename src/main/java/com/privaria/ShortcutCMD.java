/*
 * A shortcut target that locks the screen right away when AdminReceiver is an active device admin.
 * Otherwise it opens Main and shows a toast asking the user to activate the app.
 */
package com.privaria;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ShortcutCMD extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getBaseContext();
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName componentName = new ComponentName(context, AdminReceiver.class);
        boolean isAdmin = devicePolicyManager.isAdminActive(componentName);
        if (isAdmin) {
            // lockNow needs the active admin that was checked just above.
            devicePolicyManager.lockNow();
        } else {
            Intent intent = new Intent(context, Main.class);
            // NEW_TASK is needed to start an activity from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            STD.showToast("Активируйте приложение", context);
        }
        // The activity finishes in both cases, so it never shows a screen of its own.
        finish();
    }
}
