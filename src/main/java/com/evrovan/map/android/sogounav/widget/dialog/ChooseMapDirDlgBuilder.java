/*
 * Builds a confirm dialog that lists storage volumes, one row per entry, with a thin divider view
 * before each row and after the last. Normal rows show total and free space and a check radio;
 * custom rows show their path and pass clicks to the caller's listener. Row clicks and check
 * changes walk mContentView's children so that at most one choose radio stays checked and visible.
 * On confirm, collectData turns the checked row's position into a Bundle for
 * SgDlgClickListener.onOK. create must run before any click, because both inner listeners read
 * mContentView, which it sets.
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

import com.evrovan.map.android.maps.storage.StorageVolumeManager;
import com.evrovan.map.android.maps.storage.StorgeVolumeEntivity;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.city.sdpath.FileManager;

import java.util.List;

/**
 * @Description: 选择目录
 */
public class ChooseMapDirDlgBuilder extends CommonDialog.Builder {
    private Context mContext;
    /**
     * Gets the result Bundle when the positive button is pressed; it is called without a null
     * check, so it must be set.
     */
    private SgDlgClickListener mListener;
    /**
     * Attached only to custom rows, and only when non-null, so a null value leaves those rows with
     * no click handling.
     */
    private View.OnClickListener mCustomListener;
    /** 存储卡信息 */
    private List<StorgeVolumeEntivity> mSdcardInfoData;
    /**
     * Holds dividers and rows side by side; the listeners and collectData find rows by looking for
     * the choose radio, which dividers lack.
     */
    private LinearLayout mContentView;

    public ChooseMapDirDlgBuilder(Activity context, SgDlgClickListener listener,
            View.OnClickListener l, List<StorgeVolumeEntivity> sdcardInfoData) {
        super(context, R.style.sogounav_DialogTheme);
        mContext = context;
        mListener = listener;
        mCustomListener = l;
        this.mSdcardInfoData = sdcardInfoData;
    }

