/*
 * Lists personal messages and turns user actions on them into DealMessageTask runs. onCreate
 * builds the view and starts a get-list task; long-click delete, clear-all and mark-as-read each
 * start their own task. Every task's listener redraws the list from the task result and stores it
 * in mMessageEntities, which clear-all and mark-as-read read back to collect ids. Only the
 * get-list and clear-all tasks show a loading indicator.
 */
package com.evrovan.map.android.sogounav.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.message.MessageEntity;
import com.evrovan.map.android.maps.message.MessageStoreService;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.RouteSearchService;
import com.evrovan.map.android.sogounav.route.drive.DriveSearchType;
import com.evrovan.map.connect.message.PoiUtil;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.List;

public class PersonalMessagePage extends BasePage {
    private PersonalMessagePageView mPageView;
    /**
     * The last list delivered by a task; null until the first result, and null again whenever a
     * task returns null.
     */
    private List<MessageEntity> mMessageEntities;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mViewListener is a field initializer, so it already exists when onCreate passes it to
        // the view.
        mPageView = new PersonalMessagePageView(mViewListener);
        DealMessageTask task = new DealMessageTask(getActivity(), DealMessageTask.MESSAGE_GET_MESSAGE_LIST);
        task.setTaskListener(new DealMessageListener(true));
        task.execute();
    }


    /**
     * Adds back and clear actions to the adapter's item clicks; mViewListener implements all of
     * them for the view.
     */
    public static interface ViewListener extends PersonalMessageAdapter.OnItemClickListener {
        public void onBackClicked();

        public void onClearClicked();
    }

    private ViewListener mViewListener = new ViewListener() {
        @Override
        public void onItemLongClicked(final MessageEntity entity, View view, final int position) {
            new CommonDialog.Builder(getActivity())
                    .setTitle(R.string.sogounav_personal_message_delete_title)
                    .setNegativeButton(R.string.sogounav_common_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(R.string.sogounav_common_delete,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    deleteMessage(entity);
                                }
                            })
                    .create().show();
        }

        void deleteMessage(MessageEntity entity) {
            // The row id and the message id go into one-element arrays at the same index, the form
            // DealMessageTask takes for batch work.
            Integer[] integers = new Integer[1];
			integers[0] = entity.getId();
			
			String[] msgIds = new String[1];
			msgIds[0] = entity.getMsgId();
			DealMessageTask task = new DealMessageTask(getActivity(), DealMessageTask.MESSAGE_DELETE_MESSAGE_RECORD, integers, msgIds);
            // Single deletes show no loading indicator, but the result still replaces the shown
            // list, and a failed delete returns null, which shows the empty view.
            task.setTaskListener(new DealMessageListener(false));
            task.execute();
        }

        @Override
        public void onItemClicked(MessageEntity entity, View view, int position) {
            // Each click first marks all listed messages read when any are loaded, whatever the
            // message does next.
            updateDateToRead();
            // 来源为1的消息直接交给推送处理
            if (entity.getSource() == 1) {
                MainActivity mainActivity = SysUtils.getMainActivity();
                final String content = entity.getContent();
                if (mainActivity != null && NullUtils.isNotNull(content)) {
                    mainActivity.handlePushPayload(content, null);
                    updateDateToRead();
                }
            } else {
                // For other sources the type decides: 4 and 5 go to the main activity's push
                // handler, 6 opens a location dialog built from the content, and any other type
                // has no further effect.
                final int type = entity.getType();
                final String content = entity.getContent();
                switch (type) {
                    case 1:
                        if ("home".equals(content)) {

                        }
                        break;
                    case 4:
                    case 5:
                        MainActivity mainActivity = SysUtils.getMainActivity();
                        if (mainActivity != null && NullUtils.isNotNull(content)) {
                            mainActivity.handlePushPayload(content, null);
                        }
                        break;
                    case 6:
                        if (NullUtils.isNotNull(content)) {
                            showShareDialog(content);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onBackClicked() {
            onBackPressed();
        }

        @Override
        public void onClearClicked() {
            showClearDialog();
        }
    };

    private void showShareDialog(String content) {

        // The content is parsed as POI JSON; a null result shows only a cannot-open notice and
        // stops.
        Poi poi = PoiUtil.jsonToPoi(content);
        if (null == poi) {
            new CommonDialog.Builder(SysUtils.getMainActivity())
                    .setTitle("无法打开").setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
            return;
        }
        View view = LayoutInflater.from(SysUtils.getMainActivity()).inflate(R.layout.sogounav_share_poi_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.sogounav_title);
        String poiName = poi.getName();
        if (NullUtils.isNotNull(poiName)) {
            title.setText(poiName);
        } else {
            title.setText("未知名称");
        }
        TextView address = (TextView) view.findViewById(R.id.sogounav_address);
        // The address row is hidden unless both the address object and its text pass the null
        // check.
        if (NullUtils.isNotNull(poi.getAddress()) && NullUtils.isNotNull(poi.getAddress().getAddress())) {
            address.setText(poi.getAddress().getAddress());
        } else {
            address.setVisibility(View.GONE);
        }

        new CommonDialog.Builder(SysUtils.getMainActivity())
                .setTitle("查看位置信息")
                .setCustomContent(view)
                .setNegativeButton(
                        R.string.sogounav_common_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(
                        "查看路线",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Starts a driving route search straight to the shared POI.
                                RouteSearchService.searchDriveLine(poi, null, null, DriveSearchType.TYPE_NAV_DIRECT, true, true);
                            }
                        }).create().show();
    }

    private void showClearDialog() {
        // Without a main activity no dialog is built and nothing is cleared.
        MainActivity mainActivity = SysUtils.getMainActivity();
        if (mainActivity == null) {
            return;
        }
        new CommonDialog.Builder(mainActivity)
                .setTitle(R.string.sogounav_personal_dialog_title)
                .setNegativeButton(
                        R.string.sogounav_common_cancel,
                        null)
                .setPositiveButton(
                        R.string.sogounav_personal_message_clear,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                clearMessages();
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    /**
     * Collects every shown message's row id and message id, index for index, and asks the task to
     * remove them. With no list loaded it does nothing; an empty list still starts a task with
     * zero-length arrays.
     */
    private void clearMessages() {
        if (mMessageEntities == null) {
            return;
        }
        Integer[] integers = new Integer[mMessageEntities.size()];
        String msgIds[] = new String[mMessageEntities.size()];
        for (int i = 0; i < mMessageEntities.size(); i++) {
            MessageEntity entity = mMessageEntities.get(i);
            integers[i] = entity.getId();
            msgIds[i] = entity.getMsgId();
        }

        DealMessageTask task = new DealMessageTask(getActivity(), DealMessageTask.MESSAGE_CLEAN_MESSAGE_LIST, integers, msgIds);
        // This listener shows loading, and whatever list the task returns after the removal
        // becomes the new display.
        task.setTaskListener(new DealMessageListener(true));
        task.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The view object was built in onCreate, which must run before this.
        return mPageView.createView(inflater, container, bundle);
    }

    @Override
    public boolean onBackPressed() {
        // Marks the messages read before the base class handles leaving the page.
        updateDateToRead();
        return super.onBackPressed();
    }

    /**
     * Sends all shown ids to the update-list task to mark them read, then zeroes the unread count
     * at once instead of waiting for the task, which recounts it from the store if its update
     * succeeds.
     */
    private void updateDateToRead() {
        // With a null or empty list there is nothing to mark, and the unread count is left
        // untouched.
        if (mMessageEntities == null || mMessageEntities.size() <= 0) {
            return;
        }
        Integer[] integers = new Integer[mMessageEntities.size()];
        String msgIds[] = new String[mMessageEntities.size()];
        for (int i = 0; i < mMessageEntities.size(); i++) {
            MessageEntity entity = mMessageEntities.get(i);
            integers[i] = entity.getId();
            msgIds[i] = entity.getMsgId();
        }
        DealMessageTask task = new DealMessageTask(getActivity(), DealMessageTask.MESSAGE_UPDATE_MESSAGE_LIST, integers, msgIds);
        task.setTaskListener(new DealMessageListener(false));
        task.execute();

        MessageStoreService.getInstance(getActivity()).setUnReadValidDatesCount(0);
    }

    @Override
    protected void initPageData() {

    }

    @Override
    protected void restorePageStateAfterConfigChange() {

    }

    private class DealMessageListener extends SogouMapTask.TaskListener<List<MessageEntity>> {
        /**
         * True shows loading in onPreExecute and hides it in onComplete; false leaves the
         * indicator alone.
         */
        boolean showLoading;

        DealMessageListener(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        protected void onSuccess(String fromeTag, List<MessageEntity> result) {
            super.onSuccess(fromeTag, result);
            // Null and empty results both show the empty view; the result is then kept as the new
            // snapshot, even when it is null.
            if(result!=null && result.size() >0){
                mPageView.showData(result);
            }else{
                mPageView.showEmpty();
            }
            mMessageEntities = null;
            mMessageEntities = result;
        }

        @Override
        protected void onComplete() {
            super.onComplete();
            if (showLoading) {
                mPageView.hideLoading();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (showLoading) {
                mPageView.showLoading();
            }

        }

    }
}
