/*
 * Builds the HTTPS API endpoint URLs from a shared host name, and reports whether the installed
 * app was built debuggable.
 */
package com.vellevia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Base {

	public static String host = "service.example";
	/**
	 * Concatenated once when the class loads, so a later change to host does not change devHost.
	 */
	public static String devHost = "dev."+host;

	public static String getEndpoint(Context context) {
		return "https://"+host+"/api";
	}

	public static String getRestEndpoint(Context context) {
		return "https://"+host+"/api/rest";
	}

	/**
	 * Reads the debuggable bit from this package's own flags and returns false if the package
	 * lookup fails.
	 */
	public static boolean isDebuggable(Context context) {
	       boolean debuggable = false;

	       try {
	           PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
	           int flags = pinfo.applicationInfo.flags;
	           if ( (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
	               debuggable = true;
	       }
	       catch(PackageManager.NameNotFoundException e) {
	           e.printStackTrace();
	       }
	       return debuggable;
	}

}
