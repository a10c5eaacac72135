/*
 * Base dialog for editing a favorite's name. Subclasses supply the current name, title, button
 * labels and onSave. show() builds a CommonDialog with an EditText and a clear button, and a text
 * watcher turns the confirm button on or off as the text changes. The soft keyboard opens 300 ms
 * after the dialog appears. dismiss() closes the dialog and hides the keyboard; both confirm and
 * cancel use it.
 */
package com.evrovan.map.android.sogounav.favorite.remark;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.evrovan.map.android.maps.util.EmojiUtils;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public abstract class FavoriteNameEditor {

    private static final String TAG = "a";
    protected android.content.Context context;
    private CommonDialog dialog;
    /**
     * When true, blank text or text with emoji leaves the confirm and clear buttons as they are,
     * so onSave can receive an empty string.
     */
    private boolean allowEmpty = false;
    protected NameEditListener listener;

    public FavoriteNameEditor(android.content.Context context, NameEditListener listener) {
        this.context = context;
        this.listener = listener;
    }

    
    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }


    public interface NameEditListener {
        void onFinished();
    }



    /**
     * 执行修改行程名称
     */
    public void show() {
        //多次弹出dialog的繁琐，此处控制方式采用还是控留意下。
        if(dialog != null && dialog.isShowing()){
            // Returning here stops a repeated show() call from opening a second dialog over the
            // first.
            return;
        }
        if(context == null){
            return;
        }
        View contentView = android.view.View.inflate(context, R.layout.sogounav_common_name_mark, null);
        final EditText editText = (EditText) contentView.findViewById(R.id.sogounav_MarkName);
        editText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onEditClick();
            }
            
        });
        editText.setText(getCurrentName());
        // Places the cursor after the prefilled name, or at 0 when the name is null or empty.
        // getCurrentName is called several times, and a subclass may build and store a name on the
        // first call.
        editText.setSelection(EmptyUtils.isNotEmpty(getCurrentName())?getCurrentName().length():0);
        final ImageButton button = (ImageButton) contentView.findViewById(R.id.sogounav_CommonMarkNameDeleteBtn);
        button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onClear();
                if(editText != null){
                    // Emptying the field fires the watcher, which disables confirm unless empty
                    // names are allowed.
                    editText.setText(null);
                }
            }
            
        });
        dialog = new CommonDialog.Builder(context)
        .setTitle(getTitleRes())
        .setNegativeButton(getCancelLabel(),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onCancel();
            }
        })
        .setPositiveButton(getConfirmLabel(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The watcher only warns about emoji when allowEmpty is true, so the text is
                // checked again here. Returning skips onSave and dismiss().
                if(EmojiUtils.containsEmoji(editText.getText().toString())){
                    CustomToast.showText(MapUtils.getStringById(R.string.sogounav_edittext_has_emoji), 1, R.drawable.sogounav_col_ic_cry_normal).show();
                    return;
                }
                onSave(editText.getText().toString());
                dismiss();
            }
        })
        .setCustomContent(contentView)
        .create();
        
        // The watcher is added after the text is prefilled, so the initial name does not trigger
        // it; confirm starts in the dialog's default state until the first edit.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                if(arg0.length() == 0 || arg0.toString().replaceAll("\u3000", "").replaceAll(" ", "").equals("")){
                    if(!allowEmpty){
                        button.setVisibility(View.GONE);
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    }
                }else{
                    // The text is trimmed before the emoji check, so surrounding whitespace does
                    // not affect it.
                    if (EmojiUtils.containsEmoji(arg0.toString().trim())){
                        CustomToast.showText(MapUtils.getStringById(R.string.sogounav_edittext_has_emoji), 1, R.drawable.sogounav_col_ic_cry_normal).show();
                        if(!allowEmpty){
                            button.setVisibility(View.GONE);
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                        }
                    }else{
                        button.setVisibility(View.VISIBLE);
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
                
            }
        });

        dialog.show();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is requested after show() so that the delayed showSoftInput call below has a
        // focused field to open the keyboard for.
        editText.requestFocus();
        UiThread2.runDelayed(new Runnable() {
            @Override
            public void run(){
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        },300);
    }
    
    /**
     * 取消编辑
     */
    protected void onCancel() {
        dismiss();
    }

    /**
     * 关闭对话框
     */
    protected void dismiss() {
        // The keyboard is hidden even when no dialog was ever built.
        if(dialog != null){
            dialog.dismiss();
        }
        MapUtils.hideKeyboard();
    }

    /**
     * 当点击“确定”控件时回调，当允许编辑为空且用户选择清空编辑框内容，
     * 此方法传值name将为空字符串""。
     */
    abstract void onSave(String name);

    /**
     * Default confirm label; subclasses may override this, like the cancel and title resources.
     */
    protected int getConfirmLabel(){
        return R.string.sogounav_add_favorite_label;
    }
    
    protected int getCancelLabel(){
        return R.string.sogounav_common_cancel;
    }

    /**
     * Prefills the edit box; it may return null, which leaves the cursor at 0.
     */
    protected abstract String getCurrentName();

    protected int getTitleRes() {
        return R.string.sogounav_favorites_favor_line;
    }

    /**
     * 当点击清空按钮时回调。
     */
    protected void onClear() {
    }

    /**
     * 当编辑框被点击时回调
     */
    protected void onEditClick() {
    }

}
