/*
 * Holds process-wide SDK switches in static fields: encryption, HTTPS, plus-module use and its
 * logging, multilingual support and the immersive status bar. Defaults apply at class load. Either
 * init(Context, boolean) or Builder.init then overwrites them, and whichever runs last decides the
 * values.
 */
package com.evrovan.passportsdk;

import android.content.Context;

import com.evrovan.plus.device.UuidHelper;
import com.evrovan.plus.util.LogUtils;

public class Configs {

    private static boolean encrypt;

    public static boolean USE_HTTPS = false;

    public static boolean SOGOU_PLUS_ABLE = true;

    public static boolean SOGOU_PLUS_LOG_ABLE = true;

    //如果需要支持多语言，需要设置为true 默认为false，不打开支持
    public static boolean SOGOU_MULTILINGUAL_ABLE = false;

    //是否打开沉浸状态栏
    public static boolean immersionBarAble = true;
	public static final int PASSPORT_LOG_LEVEL = 4;

    static {
        // At class load the log flag is still true, so this call changes nothing; encryption
        // starts on until an init call says otherwise.
        applyLogLevel();
        encrypt = true;
    }

    public static boolean isEncrypt() {
        return encrypt;
    }

    /**
     * Sets up UuidHelper and the encryption flag only; the other switches keep their values.
     */
    public static void init(Context context, boolean encrypt) {
        UuidHelper.getInstance().init(context);
        Configs.encrypt = encrypt;
    }

    private static final void applyLogLevel() {
        // Only ever lowers the log level; turning the flag back on later does not undo an earlier
        // setLevel(10).
        if (!SOGOU_PLUS_LOG_ABLE) {
            LogUtils.setLevel(10);
        }
    }

    public static final void load() {

    }

    public static class Builder {
        boolean usePlus = true;

        /**
         * Unlike the static default, logging defaults to off here, so new Builder().init(context)
         * ends with LogUtils.setLevel(10).
         */
        boolean plusLogAble = false;

        boolean isEncrypt = true;

        boolean useHttps = false;

        boolean multilingual = false;

        //是否打开沉浸状态栏
        boolean isImmersionBarAble = true;

        public Builder setImmersionBarAble(boolean isImmersionBarAble) {
            this.isImmersionBarAble = isImmersionBarAble;
            return this;
        }

        public Builder setMultilingual(boolean multilingual) {
            this.multilingual = multilingual;
            return this;
        }

        public Builder setUsePlus(boolean usePlus) {
            this.usePlus = usePlus;
            return this;
        }

        public Builder setPlusLogAble(boolean plusLogAble) {
            this.plusLogAble = plusLogAble;
            return this;
        }

        public Builder setEncrypt(boolean isEncrypt) {
            this.isEncrypt = isEncrypt;
            return this;
        }

        public Builder setUseHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        /**
         * Copies all six builder values into the statics, then reapplies the log level; unlike
         * Configs.init, it ignores the context and does not touch UuidHelper.
         */
        public void init(Context context) {
            Configs.encrypt = isEncrypt;
            SOGOU_PLUS_ABLE = usePlus;
            SOGOU_PLUS_LOG_ABLE = plusLogAble;
            USE_HTTPS = useHttps;
            SOGOU_MULTILINGUAL_ABLE = multilingual;
            immersionBarAble = isImmersionBarAble;
            Configs.applyLogLevel();
        }

    }
}
