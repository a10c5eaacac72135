// Stand-in for the SIP phone library's settings (no registry serves it): the account is the
// PhoneConfig row kept in the app's own database.
package org.sipdroid.sipua;

import android.content.Context;

import com.evrovan.ted.eit.xiaop.model.DaoManager;
import com.evrovan.ted.eit.xiaop.model.entity.PhoneConfig;

import java.util.List;

public class Settings {
    /** The codec compression a new account starts with: none chosen, the phone picks by network. */
    public static final String DEFAULT_COMPRESSION = null;

    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /** The stored account, or null when none has been saved. */
    public static PhoneConfig getConfig() {
        List<PhoneConfig> configs = DaoManager.getInstance().getDaoSession(appContext).getPhoneConfigDao().loadAll();
        return configs.isEmpty() ? null : configs.get(0);
    }

    public static void saveConfig(PhoneConfig config) {
        DaoManager.getInstance().getDaoSession(appContext).getPhoneConfigDao().insertOrReplace(config);
    }
}
