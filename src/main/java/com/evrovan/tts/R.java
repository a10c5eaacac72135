package com.evrovan.tts;

/**
 * 自动生成的 R 类，不可修改。
 */
public final class R {

    public static final class string {
        /**
         * 应用程序名
         */
        public static final int app_name = 2131689531;

        private string() {
        }
    }

}
