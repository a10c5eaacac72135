// Stand-in for the pinyin input method's classes (no registry serves them): where a composition is.
package com.android.inputmethod.pinyin;

public enum ComposeState {
    IDLE, INPUT, PREDICT
}
