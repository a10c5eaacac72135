/*
 * Builds a dialog that lists storage volumes as rows so the user can pick a directory for map
 * data, and reports the pick to a caller-supplied listener. create() inflates the layout, adds a
 * divider before each row and one after the last, and marks the row whose path matches the current
 * storage path. Row clicks and radio check changes both use mContentView, which create() sets, so
 * the two listeners work only after create() has run. On confirm, collectData turns the checked
 * row into an index in a Bundle passed to SgDlgClickListener.onOK.
 */
package com.evrovan.map.android.maps;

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

public class ChooseMapDirDlgBuilder extends CommonDialog.Builder {

    private Context mContext;
    /**
     * Volumes shown as rows, in list order; the index returned on confirm refers to this order.
     */
    private List<StorgeVolumeEntivity> mSdcardInfoData;
    private SgDlgClickListener mListener;
    private LinearLayout mContentView;
    /**
     * Click handler for custom rows, which open their own flow instead of taking a radio check;
     * when null, those rows get no click handler.
     */
    private View.OnClickListener mCustomListener;

    /**
     * Receives the confirm action; the base onOK only dismisses, so callers override it to read
     * the com.evrovan.extras.RADIO_BTN_IDX key from the Bundle.
     */
    public static class SgDlgClickListener {

        public void onOK(DialogInterface dlg, Bundle data) {
            dlg.dismiss();
        }
    }

    public ChooseMapDirDlgBuilder(Activity context, SgDlgClickListener listener,
            View.OnClickListener customListener, List<StorgeVolumeEntivity> sdcardInfoData) {
        // Only stores the arguments; no view is built until create().
        super(context, R.style.sogounav_DialogTheme);

        mContext = context;
        mListener = listener;
        mCustomListener = customListener;
        mSdcardInfoData = sdcardInfoData;
    }

