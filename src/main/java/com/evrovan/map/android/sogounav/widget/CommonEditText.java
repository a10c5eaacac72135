/*
 * An edit text that, when its SDL flag attribute is set and SDL is active at inflation, turns off
 * the system keyboard. On each touch-up it then opens SDL's input display instead. Styled
 * attributes supply the flag (index 1), the initial text (index 0) and the TTS text (index 2),
 * each as a resource or literal. The text returned through mSDLInputListener is written back on
 * the UI thread. The saved input type is restored briefly around setText.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.evrovan.map.android.maps.sdl.SDLService;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 在普通EditTest基础上支持SDL控制
 */

public class CommonEditText extends AppCompatEditText {
    private static final String TAG = CommonEditText.class.getSimpleName();

    private boolean mSdlInnerInput = false;
    private String mSdlInitialText = null;
    private String mSdlTTS = null;

    /**
     * Holds the input type saved just before it is forced to TYPE_NULL. It stays TYPE_NULL when
     * SDL input was not enabled at inflation.
     */
    private int mInputType = InputType.TYPE_NULL;

    public CommonEditText(Context context) {
        super(context);
        init();
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setupAttr(attrs);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setupAttr(attrs);
    }

    private void init(){

    }

    /**
     * Called only by the constructors that take attributes, so the one-argument constructor leaves
     * SDL input off.
     */
    private void setupAttr(AttributeSet attrs){
        if(attrs != null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.sogounav_CommonEditText);
            try{
                mSdlInnerInput = ta.getBoolean(1, false);
                if(ta.hasValue(0)){
                    // A resource reference wins. When the value is not a reference, getResourceId
                    // returns -1 and the literal string is read instead.
                    int res = ta.getResourceId(0, -1);
                    if(res != -1){
                        mSdlInitialText = getContext().getString(res);
                    }
                    else{
                        mSdlInitialText = ta.getString(0);
                    }
                }
                if(ta.hasValue(2)){
                    int res = ta.getResourceId(2, -1);
                    if(res != -1){
                        mSdlTTS = getContext().getString(res);
                    }
                    else{
                        mSdlTTS = ta.getString(2);
                    }
                }
                // Checked once at inflation. If SDL becomes active later, the keyboard is not
                // turned off here.
                if(mSdlInnerInput && MapUtils.isSdlActive()){
                    // 关闭系统Input
                    mInputType = getInputType();
                    setInputType(InputType.TYPE_NULL);
                    // setShowSoftInputOnFocus exists only from API 21.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        setShowSoftInputOnFocus(false);
                    }
                }
            }
            finally {
                // Recycling in finally releases the TypedArray even when a read throws.
                ta.recycle();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs only on ACTION_UP. The event is still passed to super afterward, so normal focus
        // and cursor handling continues.
        if(ev.getAction() == MotionEvent.ACTION_UP && mSdlInnerInput && MapUtils.isSdlActive()){
            String tmp = null;
            if(getEditableText() != null){
                tmp = getEditableText().toString();
            }
            if(EmptyUtils.isEmpty(tmp)){
                // Empty text is replaced by a string resource before the display opens.
                tmp = getContext().getString(R.string.sogounav_ford_input_init);
            }
            Log.e(TAG, String.format("SDLManager.getInstance().startInputDisplay(%s, %s, %s)",
                    tmp, mSdlTTS, mSDLInputListener));
            SdlManager.getInstance().showInputDisplay(tmp, mSdlTTS, mSDLInputListener);

        }

        return super.dispatchTouchEvent(ev);
    }

    SDLService.InputListener mSDLInputListener = new SDLService.InputListener(){

        @Override
        public void onInputResult(final String inputText) {
            // setText must run on the UI thread, so the update is posted there.
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 恢复系统Input状态
                    setRawInputType(mInputType);
                    // A null result leaves the current text unchanged.
                    if(inputText != null){
                        setText(inputText);
                    }
                    // Puts the input type back to TYPE_NULL after setText, so the system keyboard
                    // stays off.
                    setRawInputType(InputType.TYPE_NULL);
                }
            });
        }

        @Override
        public void onInputCancel() {

        }

    };

}
