/*
 * Lets the user edit the remark shown for a favorite place. The page arguments carry the favorite
 * under FAVOR_NEED_MODIFY and an optional confirm listener under VIEW_FAVORTIES. initPageData
 * reads both on creation and whenever new arguments arrive, and fills the edit box with text built
 * by getMarkText. onStart focuses the box and shows the keyboard after 500 ms. On confirm, the
 * trimmed input is compared with the place name or custom name; a changed favorite is marked
 * unsynced and handed to FavoriteAgent, the listener gets the input, and the page goes back after
 * hiding the keyboard.
 */
package com.evrovan.map.android.sogounav.favorite.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ModifyFavortiesRemarkPage extends BasePage {
	private EditText   mModifyRemarkEdt	;
	private Button     mModifySureBtn      ;
	private Button     mModifyCancelBtn    ;
	/**
	 * Taken from the arguments; the confirm handler dereferences it, so confirm needs arguments
	 * that carry a favorite.
	 */
	private FavorSyncPoiBase   mPoi;
	private String     mMarkTxt;
	
	public static final String FAVOR_NEED_MODIFY = "favor.need.modify";
	public static final String VIEW_FAVORTIES = "VIEW_FAVORTIES";
	private OnSureBtnClickListener onSureBtnClickListener;
	public interface OnSureBtnClickListener{
		void onSureBtnClick(String userInput);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initPageData();
	}
	
	@Override
	protected void initPageData() {
		// Cleared first so a listener from earlier arguments does not survive a bundle that lacks
		// one.
		onSureBtnClickListener = null;
		Bundle arg = getArguments();
		if (arg != null) {
			mPoi = (FavorSyncPoiBase) arg.getSerializable(FAVOR_NEED_MODIFY);
			mMarkTxt = getMarkText(mPoi);
			// The box is filled only if onCreateView has already created it.
			if (mModifyRemarkEdt != null) {
				mModifyRemarkEdt.setText(mMarkTxt);
			}
			// The listener travels as a serializable bundle extra and is cast back to
			// OnSureBtnClickListener.
			onSureBtnClickListener = (OnSureBtnClickListener) arg.getSerializable(VIEW_FAVORTIES);
		}
	}

	@Override
	public void onNewArguments(Bundle arg) {
		super.onNewArguments(arg);
		// Stores the new bundle before initPageData runs, because initPageData reads getArguments.
		setArguments(arg);
		initPageData();
	}

	@Override
	protected void restorePageStateAfterConfigChange() {
		
	}

	/**
	 * Stop types are checked before the favor type. A bus stop with custom name "Home" and name
	 * "Park" gives "Home - Park" plus the bus-stop suffix string. Favor type 1 ignores the custom
	 * name, type 0 adds it when present, and any other case returns "".
	 */
	private String getMarkText(FavorSyncPoiBase poiFavor){
		Poi poi = poiFavor.getPoi();
		if(poi.getType() == Poi.PoiType.STOP) {
			if(!NullUtils.isNull(poiFavor.getCustomName())){
				return poiFavor.getCustomName() + " - " + poi.getName() + SysUtils.getString(R.string.sogounav_tips_bus_stop);
			}else{
				return poi.getName() + SysUtils.getString(R.string.sogounav_tips_bus_stop);
			}
		} else if(poi.getType() == Poi.PoiType.SUBWAY_STOP) {
			if(!NullUtils.isNull(poiFavor.getCustomName())){
				return poiFavor.getCustomName() + " - " + poi.getName() + SysUtils.getString(R.string.sogounav_tips_subway_stop);
			}else{
				return poi.getName() + SysUtils.getString(R.string.sogounav_tips_subway_stop);
			}
		} else if (poiFavor.getPoiFavorType() == 1) {
			return  poi.getName();
		} else if(poiFavor.getPoiFavorType() == 0){
			if(!NullUtils.isNull(poiFavor.getCustomName())){
				return poiFavor.getCustomName() + " - " + poi.getName();
			}else{
				return poi.getName();
			}
		}
		return "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sogounav_favorties_modify_remark_layout, null);
		mModifyRemarkEdt = (EditText) view.findViewById(R.id.sogounav_favorties_modify_remark_edt);
		mModifySureBtn = (Button) view.findViewById(R.id.sogounav_favorties_modify_remark_sure);
		mModifyCancelBtn = (Button) view.findViewById(R.id.sogounav_favorties_modify_remark_cancel);
		// Both buttons share one listener, which dispatches on the view id.
		mModifySureBtn.setOnClickListener(mOnClickListener);
		mModifyCancelBtn.setOnClickListener(mOnClickListener);
		return view;
	}
    @Override
    public boolean onBackPressed() {
        // Hides the keyboard before the page is popped, so it does not stay over the previous
        // page.
        hideInputMethod();
        return super.onBackPressed();
    }
	
	View.OnClickListener mOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sogounav_favorties_modify_remark_sure:
				String remark = getKeywordText();
				// 备注有变化时才保存收藏
				boolean needSave = false;
				// A place with neither uid nor dataId has its name replaced by the remark; an
				// empty remark leaves the name unchanged and nothing is marked for saving.
				if(NullUtils.isNull(mPoi.getPoi().getUid()) && NullUtils.isNull(mPoi.getPoi().getDataId()))
				{// 无uid和dataId时直接修改poi名称
					String gonggongName = mPoi.getPoi().getName();
					if(!NullUtils.isNull(remark)){
						if(NullUtils.isNull(gonggongName) || !gonggongName.equals(remark)){
							mPoi.getPoi().setName(remark);
							needSave = true;
						}
					}
				}
				else{
					// Otherwise the remark becomes the custom name. An empty remark clears it and
					// always counts as a change. A remark equal to the place name also clears it:
					// custom "Home", name "Park", remark "Park" sets the custom name to "" and
					// needSave to true.
					String customName = mPoi.getCustomName();
					String gonggongName = mPoi.getPoi().getName();
					if(NullUtils.isNull(remark)){
						mPoi.setCustomName("");
						needSave = true;
					}else{ // remark is not null
						if(NullUtils.isNull(customName) || !customName.equals(remark)){ 
							if(!NullUtils.isNull(gonggongName) && gonggongName.equals(remark))
								mPoi.setCustomName("");
							else 
								mPoi.setCustomName(remark);
							needSave = true;
						}
					}
				}
				// The favorite is marked unsynced before it is passed to FavoriteAgent.
				if(needSave){
					mPoi.setSynced(false);
					FavoriteAgent.removePoiFavorite(mPoi);
				}
				// The listener gets the remark even when nothing changed.
				if(onSureBtnClickListener != null)
					onSureBtnClickListener.onSureBtnClick(remark);
				onBackPressed();
				break;
			case R.id.sogounav_favorties_modify_remark_cancel:
				onBackPressed();
				break;
			default:
				break;
			}
		}
		
	};
	
    @Override
    public void onStart() {
        super.onStart();
        focusKeywordView();
    }

    public String getKeywordText() {
        return mModifyRemarkEdt.getText().toString().trim();
    }

    public void focusKeywordView() {
    	if(mModifyRemarkEdt != null){
    		mModifyRemarkEdt.requestFocus();
    		// Puts the caret after the last character of the current text.
    		mModifyRemarkEdt.setSelection(getKeywordText().length());
    		// Shows the keyboard after a 500 ms delay instead of at once.
    		showInputMethod(mModifyRemarkEdt, true, 500);
		}
    }
   
    public void clearFocus(){
    	mModifyRemarkEdt.clearFocus();
    }

    /**
     * Uses the main activity's input manager and the edit box's window token; any exception is
     * printed and ignored.
     */
    public void hideInputMethod() {
        if(mModifyRemarkEdt != null){
	        InputMethodManager imm = null;
	        MainActivity context = null;
	        try{
		    	context = SysUtils.getMainActivity();
	        	if(context != null){
		    		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE); 
			        if (imm != null) {
			            imm.hideSoftInputFromWindow(mModifyRemarkEdt.getWindowToken(), 0);
			        }
	        	}
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
        }

    }
    
    /**
     * 设置显示软键盘，设置是否延时性显示。。。
     * 
     * @param edit
     * @param delay
     * @param delayTime
     */
    private void showInputMethod(final EditText edit, boolean delay, int delayTime) {
        // The delayed path creates a one-shot Timer whose task runs on the timer's own thread.
        if (delay) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) SysUtils.getApp().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(edit, 0);
                    }
                    // Cancels the timer after its single run so its thread ends.
                    timer.cancel();
                }
            }, delayTime);
        } else {
            InputMethodManager imm = (InputMethodManager) SysUtils.getApp().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edit, 0);
        }
        
        
    }
}
