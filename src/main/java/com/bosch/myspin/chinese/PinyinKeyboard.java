package com.bosch.myspin.chinese;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import com.android.inputmethod.pinyin.ComposeState;
import com.android.inputmethod.pinyin.PinyinComposer;
import com.android.inputmethod.pinyin.R;
import com.bosch.myspin.serversdk.uielements.KeyboardButton;
import com.bosch.myspin.serversdk.uielements.MySpinKeyboardBaseView;
import com.bosch.myspin.serversdk.uielements.keyboard.KeyboardManager;
import com.bosch.myspin.serversdk.utils.Logger;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Pinyin keyboard for mySPIN.
 *
 * Shows the candidates for the current pinyin in a flyin above the keyboard and in an expandable
 * candidate grid.
 */

public class PinyinKeyboard extends MySpinKeyboardBaseView {
    private int candidateColumnWidth;   // Width of a column in the candidate-expanded grid
    private int candidateRowHeight;     // Height of a row in the candidate-expanded grid
    private PinyinComposer composer;
    private KeyboardButton commaKey; // Stores a reference to the comma key so that we can change the comma to a quote if needed
    private KeyboardButton chineseEnglishKey;
    private KeyboardButton expandButton;
    private KeyboardButton closeButton;
    private KeyboardButton upButton;
    private KeyboardButton downButton;
    /**
     * Non-null only while onTouchEvent has the candidate grid swapped in.
     */
    private ArrayList savedButtons;     // Store the keyboard buttons so that we can swap in the candidate selection layout
    private ArrayList candidateButtons = new ArrayList(); // List of buttons for the candidate selection layout
    /**
     * Indices into composer.candidates where each grid page begins.
     */
    private ArrayList pageStarts = new ArrayList(); // Stores start indices for pages of candidates
    private Drawable candidateBackground;   // Background for the expanded candidate view
    private boolean candidatesExpanded;
    private int pageIndex;  // Keeps track of which page of candidates is currently showing

    private static boolean chineseMode = true; // Toggles between English and Chinese input
    private String[] chineseLayout;         // Letters for Chinese mode
    private String[] englishLayout;         // Letters for English mode
    private String[] chineseShiftLayout;    // Shifted letters
    private String[] chineseDigitsLayout;   // Digits page for Chinese mode
    private String[] chineseDigitsEnLayout; // Digits page for English mode
    private String[] chineseDigitsAltLayout;        // Second digits page for Chinese mode
    private String[] chineseDigitsAltEnLayout;      // Second digits page for English mode

    public PinyinKeyboard(Activity context, int layoutResourceId, int viewResourcesId) {
        this(context, layoutResourceId, viewResourcesId, null);
    }

    public PinyinKeyboard(Activity context, int layoutResourceId, int viewResourcesId, Integer drawableOverlay) {
        super(context, layoutResourceId, viewResourcesId, drawableOverlay);
        composer = new PinyinComposer(context);
        candidateBackground = context.getResources().getDrawable(R.drawable.myspin_chinese_keyboard_predictionlist);
    }

    /**
     * Commits a word from the flyin to the text box.
     *
     * @param word
     * @param start
     * @param end
     */
    private void commitCandidate(String word, int start, int end) {
        // The first candidate equal to word is used. If word is not in the list, nothing changes.
        for (int i = 0; i < composer.candidates.size(); i++) {
            String s = composer.candidates.get(i);
            String origText = mEditText.getText().toString();
            if (word.equals(s)) {
                composer.selectCandidate(i); // Updates the composer's state for the chosen candidate
                // Candidates remain and this is not a prediction, so only part of the pinyin was
                // converted.
                if (!composer.candidates.isEmpty() && composer.state != ComposeState.PREDICT) {
                    // Letting the user keep typing pinyin because there are more letters to enter
                    String pinyin = composer.getComposingText();
                    String updatedText = constructNewTextValue(pinyin, start, end);
                    mEditText.setText(updatedText);
                    // Selection and flyin are updated only when the new text was not reverted for
                    // exceeding the length limit.
                    if (!revertTextWhenLengthLimitExceeded(origText, updatedText, start, end)) {//Only add flyin when no data is lost
                        setSelectionRange(start, start + pinyin.length());
                        addFlyin();
                    }
                } else {
                    // No more pinyin to enter, or the candidate was a prediction
                    if (ComposeState.PREDICT != composer.state // Use the full text when it is longer than the chosen candidate
                            && s.length() < composer.getFullText().length()) {
                        s = composer.getFullText();
                    }
                    String updatedText = constructNewTextValue(s, start, end);
                    mEditText.setText(updatedText);
                    if (!revertTextWhenLengthLimitExceeded(origText, updatedText, start, end)) {//Only add flyin when no data is lost
                        setSelection(start + s.length());
                        composer.state = ComposeState.PREDICT;
                        int pos = mEditText.getSelectionEnd();
                        // For example, cursor 10 predicts from characters 7 to 9, and cursor 2
                        // from characters 0 to 1.
                        composer.predict(
                                mEditText.getText().toString().subSequence(Math.max(0, pos - 3), pos)); // Predict from the last three characters before the cursor
                        addFlyin();
                    }
                }
                // The next flyin highlights its first candidate.
                mBarPos = 0;
                return;
            }
        }
    }

