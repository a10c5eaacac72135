// Stand-in for the mySPIN server SDK (not served by any registry): the base of the keyboards that the
// SDK shows on the car's screen, with only the members that com/bosch/myspin/chinese/PinyinKeyboard
// uses. It keeps the keys, the flyin row above them and the edit text they type into, lays out and
// draws the keys; the keyboard's own hooks are abstract. Projection is not rebuilt: no car sends the
// touches, so key presses are not dispatched.
package com.bosch.myspin.serversdk.uielements;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

public abstract class MySpinKeyboardBaseView extends View {
    protected static final String TAG = "MySpinKeyboard";

    protected EditText mEditText;
    protected ArrayList<KeyboardButton> mButtons = new ArrayList<>();
    protected KeyboardButton mButtonFlyin;
    protected Drawable mBackground;
    protected Drawable mBtnBackgroundFlyin = new ColorDrawable(Color.DKGRAY);
    protected Typeface mKeyboardTypeface = Typeface.DEFAULT;
    /** Row 0 is the flyin row, the key rows follow. */
    protected Rect[] mRowsRect = {new Rect()};
    protected int mType;
    /** The highlighted flyin candidate. */
    protected int mBarPos;
    protected boolean mShowFlyin;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int mKeyboardHeight;
    protected int mKeyboardPadding;
    protected int mButtonPadding;
    protected int mTextSize;
    protected String mString123 = "123";
    protected String mStringEnter = "Enter";
    private boolean layoutsLoaded;

