/*
 * Shows a modal dialog with a title, one text field and OK/Cancel buttons. Callers set the title,
 * hint and input type before show(). Each show() applies them again and clears the field. Both
 * buttons pass the clicked view to one listener, which tells them apart by its id and can read the
 * entry through getInputText.
 */
package teldavik.com.global.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import teldavik.com.R;

/**
 * 공용 다이얼로그
 */
public class TeldaVikEditDialog extends Dialog implements View.OnClickListener{
    private String title=null;
    private String hint="";
    private EditViewType editViewType=EditViewType.TYPE_TEXT;
    private Context context;
    private EditDialogClickListener listener = null;

    /**
     * The check flag decides whether a touch outside the dialog cancels it.
     */
    public TeldaVikEditDialog(Context context, EditDialogClickListener listener,boolean check) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
        this.listener = listener;
        this.setCanceledOnTouchOutside(check);
    }

    public String getInputText(){
        // Only works after the dialog has been shown, since onCreate installs the layout that
        // holds this field.
        EditText edit = (EditText) findViewById(R.id.dialog_edit);
        return edit.getText().toString();
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setEditViewType(EditViewType type) {
        this.editViewType = type;
    }

    public void setHint(String hint){
        this.hint=hint;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes button clicks do nothing, and the dialog does not dismiss itself.
        if (this.listener != null) {
            this.listener.onButtonClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.edit_dialog);

        Button okButton = (Button) this.findViewById(R.id.dialog_edit_ok);
        Button cancelButton = (Button) this.findViewById(R.id.dialog_edit_cancel);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Dialog.show() runs onCreate on the first call, so the views looked up below exist only
        // after it.
        super.show();

        TextView titleText = (TextView) this.findViewById(R.id.dialog_edit_title);
        if (titleText != null) {
            titleText.setText(this.title);
        }

        EditText editText = (EditText) this.findViewById(R.id.dialog_edit);
        // The field is emptied on every show, so text from an earlier use is not kept.
        editText.setText("");
        switch (this.editViewType) {
            case TYPE_TEXT:
                // The visible-password variation shows plain text and commonly stops keyboards
                // from offering suggestions.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case TYPE_PHONE:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case TYPE_PASSWORD:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            default:
                break;
        }
        if(editText!=null){
            editText.setHint(this.hint);
        }
    }

    public static enum EditViewType {
        TYPE_TEXT,
        TYPE_PHONE,
        TYPE_PASSWORD
    }
    public static interface EditDialogClickListener {
        void onButtonClick(View v);
    }
}
