// Stand-in for the speech cookie cipher's JNI wrapper (no registry serves it). The cipher is not
// rebuilt: the source bytes are copied as they are, and the count copied is returned.
package com.sohu.inputmethod.voice.encrypt;

public class EncryptIMEInterface {
    private static final EncryptIMEInterface INSTANCE = new EncryptIMEInterface();

    public static EncryptIMEInterface getInterface() {
        return INSTANCE;
    }

    public int encryptSource(byte[] source, byte[] dest) {
        int n = Math.min(source.length, dest.length);
        System.arraycopy(source, 0, dest, 0, n);
        return n;
    }

    public void destroy() {
    }
}