    public MySpinKeyboardBaseView(Activity context, int layoutResourceId, int viewResourcesId, Integer drawableOverlay) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        mKeyboardHeight = mScreenHeight;
        mKeyboardPadding = (int) (4 * metrics.density);
        mButtonPadding = mKeyboardPadding;
        mTextSize = (int) (22 * metrics.scaledDensity);
    }

    protected abstract void addFlyin();

    protected abstract boolean checkForSpecialDelete(int prevCursor, int nextCursor);

    protected abstract boolean checkForSpecialFunction(String function, int prevCursor, int nextCursor);

    protected abstract boolean checkForSpecialKeys(KeyboardButton button, int prevCursor, int nextCursor);

    protected abstract String getImeText(int options);

    protected abstract String getLabel(String tag);

    protected abstract String[] getLayout(int screentype);

    protected abstract int getResourceId(String tag);

    protected abstract void handleButtonEventFlyin(KeyboardButton button);

    protected abstract void languageButtonPressed();

    protected abstract void loadLayouts();

    protected abstract void loadSpecialLabels();

    public abstract void onDismiss();

    protected abstract void placeArrowKeys();

    protected abstract void prepareDrawing();

    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    public void show() {
        if (!layoutsLoaded) {
            layoutsLoaded = true;
            loadSpecialLabels();
            loadLayouts();
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        onDismiss();
    }

    public void setType(int type) {
        mType = type;
        if (layoutsLoaded) {
            generateKeyboardLayout();
        }
    }

    protected int getFocusColor() {
        return Color.rgb(0x33, 0xb5, 0xe5);
    }

    /** One key a character, a row a layout line, under the flyin row. */
    protected void generateKeyboardLayout() {
        String[] layout = getLayout(mType);
        int rows = layout == null ? 0 : layout.length;
        int rowHeight = mKeyboardHeight / (rows + 1);
        mRowsRect = new Rect[rows + 1];
        mRowsRect[0] = new Rect(0, 0, mScreenWidth, rowHeight);
        mButtons = new ArrayList<>();
        for (int r = 0; r < rows; r++) {
            mRowsRect[r + 1] = new Rect(0, (r + 1) * rowHeight, mScreenWidth, (r + 2) * rowHeight);
            String line = layout[r];
            int keyWidth = line.length() == 0 ? 0 : mScreenWidth / line.length();
            for (int i = 0; i < line.length(); i++) {
                KeyboardButton button = new KeyboardButton(mKeyboardTypeface, getFocusColor());
                configureButton(button, line.substring(i, i + 1), true, true, -1);
                button.setBounds(i * keyWidth + mKeyboardPadding, mRowsRect[r + 1].bottom - mKeyboardPadding,
                        rowHeight - 2 * mKeyboardPadding, keyWidth - 2 * mKeyboardPadding, true);
                mButtons.add(button);
            }
        }
        setButtonResources();
        placeArrowKeys();
        setButtonTextSize();
        invalidate();
    }

    protected void configureButton(KeyboardButton button, String text, boolean centeredHorizontally,
                                   boolean centeredVertically, int icon) {
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(mButtonPadding);
        button.setCenteredHorizontally(centeredHorizontally);
        button.setCenteredVertically(centeredVertically);
        if (icon >= 0) {
            setButtonIcon(button, icon);
        }
    }

    protected void setButtonResources() {
    }

    protected void setButtonIcon(KeyboardButton button, int icon) {
    }

    protected void setButtonTextSize() {
        for (KeyboardButton button : mButtons) {
            button.setTextSize(mTextSize);
        }
    }

    /** Puts the key right of (x, bottom), as wide and high as the key before it, into the keys. */
    protected void placeKey(KeyboardButton key, int x, int bottom, int prevCursor, int nextCursor) {
        Rect last = mButtons.isEmpty() ? mRowsRect[0] : mButtons.get(mButtons.size() - 1).getBounds();
        key.setBounds(x + 2 * mKeyboardPadding, bottom, last.height(), last.width(), true);
        mButtons.add(key);
    }

    /** Drops the flyin's keys from the keys. */
    protected void removeFlyin() {
        int flyinBottom = mRowsRect[0].bottom;
        for (int i = mButtons.size() - 1; i >= 0; i--) {
            if (mButtons.get(i).getBounds().bottom <= flyinBottom) {
                mButtons.remove(i);
            }
        }
        mShowFlyin = false;
        invalidate();
    }

    protected void resetEventStates() {
        for (KeyboardButton button : mButtons) {
            button.setPressed(false);
        }
    }

    protected void resetBaseButtonsText() {
        for (KeyboardButton button : mButtons) {
            String label = button.getText() != null && button.getText().startsWith("*") ? getLabel(button.getText()) : null;
            if (label != null && label.length() > 0) {
                button.setText(label);
            }
        }
    }

    /** The edit text's content with start..end replaced by text. */
    protected String constructNewTextValue(String text, int start, int end) {
        String old = mEditText.getText().toString();
        start = Math.max(0, Math.min(start, old.length()));
        end = Math.max(start, Math.min(end, old.length()));
        return new StringBuilder(old).replace(start, end, text).toString();
    }

    /**
     * Puts back the old text, with start..end selected, when the new one is longer than the edit
     * text's length filter allows; true when it did.
     */
    protected boolean revertTextWhenLengthLimitExceeded(String oldText, String newText, int start, int end) {
        for (InputFilter filter : mEditText.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter
                    && newText.length() > ((InputFilter.LengthFilter) filter).getMax()) {
                mEditText.setText(oldText);
                setSelectionRange(start, end);
                return true;
            }
        }
        return false;
    }

    protected void setSelection(int position) {
        int length = mEditText.getText().length();
        mEditText.setSelection(Math.max(0, Math.min(position, length)));
    }

    protected void setSelectionRange(int start, int end) {
        int length = mEditText.getText().length();
        mEditText.setSelection(Math.max(0, Math.min(start, length)), Math.max(0, Math.min(end, length)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        prepareDrawing();
        if (mBackground != null) {
            mBackground.setBounds(0, 0, getWidth(), getHeight());
            mBackground.draw(canvas);
        }
        for (KeyboardButton button : mButtons) {
            button.draw(canvas);
        }
    }
}
