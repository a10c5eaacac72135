/*
 * Static helpers for the map app that reach the current MainActivity, held in a static field set
 * by setMainActivity, and its PageManager to open, find and list pages. They also read resources
 * and skin assets, cache a few identifiers in memory over KvStore with a DbStore fallback, read
 * and write text files under the storage path, and decide once-per-day or once-per-week display
 * from stored timestamps. Most page and size helpers return null or 0, or fall back to the
 * application, when no MainActivity is set, so setMainActivity must run before they give real
 * results. The instance members form a separate minute timer that, after 30 ticks, posts to a
 * Handler that stops the timer and releases the screen-on hold.
 */
package com.evrovan.map.android.maps.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.CustomConfig;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.SogouMapApplication;
import com.evrovan.map.android.maps.SplashActivity;
import com.evrovan.map.android.maps.b.MapActionListener;
import com.evrovan.map.android.maps.b.NetworkListener;
import com.evrovan.map.android.maps.sdl.SdlDataUtils;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.skin.loader.SkinManager;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.AppEnvironmentManager;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.app.PageManager;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.db.DbStore;
import com.evrovan.map.mobile.db.KvStore;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.location.diag.ScreenWakeManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.org.chromium.ui.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Almost every member is static and shares the mainActivity field; only the timer fields,
 * ContinuedTimeTask and handler need an instance.
 */
public class MapUtils {

    public static SogouMapApplication getApplication() {
        return SogouMapApplication.getInstance();
    }

    /**
     * Read by nearly every page, size and keyboard helper below; stays null until setMainActivity
     * is called.
     */
    private static MainActivity mainActivity;