    public CommonDialog create() {
        setTitle(R.string.sogounav_title_choose_map_dir);
        View child = View.inflate(mContext,
                R.layout.sogounav_common_dlg_suggest_set_map_dir, null);
        View suggestView = child.findViewById(R.id.sogounav_sd_suggest);
        mContentView = (LinearLayout) child
                .findViewById(R.id.sogounav_sd_info);
        // -1 is MATCH_PARENT for the width; the height is then forced to 1 px. This one params
        // object is shared by every divider.
        LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(-1,
                -1);
        divParams.height = 1;
        divParams.bottomMargin = 4;
        // With null data the container stays empty, and confirming yields an empty Bundle.
        if (mSdcardInfoData != null) {
            boolean isAllowOPT = false;
            for (int i = 0; i < mSdcardInfoData.size(); i++) {
                StorgeVolumeEntivity sev = mSdcardInfoData.get(i);
                // One entry with isSaveAppFolder is enough to show the suggestion view after the
                // loop.
                if (sev.isSaveAppFolder())
                    isAllowOPT = true;
                // 按行画线
                View div = new View(mContext);
                div.setBackgroundResource(R.drawable.sogounav_common_divider_horizontal);
                div.setLayoutParams(divParams);
                mContentView.addView(div);
                // 画内容

                View listItem = View
                        .inflate(mContext,
                                R.layout.sogounav_common_list_view_choose_sdcard,
                                null);
                String str = sev.getmDescription();
                // Byte counts for the volume's path, turned into readable strings by
                // Formatter.formatFileSize.
                long size = FileManager.getAvailbleSize(sev.getmPath());
                long total = FileManager.getTotalSize(sev.getmPath());
                String fileSize = Formatter.formatFileSize(
                        SysUtils.getApp(), size);
                String totalSize = Formatter.formatFileSize(
                        SysUtils.getApp(), total);

                TextView tv_title = (TextView) listItem
                        .findViewById(R.id.sogounav_tv_sd_name);
                TextView tv_desc = (TextView) listItem
                        .findViewById(R.id.sogounav_tv_sd_desc);
                RadioButton rb = (RadioButton) listItem
                        .findViewById(R.id.sogounav_rb_sd_choose);
                RadioButton rb_custom = (RadioButton) listItem.findViewById(R.id.sogounav_rb_sd_define);
                rb_custom.setButtonDrawable(R.drawable.sogounav_col_ic_arrow_right_selector);		

                tv_title.setText(str);
                // Custom rows swap the check radio for the arrow radio and never get the internal
                // click or check listeners.
                if (sev.isCustom()) {
                    if (sev.getmPath() != null) {
                        tv_desc.setText(sev.getmPath());
                    } else {
                        tv_desc.setVisibility(View.GONE);
                    }
                    rb.setVisibility(View.GONE);
                    rb_custom.setVisibility(View.VISIBLE);
                    if (mCustomListener != null)
                        listItem.setOnClickListener(mCustomListener);
                } else {
                    tv_desc.setVisibility(View.VISIBLE);
                    rb.setVisibility(View.VISIBLE);
                    rb_custom.setVisibility(View.GONE);
                    String str_desc = "总空间" + totalSize + "/剩余" + fileSize;
                    tv_desc.setText(str_desc);

                    // Preselects the row whose path equals the current storage path, or the first
                    // entry when no current path is set. Other rows hide their radio, so only the
                    // chosen row shows a mark.
                    if ((StorageVolumeManager.getCurrentPath() != null && StorageVolumeManager
                            .getCurrentPath().equals(sev.getmPath()))
                            || (i == 0 && StorageVolumeManager.getCurrentPath() == null)) {
                        rb.setVisibility(View.VISIBLE);
                        rb.setChecked(true);
                    } else {
                        rb.setChecked(false);
                        rb.setVisibility(View.GONE);
                    }
                    // Attached after the initial setChecked, so the preselection does not fire
                    // mCheckListener.
                    listItem.setOnClickListener(mClickListener);
                    rb.setButtonDrawable(R.drawable.sogounav_col_ic_collect_complete_selector);
                    rb.setOnCheckedChangeListener(mCheckListener);
                }

                mContentView.addView(listItem);
            }
            if (isAllowOPT) {
                if (suggestView != null) {
                    suggestView.setVisibility(View.VISIBLE);
                }
            } else {
                if (suggestView != null) {
                    suggestView.setVisibility(View.GONE);
                }
            }
            // Closes the list with a final divider, but only when at least one row was added.
            if (mSdcardInfoData.size() > 0) {
                // 按行画线
                View div = new View(mContext);
                div.setBackgroundResource(R.drawable.sogounav_common_divider_horizontal);
                div.setLayoutParams(divParams);
                mContentView.addView(div);
            }
        }
        setView(child);
        // Final local copy so the anonymous button listener can capture the container.
        final LinearLayout listView = mContentView;
        setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListener.onOK(dialog, collectData(listView));
            }
        });
        return super.createDialog(false);
    }

    /**
     * Finds the clicked row among the container's children and checks its radio. The check then
     * fires mCheckListener, which clears every other row.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int childCount = mContentView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = mContentView.getChildAt(i);
                RadioButton radio = ((RadioButton) child
                        .findViewById(R.id.sogounav_rb_sd_choose));
                if (radio != null) {
                    if (v == child) {
                        radio.setChecked(true);
                        radio.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Unchecks and hides every choose radio except the one just checked. Uncheck events return at
     * once, so the setChecked(false) calls it makes do not recurse further.
     */
    private CompoundButton.OnCheckedChangeListener mCheckListener = new CompoundButton.OnCheckedChangeListener() {

        public void onCheckedChanged(CompoundButton group, boolean isChecked) {
            if (!isChecked)
                return;
            int childCount = mContentView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = mContentView.getChildAt(i);
                RadioButton radio = ((RadioButton) child
                        .findViewById(R.id.sogounav_rb_sd_choose));
                if (radio != null) {
                    if (group != radio) {
                        radio.setChecked(false);
                        radio.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * 
     * @param container
     *            子布局
     */
    private Bundle collectData(LinearLayout container) {
        // Counts only children that contain the choose radio, so dividers are skipped and the row
        // index matches the list index. For example, with three entries and the second checked,
        // the children are div, row, div, row, …, and the result is 1.
        int count = container.getChildCount();
        int selected = -1;
        int row = -1;
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            RadioButton b = (RadioButton) child
                    .findViewById(R.id.sogounav_rb_sd_choose);
            if (b != null) {
                ++row;
                if (b.isChecked()) {
                    selected = row;
                    break;
                }
            }
        }

        Bundle result = new Bundle(1);
        // The value stays -1 when no row is checked, as with a null or empty list; the key is
        // then left out.
        if (selected != -1) {
            result.putInt("com.evrovan.extras.RADIO_BTN_IDX", selected);
        }
        return result;
    }

    /**
     * By default onOK only dismisses; callers override it to read the selected index from the
     * Bundle.
     */
    public static class SgDlgClickListener {

        /**
         * @param dlg
         * @param result
         *            选择结果，类型Bundle
         */
        public void onOK(DialogInterface dlg, Bundle result) {
            dlg.dismiss();
        }

    }
}
