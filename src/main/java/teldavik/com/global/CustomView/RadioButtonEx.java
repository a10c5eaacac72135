/*
 * A RadioButton that ignores every call to setFreezesText; both constructors only delegate to the
 * superclass.
 */
package teldavik.com.global.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RadioButtonEx extends RadioButton {

    public RadioButtonEx(Context context) {
        this(context, null);
    }

    public RadioButtonEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Text freezing is deliberately disabled
    @Override
    public void setFreezesText(boolean freezesText) {
    }
}
