/*
 * Shows a modal confirmation dialog with a title, an icon and OK/Cancel buttons. The title and
 * icon type are stored through setters and applied in show() after the layout exists. Both buttons
 * pass the clicked view to one listener, which tells them apart by its id. The icon is picked from
 * the chosen DialogImageType.
 */
package teldavik.com.global.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import teldavik.com.R;

/**
 * 공용 다이얼로그
 */
public class TeldaVikGlobalDialog extends Dialog implements View.OnClickListener{
    private final int deleteType=1;
    private final int addType=2;
    private final int updateType=3;
    private final int pointType=4;
    private final int waringType=5;
    private final int videoType=6;
    private String title=null;
    /**
     * DIALOG_DELETE is the icon type used when setImageType is never called.
     */
    private DialogImageType imageType=DialogImageType.DIALOG_DELETE;
    private Context context;
    private GlobalDialogClickListener listener = null;

    /**
     * The check flag decides whether a touch outside the dialog cancels it.
     */
    public TeldaVikGlobalDialog(Context context, GlobalDialogClickListener listener,boolean check) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
        this.listener = listener;
        this.setCanceledOnTouchOutside(check);
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setImageType(DialogImageType type) {
        this.imageType = type;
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
        this.setContentView(R.layout.custom_dialog);

        Button okButton = (Button) this.findViewById(R.id.dialog_ok);
        Button cancelButton = (Button) this.findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Dialog.show() runs onCreate on the first call, so the title and icon views exist only
        // after it.
        super.show();

        TextView titleText = (TextView) this.findViewById(R.id.dialog_title);
        if (titleText != null) {
            // A title that was never set is null here, which TextView shows as empty.
            titleText.setText(this.title);
        }

        ImageView image = (ImageView) this.findViewById(R.id.dialog_icon);
        if (image != null) {
            // DIALOG_ADD and DIALOG_WARING reach the default branch, so the icon keeps whatever
            // background it already has.
            switch (this.imageType) {
                case DIALOG_DELETE:
                    image.setBackground(this.context.getResources().getDrawable(R.drawable.com_dialog_delete_normal));
                    break;
                case DIALOG_UPDATE:
                    image.setBackground(this.context.getResources().getDrawable(R.drawable.com_dialog_up));
                    break;
                case DIALOG_POINT:
                    image.setBackground(this.context.getResources().getDrawable(R.drawable.com_dialog_notice_press));
                    break;
                case DIALOG_VIDEO:
                    image.setBackground(this.context.getResources().getDrawable(R.drawable.com_dialog_video));
                    break;
                default:
                    break;
            }
        }
    }

    public static enum DialogImageType {
        DIALOG_DELETE,
        DIALOG_ADD,
        DIALOG_UPDATE,
        DIALOG_POINT,
        DIALOG_WARING,
        DIALOG_VIDEO
    }
    public static interface GlobalDialogClickListener {
        void onButtonClick(View v);
    }
}
