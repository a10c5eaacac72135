package teldavik.com.global.CustomView;

import android.view.View;

/** The confirmation's OK: closes it and returns the selected index. */
class SelectorConfirmOkListener implements View.OnClickListener {
    private final SingleListSelector2Activity activity;

    SelectorConfirmOkListener(SingleListSelector2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SingleListSelector2Activity.dialogShowing = false;
        activity.confirmDialog.dismiss();
        SelectorOkClickListener.finishWithSelection(activity);
    }
}
