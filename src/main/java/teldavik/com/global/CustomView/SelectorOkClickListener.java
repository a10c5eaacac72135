package teldavik.com.global.CustomView;

import android.app.Activity;
import android.view.View;

/**
 * OK: the car model list asks for confirmation first; any other list returns the selected index
 * under RESULT at once.
 */
class SelectorOkClickListener implements View.OnClickListener {
    private final SingleListSelector2Activity activity;

    SelectorOkClickListener(SingleListSelector2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.title.equals(activity.confirmTitle)) {
            SingleListSelector2Activity.dialogShowing = true;
            activity.showDialog();
        } else {
            finishWithSelection(activity);
        }
    }

    static void finishWithSelection(SingleListSelector2Activity activity) {
        activity.intent.putExtra(SingleListSelector2Activity.RESULT, activity.selectedIndex);
        activity.setResult(Activity.RESULT_OK, activity.intent);
        activity.finish();
    }
}
