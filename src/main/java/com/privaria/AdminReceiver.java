/*
 * Empty device-admin receiver whose class BR_Lock and Main use as the admin component.
 */
package com.privaria;

import android.app.admin.DeviceAdminReceiver;

public class AdminReceiver extends DeviceAdminReceiver
{
	
}
