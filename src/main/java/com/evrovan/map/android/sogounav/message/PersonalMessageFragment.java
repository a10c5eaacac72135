/*
 * Runs the personal message page. It creates a PersonalMessagePageView wired to an inner
 * PageActionListener and reloads the message list each time the page is shown. Every data change
 * (loading, deleting one message, clearing all, marking read) goes through a PersonalMessageLoader
 * task. That task's LoadCallback redraws the page with the returned list and keeps it in messages,
 * so clear-all and mark-all-read act on the list last delivered. A tap marks the item read and
 * then opens its content by source and type. A long press asks before deleting that one item, and
 * leaving the page marks everything read and zeroes the stored unread count.
 */
package com.evrovan.map.android.sogounav.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.message.MessageDataManager;
import com.evrovan.map.android.maps.message.MessageItem;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.connect.message.PoiJsonParser;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.List;

public class PersonalMessageFragment extends BasePage {

    /**
     * Created in onCreate, so onCreateView must not run before onCreate.
     */
    private PersonalMessagePageView pageView;

    /**
     * One object serves both the adapter's row callbacks and the title bar's back and clear
     * buttons.
     */
    private PageActionListener listener = new PageActionListener() {

        @Override
        public void onItemLongClick(final MessageItem item, View view, int position) {
            // Deletion runs only from the positive button; cancel just closes the dialog.
            new CommonDialog.Builder(getPageContext()).setTitle(R.string.sogounav_personal_message_delete_title)
                    .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.sogounav_common_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            deleteMessage(item);
                        }
                    }).create().show();
        }

        @Override
        public void onItemClick(MessageItem item, View view, int position) {
            // The read mark is queued before any navigation, so the item is marked read even when
            // its content cannot be opened; the refreshed list comes back through LoadCallback.
            markRead(item);

            // Messages from source 1 always hand their content to handlePushPayload and skip the
            // type switch.
            if (item.getSource() == 1) {
                MainActivity activity = SysUtils.getMainActivity();
                String link = item.getContent();
                if (activity != null && EmptyUtils.isNotEmpty(link)) {
                    activity.handlePushPayload(link, null);
                }
                return;
            }

            // Types 4 and 5 hand the content to handlePushPayload, and type 6 parses it as a POI;
            // types without a case do nothing here.
            int typeIndex = item.getType();
            String link = item.getContent();
            switch (typeIndex) {
                case 1:
                    "home".equals(link);
                    break;
                case 4:
                case 5:
                    MainActivity activity = SysUtils.getMainActivity();
                    if (activity != null && EmptyUtils.isNotEmpty(link)) {
                        activity.handlePushPayload(link, null);
                    }
                    break;
                case 6:
                    if (EmptyUtils.isNotEmpty(link)) {
                        showPoiDialog(link);
                    }
                    break;
            }
        }

        void deleteMessage(MessageItem item) {
            // Sends both the numeric id and the msgId key of the one item, as one-element arrays.
            Integer[] ids = new Integer[]{item.getId()};
            String[] keys = new String[]{item.getMsgId()};
            // LoadCallback(false) redraws the list from the task's result without touching the
            // loading view.
            new PersonalMessageLoader(getPageContext(), PersonalMessageLoader.DELETE_MESSAGES, ids, keys)
                    .setCallback(new LoadCallback(false)).startTask();
        }

        @Override
        public void onBack() {
            // Going through onBackPressed makes markAllRead run before the page closes.
            onBackPressed();
        }

        @Override
        public void onClear() {
            showClearConfirm();
        }
    };

    /**
     * The list last delivered by LoadCallback; it stays null before the first load and becomes
     * null again when a task returns null.
     */
    private List<MessageItem> messages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageView = new PersonalMessagePageView(listener);
    }

    private void showPoiDialog(String link) {
        // When the parser returns null, the user sees a dialog with only a confirm button, and no
        // route dialog is built.
        Poi poi = PoiJsonParser.parsePoi(link);
        if (poi == null) {
            new CommonDialog.Builder(SysUtils.getMainActivity()).setTitle("无法打开")
                    .setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
            return;
        }

        // Inflated without a parent because the dialog hosts it as custom content.
        View view = LayoutInflater.from(SysUtils.getMainActivity()).inflate(R.layout.sogounav_share_poi_dialog, null);
        TextView title = view.findViewById(R.id.sogounav_title);
        String name = poi.getName();
        if (EmptyUtils.isNotEmpty(name)) {
            title.setText(name);
        } else {
            // Fallback title used when the POI has no name.
            title.setText("未知名称");
        }
        TextView content = view.findViewById(R.id.sogounav_address);
        // Checks the address object and then its text; if either is empty, the address row is
        // hidden rather than left blank.
        if (EmptyUtils.isNotEmpty(poi.getAddress()) && EmptyUtils.isNotEmpty(poi.getAddress().getAddress())) {
            content.setText(poi.getAddress().getAddress());
        } else {
            content.setVisibility(View.GONE);
        }

        new CommonDialog.Builder(SysUtils.getMainActivity()).setTitle("查看位置信息").setCustomContent(view)
                .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("查看路线", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The parsed poi is the first argument, with DriveRouteCodes.TYPE_21 and
                        // both flags set to true.
                        RouteLauncher.launch(poi, null, null,
                                DriveRouteCodes.TYPE_21, true, true);
                    }
                }).create().show();
    }

    private void showClearConfirm() {
        // Without a main activity to host the dialog, nothing is shown.
        MainActivity activity = SysUtils.getMainActivity();
        if (activity == null) {
            return;
        }

        new CommonDialog.Builder(activity).setTitle(R.string.sogounav_personal_dialog_title)
                .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.sogounav_personal_message_clear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearAllMessages();
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void clearAllMessages() {
        // Clearing before the first load does nothing.
        if (messages == null) {
            return;
        }
        // Parallel arrays: ids[i] and keys[i] come from the same message, in list order.
        Integer[] ids = new Integer[messages.size()];
        String[] keys = new String[messages.size()];
        for (int i = 0; i < messages.size(); i++) {
            MessageItem item = messages.get(i);
            ids[i] = item.getId();
            keys[i] = item.getMsgId();
        }
        // After deleting, the loader reloads the list, and LoadCallback(true) also drives the
        // loading view.
        new PersonalMessageLoader(getPageContext(), PersonalMessageLoader.DELETE_ALL, ids, keys)
                .setCallback(new LoadCallback(true)).startTask();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return pageView.createView(inflater, container, savedInstanceState);
    }


    @Override
    public void onPageShow() {
        super.onPageShow();
        // The list is reloaded on every show, not only the first, so changes made elsewhere appear
        // when returning to the page.
        new PersonalMessageLoader(getPageContext(), PersonalMessageLoader.QUERY_POLL_MESSAGE)
                .setCallback(new LoadCallback(true)).startTask();
    }

    @Override
    public boolean onBackPressed() {
        markAllRead();
        return super.onBackPressed();
    }

    private void markAllRead() {
        // A null or empty list sends nothing and leaves the stored unread count unchanged.
        if (messages == null || messages.size() <= 0) {
            return;
        }
        Integer[] ids = new Integer[messages.size()];
        String[] keys = new String[messages.size()];
        for (int i = 0; i < messages.size(); i++) {
            MessageItem item = messages.get(i);
            ids[i] = item.getId();
            keys[i] = item.getMsgId();
        }
        new PersonalMessageLoader(getPageContext(), PersonalMessageLoader.UPDATE_UNREAD_TO_READED, ids, keys)
                .setCallback(new LoadCallback(false)).startTask();
        // Zeroed at once, without waiting for the task; when the task's update succeeds, the
        // loader then sets the count again from a fresh query.
        MessageDataManager.getInstance(getPageContext()).setCount(0L);
    }

    private void markRead(MessageItem item) {
        if (item == null) {
            return;
        }

        // Same one-element array form that deleteMessage uses.
        Integer[] ids = new Integer[]{item.getId()};
        String[] keys = new String[]{item.getMsgId()};
        new PersonalMessageLoader(getPageContext(), PersonalMessageLoader.UPDATE_UNREAD_TO_READED, ids, keys)
                .setCallback(new LoadCallback(false)).startTask();
    }

    @Override
    protected void onOrientationChanged() {

    }

    @Override
    protected void onLayoutRefresh() {

    }

    /**
     * One instance per task; it pushes the task's result into the page and into messages.
     */
    private class LoadCallback extends DialogAsyncTask.Callback2<List<MessageItem>> {
        /**
         * When true, onStart2 and onEnd change the loading view's visibility; when false they
         * leave it alone.
         */
        boolean showProgress;

        LoadCallback(boolean showProgress) {
            this.showProgress = showProgress;
        }

        @Override
        protected void onResult2(String identity, List<MessageItem> result) {
            super.onResult2(identity, result);
            // A null or empty result, including one from a task that reloaded nothing, shows the
            // empty view.
            if (result != null && result.size() > 0) {
                pageView.showMessages(result);
            } else {
                pageView.showEmpty();
            }
            // messages takes the result even when it is null, so clear-all and mark-all-read then
            // have nothing to act on.
            messages = null;
            messages = result;
        }

        @Override
        protected void onStart2() {
            super.onStart2();
            if (showProgress) {
                pageView.hideLoading();
            }
        }

        @Override
        protected void onEnd() {
            super.onEnd();
            if (showProgress) {
                pageView.showLoading();
            }
        }
    }

    /**
     * Adds back and clear to the row callbacks, so the page view needs a single listener object.
     */
    public interface PageActionListener extends PersonalMessageAdapter.OnMessageActionListener {
        void onBack();

        void onClear();
    }
}
