/*
 * Detects the soft keyboard opening and closing by comparing the height of the window's visible
 * display frame on each global layout of the decor view. A change of more than 200 pixels from the
 * last recorded height is reported to the callback as shown or hidden, and the size of the change
 * is passed along. Only attach creates a watcher and sets its callback.
 */
package com.evrovan.map.android.sogounav.search;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher {

    /**
     * Holds the last recorded visible frame height in pixels rather than a keyboard height; 0
     * means no layout has been seen yet.
     */
    int keyboardHeight;
    private View decorView;
    private KeyboardCallback callback;

    public SoftKeyboardWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);

                        int height = r.height();
                        // The first layout only records the baseline and reports nothing.
                        if (keyboardHeight == 0) {
                            keyboardHeight = height;
                            return;
                        }
                        if (keyboardHeight == height) {
                            // Keyboard state has not changed
                            return;
                        }

                        // A frame that shrinks from 1800 to 1000 reports shown with 800 and stores
                        // 1000. Changes of 200 or less keep the old baseline, so 1800 to 1700 and
                        // then to 1550 reports shown with 250.
                        if (keyboardHeight - height > 200) {
                            // Keyboard is visible
                            if (callback != null) {
                                callback.onKeyboardShown(keyboardHeight - height);
                            }
                            keyboardHeight = height;
                        } else if (height - keyboardHeight > 200){
                            // Keyboard is hidden
                            if (callback != null) {
                                callback.onKeyboardHidden(height - keyboardHeight);
                            }
                            keyboardHeight = height;
                        }
                    }
                });


    }

    private void setCallback(KeyboardCallback callback) {
        this.callback = callback;
    }

    public static interface KeyboardCallback {
        public void onKeyboardShown(int height);

        public void onKeyboardHidden(int height);
    }

    /**
     * No reference is returned; the watcher stays reachable through the layout listener it
     * registered.
     */
    public static void attach(Activity activity, KeyboardCallback callback) {

        new SoftKeyboardWatcher(activity).setCallback(callback);

    }

}
