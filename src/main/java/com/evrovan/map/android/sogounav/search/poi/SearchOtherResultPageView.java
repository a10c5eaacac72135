/*
 * Builds and drives the search-other-results screen. createView inflates the layout, hides the
 * delete, search and map buttons, wires the listeners and returns the root view, and most other
 * methods read fields it assigns, so it must run first. Clicks on the back button, keyword box,
 * delete and search buttons go to the inherited mOnClickListener as UIComponents ids. Taps on
 * either grid go through itemClick, which sends a Bundle. The page feeds both grids through the
 * update methods, and a text watcher toggles buttons as the keyword changes.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.CustomGridView;
import com.evrovan.map.android.sogounav.BasePageView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.async.MainHandler;

import java.util.List;

/**
 * 搜索结果页面的UI
 */
public class SearchOtherResultPageView extends BasePageView implements
		View.OnClickListener,AdapterView.OnItemClickListener {

	private View mTopView;
	/**
	 * 搜索结果列表
	 */
	private CustomGridView mOtherResultList;
	private CustomGridView mRecommendResultList;

	private ImageButton mBackBtn;
	
	private TextView mSearchOtherResultDesc;
	
	private ImageButton mSearchTextDelete;
	
	private EditText mKeywordView;
	
	private Button mSearchButton;
	private Animation fadeInAnim, fadeoutAnim;
	/**
	 * Set by the key listener when DEL goes down, then read and cleared in afterTextChanged. A
	 * text change caused by a delete key press therefore calls openSearchWithInput on the page.
	 * setupView resets it to false.
	 */
	private boolean isDeleteClick = false; 
	private SearchOtherResultAdapter mOtherResultAdapter;
	private SearchRecommendResultAdapter mRecommendResultAdapter;
	
	private SearchOtherResultPage mSearchOtherResultPage;
	private Context mContext;

	/**
	 * Ids passed as the first argument of mOnClickListener.onClick. SearchOtherList and
	 * SearchRecommendList tell the receiver which grid an item tap came from.
	 */
	public static class UIComponents {
		/**
		 * 关键词编辑框
		 */
		public static final int SearchEditText = 1;
		/**
		 * 清空搜索框按钮
		 */
		public static final int SearchDeleteCharButton = 2;
		/**
		 * 搜索按钮
		 */
		public static final int SearchButton = 3;

		public static final int SearchOtherList = 4;
		
		public static final int SearchRecommendList = 5;

		/**
		 * 返回
		 */
		public static final int SearchBackBtn = 0;
	}
	
	/**
	 * Only stores the page and context; no view exists until createView is called.
	 */
	public SearchOtherResultPageView(SearchOtherResultPage page, Context context) {
		mSearchOtherResultPage = page;
		mContext = context;
	}
	@Override
	public View createView(LayoutInflater inflate, ViewGroup container,
			Bundle savedInstanceState) {
		mTopView = inflate.inflate(R.layout.sogounav_search_other_result,
				container, false);

		mSearchTextDelete = (ImageButton) mTopView.findViewById(R.id.sogounav_SearchTextDelete);
		// The delete, search and map buttons start hidden. The text watcher later shows the first
		// two once the trimmed keyword has text; the map button is not shown again here.
		mSearchTextDelete.setVisibility(View.GONE);
		
		mSearchButton = (Button) mTopView.findViewById(R.id.sogounav_SearchButton);
        mSearchButton.setVisibility(View.GONE);
        
        ImageButton search_button_map = (ImageButton)mTopView.findViewById(R.id.sogounav_search_button_map);
        search_button_map.setVisibility(View.GONE);
        mKeywordView = (EditText) mTopView.findViewById(R.id.sogounav_SearchEditText);
        mKeywordView.setFocusable(true);
        mKeywordView.setFocusableInTouchMode(true);
        mKeywordView.setOnClickListener(this);
        // Returning false leaves the key for the EditText to handle, so this listener only records
        // DEL state: ACTION_DOWN sets the flag true and any other action sets it false.
        mKeywordView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_DEL) {
					isDeleteClick = event.getAction() == KeyEvent.ACTION_DOWN;
				}
				return false;
			}
		});
        mBackBtn = (ImageButton)mTopView.findViewById(R.id.sogounav_TitleBarLeftButton);
        mBackBtn.setOnClickListener(this); 

		mRecommendResultList = (CustomGridView)mTopView.findViewById(R.id.sogounav_recommend_list);
		// The recommend grid uses two columns, while the other grid keeps its layout setting.
		mRecommendResultList.setNumColumns(2);
		mOtherResultList = (CustomGridView)mTopView.findViewById(R.id.sogounav_other_list);
        this.mSearchOtherResultDesc = (TextView) mTopView.findViewById(R.id.sogounav_SearchOtherResultDesc);
		this.fadeInAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.sogounav_search_input_fade_in);
		this.fadeoutAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.sogounav_search_input_fade_out);

		// Adds the text watcher and the delete and search click listeners; the back and keyword
		// listeners are set again, which replaces them with the same object.
		setupView();
		return mTopView;
	}

	@Override
	public void onClick(View view) {
		// Each button maps to one UIComponents id, with no data Bundle; ids not listed are
		// ignored.
		switch (view.getId()) {
		case R.id.sogounav_TitleBarLeftButton:
			this.mOnClickListener.onClick(UIComponents.SearchBackBtn, null, null);
			break;
		case R.id.sogounav_SearchEditText:
			this.mOnClickListener.onClick(UIComponents.SearchEditText, null, null);
			break;
		case R.id.sogounav_SearchTextDelete:
			this.mOnClickListener
					.onClick(UIComponents.SearchDeleteCharButton,
							null, null);
			break;
		case R.id.sogounav_SearchButton:
			this.mOnClickListener.onClick(UIComponents.SearchButton, null, null);
			break;
		default:
			break;
		}

	}

	public void setEditText(String key) {
        this.mKeywordView.setText(key);
        // The cursor goes to the trimmed length, so for key "ab" it sits at 2, the end.
        this.mKeywordView.setSelection(this.getKeywordText().length());
        // The adapter uses the keyword for match highlighting. Before the first recommend list
        // arrives there is no adapter, and the keyword is not passed on.
        if(this.mRecommendResultAdapter != null) {
        	this.mRecommendResultAdapter.setKeyword(key);
        }
    }
	
	public String getEditText() {
        return this.mKeywordView.getEditableText().toString();
    }
	
	public void setDesc(String desc) {
		this.mSearchOtherResultDesc.setText(desc);
	}
	
	public void setTextDeleteBtnVisibility(boolean isVisble) {
        if (isVisble) {
            this.mSearchTextDelete.setVisibility(View.VISIBLE);
            // Animations play only when SysUtils.getAnimBasePerfromance() is true; the fade-out
            // starts before the button is set to GONE.
            if (SysUtils.getAnimBasePerfromance()) {
                this.mSearchTextDelete.startAnimation(fadeInAnim);
            }
            
        } else {
            if (SysUtils.getAnimBasePerfromance()) {
                this.mSearchTextDelete.startAnimation(fadeoutAnim);
            }
            this.mSearchTextDelete.setVisibility(View.GONE);
        }
    }
	
	

    public void setSearchBtnVisibility(boolean visibility) {
        if (visibility) {
            this.mSearchButton.setVisibility(View.VISIBLE);
            if (SysUtils.getAnimBasePerfromance()) {
                this.mSearchButton.startAnimation(fadeInAnim);
            }
        } else {
            this.mSearchButton.setVisibility(View.GONE);
            if (SysUtils.getAnimBasePerfromance()) {
                this.mSearchButton.startAnimation(fadeoutAnim);
            }
        }
    }
    
	/**
	 * A null list is ignored and the grid keeps its current data. The first non-null list creates
	 * the adapter and item listener; later lists replace the adapter's data through updateData.
	 */
	void updateRecommendResultList(List<SearchOtherResultPage.ResultItem> lstSearchOtherResults) {
		if(lstSearchOtherResults == null) {
			return;
		}
		if (null == this.mRecommendResultAdapter) {
			SearchRecommendResultAdapter mAdapter = new SearchRecommendResultAdapter(
					this.mContext, lstSearchOtherResults);
			this.mRecommendResultList.setAdapter(mAdapter);
			this.mRecommendResultList.setOnItemClickListener(new RecommendResultItemClickListener());
			this.mRecommendResultAdapter = mAdapter;
		} else {
			this.mRecommendResultAdapter.updateData(lstSearchOtherResults);
		}
	}

	/**
	 * Same pattern as the recommend grid, using SearchOtherResultAdapter and the other grid.
	 */
	void updateOtherPoiResultList(
			List<SearchOtherResultPage.ResultItem> lstSearchOtherResults) {
		if(lstSearchOtherResults == null) {
			return;
		}
		if (null == this.mOtherResultAdapter) {
			SearchOtherResultAdapter mAdapter = new SearchOtherResultAdapter(
					this.mContext, lstSearchOtherResults);
			this.mOtherResultList.setAdapter(mAdapter);
			this.mOtherResultList.setOnItemClickListener(new OtherResultItemClickListener());
			this.mOtherResultAdapter = mAdapter;
		} else {
			this.mOtherResultAdapter.updateData(lstSearchOtherResults);
		}
	}
	

	private void setupView() {
		isDeleteClick = false;
		this.mBackBtn.setOnClickListener(this);
		this.mKeywordView
				.addTextChangedListener(new SuggestionTextWatcher());
		this.mKeywordView.setOnClickListener(this);
		this.mSearchTextDelete.setOnClickListener(this);
		this.mSearchButton.setOnClickListener(this);
	}

	public String getKeywordText() {
		return this.mKeywordView.getText().toString().trim();
	}
	
	private class RecommendResultItemClickListener implements
			AdapterView.OnItemClickListener {


		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The item is read from the adapter by position and reported as SearchRecommendList.
			SearchOtherResultPage.ResultItem item = (SearchOtherResultPage.ResultItem) SearchOtherResultPageView.this.mRecommendResultAdapter.getItem(position);
			itemClick(item, position, UIComponents.SearchRecommendList);
		}
		
	}
	
	private class OtherResultItemClickListener implements
			AdapterView.OnItemClickListener {


		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Same lookup on the other adapter, reported as SearchOtherList.
			SearchOtherResultPage.ResultItem item = (SearchOtherResultPage.ResultItem) SearchOtherResultPageView.this.mOtherResultAdapter.getItem(position);
			itemClick(item, position, UIComponents.SearchOtherList);
		}
		
	}
	
	
	/**
	 * The position goes under UIEventParamsKey[0]. The name is added under UIEventParamsKey[3]
	 * only when item.count is 0, so an item with count 5 sends just its position.
	 */
	private void itemClick(SearchOtherResultPage.ResultItem item, int position, int componentID) {
		Bundle data = new Bundle();
		data.putInt(UIEventParamsKey[0], position);
		if(item.count == 0){
			data.putString(UIEventParamsKey[3], item.name);
		}
		this.mOnClickListener.onClick(componentID, data, null);
	}

	private class SuggestionTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable editable) {
			// Uses the trimmed text, so typing only spaces keeps both buttons hidden. The
			// visibility changes are posted to the main thread with zero delay.
			if (getKeywordText().length() > 0) {
				MainHandler.post2Main(new Runnable() {
					@Override
					public void run() {
						setTextDeleteBtnVisibility(true);
						setSearchBtnVisibility(true);
					}
				}, 0);
			} else {				
				MainHandler.post2Main(new Runnable() {
					@Override
					public void run() {
						setTextDeleteBtnVisibility(false);
						setSearchBtnVisibility(false);
					}

				}, 0);
			}
			// Checked after the visibility posts. The flag is cleared on every change, so a later
			// change not caused by DEL, such as setEditText, does not reopen input search.
			if(isDeleteClick) {
				if(mSearchOtherResultPage != null) {
					mSearchOtherResultPage.openSearchWithInput();
				}
			}
			isDeleteClick = false;
		}

		@Override
		public void beforeTextChanged(CharSequence src, int start, int count,
				int after) {
			// Forwards to mEditTextListener only when one is set, passing the keyword box as the
			// source view.
			if(mEditTextListener != null) {
				mEditTextListener.beforeTextChanged(mKeywordView, src, start,
						count, after);
			}
		}

		@Override
		public void onTextChanged(CharSequence text, int start, int before,
				int count) {

		}
	}
	/**
	 * Does nothing; grid taps are handled by the inner listeners registered in the update methods.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}
