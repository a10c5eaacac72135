package teldavik.com.global.CustomView;

import android.view.View;

/** The confirmation's cancel: closes it and leaves the list open. */
class SelectorConfirmCancelListener implements View.OnClickListener {
    private final SingleListSelector2Activity activity;

    SelectorConfirmCancelListener(SingleListSelector2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SingleListSelector2Activity.dialogShowing = false;
        activity.confirmDialog.dismiss();
    }
}
