// Stand-in for the mySPIN server SDK (not served by any registry): the keyboards the SDK shows on the
// car's screen. No car is connected here, so there is no other language to switch to and no shown
// keyboard to hide.
package com.bosch.myspin.serversdk.uielements.keyboard;

public class KeyboardManager {
    private static final KeyboardManager INSTANCE = new KeyboardManager();

    public static KeyboardManager getInstance() {
        return INSTANCE;
    }

    public void switchLanguage() {
    }

    public void hideKeyboard() {
    }
}
