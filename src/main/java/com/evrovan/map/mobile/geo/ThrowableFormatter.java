/*
 * Formats a throwable and its whole cause chain as text. Each throwable starts with its toString,
 * its frames follow as tab-indented "at" lines, and every frame is listed with none elided.
 */
package com.evrovan.map.mobile.geo;

public class ThrowableFormatter {
    public static void appendThrowable(StringBuilder buf, Throwable th, boolean cause) {
        // A null throwable adds nothing, so getStackTraceString(null) returns an empty string.
        if (th == null) {
            return;
        }
        if (!cause) {
            buf.append(th.toString());
            buf.append("\n");
        } else {
            buf.append("Caused by: ");
            buf.append(th.toString());
            buf.append("\n");
        }
        StackTraceElement[] elmes = th.getStackTrace();
        for (int i = 0; i < elmes.length; i++) {
            buf.append("\tat " + elmes[i]);
            buf.append("\n");
        }
        Throwable cau = th.getCause();
        if (cau != null) {
            // Recurses down the chain, prefixing each cause with "Caused by: ".
            appendThrowable(buf, cau, true);
        }
    }

    public static String getStackTraceString(Throwable tr) {
        StringBuilder buf = new StringBuilder();
        appendThrowable(buf, tr, false);
        return buf.toString();
    }
}
