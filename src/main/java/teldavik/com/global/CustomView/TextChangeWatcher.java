package teldavik.com.global.CustomView;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the text being replaced, for the old layout that onDraw slides away, and starts the
 * scroll after a change while scrolling is enabled.
 */
class TextChangeWatcher implements TextWatcher {
    private final TextViewEx view;

    TextChangeWatcher(TextViewEx view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        view.text = s.toString();
        view.oldLayout = null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (view.scrollEnabled) {
            view.scroller.start();
        }
    }
}