    /**
     * Checks and shows the radio of the clicked row; setChecked(true) fires mCheckListener, which
     * unchecks and hides every other row, so the rows act as a single-choice group. Clicking the
     * row that is already checked changes nothing, and dividers are skipped because they hold no
     * radio.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int cnt = mContentView.getChildCount();
            for (int i = 0; i < cnt; ++i) {
                View child = mContentView.getChildAt(i);
                RadioButton rb = (RadioButton) child
                        .findViewById(R.id.sogounav_rb_sd_choose);
                if (rb != null) {
                    if (v == child) {
                        rb.setChecked(true);
                        rb.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Reacts only to a button becoming checked, unchecking and hiding the radios of all other rows
     * so at most one stays checked and visible; the unchecked events those calls fire return at
     * once, so there is no recursion.
     */
    private CompoundButton.OnCheckedChangeListener mCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                boolean isChecked) {
            if (isChecked) {
                int cnt = mContentView.getChildCount();
                for (int i = 0; i < cnt; ++i) {
                    View child = mContentView.getChildAt(i);
                    RadioButton rb = (RadioButton) child
                            .findViewById(R.id.sogounav_rb_sd_choose);
                    if (rb != null) {
                        if(buttonView != rb){ // 取消掉未选中项的radio
                            rb.setChecked(false);
                            rb.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    };

    @Override
    public CommonDialog create() {
        setTitle(R.string.sogounav_title_choose_map_dir);
        
        View view = View.inflate(mContext,
                R.layout.sogounav_common_dlg_suggest_set_map_dir, null);
  
        final View suggestView = view.findViewById(R.id.sogounav_sd_suggest);
        
        mContentView = (LinearLayout) view.findViewById(R.id.sogounav_sd_info);
        
        // One layout object shared by every divider: one pixel tall with a 4 pixel bottom margin.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.height = 1;
        params.bottomMargin = 4;
        if (mSdcardInfoData != null) {
        	// Set when any volume is flagged as the app's save folder; decides whether the
        	// suggestion view is shown.
        	boolean suggest = false;
            for (int i = 0; i < mSdcardInfoData.size(); ++i) {
                final StorgeVolumeEntivity entity = mSdcardInfoData.get(i);
                if(entity.isSaveAppFolder()){
                	suggest = true;
                }

                View vLineView = new View(mContext);
                vLineView
                        .setBackgroundDrawable(SysUtils
                                .getDrawable(R.drawable.sogounav_common_divider_horizontal));
                vLineView.setLayoutParams(params);
                mContentView.addView(vLineView);

                View v = View
                        .inflate(
                                mContext,
                                R.layout.sogounav_common_list_view_choose_sdcard,
                                null);

                String description = entity.getmDescription();
                // Sizes are read for every row, but only non-custom rows display them.
                long availSize = FileManager.getAvailbleSize(entity.getmPath());
                long totalSize = FileManager.getTotalSize(entity.getmPath());
                String freeSize = Formatter.formatFileSize(SysUtils.getApp(),
                        availSize);
                String totalsize = Formatter.formatFileSize(SysUtils.getApp(),
                        totalSize);
                TextView tvName = (TextView) v
                        .findViewById(R.id.sogounav_tv_sd_name);
                TextView tvDesc = (TextView) v
                        .findViewById(R.id.sogounav_tv_sd_desc);
                RadioButton rb = (RadioButton) v
                        .findViewById(R.id.sogounav_rb_sd_choose);
                RadioButton rbSdDefine = (RadioButton) v
                        .findViewById(R.id.sogounav_rb_sd_define);

                rbSdDefine
                        .setButtonDrawable(SysUtils
                                .getDrawable(R.drawable.sogounav_col_ic_arrow_right_selector));
                 
                tvName.setText(description);
                // Custom rows show their path, or no description when the path is null, and swap
                // the hidden radio for an arrow indicator.
                if (entity.isCustom()) {
                	if(entity.getmPath() != null){
                		tvDesc.setText(entity.getmPath());
                	}else{
                		tvDesc.setVisibility(View.GONE);
                	}                    
                    rb.setVisibility(View.GONE);
                    rbSdDefine.setVisibility(View.VISIBLE);
                    if (mCustomListener != null) {
                        v.setOnClickListener(mCustomListener);
                    }
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    rb.setVisibility(View.VISIBLE);
                    rbSdDefine.setVisibility(View.GONE);
                    // The description reads total space, then free space, each formatted by
                    // Formatter.formatFileSize.
                    StringBuffer sb = new StringBuffer();
                    sb.append("总空间");
                    sb.append(totalsize);
                    sb.append("/剩余");
                    sb.append(freeSize);
                    tvDesc.setText(sb.toString());
                    // Preselects the row whose path equals the current storage path; with no
                    // current path, the row at index 0 is chosen if it is not custom. Example:
                    // current path null and rows [internal, sd] checks internal. If no row
                    // matches, none is checked and confirm yields a Bundle without the index.
                    if ((StorageVolumeManager.getCurrentPath() !=null && 
                    		StorageVolumeManager.getCurrentPath().equals(entity.getmPath())) ||
                    		(i == 0 && StorageVolumeManager.getCurrentPath() == null)) { //判断是否是当前的path
                        rb.setVisibility(View.VISIBLE);
                        rb.setChecked(true);
                    } else {
                        rb.setChecked(false);
                        rb.setVisibility(View.GONE);
                    }
                    v.setOnClickListener(mClickListener);

                    rb.setButtonDrawable(SysUtils
                            .getDrawable(R.drawable.sogounav_col_ic_collect_complete_selector));
                    // The listener is attached after the initial setChecked, so building the list
                    // does not trigger the uncheck pass over other rows.
                    rb.setOnCheckedChangeListener(mCheckListener);
                }
                mContentView.addView(v);
            }
            
            if(suggest){
            	if(suggestView != null){
                	suggestView.setVisibility(View.VISIBLE);
            	}
            }else{
            	if(suggestView != null){
                	suggestView.setVisibility(View.GONE);
            	}
            }
            
            // Closing divider after the last row; skipped for an empty list so no lone line
            // appears.
            if (mSdcardInfoData.size() > 0) {
                View vLastLineView = new View(mContext);
                vLastLineView
                        .setBackgroundDrawable(SysUtils
                                .getDrawable(R.drawable.sogounav_common_divider_horizontal));
                vLastLineView.setLayoutParams(params);
                mContentView.addView(vLastLineView);
            }
        }

        setCustomContent(view);

        // Captured as a final local for the anonymous confirm handler.
        final LinearLayout listView = mContentView;
        setPositiveButton(R.string.sogounav_common_confirm,
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index is read at confirm time, so it reflects any row the user
                        // clicked after the dialog opened.
                        mListener.onOK(dialog, collectData(listView));
                    }
                });

        return super.createDialog(false);
    }

    /**
     * Returns the index of the checked row among children holding a sogounav_rb_sd_choose button.
     * Dividers have none, and every entity row has one (custom rows keep theirs hidden), so idx
     * matches the position in mSdcardInfoData. Example: rows A, B, C with B checked gives children
     * line,A,line,B,line,C,line and idx 1. The key is omitted when no row is checked, including
     * when there are no rows.
     */
    private Bundle collectData(LinearLayout listView) {
        int cnt = listView.getChildCount();
        int idx = -1;
        int pos = -1;
        for (int i = 0; i < cnt; ++i) {
            View child = listView.getChildAt(i);
            RadioButton rb = (RadioButton) child
                    .findViewById(R.id.sogounav_rb_sd_choose);
            if (rb != null) {
                ++pos;
                if (rb.isChecked()) {
                    idx = pos;
                    break;
                }
            }
        }
        Bundle extras = new Bundle(1);
        if (idx != -1) {
            extras.putInt("com.evrovan.extras.RADIO_BTN_IDX", idx);
        }
        return extras;
    }
}
