/*
 * Sets the unread badge on the app icon in the current home launcher. updateBadgeCount clamps the
 * count and finds which package handles the HOME intent. It then picks one BadgeUpdater subclass
 * for that package and posts the update to a background handler, so the broadcast or
 * content-provider work runs off the caller's thread. Every updater uses the base class's
 * getPackageName and getLauncherClassName to tell the launcher which app and launch activity the
 * badge belongs to.
 */
package com.evrovan.map.android.maps.util;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public abstract class LauncherBadgeUtil {

    public static void updateBadgeCount(Context context, int count){
        
        // Clamps the count to 0..99; for example, -3 becomes 0 and 150 becomes 99.
        if(count < 0)count = 0;
        else if(count > 99)count = 99;

        Intent localIntent = new Intent("android.intent.action.MAIN");
        localIntent.addCategory("android.intent.category.HOME");
        ResolveInfo localResolveInfo = context.getPackageManager().resolveActivity(localIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // A null result means no activity handles HOME, so no badge is sent.
        if(localResolveInfo == null) {
            return;
        }
        String launcherPackageName = localResolveInfo.activityInfo.packageName;
        if(EmptyUtils.isEmpty(launcherPackageName)) {
            return;
        }
        
        final BadgeUpdater updater;

        if ("com.sonyericsson.home".equals(launcherPackageName)) {
            updater = new SonyBadgeUpdater(context);
        } else if ("com.sec.android.app.launcher".equals(launcherPackageName)) {
            updater = new SamsungBadgeUpdater(context);
        } else if ("com.lge.launcher2".equals(launcherPackageName)) {
            updater = new LgBadgeUpdater(context);
        } else if ("com.htc.launcher".equals(launcherPackageName)) {
            updater = new HtcBadgeUpdater(context);
        } else {
            // Any unrecognised launcher receives the same broadcast as the first branch.
            updater = new SonyBadgeUpdater(context);
        }

        // Copied into a final local because count is reassigned above, and the anonymous Runnable
        // can only capture effectively final variables.
        final int badgeCount = count;
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    updater.sendBadge(badgeCount);
                } catch (Throwable e) {
                    Logger2.error("hyw", e.getMessage());
                }
            }
        });

    }

    /**
     * Base for the per-launcher strategies. It holds the context, and each subclass decides how
     * sendBadge delivers the count.
     */
    private static abstract class BadgeUpdater {
        protected Context context;

        public BadgeUpdater(Context context) {
            this.context = context;
        }

        protected abstract void sendBadge(int count);

        /**
         * Returns the class of the activity the package manager would launch for this app, which
         * is the component the launcher shows an icon for.
         */
        protected String getLauncherClassName() {
            PackageManager pkgMgr = context.getPackageManager();
            Intent intent = pkgMgr.getLaunchIntentForPackage(context.getPackageName());
            ComponentName cN = intent.getComponent();
            return cN.getClassName();
        }

        protected String getPackageName() {
            return context.getPackageName();
        }
    }


    private static class SonyBadgeUpdater extends BadgeUpdater {
        public SonyBadgeUpdater(Context context) {
            super(context);
        }

        @Override
        protected void sendBadge(int count) {
            Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", getPackageName());
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", getLauncherClassName());
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
            // At count 0 this flag is false, so the badge is hidden instead of showing "0".
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0);
            context.sendBroadcast(intent);
        }
    }

    private static class SamsungBadgeUpdater extends BadgeUpdater {
        public SamsungBadgeUpdater(Context context) {
            super(context);
        }

        @Override
        protected void sendBadge(int count) {
            // The provider keeps one row per package. The query looks for this app's existing row
            // id.
            Uri uri = Uri.parse("content://com.sec.badge/apps?notify=true");
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(
                    uri, new String[] { "_id" },
                    "package=?",
                    new String[] { getPackageName() },
                    null);
            try {
            // If a row exists, only the first row's badgecount is updated; otherwise a new row
            // with package, class and count is inserted. The cursor is closed in finally on both
            // paths.
            if(cursor.moveToNext()) {
                int id = cursor.getInt(0);
                ContentValues contentValues = new ContentValues();
                contentValues.put("badgecount", count);
                resolver.update(uri, contentValues, "_id=?", new String[]{String
                        .valueOf(id)});
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("package", getPackageName());
                contentValues.put("class", getLauncherClassName());
                contentValues.put("badgecount", count);
                resolver.insert(uri, contentValues);
            }
            } finally {
                cursor.close();
            }
        }
    }

    private static class LgBadgeUpdater extends BadgeUpdater {
        public LgBadgeUpdater(Context context) {
            super(context);
        }

        @Override
        protected void sendBadge(int count) {
            // The count, package and launch activity travel as three extras on a single broadcast.
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", getPackageName());
            intent.putExtra("badge_count_class_name", getLauncherClassName());
            context.sendBroadcast(intent);
        }
    }

    public static class HtcBadgeUpdater extends BadgeUpdater {
        public HtcBadgeUpdater(Context context) {
            super(context);
        }

        @Override
        protected void sendBadge(int count) {
            // Two broadcasts are sent. The first names the app by its component in short form, for
            // example "com.example/.Main"; the second names it by package name only.
            Intent localIntent = new Intent(
                    "com.htc.launcher.action.SET_NOTIFICATION");
            localIntent.putExtra("com.htc.launcher.extra.COMPONENT",
                    new ComponentName(getPackageName(), getLauncherClassName()).flattenToShortString());
            localIntent.putExtra("com.htc.launcher.extra.COUNT",
                    count);
            context.sendBroadcast(localIntent);
            Intent localIntent2 = new Intent(
                    "com.htc.launcher.action.UPDATE_SHORTCUT");
            localIntent2.putExtra("packagename", getPackageName());
            localIntent2.putExtra("count", count);
            context.sendBroadcast(localIntent2);
        }
    }
}