    /**
     * Displays or hides the candidate selection view.
     *
     * @param expanded
     */
    private void setCandidatesExpanded(boolean expanded) {
        candidatesExpanded = expanded;
        // The flyin and the expanded grid are never shown together.
        mShowFlyin = !candidatesExpanded; // Normal flyin not showing when candidates expanded

        if (candidatesExpanded) {
            // Only the first page start is known initially. Later starts are recorded while rows
            // are laid out.
            if (pageStarts.size() == 0) {
                // Start at the first page
                pageStarts.add(0);
                pageIndex = 0;
            }
            candidateButtons.clear();
            final int numColumns = 5;
            final int numRows = 5;
            int xMargin = 2 * mKeyboardPadding;
            // The top row height is left free for the close button.
            int yMargin = 3 * mKeyboardPadding + candidateRowHeight; // Margin at the top of the view to make room for buttons

            int index = (Integer) pageStarts.get(pageIndex);
            
            // Loops through candidates and creates a button for each one
            for (int row = 0; row < numRows && index < composer.candidates.size(); row++) {
                // Unfilled entries keep a span of one column. The placement loop below stops once
                // five columns are used.
                int[] stringlengths = {1, 1, 1, 1, 1}; // This array tracks how many columns of space are needed for each button
                int totallengths = 0; // This is the sum of all numbers in stringlengths, so we don't need to recompute it each time
                // Compute how many columns of space are needed for each button
                int i = 0;
                for (; i < numColumns && index + i < composer.candidates.size(); i++) {
                    // Column span grows with candidate length, capped at three. For example,
                    // length 1 gives 1, length 5 gives 2, and length 9 gives 4, which is capped to
                    // 3.
                    stringlengths[i] = Math.min(3, composer.candidates.get(index + i).length() / 3 + 1);
                    totallengths += stringlengths[i];
                    if (totallengths >= numColumns) {
                        break;
                    }
                }
                // Adjust the spans when the row is overfull
                while (totallengths > numColumns) {
                    totallengths--;
                    stringlengths[i]--;
                }

                int lengthsum = 0; // Tracks the number of columns that have already been used
                int column = 0; // Index of the current button in the row
                for (; lengthsum < numColumns && index < composer.candidates.size(); index++) {
                    String s = composer.candidates.get(index);
                    // Records the next page start the first time the fifth row is reached on this
                    // page. The next page therefore begins with the last row of the current one,
                    // so that row shows on both pages. A page that never fills five rows adds no
                    // start, which leaves the down button inactive.
                    if (row == numRows - 1 && lengthsum == 0 &&
                            pageStarts.size() == pageIndex + 1) {
                        pageStarts.add(index);
                    }

                    KeyboardButton candidate = new KeyboardButton(mKeyboardTypeface, getFocusColor());
                    candidate.setTextColor(getResources().getColor(R.color.myspin_chinese_prediction_color));
                    // Set the text based on the candidate list
                    candidate.setText(s);
                    // Set the alignment
                    candidate.setCenteredHorizontally(true);
                    candidate.setCenteredVertically(true);
                    // Set the textsize
                    candidate.setTextSize(mTextSize);
                    // Set the paddings
                    candidate.setPadding(mButtonPadding);
                    int candidateColumnWidthForCurrentButton = candidateColumnWidth * stringlengths[column];
                    // Set the bounds
                    // (left margin + (used columns)*(column width)), (top margin + (button row)*(row height))
                    candidate.setBounds(xMargin + lengthsum * candidateColumnWidth, yMargin + row * candidateRowHeight, candidateRowHeight - 2, candidateColumnWidthForCurrentButton - 2, true);
                    candidateButtons.add(candidate);
                    lengthsum += stringlengths[column];
                    column++;
                }
            }

            // Enable the up and down buttons as appropriate
            int upResId = R.drawable.myspin_chinese_button_up_inactive,
                    downResId = R.drawable.myspin_chinese_button_down_inactive;
            // Up is active on any page after the first, and down is active only when a later page
            // start has been recorded.
            if (pageIndex > 0) {
                upResId = R.drawable.myspin_chinese_button_up;
            }
            upButton.setIcon(BitmapFactory.decodeResource(getResources(), upResId));
            if (pageStarts.size() > pageIndex + 1) {
                downResId = R.drawable.myspin_chinese_button_down;
            }
            downButton.setIcon(BitmapFactory.decodeResource(getResources(), downResId));

            // The control buttons are appended after the candidates. The list is rebuilt on every
            // call.
            candidateButtons.add(closeButton);
            candidateButtons.add(upButton);
            candidateButtons.add(downButton);
        } else {
            // Collapsing forgets all page starts, so the next expand begins at page 0.
            pageStarts.clear();
        }
    }

