package com.evrovan.map.android.sogounav.widget.scrollchoice;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * A wheel of texts; position i shows the i-th text of the list.
 */
public class TextWheelPicker extends AbsWheelView {

    public TextWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextList(List<String> texts) {
        // The old texts go first, so that a shorter list never meets a larger maximum.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, texts.size() - 1));
        if (!texts.isEmpty()) {
            setDisplayedValues(texts.toArray(new String[texts.size()]));
        }
    }
}
