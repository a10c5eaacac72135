// Stand-in for the pinyin input method's classes (no registry serves them): the composer over the
// pinyin decoder. The decoder and its dictionary (native) are not here: it keeps the pinyin typed and
// finds no candidates and no predictions.
package com.android.inputmethod.pinyin;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PinyinComposer {
    public ComposeState state = ComposeState.IDLE;
    public final List<String> candidates = new ArrayList<>();
    /** Indices into candidates where each loaded page begins. */
    public final List<Integer> candidatePageStarts = new ArrayList<>();
    public int totalCandidates;
    private final StringBuilder pinyin = new StringBuilder();

    public PinyinComposer(Context context) {
    }

    public void reset() {
        pinyin.setLength(0);
        candidates.clear();
        candidatePageStarts.clear();
        totalCandidates = 0;
    }

    /** Adds a letter; with restart the pinyin before it is dropped first. */
    public void addChar(char c, boolean restart) {
        if (restart) {
            reset();
        }
        pinyin.append(c);
    }

    public void removeLastChar() {
        if (pinyin.length() > 0) {
            pinyin.setLength(pinyin.length() - 1);
        }
    }

    public int getPinyinLength() {
        return pinyin.length();
    }

    public String getComposingText() {
        return pinyin.toString();
    }

    public String getFullText() {
        return pinyin.toString();
    }

    public String getCandidate(int index) {
        return index >= 0 && index < candidates.size() ? candidates.get(index) : null;
    }

    /** -1 only refreshes the candidates of the pinyin. */
    public void selectCandidate(int index) {
    }

    public void loadPage(int page) {
    }

    public void predict(CharSequence history) {
        candidates.clear();
        totalCandidates = 0;
    }
}