    /**
     * Clears the pinyin string and candidate lists and restores the flyin to its default state.
     */
    private void resetComposition() {
        composer.reset();
        composer.state = ComposeState.IDLE;
        candidatesExpanded = false;
        mBarPos = 0;
        pageStarts.clear();
        removeFlyin();
        // This also runs from show, hide and setType, so the edit text is checked first.
        // Collapsing the selection to its end leaves composed pinyin as plain text.
        if (mEditText != null) {
            setSelection(mEditText.getSelectionEnd());
        }
    }

    /**
     * Creates buttons for the flyin which suggests words based on the current pinyin and lets the
     * user choose from them.
     */
    @Override
    protected void addFlyin() {
        removeFlyin();
        // With no candidates, the old flyin is still removed and nothing new is added.
        if (composer.candidates.size() == 0) {
            return;
        }
        Resources res = getContext().getResources();
        int flyinWidth = (int) (mScreenWidth * 0.2f);
        int flyinHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, res.getDisplayMetrics());
        int charWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 26, res.getDisplayMetrics());
        int padding = (int) (flyinHeight * 0.05f);
        int flyinLeft  = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 105, res.getDisplayMetrics());
        int availableWidth = mScreenWidth - flyinWidth - flyinLeft; // Tracks how much space remains in the flyin area

        mShowFlyin = true;
        int i;
        for (i = 0; i < composer.candidates.size(); i++) {
            String char_in_word = composer.candidates.get(i);
            // Each button needs len * 26dp plus 50dp. Filling stops at the first candidate that
            // does not fit, even if later, shorter ones would. For example, on a 1280 px screen at
            // density 1 there are 1280 - 256 - 105 = 919 px, and a two-character candidate takes
            // 102 px.
            if (char_in_word.length() * charWidth + flyinHeight > availableWidth) {
                break;// We ran out of room in the flyin!
            }
            mButtonFlyin = new KeyboardButton(mKeyboardTypeface, getFocusColor()); // Suggestion button, not expand button
            // Each button gets its own drawable from the shared constant state.
            mButtonFlyin.setBackground(mBtnBackgroundFlyin.getConstantState() != null ? mBtnBackgroundFlyin.getConstantState().newDrawable() : null);
            mButtonFlyin.setPressedBackground(mBtnBackgroundFlyin.getConstantState() != null ? mBtnBackgroundFlyin.getConstantState().newDrawable() : null);
            mButtonFlyin.setText(char_in_word);
            // Set the alignment
            mButtonFlyin.setCenteredHorizontally(true);
            mButtonFlyin.setCenteredVertically(true);

            // Set this now so it will be available for the next iteration
            availableWidth -= char_in_word.length() * charWidth + flyinHeight;
            // Set flyin bounds; the button height is equal to the height of the first row
            mButtonFlyin.setBounds(flyinLeft + padding, mRowsRect[0].bottom, mRowsRect[0].height(), char_in_word.length() * charWidth + flyinHeight - padding, true);
            mButtonFlyin.setHighlighted(i == 0);
            mButtons.add(mButtonFlyin);
            // The next button starts at the right edge of this one.
            flyinLeft = mButtonFlyin.getBounds().right;
        }
        setButtonTextSize();

        // The expand button appears only when some candidates are left out. This is compared
        // against the composer's total, not just the loaded ones.
        if (i < composer.totalCandidates) {
            mButtons.add(expandButton);
        }
    }

    /**
     * Deletes from the pinyin while composing; otherwise the composer's state is reset.
     *
     * @param prevCursor
     * @param nextCursor
     * @return
     */
    @Override
    protected boolean checkForSpecialDelete(int prevCursor, int nextCursor) {
        // While predicting, a delete only ends the composition, and the key press is consumed.
        if (composer.state == ComposeState.PREDICT) {   // While predicting, any delete resets the composition
            resetComposition();
            return true;
        } else if (composer.getPinyinLength() > 0 && prevCursor != nextCursor) {  // composer has something left in pinyin
            composer.removeLastChar();
            composer.selectCandidate(-1);
            String newText = constructNewTextValue(composer.getComposingText(), prevCursor, nextCursor);
            String oldText = mEditText.getText().toString();
            mEditText.setText(newText);
            if (!revertTextWhenLengthLimitExceeded(oldText, newText, prevCursor, nextCursor)) {
                addFlyin(); // Put the updated candidates into the flyin
                setSelectionRange(prevCursor, nextCursor - 1);   // Select the shortened pinyin
            }
            return true;
        } else {    // Nothing left to compose
            resetComposition();
            // false leaves the delete to the base view.
            return false;    // Nothing to handle the delete
        }
    }

    @Override
    protected boolean checkForSpecialFunction(String function, int prevCursor, int nextCursor) {
        // Returning false lets the base view handle the key after the composition is reset.
        if (function.equals("OK")) {
            if (composer.state == ComposeState.INPUT || composer.state == ComposeState.PREDICT) {
                resetComposition();
            }
            return false;
        } else if (function.equals("中/EN")) {
            // The flag is static, so the mode is shared by every instance.
            chineseMode = !chineseMode;
            resetComposition();
            generateKeyboardLayout();
        } else if (function.equals("空格键")) {
            // Space commits the highlighted flyin candidate while pinyin is selected; otherwise
            // the base view inserts a normal space.
            if (nextCursor > prevCursor && composer.candidates.size() > 0) {
                commitCandidate(composer.getCandidate(mBarPos), prevCursor, nextCursor);
            } else {
                return false;
            }
        } else if (function.equals(mString123)) {
            resetComposition();
            return false;
        } else if (function.equals("。")) {
            // The highlighted candidate is committed before the composition ends. Returning false
            // passes the key on to the base view.
            if (nextCursor > prevCursor && !composer.candidates.isEmpty()) {
                commitCandidate(composer.getCandidate(mBarPos), prevCursor, nextCursor);
            }
            resetComposition();
            setSelection(mEditText.getSelectionEnd());
            return false;
        } else if (function.equals("，")) {
            setSelection(mEditText.getSelectionEnd());
            return false;
        } else if (function.equals(mStringEnter)) {

            int action = mEditText.getImeOptions();
            if (action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) { // Editor has an action
                mEditText.onEditorAction(action);
            } else { // Default behavior with new line
                mEditText.setText(constructNewTextValue("\n", prevCursor, nextCursor));
                setSelection(prevCursor + 1);
            }
            // Only DONE and SEARCH also close the keyboard.
            if (action == EditorInfo.IME_ACTION_DONE || action == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardManager.getInstance().hideKeyboard();
            }
            return true;
        } else if (!function.startsWith("*") && chineseMode && (mType == 1001
                || mType == 1002 || mType == 1003)) { // Default behavior for normal keys
            // Ignore an apostrophe when the pinyin already ends with one
            if (!(function.equals("'") && composer.getComposingText().endsWith("'"))) {
                // Without a selection, no pinyin is in progress, so the composer starts fresh.
                if (prevCursor == nextCursor) {
                    resetComposition();     // Flush the pinyin buffer and reset mBarPos
                }
                String newwords = function.toLowerCase(Locale.US);

                StringBuilder buildPinyin = new StringBuilder();
                boolean multiply = composer.getPinyinLength() == 0 ||
                        composer.state == ComposeState.PREDICT;
                composer.state = ComposeState.INPUT;
                // Only the first character of the key label is used.
                composer.addChar(newwords.charAt(0), multiply);
                composer.selectCandidate(-1);
                buildPinyin.append(composer.getComposingText());
                String newText = buildPinyin.toString();
                String oldText = mEditText.getText().toString();
                StringBuilder sb = new StringBuilder(oldText);
                String updatedText = sb.replace(prevCursor, nextCursor, newText).toString()    ;                //add new pinyin character to previous text

                mEditText.setText(updatedText);
                if (!revertTextWhenLengthLimitExceeded(oldText, updatedText, prevCursor, nextCursor)) {
                    // The pinyin stays selected so that the next key replaces it.
                    setSelectionRange(prevCursor, newText.length() + prevCursor);   //Select pinyin to keep typing
                    mBarPos = 0;    // Back to the first candidate
                }
            }
            // This runs even when a repeated apostrophe was ignored, so the flyin is refreshed
            // either way.
            addFlyin();     // Put the updated candidates into the flyin
            return true;
        } else {    // Not handled function
            return false;
        }
        // Reached by the branches that handled the key without returning earlier.
        return true;
    }

    @Override
    protected boolean checkForSpecialKeys(KeyboardButton button, int prevCursor, int nextCursor) {
        String tag = button.getText();
        // Place the Chinese/English key after the last button.
        // The comma key is remembered so that we can change it to a quote as needed
        if (tag.equals("*zhen")) {
            // The key is placed after whatever button is currently last in mButtons.
            KeyboardButton lastbutton = mButtons.get(mButtons.size() - 1);
            placeKey(chineseEnglishKey, lastbutton.getBounds().right, lastbutton.getBounds().bottom, prevCursor, nextCursor);
            return true;
        } else if (tag.equals("，")) {
            // The comma key is remembered so that removeFlyin can relabel it.
            commaKey = button;
            return false;
        } else {
            return false;
        }
    }

    @Override
    protected String getImeText(int options) {
        // Each mask also matches higher action values (0x02 matches 2, 3, 6 and 7), so the tests
        // must run from PREVIOUS downward; reordering them would mislabel actions. Values with
        // none of these, such as 4, fall through to "OK".
        if ((options & 0x07) == EditorInfo.IME_ACTION_PREVIOUS) {
            return "返回";
        } else if ((options & 0x06) == EditorInfo.IME_ACTION_DONE) {
            return "完成";
        } else if ((options & 0x05) == EditorInfo.IME_ACTION_NEXT) {
            return "继续";
        } else if ((options & 0x03) == EditorInfo.IME_ACTION_SEARCH) {
            return "搜索";
        } else if ((options & 0x02) == EditorInfo.IME_ACTION_GO) {
            return "前往";
        }
        return "OK";
    }

    @Override
    protected String getLabel(String tag) {
        switch (tag) {
            case "*enter":
                return "OK";
            case "*space":
                return "空格键";
            case "*123":
                return mString123;
            default:
                return "";

        }
    }

    @Override
    protected String[] getLayout(int screentype) {
        String[] cls = null;
        switch (screentype) {
            // In English mode, screens 1002 and 1003 use the shift layout. Screen 1001 and any
            // other screen use the base layouts.
            case 1002:
            case 1003:
                cls = chineseMode ? chineseLayout : chineseShiftLayout;
                break;
            case 1004:
                cls = chineseMode ? chineseDigitsLayout : chineseDigitsEnLayout;
                break;
            case 1005:
                cls = chineseMode ? chineseDigitsAltLayout : chineseDigitsAltEnLayout;
                break;
            default:
                cls = chineseMode ? chineseLayout : englishLayout;
                break;
        }
        return cls;
    }

    @Override
    protected int getResourceId(String tag) {
        if (tag.equals("*flyinpushed")) {
        }
        return 0;
    }

    @Override
    protected void handleButtonEventFlyin(KeyboardButton button) {
        if (button == null || button.getText() == null) {
            return;
        }
        String tag = button.getText();
        int prevC = mEditText.getSelectionStart();
        int nextC = mEditText.getSelectionEnd();

        // If this runs while onTouchEvent has the candidate grid swapped in, the real key list is
        // put back first so that addFlyin adds to it. Clearing savedButtons stops onTouchEvent
        // from restoring again afterwards.
        if (savedButtons != null) {
            mButtons = savedButtons;
            savedButtons = null;
        }

        // The expand, close, up and down buttons control the expanded candidate view; any other
        // button is a candidate or punctuation mark to insert
        switch (tag) {
            case "*expand":
                setCandidatesExpanded(true);
                break;
            case "*close":
                setCandidatesExpanded(false);
                break;
            case "*up":
                pageIndex = Math.max(0, pageIndex - 1);
                setCandidatesExpanded(true);
                break;
            case "*down":
                ++pageIndex;
                if (pageStarts.size() > pageIndex) {
                    // Load more candidates when the next page is not complete yet
                    int candidateCount = Math.min(((Integer) pageStarts.get(pageIndex)) + 25,
                            composer.totalCandidates);
                    if (composer.candidates.size() < candidateCount) {
                        composer.candidatePageStarts.add(composer.candidates.size());
                        composer.loadPage(composer.candidatePageStarts.size() - 1);
                    }
                }
                // Clamps back to the last known page, so pressing down on the final page leaves it
                // unchanged.
                pageIndex = Math.min(pageStarts.size() - 1, pageIndex);
                setCandidatesExpanded(true);
                break;
            default:
                if (":;,?!".contains(tag) &&
                        (mType == 1001
                                || mType == 1002
                                || mType == 1003)) {
                    // Keeps the first character and appends a space. For example, "?" becomes "?
                    // ".
                    tag = tag.substring(0, 1) + " ";
                    // Replace the text from two characters before the selection with the punctuation mark and a space
                    mEditText.setText(constructNewTextValue(tag, prevC - 2, nextC));
                    setSelection(nextC);
                } else {
                    commitCandidate(tag, prevC, nextC);
                }
                setCandidatesExpanded(false);
                break;
        }
    }

    @Override
    public void hide() {
        // The composition is cleared before the view hides.
        resetComposition();
        resetEventStates();
        super.hide();
    }

    @Override
    protected void languageButtonPressed() {
        KeyboardManager.getInstance().switchLanguage();
    }

    @Override
    protected void loadLayouts() {
        Resources res = getResources();
        // getLayout returns these arrays, so they are filled before the layout is generated.
        chineseLayout = res.getStringArray(R.array.keyboard_zh);
        englishLayout = res.getStringArray(R.array.keyboard_zh_en);
        chineseShiftLayout = res.getStringArray(R.array.keyboard_zh_shift);
        chineseDigitsLayout = res.getStringArray(R.array.keyboard_zh_digits);
        chineseDigitsEnLayout = res.getStringArray(R.array.keyboard_zh_digits_en);
        chineseDigitsAltLayout = res.getStringArray(R.array.keyboard_zh_digits_alt);
        chineseDigitsAltEnLayout = res.getStringArray(R.array.keyboard_zh_digits_alt_en);

        generateKeyboardLayout();
        invalidate();
    }

    @Override
    protected void loadSpecialLabels() {
        chineseEnglishKey = new KeyboardButton(mKeyboardTypeface, getFocusColor());
        expandButton = new KeyboardButton(mKeyboardTypeface, getFocusColor());
        closeButton = new KeyboardButton(mKeyboardTypeface, getFocusColor());
        upButton = new KeyboardButton(mKeyboardTypeface, getFocusColor());
        downButton = new KeyboardButton(mKeyboardTypeface, getFocusColor());
    }

    @Override
    public void onDismiss() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable oldBack = mBackground;
        ArrayList<KeyboardButton> oldButtons = mButtons;
        // The swap lasts only for this draw call, so all other code keeps seeing the normal
        // background and keys.
        if (candidatesExpanded) { // Draw the candidate background and buttons while the candidates are expanded
            mBackground = candidateBackground;
            mButtons = candidateButtons;
        }
        super.onDraw(canvas);
        mBackground = oldBack;
        mButtons = oldButtons;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The candidate background covers the whole view.
        candidateBackground.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are matched against the candidate grid while it is expanded. The saved list is
        // restored afterwards unless a handler already restored it and cleared savedButtons.
        savedButtons = mButtons;
        if (candidatesExpanded) {
            mButtons = candidateButtons;
        }
        boolean result = super.onTouchEvent(event);
        if (savedButtons != null) {
            mButtons = savedButtons;
            savedButtons = null;
        }
        return result;
    }

    /**
     * Sets the proportions of the candidate grid and places the expand, close, up and down
     * buttons.
     */
    @Override
    protected void placeArrowKeys() {
        Resources res = getResources();
        int flyinWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics());
        // For example, a 1280 px screen gives 221 px columns, so the five grid columns take 1105
        // px. The arrow buttons sit to the right of the grid.
        candidateColumnWidth = (int) (mScreenWidth * 0.1728763f);
        candidateRowHeight = (int) (mScreenHeight * 0.16509435f);
        int closeHeight = 3 * mKeyboardPadding;
        int moveX = 2 * mKeyboardPadding + 5 * candidateColumnWidth;
        int currentX = mScreenWidth - mKeyboardPadding;
        int moveY = (candidateRowHeight + 2 * mKeyboardPadding + mKeyboardHeight) / 2;

        // Coordinates
        expandButton.setBounds(2 * mKeyboardPadding, mRowsRect[0].bottom, closeHeight, flyinWidth, false);
        closeButton.setBounds(moveX, closeHeight + candidateRowHeight, closeHeight, currentX, false);
        upButton.setBounds(moveX, moveY, moveY - candidateRowHeight, currentX, false);
        downButton.setBounds(moveX, moveY + candidateRowHeight, moveY, currentX, false);
    }

    @Override
    protected void prepareDrawing() {
        chineseEnglishKey.refresh();
    }

    @Override
    protected void removeFlyin() {
        super.removeFlyin();
        if (commaKey != null) {
            // Show a quote as pinyin separator while composing, otherwise a comma
            commaKey.setText(composer.candidates.isEmpty() ? "，" : composer.state
                    != ComposeState.PREDICT ? "'" : "，");
        }
    }

    @Override
    protected void setButtonIcon(KeyboardButton button, int icon) {
        super.setButtonIcon(button, icon);
        int resId = 0;

        String tag = button.getText();
        switch (tag) {
            case "*up":
                // An icon value of 1 selects the active arrow image, matching the value passed by
                // setButtonResources.
                if (icon == 1) {
                    resId = R.drawable.myspin_chinese_button_up;
                } else {
                    resId = R.drawable.myspin_chinese_button_up_inactive;
                }
                break;
            case "*down":
                if (icon == 1) {
                    resId = R.drawable.myspin_chinese_button_down;
                } else {
                    resId = R.drawable.myspin_chinese_button_down_inactive;
                }
                break;
            case "*expand":
                resId = R.drawable.myspin_chinese_icon_button_expand;
                break;
            case "*close":
                resId = R.drawable.myspin_chinese_icon_button_close;
                break;
            default:
                Logger.logWarning(TAG, "Unexpected tag");
                break;
        }
        if (resId != 0) {
            button.setIcon(BitmapFactory.decodeResource(getResources(), resId));
        }
    }

    @Override
    protected void setButtonResources() {
        super.setButtonResources();
        configureButton(chineseEnglishKey, "中/EN", true, false, -1);
        configureButton(expandButton, "*expand", true, true, 0);
        configureButton(closeButton, "*close", true, true, 0);
        configureButton(upButton, "*up", true, true, 1);
        configureButton(downButton, "*down", true, true, 1);
    }

    @Override
    public void setType(int type) {
        // composer is still null if this runs from the base constructor, because it is assigned
        // only after super(...) returns.
        if (composer != null) {
            resetComposition();
        }
        super.setType(type);
    }

    @Override
    public void show() {
        // Any composition left over from the previous editor is cleared before showing.
        // setType(1002) resets it again and selects that screen.
        resetComposition();

        super.show();
        resetBaseButtonsText();
        setType(1002);
    }
}
