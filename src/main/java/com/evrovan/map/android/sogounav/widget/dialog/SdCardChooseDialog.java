/*
 * Builds a dialog that lists storage entries as rows separated by divider views and lets the user
 * pick one. Cacheable entries show an arrow and pass row clicks to the caller's listener; other
 * entries show total and free space and a choose radio. Two listeners keep at most one choose
 * radio checked and visible: a row click checks its radio, and a check unchecks and hides every
 * other one. On confirm, the index of the checked row is put in a Bundle and passed to
 * ConfirmListener. create() must run first, because it fills the container that the listeners and
 * buildResult read.
 */
package com.evrovan.map.android.sogounav.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrovan.map.android.maps.storage.StorageController;
import com.evrovan.map.android.maps.storage.StorageEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.storagepath.FileManager;

import java.util.List;

public class SdCardChooseDialog extends CommonDialog.Builder {

    private Context context;
    private ConfirmListener confirmListener;
    private View.OnClickListener defineClickListener;
    /**
     * May be null, in which case no rows or dividers are added.
     */
    private List<StorageEntry> sdCards;
    /**
     * Filled by create(). It holds alternating dividers and rows, which the click and check
     * listeners and buildResult walk.
     */
    private LinearLayout sdCardContainer;

    public SdCardChooseDialog(Activity activity, ConfirmListener confirmListener,
            View.OnClickListener sogounavDefineClickListener, List<StorageEntry> cards) {
        super(activity, R.style.sogounav_DialogTheme);
        this.context      = activity;
        this.confirmListener = confirmListener;
        this.defineClickListener = sogounavDefineClickListener;
        this.sdCards   = cards;
    }

    /**
     * The default only dismisses the dialog; override onConfirm to use the result Bundle.
     */
    public static class ConfirmListener {
        public void onConfirm(DialogInterface dialog, Bundle result) {
            dialog.dismiss();
        };
    }

