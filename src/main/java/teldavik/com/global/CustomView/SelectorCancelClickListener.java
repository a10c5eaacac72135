package teldavik.com.global.CustomView;

import android.view.View;

/** Cancel, and back (with a null view): closes the selector with CommonValues.RESULT_NOK. */
class SelectorCancelClickListener implements View.OnClickListener {
    private final SingleListSelector2Activity activity;

    SelectorCancelClickListener(SingleListSelector2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(CommonValues.RESULT_NOK);
        activity.finish();
    }
}
