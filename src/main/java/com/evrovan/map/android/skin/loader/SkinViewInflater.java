package com.evrovan.map.android.skin.loader;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Creates the views of inflated layouts for SkinInflaterFactory, so that their skin attributes can
 * be applied: the tintable AppCompat widgets for the framework ones, other views by their class
 * name. Gives null when a view cannot be made; LayoutInflater then makes it.
 */
public class SkinViewInflater {

    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    private static final HashMap<String, Constructor<? extends View>> CONSTRUCTORS =
            new HashMap<String, Constructor<? extends View>>();

    /**
     * @param inheritContext   use the parent's context
     * @param readAndroidTheme apply the view's android:theme
     * @param readAppTheme     apply the view's app theme attribute
     * @param wrapContext      whether themes may wrap the context at all
     */
    public View createView(View parent, String name, Context context, AttributeSet attrs, boolean inheritContext,
            boolean readAndroidTheme, boolean readAppTheme, boolean wrapContext) {
        if (inheritContext && parent != null) {
            context = parent.getContext();
        }
        if (wrapContext && (readAndroidTheme || readAppTheme)) {
            context = themify(context, attrs);
        }
        switch (name) {
            case "TextView":
                return new AppCompatTextView(context, attrs);
            case "ImageView":
                return new AppCompatImageView(context, attrs);
            case "Button":
                return new AppCompatButton(context, attrs);
            case "EditText":
                return new AppCompatEditText(context, attrs);
            case "Spinner":
                return new AppCompatSpinner(context, attrs);
            case "ImageButton":
                return new AppCompatImageButton(context, attrs);
            case "CheckBox":
                return new AppCompatCheckBox(context, attrs);
            case "RadioButton":
                return new AppCompatRadioButton(context, attrs);
            case "CheckedTextView":
                return new AppCompatCheckedTextView(context, attrs);
            case "AutoCompleteTextView":
                return new AppCompatAutoCompleteTextView(context, attrs);
            case "RatingBar":
                return new AppCompatRatingBar(context, attrs);
            case "SeekBar":
                return new AppCompatSeekBar(context, attrs);
            default:
                break;
        }
        if (name.indexOf('.') >= 0) {
            return newView(name, context, attrs);
        }
        for (String prefix : PREFIXES) {
            View view = newView(prefix + name, context, attrs);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static Context themify(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.theme});
        int themeId = a.getResourceId(0, 0);
        a.recycle();
        if (themeId != 0 && !(context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeId)) {
            return new ContextThemeWrapper(context, themeId);
        }
        return context;
    }

    private static View newView(String className, Context context, AttributeSet attrs) {
        try {
            Constructor<? extends View> constructor = CONSTRUCTORS.get(className);
            if (constructor == null) {
                Class<? extends View> clazz = context.getClassLoader().loadClass(className).asSubclass(View.class);
                constructor = clazz.getConstructor(Context.class, AttributeSet.class);
                constructor.setAccessible(true);
                CONSTRUCTORS.put(className, constructor);
            }
            return constructor.newInstance(context, attrs);
        } catch (Exception e) {
            return null;
        }
    }
}