    @Override
    public CommonDialog create() {
        setTitle(R.string.sogounav_title_choose_map_dir);

        View contentView = View.inflate(context, R.layout.sogounav_common_dlg_suggest_set_map_dir,null);
        View sdSuggest  = contentView.findViewById(R.id.sogounav_sd_suggest);
        sdCardContainer = (LinearLayout) contentView.findViewById(R.id.sogounav_sd_info);

        boolean hasDownloaded = false;
        // -1 is MATCH_PARENT for the width, and the height becomes 1 pixel. One params object is
        // shared by every divider.
        LinearLayout.LayoutParams partitionViewParams = new LinearLayout.LayoutParams(-1, -1);
        partitionViewParams.height = 1;
        partitionViewParams.bottomMargin = 4;
        if (sdCards != null) {
            for (int i=0; i<sdCards.size(); i++) {
                StorageEntry info = sdCards.get(i);

                // Any downloaded entry makes the suggestion view visible below.
                if (info.isDownloaded()) hasDownloaded = true;

                View partitionView = new View(context);
                partitionView.setBackgroundResource(R.drawable.sogounav_common_divider_horizontal);
                partitionView.setLayoutParams(partitionViewParams);
                sdCardContainer.addView(partitionView);

                View viewItem  = View.inflate(context, R.layout.sogounav_common_list_view_choose_sdcard, null);
                String name = info.getUrl();
                // Sizes are looked up by the entry's name, while the row title shows its URL.
                long availableBytes = FileManager.getAvailableSize(info.getName());
                long totalBytes = FileManager.getTotalSize(info.getName());

                String availableSize = Formatter.formatFileSize(MapUtils.getApplication(), availableBytes);
                String totalSize  = Formatter.formatFileSize(MapUtils.getApplication(), totalBytes);

                TextView tvName = (TextView) viewItem.findViewById(R.id.sogounav_tv_sd_name);
                TextView tvDesc = (TextView) viewItem.findViewById(R.id.sogounav_tv_sd_desc);
                RadioButton rbChoose = (RadioButton) viewItem.findViewById(R.id.sogounav_rb_sd_choose);
                RadioButton rbDefine = (RadioButton) viewItem.findViewById(R.id.sogounav_rb_sd_define);
                rbDefine.setButtonDrawable(R.drawable.sogounav_col_ic_arrow_right_selector);

                tvName.setText(name);
                // Cacheable rows hide the choose radio but still contain it, so buildResult still
                // counts them.
                if (info.isCacheable()) {
                    if (info.getName() != null) {
                        tvDesc.setText(info.getName());
                    } else {
                        tvDesc.setVisibility(View.GONE);
                    }
                    rbChoose.setVisibility(View.GONE);
                    rbDefine.setVisibility(View.VISIBLE);

                    if (defineClickListener != null) {
                        viewItem.setOnClickListener(defineClickListener);
                    }
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    rbChoose.setVisibility(View.VISIBLE);
                    rbDefine.setVisibility(View.GONE);

                    // Shows the total size, then the available size, each formatted by
                    // Formatter.formatFileSize.
                    tvDesc.setText(new StringBuffer().append("总空间").append(totalSize)
                            .append("/剩余").append(availableSize).toString());

                    // Pre-checks the entry whose name equals the current map directory, or the
                    // first entry when no directory is set. If that first entry is cacheable,
                    // nothing is pre-checked.
                    if ((StorageController.getSogouDirPath() != null && StorageController.getSogouDirPath().equals(info.getName()))
                            || (i == 0 && StorageController.getSogouDirPath() == null)) {
                        rbChoose.setVisibility(View.VISIBLE);
                        rbChoose.setChecked(true);
                    } else {
                        rbChoose.setChecked(false);
                        rbChoose.setVisibility(View.GONE);
                    }

                    // Listeners are attached after the initial setChecked, so the pre-check does
                    // not run radioCheckedListener.
                    viewItem.setOnClickListener(itemClickListener);
                    rbChoose.setButtonDrawable(R.drawable.sogounav_col_ic_collect_complete_selector);
                    rbChoose.setOnCheckedChangeListener(radioCheckedListener);
                }

                sdCardContainer.addView(viewItem);
            }

            if(hasDownloaded) {
                if (sdSuggest != null) {
                    sdSuggest.setVisibility(View.VISIBLE);
                }
            } else {
                if (sdSuggest != null) {
                    sdSuggest.setVisibility(View.GONE);
                }
            }

            // Adds a closing divider after the last row.
            if (sdCards.size() > 0) {
                View partitionView = new View(context);
                partitionView.setBackgroundResource(R.drawable.sogounav_common_divider_horizontal);
                partitionView.setLayoutParams(partitionViewParams);
                sdCardContainer.addView(partitionView);
            }
        } // end of if

        setCustomContent(contentView);


        // Final copy so the anonymous click handler can reach the container.
        final LinearLayout container = sdCardContainer;
        setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmListener.onConfirm(dialog, buildResult(container));
            }
        });
        return super.createDialog(false);
    }

    /**
     * Counts rows that carry rbChoose up to and including the checked one. The key is left out
     * when no row is checked, including when there are no rows.
     */
    private Bundle buildResult(LinearLayout container) {
        int index = -1;
        int row = -1;
        int childCount = container.getChildCount();
        // Dividers have no child with the choose id and are skipped, while every row has one, so
        // row equals the entry's position in sdCards. Example: divider, row A, divider, row B
        // (checked) gives row 0 then 1, so index 1.
        for (int i=0; i<childCount; i++) {
            View item = container.getChildAt(i);
            RadioButton rb = (RadioButton) item.findViewById(R.id.sogounav_rb_sd_choose);
            if (rb != null) {
                row++;
                if (rb.isChecked()) {
                    index = row;
                    break;
                }
            }
        }

        // Readers must check for the key, because it is missing when nothing is checked.
        Bundle result = new Bundle(1);
        if (index != -1)
            result.putInt("com.evrovan.extras.RADIO_BTN_IDX", index);
        return result;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only non-cacheable rows get this listener. Checking the radio triggers
            // radioCheckedListener, which clears the others.
            int childCount = sdCardContainer.getChildCount();
            for (int i=0; i<childCount; i++) {
                View item = sdCardContainer.getChildAt(i);
                RadioButton rb = (RadioButton) item.findViewById(R.id.sogounav_rb_sd_choose);
                if (rb != null && v == item) {
                    rb.setChecked(true);
                    rb.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener radioCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Ignoring unchecks also ignores the setChecked(false) calls below, so the listener
            // does not recurse.
            if (!isChecked) return;

            int childCount = sdCardContainer.getChildCount();
            for (int i=0; i<childCount; i++) {
                View item = sdCardContainer.getChildAt(i);
                RadioButton rb = (RadioButton) item.findViewById(R.id.sogounav_rb_sd_choose);
                // Unchecks and hides every other row's choose radio, including the already hidden
                // ones in cacheable rows.
                if (rb != null && buttonView != rb) {
                    rb.setChecked(false);
                    rb.setVisibility(View.GONE);
                }
            }
        }
    };

}
