/*
 * Switches the system UI language: SetLang maps an integer index to a Locale and passes it to a
 * helper that, through reflection on framework classes, reads the current system Configuration,
 * replaces its locale and writes it back. Failures are logged and never reported to the caller.
 */
package teldavik.com.Config;

import android.content.res.Configuration;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Locale;

public class LangManager
{
    private final static String LOG_TAG = "LangManager";

    /**
     * Index 0 simplified Chinese, 1 English, 2 traditional Chinese, 3 France, 4 Germany, 6 Italy;
     * indices 5 and 7 to 11 map to English as well.
     */
    private final static  Locale[] SUPPORTED_LOCALES = {
            Locale.SIMPLIFIED_CHINESE,
            Locale.ENGLISH,
            Locale.TRADITIONAL_CHINESE,
            Locale.FRANCE,
            Locale.GERMANY,
            Locale.ENGLISH,
            Locale.ITALY,
            Locale.ENGLISH,
            Locale.ENGLISH,
            Locale.ENGLISH,
            Locale.ENGLISH,
            Locale.ENGLISH
    };

    public static void SetLang(int lang)
    {
        Locale locale;
        // Any index outside 0 to 11, such as -1 or 12, falls back to English instead of throwing;
        // SetLang(3) picks Locale.FRANCE.
        if (lang < 0 || lang >= SUPPORTED_LOCALES.length) {
            locale = Locale.ENGLISH;
        }
        else {
            locale = SUPPORTED_LOCALES[lang];
        }
        updateConfigLocale(locale);
    }

    private static void updateConfigLocale(Locale locale)
    {
        Log.i(LOG_TAG, "setLang() is invoked with locale" + locale);

        final String INTERFACE_NAME = "android.app.IActivityManager";
        final String CLASS_NAME = "android.app.ActivityManagerNative";
        final String GET_DEFAULT_METHOD_NAME = "getDefault";
        final String GET_CONFIGURATION_METHOD_NAME = "getConfiguration";
        final String UPDATE_CONFIGURATION_METHOD_NAME = "updateConfiguration";
        final Class[] PARAMTYPES = new Class[]{Configuration.class};

        try {
            Class<?> IActivityManager = Class.forName(INTERFACE_NAME);
            Class<?> ActivityManagerNative = Class.forName(CLASS_NAME);

            // A missing class or method throws ClassNotFoundException or NoSuchMethodException and
            // ends up in the catch below.
            Method getDefault = ActivityManagerNative.getDeclaredMethod(GET_DEFAULT_METHOD_NAME);

            Method getConfiguration = IActivityManager.getDeclaredMethod(GET_CONFIGURATION_METHOD_NAME);
            Method updateConfiguration = IActivityManager.getDeclaredMethod(
                    UPDATE_CONFIGURATION_METHOD_NAME, PARAMTYPES);

            if (getDefault == null || getConfiguration == null || updateConfiguration == null) {
                Log.e(LOG_TAG, "methods could be not obtained.");
                return;
            }

            // getDefault is static, so the object passed to invoke is ignored; the result is the
            // receiver for the two interface methods.
            Object activityManager = getDefault.invoke(ActivityManagerNative);
            Configuration config = (Configuration) getConfiguration.invoke(activityManager);
            // Only the locale is changed; every other field of the fetched configuration is
            // written back as it was read.
            config.locale = locale;
            updateConfiguration.invoke(activityManager, config);

            Log.i(LOG_TAG, "locale" + locale + " is set");
        }
        catch (Exception e) {
            // Every exception, including ones thrown by the framework during the update, is only
            // logged, so SetLang returns normally whether or not the language changed.
            Log.e(LOG_TAG, e.toString());
        }
    }

}
