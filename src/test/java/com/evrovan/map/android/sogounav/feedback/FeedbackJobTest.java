package com.evrovan.map.android.sogounav.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.message.PersonalMessageFragment;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Personal center, feedback and messages: a feedback goes to the server, shows in the records and comes back as a message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class FeedbackJobTest {
    @Test
    public void aFeedbackIsPostedListedAndAnsweredInTheMessageBox() {
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_usercenter_btn).performClick();
        assertTrue(AppStart.waitForPage(main, PersonalCenterPage.class, 3000) instanceof PersonalCenterPage);
        // The settings' feedback entry (SettingsActions) opens the records.
        MapUtils.openPage(FeedBackRecordFragment.class, null);
        AppStart.waitForPage(main, FeedBackRecordFragment.class, 3000);
        main.findViewById(R.id.sogounav_feedback_button).performClick();
        AppStart.waitForPage(main, FeedBackFragment.class, 3000);

        ((EditText) main.findViewById(R.id.sogounav_FeedbackContentText)).setText("路线绕远了");
        main.findViewById(R.id.sogounav_FeedbackTitleBarRightButton).performClick();

        assertTrue(AppStart.waitForPage(main, FeedBackRecordFragment.class, 3000) instanceof FeedBackRecordFragment);
        assertEquals("提交成功，感谢您的反馈", ((TextView) main.findViewById(R.id.sogounav_toast_text)).getText().toString());
        AppStart.idle(1000);
        String records = texts(main.findViewById(R.id.sogounav_list));
        assertTrue(records, records.contains("路线绕远了"));

        main.onBackPressed();
        AppStart.waitForPage(main, PersonalCenterPage.class, 3000);
        main.findViewById(R.id.sogounav_TitleBarRightButton).performClick();
        AppStart.waitForPage(main, PersonalMessageFragment.class, 3000);
        AppStart.idle(2000);
        String messages = texts(main.findViewById(R.id.personal_message_list));
        assertTrue(messages, messages.contains("反馈回复"));
    }

    /** Going on from the records to write a feedback loads no records behind it: no loading dialog comes up. */
    @Test
    public void leavingTheRecordsLoadsNothing() {
        MainActivity main = AppStart.toMap();
        MapUtils.openPage(FeedBackRecordFragment.class, null);
        AppStart.waitForPage(main, FeedBackRecordFragment.class, 3000);
        AppStart.idle(1000);
        // the app's dialogs show in the main window's dialog layer
        final int[] dialogs = {0};
        ((ViewGroup) main.findViewById(R.id.sogounav_ford_dialog_layout)).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        dialogs[0]++;
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        main.findViewById(R.id.sogounav_feedback_button).performClick();
        assertTrue(AppStart.waitForPage(main, FeedBackFragment.class, 3000) instanceof FeedBackFragment);
        AppStart.idle(1000);
        assertEquals(0, dialogs[0]);
    }

    /** The texts of the rows that the list shows as the page lays it out. */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
