/*
 * Collects matched words in three parallel lists: the word text, its start index and its exclusive
 * end index. Both addWord forms keep the three lists the same length. appearance holds the count
 * given to the constructor.
 */
package com.evrovan.map.android.maps.domain;

import com.evrovan.map.mobile.common.Global;

import java.util.ArrayList;

public class TextSpanInfo {
    public int idxOffset = 0;

    public int appearance;
    public ArrayList<String> words;
    public ArrayList<Integer> startIdxs;
    public ArrayList<Integer> endIdxs;

    public TextSpanInfo(int match) {
        this.appearance = match;
        words = new ArrayList<String>();
        startIdxs = new ArrayList<Integer>();
        endIdxs = new ArrayList<Integer>();
    }

    public void addWord(String word, int startIdx) {
        words.add(word);
        startIdxs.add(startIdx);
        // The end index is exclusive, so "abc" at 4 records an end of 7.
        endIdxs.add(startIdx + word.length());
    }

    public void addWord(String wholeString, int startIdx, int endIdx) {
        // substring runs before any add, so bad indexes throw before any list changes, and the
        // lists stay aligned.
        try {
            words.add(wholeString.substring(startIdx, endIdx));
            startIdxs.add(startIdx);
            endIdxs.add(endIdx);
        } catch (Exception e) {
            if (Global.DEBUG)
                e.printStackTrace();
        }
    }

}
