package com.evrovan.tts.offline.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dictionary of the prompt-sound names: finds which of them start a text. Values are positions in
 * the list given to build.
 */
public class DoubleArrayTrie {
    private final Map<String, Integer> index = new HashMap<String, Integer>();
    private int maxLength;

    public void build(List<String> words) {
        index.clear();
        maxLength = 0;
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);
            if (!index.containsKey(word)) {
                index.put(word, i);
            }
            maxLength = Math.max(maxLength, word.length());
        }
    }

    /**
     * The positions of the words that are prefixes of the key, shortest first.
     */
    public List<Integer> commonPrefixSearch(String key) {
        List<Integer> result = new ArrayList<Integer>();
        int limit = Math.min(maxLength, key.length());
        for (int len = 1; len <= limit; len++) {
            Integer value = index.get(key.substring(0, len));
            if (value != null) {
                result.add(value);
            }
        }
        return result;
    }
}
