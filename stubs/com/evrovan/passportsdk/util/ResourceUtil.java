// Stand-in for the sign-in SDK (no registry serves it). Looks up the app's strings by name; a missing one gives the name itself.
package com.evrovan.passportsdk.util;

import android.content.Context;

public class ResourceUtil {
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}
