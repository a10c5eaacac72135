/*
 * Looks up a string resource by name in the calling application's own package and returns an empty
 * string when the lookup fails.
 */
package teldavik.com.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class TeldaVikResource {
	private static String getStringFromPackage(Context context, String name, String type, String packageName) {
		PackageManager pm = context.getPackageManager();
		String ret = "";
		try {
			Resources res = pm.getResourcesForApplication(packageName);
			// An unknown name yields id 0, which makes getString throw; the catch then leaves ret
			// as "".
			int StringId = res.getIdentifier(name, type, packageName);
			ret = res.getString(StringId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}
	
	public static String getStringResource(Context context, String name) {
		return getStringFromPackage(context, name, "string", context.getPackageName());
	}
}