    private static long lastTimestamp = -1L;

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }

    /**
     * Returns false when the application instance is null, so callers cannot tell "portrait" from
     * "no application".
     */
    public static boolean isLandscape() {
        if (getApplication() != null && getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    /** A small screen, too narrow for the buttons along the map's side. */
    public static boolean isCompactLayout() {
        // Masks out only the size bits of screenLayout; only SCREENLAYOUT_SIZE_SMALL counts, so
        // NORMAL, LARGE and XLARGE screens all give false.
        return getApplication() != null && (getApplication().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    /**
     * When SDL is active and SdlDataUtils marks the class as exempt, a warning dialog is shown and
     * no page opens. Otherwise MainActivity's PageManager is preferred, then SplashActivity's;
     * with neither instance nothing happens. Exceptions are swallowed and printed only when
     * Global.logEnabled is set.
     */
    public static void openPage(Class<? extends Page> cls, Bundle args) {
        try {
            if (isSdlActive() && SdlDataUtils.isExemptPage(cls)) {
                SdlDataUtils.showFordWarningDialog();
                return;
            }
            if(MainActivity.getInstance()!=null) {
                MainActivity.getInstance().getPageManager().startPage(cls, args);
            }else if(SplashActivity.getInstance()!=null){
                SplashActivity.getInstance().getPageManager().startPage(cls, args);
            }
        } catch (Exception e) {
            if (Global.logEnabled)
                e.printStackTrace();
        }
    }

    /**
     * Uses PageManager.openPage instead of startPage and skips the SDL check. With no main
     * activity set the call throws inside the try, so it quietly does nothing.
     */
    public static void openPageOnMain(Class<? extends Page> cls, Bundle args) {
        try {
            getMainActivity().getPageManager().openPage(cls, args);
        } catch (Exception e) {
            if (Global.logEnabled)
                e.printStackTrace();
        }
    }

    /**
     * Walks the page ids from index 0 up to getCount() - 1, restores each page by id and returns
     * the first whose non-empty page name equals pageName. An empty name, no match or any
     * exception gives null.
     */
    public static Page findPageByName(String pageName) {
        if (EmptyUtils.isEmpty(pageName)) {
            return null;
        }
        try {
            PageManager pm = getMainActivity().getPageManager();
            List<Integer> pageIds = pm.getPageIds();
            int count = pm.getCount();
            for (int i = 0; i < count; ++i) {
                int id = pageIds.get(i);
                Page p = getPageById(id);
                if (p != null) {
                    if (EmptyUtils.isNotEmpty(p.getPageName()) && p.getPageName().equals(pageName)) {
                        return p;
                    }
                }
            }
        } catch (Exception e) {
            //do noting
        }
        return null;
    }

    public static Page getCurrentPage() {
        if (getMainActivity() != null && getMainActivity().getPageManager() != null) {
            return getMainActivity().getPageManager().getCurrentPage();
        } else {
            return null;
        }
    }

    /**
     * restorePage reads the id out of a Bundle by key, so the id is wrapped in a fresh Bundle
     * under "pageId" and that same key is passed along.
     */
    public static Page getPageById(int pageId) {
        Bundle args = new Bundle();
        args.putInt("pageId", pageId);
        return getMainActivity().getPageManager().restorePage(args, "pageId");
    }

    /**
     * Picks the entry just below the top of the id list: with 3 pages, count is 1 and the page at
     * index 1 is returned. With fewer than 2 pages count is negative and the result is null.
     */
    public static Page getPreviousPage() {
        PageManager pm = getMainActivity().getPageManager();
        List<Integer> pageIds = pm.getPageIds();
        int count = pm.getCount() - 2;
        if (count >= 0) {
            return getPageById(pageIds.get(count));
        }
        return null;
    }

    /**
     * Keeps the id-list order. An entry can be null wherever restorePage finds no page for an id.
     */
    public static ArrayList<Page> getAllPages() {
        PageManager pm = getMainActivity().getPageManager();
        List<Integer> pageIds = pm.getPageIds();
        int count = pm.getCount();
        ArrayList<Page> list = new ArrayList<Page>(count);
        for (int i = 0; i < count; ++i) {
            int id = pageIds.get(i);
            list.add(getPageById(id));
        }
        return list;
    }

    public static String getStringById(int resId) {
        return SogouMapApplication.getInstance().getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return SogouMapApplication.getInstance().getString(resId, args);
    }

    public static Drawable getSkinDrawable(int resId) {
        return SkinManager.getInstance().getDrawable(resId);
    }

    public static int getSkinInt(int cid) {
        return SkinManager.getInstance().getColor(cid);
    }

    public static ColorStateList getSkinColorStateList(int cid) {
        return SkinManager.getInstance().getColorStateList(cid);
    }

    /**
     * Prefers the activity's resources and falls back to the application's when no main activity
     * is set.
     */
    public static float getDimension2(int resId) {
        if (getMainActivity() != null) {
            return getMainActivity().getResources().getDimension(resId);
        } else {
            return SogouMapApplication.getInstance().getResources().getDimension(resId);
        }
    }

    /**
     * Same fallback as getDimension2, but the value is rounded to whole pixels by
     * getDimensionPixelSize.
     */
    public static int getDimensionPixelSize2(int resId) {
        if (getMainActivity() != null) {
            return getMainActivity().getResources().getDimensionPixelSize(resId);
        } else {
            return SogouMapApplication.getInstance().getResources().getDimensionPixelSize(resId);
        }
    }

    /**
     * Null until a main activity is set.
     */
    public static MapWrapper getMapController2() {
        if (getMainActivity() != null) {
            return getMainActivity().getMapController();
        }
        return null;
    }

    /**
     * Once filled it is never reloaded, so a changed stored value is seen only after the process
     * restarts.
     */
    private static String cachedDzid = null;

    /**
     * Looks first in memory, then in getStoredValue (KvStore, then DbStore), and last in
     * MapConfig. A value taken from MapConfig is written back on BackgroundHandler, so later
     * launches find it in storage.
     */
    public static String getDzid2() {
        if (cachedDzid != null) {
            return cachedDzid;
        }
        cachedDzid = getStoredValue("dzid");
        if (cachedDzid == null) {
            cachedDzid = MapConfig.getInstance().getDzid();
            BackgroundHandler.post(new Runnable() {
                public void run() {
                    putStoredValue("dzid", cachedDzid);
                }
            });
        }
        return cachedDzid;
    }

    private static String cachedBsns = null;

    /**
     * Same lookup and write-back as getDzid2, but the first value comes from ApkChannelReader
     * reading the application's channel.
     */
    public static String getBsns() {
        if (cachedBsns != null) {
            return cachedBsns;
        }
        cachedBsns = getStoredValue("bsns");
        if (cachedBsns == null) {
            cachedBsns = ApkChannelReader.getChannel(getApplication());
            BackgroundHandler.post(new Runnable() {
                public void run() {
                    putStoredValue("bsns", cachedBsns);
                }
            });
        }
        return cachedBsns;
    }

    private static String cachedBsnsEdt = null;

    /**
     * Same pattern as getDzid2 under the key "bsns.edt", with MapConfig.getBsnsEdt as the first
     * source.
     */
    public static String getBsnsEdt2() {
        if (cachedBsnsEdt != null) {
            return cachedBsnsEdt;
        }
        cachedBsnsEdt = getStoredValue("bsns.edt");
        if (cachedBsnsEdt == null) {
            cachedBsnsEdt = MapConfig.getInstance().getBsnsEdt();
            BackgroundHandler.post(new Runnable() {
                public void run() {
                    putStoredValue("bsns.edt", cachedBsnsEdt);
                }
            });
        }
        return cachedBsnsEdt;
    }

    /**
     * Reads KvStore first. If that is empty it reads the DbStore common helper, and a non-empty
     * result is copied into KvStore so the next read is served from there. When both are empty,
     * the DbStore result is returned as it came.
     */
    public static final String getStoredValue(String key) {
        String result = KvStore.getInstance(getApplication()).getString(key);
        if (EmptyUtils.isEmpty(result)) {
            result = AppServices.getCommonHelper().getValue(key);
            if (!EmptyUtils.isEmpty(result)) {
                KvStore.getInstance(getApplication()).putString(key, result);
            }
        }
        return result;
    }

    /**
     * Writes KvStore only, not the DbStore fallback; any exception is swallowed, so the caller
     * cannot tell whether the write happened.
     */
    public static final void putStoredValue(String key, String value) {
        try {
            KvStore.getInstance(getApplication()).putString(key, value);
        } catch (Exception ex) {
        }
    }

    /**
     * Removes the key from KvStore only. A DbStore entry for the same key stays, and
     * getStoredValue can copy it back.
     */
    public static final void removeStoredValue(String key) {
        try {
            KvStore.getInstance(getApplication()).remove(key);
        } catch (Exception ex) {
        }
    }

    /**
     * Works on DbStore alone, removing the key before writing it again; KvStore keeps any older
     * copy, and getStoredValue still returns that first.
     */
    public static final void resetStoredValue(String key, String value) {
        DbStore dbStore = AppServices.getCommonHelper();
        dbStore.removeValue(key);
        dbStore.putString(key, value);
    }

    /**
     * Reads DbStore directly, without the KvStore layer that getStoredValue consults first.
     */
    public static final String getPersistentValue(String key) {
        return AppServices.getCommonHelper().getValue(key);
    }

    /**
     * Writes through DbStore.putLog rather than putString; removePersistentValue pairs with it
     * through removeLog, and getPersistentList reads through getLogs.
     */
    public static final void putPersistentValue(String key, String value) {
        AppServices.getCommonHelper().putLog(key, value);
    }

    public static final void removePersistentValue(String key) {
        AppServices.getCommonHelper().removeLog(key);
    }

    /**
     * Returns the list exactly as DbStore.getLogs gives it for this key.
     */
    public static final List<String> getPersistentList(String key) {
        DbStore dbStore = AppServices.getCommonHelper();
        List<String> list = dbStore.getLogs(key, 0, -1, false);
        return list;
    }

    /**
     * delayTime is in milliseconds and is used only when isDelay is true. The immediate path runs
     * on the caller's thread and, unlike the delayed one, does not check the InputMethodManager
     * for null.
     */
    public static void showKeyboard(final View view, boolean isDelay, int delayTime) {
        if (isDelay) {
            // The delayed path posts to the main thread's looper and shows the keyboard from
            // there.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(view, 0);

                    }
                }
            }, delayTime);

        } else {
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Hides the keyboard through the focused view's window token, so nothing happens without a
     * main activity or a focused view. HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED on
     * screen.
     */
    public static void hideKeyboard() {
        Activity activity = getMainActivity();
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static String getUserUid() {
        return UserManager.getUserField("account_uid");
    }

    public static String getUserAccount() {
        return UserManager.getUserData().getUserName();
    }

    /**
     * Prefers the application context and falls back to the main activity when the application is
     * null.
     */
    public static String getDeviceId() {
        ContextWrapper context = getApplication();
        if (context == null) {
            context = getMainActivity();
        }
        return DeviceInfo2.getUvid(context);
    }

    public static String getAppVersion() {
        return DeviceInfo2.getVersionName(getApplication());
    }

    /**
     * Returns "" for a null context, for no active network, or when the network reports no extra
     * info. It is synchronized on the MapUtils class.
     */
    public static synchronized String getNetworkExtraInfo(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager connectivitymanager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = connectivitymanager.getActiveNetworkInfo();
        String extraInfo = "";
        if (info != null) {
            extraInfo = info.getExtraInfo();
        }
        if (extraInfo != null) {
            return extraInfo;
        }
        return "";
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call. An
     * empty number or a null activity does nothing, and a device with no dialer shows a toast
     * instead.
     */
    public static void dialPhone(Activity activity, String phone) {
        if (!EmptyUtils.isEmpty(phone)) {
            try {
                final Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                if (activity != null) {
                    activity.startActivity(intent);
                }
            } catch (ActivityNotFoundException anf) {
                MessageToastManager.makeText(activity, R.string.sogounav_no_phone_activity_error, 1).show();
            }
        }
    }

    /**
     * With a main activity the exit goes through its doExit. Otherwise the current process is
     * killed at once, with no cleanup step in this method.
     */
    public static void exitApp() {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.doExit();
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Parses the string field Build.VERSION.SDK and returns 0 if it is not a number.
     */
    public static int getSdkVersion() {
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException numberformatexception) {
        }
        return sdkVersion;
    }

    /**
     * Returns null when the asset cannot be opened or BitmapFactory cannot decode it.
     */
    public static Bitmap loadAssetBitmap(String fileName) {
        Bitmap bitmap = null;
        AssetManager assetManager = getApplication().getResources().getAssets();
        try {
            InputStream is = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Only the first mark found, checked in the order below, is padded with spaces; the full-width
     * semicolon and comma are also replaced by ASCII ones. For example "a;b,c" becomes "a ; b,c",
     * because ";" is checked before ",". Empty input returns null.
     */
    public static String padPunctuation(String input) {
        if (EmptyUtils.isEmpty(input)) {
            return null;
        }
        String rtn = input;
        if (rtn.contains("\u3001")) {
            rtn = rtn.replace("\u3001", " \u3001 ");
        } else if (rtn.contains(";")) {
            rtn = rtn.replace(";", " ; ");
        } else if (rtn.contains("\uFF1B")) {
            rtn = rtn.replace("\uFF1B", " ; ");
        } else if (rtn.contains(",")) {
            rtn = rtn.replace(",", " , ");
        } else if (rtn.contains("\uFF0C")) {
            rtn = rtn.replace("\uFF0C", " , ");
        }

        return rtn;
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case, so a missing value reads as
     * not confirmed.
     */
    public static boolean isUserRulesConfirmed() {
        String confirm = MapUtils.getStoredValue("store.key.user.rules.confirm");
        return Boolean.valueOf(confirm);
    }

    public static boolean isUserServiceConfirmed() {
        String confirm = MapUtils.getStoredValue("store.key.user.service.confirm");
        return Boolean.valueOf(confirm);
    }

    /**
     * Lines are appended with no separators, so a file of "a" and "b" on two lines yields "ab". If
     * reading fails, whatever was read so far is returned.
     */
    public static String readAssetText(String fileName, String encode) {
        StringBuilder buffer = new StringBuilder();
        try {
            InputStream is = getApplication().getResources().getAssets().open(fileName);
            InputStreamReader isr = new InputStreamReader(is, encode);
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    /**
     * The path is taken relative to StoragePathHelper.getStoredPath(). An empty path or a missing
     * file returns "", and lines are joined without separators as in readAssetText.
     */
    public static String readFileText(String sdcardPath, String encode) {
        StringBuilder buffer = new StringBuilder();
        if (!EmptyUtils.isEmpty(sdcardPath)) {
            sdcardPath = StoragePathHelper.getStoredPath() + File.separator + sdcardPath;
            try {
                File file = new File(sdcardPath);
                if (file.isFile() && file.exists()) {
                    InputStreamReader isr = new InputStreamReader(new FileInputStream(file), encode);
                    BufferedReader br = new BufferedReader(isr);
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        buffer.append(line);
                    }
                    isr.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }

    /**
     * Writes to path + ".temp", deletes any existing target, then renames the temp file onto the
     * target. It returns true only when none of those steps threw. content.getBytes() uses the
     * platform default charset.
     */
    public static boolean writeFileText(String sdcardPath, String content) {
        boolean result = false;
        if (!EmptyUtils.isEmpty(sdcardPath)) {
            String path = StoragePathHelper.getStoredPath() + File.separator + sdcardPath;
            String tempPath = path + ".temp";
            FileOutputStream fos = null;
            try {
                File tempFile = new File(tempPath);
                if (tempFile.isFile() && tempFile.exists()) {
                    tempFile.delete();
                }
                tempFile.createNewFile();
                fos = new FileOutputStream(tempFile);
                byte[] bytes = content.getBytes();
                int bufferSize = 1024;
                // Writes in 1024-byte chunks and shortens the last one: 2500 bytes go out as 1024,
                // 1024 and 452.
                for (int i = 0; i < bytes.length; ) {
                    if (i + bufferSize > bytes.length) {
                        bufferSize = bytes.length - i;
                    }
                    fos.write(bytes, i, bufferSize);
                    i += bufferSize;
                }
                File file = new File(path);
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
                tempFile.renameTo(file);
                fos.close();
                result = true;
            } catch (Exception e) {
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return result;
    }

    /**
     * Only null or exactly (0, 0, 0) counts as empty; a coordinate such as (0, 0, 5) does not.
     */
    public static boolean isEmptyCoordinate(Coordinate coor) {
        if (coor == null)
            return true;
        if ((coor.getX() == 0.0) && (coor.getY() == 0.0) && (coor.getZ() == 0.0)) {
            return true;
        } else {
            return false;
        }
    }

    public static Bitmap getSkinBitmap(int resId) {
        Drawable drawable = getSkinDrawable(resId);
        return drawableToBitmap(drawable);
    }

    /**
     * 将Drawable对象转换成Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap without any drawing. Any other drawable is
        // drawn into a new bitmap of its intrinsic size, using ARGB_8888 unless it reports itself
        // opaque, in which case RGB_565 is used.
        if (drawable == null)
            return null;
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            Bitmap.Config config;
            //取drawable的颜色格式
            if (drawable.getOpacity() != PixelFormat.OPAQUE) {
                config = Bitmap.Config.ARGB_8888;
            } else {
                config = Bitmap.Config.RGB_565;
            }

            try {
                bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
            } catch (OutOfMemoryError e) {
                // After an OutOfMemoryError it asks for garbage collection and tries once more; a
                // second failure propagates to the caller.
                System.gc();
                bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
            }
            //建立对应bitmap的画布
            Canvas canvas = new Canvas(bitmap);
            // setBounds is needed so the drawable fills the whole new bitmap when drawn onto the
            // canvas.
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            //把drawable内容画到画布中
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static boolean isCurrentTablet() {
        return isTablet((Activity) getMainActivity());
    }

    /**
     * Always false unless CustomConfig.largeScreenChannel is set, and false for a null activity.
     * Otherwise it computes the diagonal in inches from pixel size and densityDpi: 1920x1200 at
     * 240 dpi is 8 by 5 inches, sqrt(64 + 25) is about 9.43, so it returns true.
     */
    public static boolean isTablet(Activity ctx) {
        if (!CustomConfig.largeScreenChannel) {
            return false;
        }
        if (ctx == null) {
            return false;
        }

        int width = ctx.getWindowManager().getDefaultDisplay().getWidth();
        int height = ctx.getWindowManager().getDefaultDisplay().getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
        double density = dm.densityDpi;
        double screenX = width / density;
        double screenY = height / density;
        double x = Math.pow(screenX, 2);
        double y = Math.pow(screenY, 2);
        double screenInches = Math.sqrt(x + y);
        return (screenInches >= 8.0);
    }

    /**
     * Posts to HandlerThreads so the caller does not wait. The message is dropped if there is no
     * main activity or sendLogStack throws.
     */
    public static void sendLog(final String msg) {
        HandlerThreads.post(new Runnable() {

            @Override
            public void run() {
                try {
                    MainActivity main = getMainActivity();
                    if (main != null) {
                        main.sendLogStack(msg);
                    }
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Scans up to 100 running tasks and reports true when one has both its top and base activity
     * in this app's package.
     */
    public static boolean isAppInForeground() {
        String pkgName = getApplication().getPackageName();
        ActivityManager am = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals(pkgName) && task.baseActivity.getPackageName().equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when DeviceInfo2 reports a performance level above 1.
     */
    public static boolean hasMultipleItems() {
        return DeviceInfo2.getPerformanceLevel() > 1;
    }

    /**
     * Creates the image directory and an empty .nomedia file in it so media scanners skip the
     * cached images. The path is returned even if either creation fails.
     */
    public static String getImageCacheDir() {
        String path = StoragePathHelper.getStoredPath() + "/image";
        if (!EmptyUtils.isEmpty(path)) {
            File dir = new File(path);

            if (!dir.exists()) {
                dir.mkdirs();
            }
            File nomedia = new File(dir, ".nomedia");
            if (!nomedia.exists()) {
                try {
                    nomedia.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * Creates outPath if needed and copies the asset only when the target is missing or overwrite
     * is set. It returns true only after a full copy. An existing file without overwrite, a
     * directory that cannot be created, or any error gives false, and the IOException path closes
     * both streams.
     */
    public static boolean copyAssetFile(Context context, String filename, String outPath, boolean overwrite) {
        InputStream myInput = null;
        FileOutputStream myOutput = null;
        try {
            File file = new File(outPath);
            if (file.exists() || file.mkdirs()) {
                File outFile = new File(file, filename);
                if (!outFile.exists() || overwrite) {
                    myOutput = new FileOutputStream(outFile);
                    myInput = context.getAssets().open(filename);
                    byte[] buffer = new byte[1024];
                    int length = -1;
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }

                    myOutput.flush();
                    myInput.close();
                    myOutput.close();
                    myInput = null;
                    myOutput = null;
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (myOutput != null)
                    myOutput.close();
                if (myInput != null)
                    myInput.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            myInput = null;
            myOutput = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The returned path ends with a separator, so callers append a file name directly.
     */
    public static String getTraceMapDir() {
        return StoragePathHelper.getStoredPath() + File.separator + "tracemap" + File.separator;
    }

    /**
     * OR-ed into isSdlActive alongside the live SdlManager connection state.
     */
    private static boolean sdlFlag = false;

    public static boolean isSdlFlag() {
        return sdlFlag;
    }

    /**
     * True while SdlManager reports a connection or while sdlFlag is set; openPage and getMapWidth
     * branch on it.
     */
    public static boolean isSdlActive() {
        return SdlManager.getInstance().isConnected() || isSdlFlag();
    }

    /**
     * Gives the same result as isSdlActive.
     */
    public static boolean isSdlEnabled() {
        return isSdlActive();
    }

    /**
     * True only when page is the same object as the page stored under the last id in the list,
     * i.e. the top page. A missing activity or page manager gives false.
     */
    public static boolean isTopPage(Page page) {
        if (getMainActivity() == null)
            return false;
        if (getMainActivity().getPageManager() == null)
            return false;
        List<Integer> pageIds = getMainActivity().getPageManager().getPageIds();
        for (int i = pageIds.size() - 1; i >= 0; i--) {
            if (page == getMainActivity().getPageManager().getPage(pageIds.get(i)) && i == pageIds.size() - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a key to the last formatted timestamp for shouldShowDailyCached. Every access is
     * synchronized on the map itself, because the posted update task writes it from another
     * thread.
     */
    private static HashMap<String, String> timestampCache = new HashMap<String, String>();

    /**
     * Reads the cache first and storage otherwise. The result is true when there is no timestamp,
     * when the stored year or month differs from now, or when today's day of month is later: a
     * stored day 14 against day 15 gives 14 + 1 <= 15, so true; the same day gives false. Whatever
     * the result, a task is posted to record now.
     */
    public static boolean shouldShowDailyCached(final String key) {
        String ts;
        synchronized (timestampCache) {
            if (timestampCache.containsKey(key)) {
                ts = timestampCache.get(key);
            } else {
                ts = MapUtils.getStoredValue(key);
            }
        }
        Date dateNow = new Date(System.currentTimeMillis());
        // 如果没有存储时间，则显示该消息
        boolean showToday;
        if (!EmptyUtils.isEmpty(ts)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            TimeZone tempTz = calendar.getTimeZone();
            sdf.setTimeZone(tempTz);
            Date date = new Date();
            // An unparseable timestamp leaves date as the current time, so the comparison sees the
            // same day and returns false.
            try {
                date = sdf.parse(ts); // 这个就是存储的时间date
            } catch (ParseException e) {
            }
            // 判断是否显示
            calendar.setTime(date);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dateNow);
            int year0 = date.getYear();
            int mouth0 = date.getMonth();
            int day0 = calendar.get(Calendar.DAY_OF_MONTH);

            int year1 = dateNow.getYear();
            int mouth1 = dateNow.getMonth();
            int day1 = cal1.get(Calendar.DAY_OF_MONTH);
            // 如果年、月不同或日期已到下一天，则显示
            if (year0 != year1 || mouth0 != mouth1 || day0 + 1 <= day1) {
                showToday = true;
            } else {
                showToday = false;
            }
        } else {
            showToday = true;
        }
        // 更新存储时间
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                // Updates both the memory cache and KvStore, so later calls skip storage. The
                // recorded time is taken when the task runs, not when the check ran.
                Date dateNow = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String t = sdf.format(dateNow);
                synchronized (timestampCache) {
                    timestampCache.put(key, t);
                }
                MapUtils.putStoredValue(key, t);
            }
        });
        return showToday;
    }

    /**
     * 时间阈值为一天
     */
    public static boolean shouldShowDailyStored(String key) {
        // Uses the same day rule as shouldShowDailyCached but reads storage directly and writes
        // the new timestamp before returning, with no memory cache.
        String ts = MapUtils.getStoredValue(key);
        Date dateNow = new Date(System.currentTimeMillis());
        // 如果没有存储时间，则显示该消息
        boolean showToday = false;
        if (!EmptyUtils.isEmpty(ts)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            TimeZone tempTz = calendar.getTimeZone();
            sdf.setTimeZone(tempTz);
            Date date = new Date();
            try {
                date = sdf.parse(ts); // 这个就是存储的时间date
            } catch (ParseException e) {
            }
            // 判断是否显示
            calendar.setTime(date);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dateNow);
            int year0 = date.getYear();
            int mouth0 = date.getMonth();
            int day0 = calendar.get(Calendar.DAY_OF_MONTH);

            int year1 = dateNow.getYear();
            int mouth1 = dateNow.getMonth();
            int day1 = cal1.get(Calendar.DAY_OF_MONTH);
            // 如果年、月不同或日期已到下一天，则显示
            if (year0 != year1 || mouth0 != mouth1 || day0 + 1 <= day1) {
                showToday = true;
            }
        } else {
            showToday = true;
        }
        // 更新存储时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String t = sdf.format(dateNow);
        MapUtils.putStoredValue(key, t);
        return showToday;
    }

    /**
     * 时间阈值为一周
     */
    public static boolean shouldShowWeekly(String key) {
        // Stores epoch milliseconds as a decimal string, unlike the daily checks, which store
        // formatted text. A missing or unparseable value leaves date null and the result true.
        String ts = MapUtils.getStoredValue(key);
        Date date = null;
        try {
            date = new Date(Long.parseLong(ts));
        } catch (Exception e) {
            //ignore
        }
        long currentTime = System.currentTimeMillis();
        Date dateNow = new Date(System.currentTimeMillis());
        // 如果没有存储时间，则显示该消息
        boolean showToday = false;
        // Weeks are compared by WEEK_OF_YEAR with Monday as the first day, so a Sunday followed by
        // the next Monday counts as a new week and shows again.
        if (!EmptyUtils.isEmpty(date)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);// 以周一作为一周的第一天
            calendar.setTime(date);
            Calendar cal1 = Calendar.getInstance();
            cal1.setFirstDayOfWeek(Calendar.MONDAY);
            cal1.setTime(dateNow);
            int year0 = date.getYear();
            int year1 = dateNow.getYear();
            int week0 = calendar.get(Calendar.WEEK_OF_YEAR);
            int week1 = cal1.get(Calendar.WEEK_OF_YEAR);
            // 如果年、周至少有一个不同，则显示
            if (year0 != year1 || week0 != week1) {
                showToday = true;
            }
        } else {
            showToday = true;
        }
        // 更新存储时间
        MapUtils.putStoredValue(key, currentTime + "");
        return showToday;
    }

    /**
     * Prefers the map view's size: the shorter side in landscape and the longer in portrait, so a
     * 1080x1920 map in portrait gives 1920. Without a usable map size it falls back to the display
     * height, and to 0 without an activity.
     */
    public static int getScreenHeight() {
        MapWrapper mapController = getMapController2();
        if (mapController != null) {
            int w = mapController.getMapWidth();
            int h = mapController.getMapHeight();
            if (w > 0 && h > 0) {
                if (isLandscape()) {
                    return Math.min(w, h);
                } else {
                    return Math.max(w, h);
                }

            }
        }
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }

        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * Mirrors getScreenHeight: the longer map side in landscape, the shorter in portrait. The
     * fallback returns the larger of the display metrics' widthPixels and the display width.
     */
    public static int getScreenWidth() {
        MapWrapper mapController = getMapController2();
        if (mapController != null) {
            int w = mapController.getMapWidth();
            int h = mapController.getMapHeight();
            if (w > 0 && h > 0) {
                if (isLandscape()) {
                    return Math.max(w, h);
                } else {
                    return Math.min(w, h);
                }
            }
        }
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null || MapUtils.getApplication() == null) {
            return 0;
        }

        int s = MapUtils.getApplication().getResources().getDisplayMetrics().widthPixels;
        int wmWidth = wm.getDefaultDisplay().getWidth();

        return s > wmWidth ? s : wmWidth;
    }

    /**
     * While SDL is active the width comes from SdlManager.screenWidth instead of the phone screen.
     */
    public static int getMapWidth() {
        if (MapUtils.isSdlActive()) {
            return SdlManager.getInstance().screenWidth;
        }
        return MapUtils.getScreenWidth();
    }

    /**
     * @return the name of the current process, maybe null
     */
    public static String getCurrentProcessName(Context context) {
        // Matches this process's pid against the running app processes, logging each one under the
        // tag "mapapp". It returns null when the manager or the list is null, or when nothing
        // matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null)
            return null;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return null;
        try {
            Log.d("mapapp", "pid:" + pid);
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                Log.d("mapapp", String.format("appProcess pid:%s, uid:%s, processName:%s",
                        appProcess.pid, appProcess.uid, appProcess.processName));
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the listener to AppEnvironmentManager's SD card listener list; unregisterListener
     * removes it from the same list.
     */
    public static void registerListener(MapActionListener mapActionListener) {
        AppEnvironmentManager.getInstance().addSdCardListener(mapActionListener);
    }

    public static void unregisterListener(MapActionListener mapActionListener) {
        AppEnvironmentManager.getInstance().removeSdCardListener(mapActionListener);
    }

    /**
     * Adds the listener to the NetworkMonitor singleton.
     */
    public static void registerCallback(NetworkListener mapActionListener) {
        NetworkMonitor.getInstance().addListener(mapActionListener);
    }

    /**
     * Reads FLAG_DEBUGGABLE from the application's ApplicationInfo and returns false if that
     * throws.
     */
    public static boolean isDebuggable() {
        try {
            return (getApplication().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the constant false.
     */
    public static boolean isLegacyMode() {
        return false;
    }

    /**
     * Counts minute ticks since startContinuedTimer. It is incremented on the Timer thread and
     * reset on the caller's thread.
     */
    public long continuedTime = 0;

    /**
     * An inner, non-static class, so each task is tied to the MapUtils instance whose counter and
     * handler it uses.
     */
    class ContinuedTimeTask extends TimerTask {

        @Override
        public void run() {

            // From the 30th tick, about thirty minutes after start, each run sends message 1 to
            // handler, and handling that message cancels this task.
            continuedTime++;
            Logger2.error("task", "continuedTime:" + continuedTime);
            if (continuedTime >= 30) {
                Message mesage = new Message();
                mesage.what = 1;
                handler.sendMessage(mesage);
            }
        }
    }

    ContinuedTimeTask continuedTimeTask = null;
    private Timer timer = new Timer();

    /**
     * Resets the count and cancels any earlier task so only one runs. The new task first fires
     * after 60 seconds and then every 60 seconds.
     */
    public void startContinuedTimer() {
        continuedTime = 0;
        if (EmptyUtils.isNotEmpty(continuedTimeTask)) {
            continuedTimeTask.cancel();
            continuedTimeTask = null;
        }
        continuedTimeTask = new ContinuedTimeTask();
        // 每分钟执行一次计时任务
        timer.schedule(continuedTimeTask, 60 * 1000, 60 * 1000);
    }

    /**
     * Resets the count and cancels the task. The Timer itself is left running, so
     * startContinuedTimer can schedule on it again.
     */
    public void stopContinuedTimer() {
        continuedTime = 0;
        if (EmptyUtils.isNotEmpty(timer) && EmptyUtils.isNotEmpty(continuedTimeTask)) {
            continuedTimeTask.cancel();
            continuedTimeTask = null;
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this MapUtils
     * instance, so that thread needs one. Any message stops the timer and releases the screen-on
     * hold for the main activity.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            stopContinuedTimer();
            ScreenWakeManager.getInstance(getApplication()).releaseScreenOn(getMainActivity());
        }
    };
    ;

}
