/*
 * Builds and runs the search-result panel that sits over the map. It inflates a layout with a
 * title bar, a draggable result list, a filter selector and an ear toggle. It keeps the map's
 * margins and the map control bar laid out around the space the panel takes. In portrait the panel
 * is a SliderFrame with steps -1 (closed), 0 (half open) and 1 (full open), and onScrollSettle
 * turns each settled step into state, margins, ear visibility and listener events. In landscape
 * the panel slides sideways with ObjectAnimator, driven by the ear checkbox's checked change.
 * mContentViewState is shared by the slider callbacks, the animators, the orientation layout and
 * the delayed restore in resetItemSelect. The filter header lives at adapter position 0, and the
 * selector setters and getters read and rebind it there.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.CycleWave;
import com.evrovan.map.android.sogounav.mapcontrols.MapControlBar;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.search.poi.SearchResultOperate.SearchResultHelperDraw;
import com.evrovan.map.android.sogounav.widget.LoadMoreListView;
import com.evrovan.map.android.sogounav.widget.SliderFrame;
import com.evrovan.map.android.sogounav.widget.SliderFrameRecyclerView;
import com.evrovan.map.android.sogounav.widget.loadmore.LoadMoreRecyclerView;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultPageView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "SearchResultPageView";
    /**
     * Duration in milliseconds, set only on the landscape close animation in closeContentView; the
     * open animator does not set a duration.
     */
    private static final int ANIM_DURATION = 400;
    public static final int KEY_LAY_OPERATE = 101;
    public static final int KEY_TXT_OPERATE = 103;

    /**
     * Map whose margins are changed so its visible area leaves room for the panel and the title
     * bar.
     */
    private MapWrapper mMapWrapperController;
    /**
     * Map control bar that is repositioned around the panel; restartPageView fetches it again from
     * NavUiController before rebuilding the views.
     */
    private MapControlBar mMapOperationController;

    private Context mContext;

    private TextView mTitle;
    private TextView mTitleA;
    private ImageView mBack;
    private ImageView mSearchByHereView;//以此查找
    private View mTitlebarLayout;
    private View mContentView;
    /**
     * Background container; in portrait it gets the top background drawable in setupViews and
     * again whenever the slider settles at any step.
     */
    private View mContentBackView;
    /**
     * Ear handle shown while the panel is half or full open; the bottom ear layout below is the
     * handle shown once the panel has closed, and onScrollSettle and the close animator swap the
     * two.
     */
    private View mContentEarLayout;
    private View mContentEarButtomLayout;
    private View mContentResultView;

    /**
     * Checkbox that mirrors whether the panel counts as open. It is made unclickable in
     * setupViews, so taps reach it only through the ear layouts and onEarButtonClicked. In
     * landscape, a change of its checked state is what starts the open or close animation.
     */
    private CheckBox mContentEarView;
    /**
     * Set only when the inflated content view is a SliderFrame; every portrait slide helper checks
     * it for null before use.
     */
    protected SliderFrame mPortraitSliderFrame;
    protected SliderFrameRecyclerView mListview;
    protected SearchResultAdapter mAdapter;
    private View mTitleLayout;
    private View mCarIV;

    /**
     * Selector drop-down container; onStop clears it, so most reads go through
     * getSelectorContainer, which looks it up again by id.
     */
    private SearchResultSelector mSelectorContainer;
    private View mSelectorContentView;
    /**
     * Transparent area around the open drop-down; tapping it closes the selector through
     * onResetSelectorStatus.
     */
    private View mSelectorMaskView;

    private SearchResultPageListener mListener;

    private LoadMoreListView.LoadMoreListener mLoadMoreListener;

    /**
     * Last known panel state, starting at HALF_OPEN. onScrollSettle, openContentView,
     * closeContentView and setupViews (landscape) write it; setOperation, resetItemSelect,
     * refreshListContentView and changeFilterContainParam read it.
     */
    private ContentViewState mContentViewState = ContentViewState.HALF_OPEN;

    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Portrait selector layer; adjustSelectLocation moves its top so it follows the slider's
     * current step.
     */
    private View mPortSleectorLayView;

    /**
     * Owning page, cast from the Page passed to the constructor. A non-null page of any other type
     * makes the constructor throw ClassCastException.
     */
    SearchResultPage mSearchResultPage = null;
    /**
     * Operate strip shown in portrait. resetRelayOperate hides it when the panel is closed and
     * shows it at half or full open.
     */
    private RelativeLayout relayOperate;
    private LinearLayout layOperate;
    /**
     * Both the strip and this text view pass its current text to onOperateClick.
     */
    private TextView txtOperate;

    /**
     * Step indexes of the portrait SliderFrame; they match the step argument that onScrollSettle
     * receives and that SliderToStep takes.
     */
    public static final int PORTRAI_SLIDEFRAME_CLOSE = -1;
    public static final int PORTRAI_SLIDEFRAME_HALF_OPEN = 0;
    public static final int PORTRAI_SLIDEFRAME_FULL_OPEN = 1;

    /**
     * Custom half-open height in pixels, where -1 means unset and the
     * sogounav_search_result_content_height dimension is used instead. setSelfHalfOpenHeigh
     * accepts only positive values, so once it is set it cannot be reset to -1 that way. While it
     * is positive, onScrollSettle reruns its layout even when the step did not change.
     */
    private int currentHalfHeigh = -1;
    
    /**
     * Message code for reselecting a saved POI; resetItemSelect posts it and mOperateHandler
     * handles it.
     */
    private static int RESUMEITEMCLICK = 2;

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * constructs this view.
     */
    private Handler mOperateHandler = new Handler(){
        public void handleMessage(Message msg) {
            if(msg.what == RESUMEITEMCLICK){
                // The message is posted after a delay, so the page may already be gone or detached
                // by the time it arrives; in that case nothing is done.
                if(mSearchResultPage == null)
                    return;
                if(mSearchResultPage.isDetached())
                    return;
                // msg.obj is the map returned by helperDraw.getSavedMap. SAVEPOI holds the
                // selected Poi, and the optional SAVESELECTSUBPOI holds the selected sub-point,
                // which stays null when it is absent.
                @SuppressWarnings("unchecked")
                Map<String, Object> tempSaveds = (Map<String, Object>) msg.obj;
                if(EmptyUtils.isNotEmpty(tempSaveds)){
                    if(tempSaveds.containsKey("SAVEPOI")){
                        Poi tempPoi = (Poi) tempSaveds.get("SAVEPOI");
                        Poi.StructuredPoi structPoi = null;
        	            if(tempSaveds.containsKey("SAVESELECTSUBPOI")){
        	            	structPoi = (Poi.StructuredPoi)tempSaveds.get("SAVESELECTSUBPOI");
        	            }
                        if(EmptyUtils.isNotEmpty(tempPoi)){
    	                    // While a pop layer is showing, the saved selection is left alone.
    	                    // Otherwise the item is marked selected in the adapter first and then
    	                    // scrolled to the top of the list.
    	                    if(!PopLayerHelper.getInstance().isShowing()){
        	                    setItemSelected(tempPoi,structPoi);
        	                    setSelection(tempPoi);
    	                    }
                        }
                    }
                }
            }
        };
    };

    /**
     * Stores every collaborator before calling setupViews, because setupViews reads
     * mSearchResultPage (for the source page and its layout) and attaches the listeners. The
     * state-change listener must also be assigned by then, since settle callbacks may report
     * through it.
     */
    public SearchResultPageView(Context context, Page page, MapWrapper mapWrapper, MapControlBar mapOperationController, SearchResultPageListener listener,
                                LoadMoreListView.LoadMoreListener loadMoreListener, OnContentViewStateChangeListener onContentViewStateChangeListener) {
        super(context);
        mContext = context;

        mMapWrapperController = mapWrapper;
        mMapOperationController = mapOperationController;
        mListener = listener;
        mLoadMoreListener = loadMoreListener;

        mSearchResultPage = (SearchResultPage) page;
        mOnContentViewStateChangeListener = onContentViewStateChangeListener;

        setupViews();
    }

    /**
     * The comparison avoids calling setEnabled when the enabled state is already the requested
     * one.
     */
    protected void changeLayOperate(boolean isEnabled){
    	if(layOperate.isEnabled()!=isEnabled){
    		layOperate.setEnabled(isEnabled);
    	}
    }
    
    /**
     * Portrait only. After 300 ms when isDelay is true, or posted without delay otherwise, it
     * hides the strip for state -1 and shows it for any other value. Callers pass either a settled
     * step or mLastLevel, so the initial mLastLevel of -2 counts as visible.
     */
    protected void resetRelayOperate(boolean isDelay, final int currentState){
    	if(!MapUtils.isLandscape()){
    		UiThread2.runDelayed(new Runnable() {
				@Override
				public void run() {
				if(currentState == -1)
					relayOperate.setVisibility(View.GONE);
				else 
					relayOperate.setVisibility(View.VISIBLE);
				}
			}, (isDelay ? 300 : 0));
    	}
    }

    /**
     * Inflates the layout into this frame and wires every child view. restartPageView calls it
     * again after removeAllViews, so it must leave the view fully usable starting from an empty
     * frame. Load-more starts disabled, and landscape forces HALF_OPEN. The dog view and the map
     * layout are applied only when the current page is a SearchResultPage.
     */
    private void setupViews() {
        final boolean isLand = MapUtils.isLandscape();

        inflate(getContext(), R.layout.sogounav_search_result_page, this);
        mPortSleectorLayView = findViewById(R.id.sogounav_portrai_select_lay);
        mContentView = findViewById(R.id.sogounav_content_view);
        if (mContentView instanceof SliderFrame) {
            mPortraitSliderFrame = (SliderFrame) mContentView;
            mPortraitSliderFrame.setListener(mOnSlidingListener);
        }
        mContentBackView = findViewById(R.id.layContent);
        // Only portrait gets the top background here; landscape keeps the background set in the
        // layout.
        if (!isLand) {
            mContentBackView.setBackgroundResource(R.drawable.sogounav_top_bg);
        }

        mContentEarLayout = findViewById(R.id.sogounav_content_ear_view_layout);
        mContentEarButtomLayout = findViewById(R.id.sogounav_content_ear_bottom_view_layout);
        mContentResultView = findViewById(R.id.sogounav_content_result_view);
        
        mContentEarView = (CheckBox) findViewById(R.id.sogounav_content_ear_view);
        mTitlebarLayout = findViewById(R.id.sogounav_titlebar_layout);

        // When the page was opened from the new-user task page, the title bar is pushed down by
        // the task progress height. requestTitleBar sets that margin back to zero.
        if (!isLand && "come.from.new.user.task.page".equals(mSearchResultPage.getSourcePage())) {
		    RelativeLayout.LayoutParams titleBarLayoutParams = (RelativeLayout.LayoutParams )mTitlebarLayout.getLayoutParams();
		    titleBarLayoutParams.setMargins(0, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_new_user_task_progress_height), 0, 0);
        }
        mBack = (ImageView) findViewById(R.id.sogounav_back);
        mSearchByHereView = (ImageView) findViewById(R.id.sogounav_search_by_here);
        mTitle = (TextView) findViewById(R.id.sogounav_title);
        mTitleLayout = findViewById(R.id.sogounav_title_lay);
        mTitleA = (TextView) findViewById(R.id.sogounav_title_a);


        mSelectorContainer = (SearchResultSelector) findViewById(R.id.sogounav_selector);
        mSelectorContentView = findViewById(R.id.sogounav_selector_contain);
        mSelectorMaskView = findViewById(R.id.sogounav_selector_contain_mask_area);
        mSelectorMaskView.setOnClickListener(this);

        mTitlebarLayout.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mSearchByHereView.setOnClickListener(this);
        mTitle.setOnClickListener(this);


        // The checkbox ignores direct taps. The surrounding ear layout takes the click, and
        // onEarButtonClicked then changes the checkbox in landscape or the slider in portrait.
        mContentEarLayout.setOnClickListener(onEarCheckedListener);
        mContentEarView.setOnCheckedChangeListener(onEarCheckedChangeListener);
        mContentEarView.setClickable(false);
        mContentEarButtomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onEarButtonClicked();
            }
        });
        
        //拖拽状态信息布局
        relayOperate = (RelativeLayout) findViewById(R.id.relayOperate);
		layOperate = (LinearLayout) findViewById(R.id.layOperate);
		layOperate.setOnClickListener(this);
		mCarIV = findViewById(R.id.sogounav_search_result_img_car);
        txtOperate = (TextView) findViewById(R.id.txtOperate);
		txtOperate.setOnClickListener(this);

        mListview = (SliderFrameRecyclerView) findViewById(R.id.sogounav_load_more_list_view);

        ((SimpleItemAnimator) mListview.getItemAnimator()).setSupportsChangeAnimations(false);

        // Lets the list hand vertical drags to the slider. This is skipped when the content view
        // is not a SliderFrame.
        if (mPortraitSliderFrame != null) {
            mListview.setSliderContainer(mPortraitSliderFrame);
        }
        // Pull-to-load reaches the page's load-more listener only while isCanLoadMore is true.
        // removeLoadMore, called just below, sets it to false until addLoadMore enables it.
        mListview.setOnRefreshListener(new LoadMoreRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mLoadMoreListener != null && isCanLoadMore) {
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
        removeLoadMore();
        // Landscape starts with the side ear visible and the panel treated as half open.
        if (isLand) {
        	mContentEarLayout.setVisibility(View.VISIBLE);
        	mContentEarButtomLayout.setVisibility(View.GONE);
            mContentViewState = ContentViewState.HALF_OPEN;
        }
        setNightMode(UiModeController.getInstance().isNightMode());
        // Map margins and the voice views are touched only while this page is the current one, so
        // a view built for a page in the background leaves the shared map alone.
        Page p = MapUtils.getCurrentPage();
        if(p instanceof SearchResultPage){
           setDogView();
           setOperation();
        }
    }

    /**
     * Removes the top margin that setupViews adds for the new-user task page; it does nothing in
     * landscape.
     */
    public void requestTitleBar(){
      if(!MapUtils.isLandscape()){
        RelativeLayout.LayoutParams titleBarLayoutParams = (RelativeLayout.LayoutParams )mTitlebarLayout.getLayoutParams();
        titleBarLayoutParams.setMargins(0, 0,0,0);
      }
    }

    /**
     * Binds the voice assistant's wave view and dog image to AISpeechController. Both orientation
     * branches look up the same ids, so each layout variant must provide both views.
     */
    public void setDogView() {
        if (MapUtils.isLandscape()) {
            ImageView ivDog = (ImageView) findViewById(R.id.sogounav_searchresult_voice_dog);
            CycleWave dogWave = (CycleWave) findViewById(R.id.sogounav_speech_dog_cyclewave_page);
            AISpeechController.getInstance().bindWaveViews(dogWave,ivDog,ivDog);
        } else {
            ImageView ivDog = (ImageView) findViewById(R.id.sogounav_searchresult_voice_dog);
            CycleWave dogWave = (CycleWave) findViewById(R.id.sogounav_speech_dog_cyclewave_page);
            AISpeechController.getInstance().bindWaveViews(dogWave,ivDog,ivDog);
        }
    }

    /**
     * Re-applies the map and control layout for the current orientation.
     */
    public void doFordConnection() {
        setOperation();
    }

    public void setSearchByHereVisible(boolean isVisible) {
        if (mSearchByHereView != null) {
            mSearchByHereView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Acts only once the button has a background. It swaps both the background selector and the
     * icon selector between their day and night skins.
     */
    public void setNightMode(boolean night) {
        if (mSearchByHereView != null && mSearchByHereView.getBackground() != null) {
            if (night) {
                mSearchByHereView.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                mSearchByHereView.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_search_here_night_selector));
            } else {
                mSearchByHereView.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector));
                mSearchByHereView.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_search_here_selector));
            }
        }
    }

    /**
     * Looks the selector up again after onStop has cleared the cached reference.
     */
    public SearchResultSelector getSelectorContainer() {
        if (mSelectorContainer == null) {
            mSelectorContainer = (SearchResultSelector) findViewById(R.id.sogounav_selector);
        }
        return mSelectorContainer;
    }

    /**
     * Routes taps to the page listener. The title text and the title bar share one case. Both
     * operate views report the current text of txtOperate.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        	case R.id.txtOperate:
        		mListener.onOperateClick(txtOperate.getText().toString());
        		break;
        	case R.id.layOperate:
        		mListener.onOperateClick(txtOperate.getText().toString());
        		break;
            case R.id.sogounav_title:
            case R.id.sogounav_titlebar_layout:
            	if(mListener!=null){
            		mListener.onTitleClick();
            	}
                break;
            // While the selector drop-down is visible, back closes the drop-down instead of
            // leaving the page.
            case R.id.sogounav_back:
                if (mSelectorContentView.getVisibility() == View.VISIBLE)
                    onResetSelectorStatus();
                else {
                	if(mListener!=null){
                		mListener.onBackClick();
                	}
                }
                break;
            case R.id.sogounav_search_by_here:
            	// The current title text is passed along as the subject of the search-here
            	// request.
            	mListener.onSearchByHereClick(mTitle.getText().toString());
                break;
            case R.id.sogounav_selector_contain_mask_area:
                onResetSelectorStatus();
                break;
        }
    }

    /**
     * Zero or negative values are ignored, so the previous half height stays in effect.
     */
    protected void setSelfHalfOpenHeigh(int halfIndex) {
        if (halfIndex > 0) {
            this.currentHalfHeigh = halfIndex;
        }
    }

    OnClickListener onEarCheckedListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onEarButtonClicked();
        }
    };

    /**
     * Only landscape opens or closes the panel here. In portrait a checked change just logs,
     * because portrait state follows the slider, and onScrollSettle sets the checkbox itself.
     */
    CompoundButton.OnCheckedChangeListener onEarCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (MapUtils.isLandscape()) {
                if (isChecked) {
                    openContentView();
                    // Opening shows the side ear at once. Closing leaves the swap of ear views to
                    // mCloseAnimatorListener, which runs when the slide-out ends.
                    mContentEarLayout.setVisibility(View.VISIBLE);
                    mContentEarButtomLayout.setVisibility(View.GONE);
                } else {
                    closeContentView();
                }

                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_srp_landscape_ear_click));
            } else {
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_srp_portrait_ear_click));
            }
        }
    };

    //用上次状态来判断现在状态
    protected int mLastLevel = -2;
    /**
     * Portrait slider callbacks. onScrollSettle is where a settled step becomes content state, map
     * and control margins, ear visibility, strip visibility and state-change events.
     */
    private SliderFrame.InteractListener mOnSlidingListener = new SliderFrame.InteractListener() {
        @Override
        public void onDragStateChanged(boolean isDrag) {
            if (!MapUtils.isLandscape()) {
                // Whenever a drag starts or stops, the result area is allowed to fill its parent
                // so the list is not clipped while moving; the settled step then sets the final
                // height.
                mContentResultView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
            }
        }

        @Override
        public void onScrollSettle(int lastScrollY, int currentScrollY, int step) {
            // The layout work is skipped when the step did not change, unless a custom half height
            // is set, in which case every settle reapplies it. Inside each case, a check on
            // mLastLevel != step keeps listener events limited to real transitions.
            if(mLastLevel != step || currentHalfHeigh>0){
            	HashMap<String, String> properties = new HashMap<String, String>();
            	int space = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
            	int statusSpace = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_titlebar_height);
            	int margin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_search_result_ear_margin);
            
            	switch (step) {
                case -1:
                    mContentViewState = ContentViewState.CLOSE;
                    if (MapUtils.isLandscape()) {
                        mContentEarLayout.setVisibility(View.GONE);
                        mContentEarButtomLayout.setVisibility(View.VISIBLE);
                    } else {
                        mContentEarLayout.setVisibility(View.GONE);
                        // Portrait close turns the bottom ear into a full-width bar as tall as the
                        // ear-bottom drawable height.
                        int height = (int) MapUtils.getDimension2(R.dimen.sogounav_search_result_ear_bottom_drawable_heigh);
                        LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
                        mContentEarButtomLayout.setLayoutParams(lay);
                        mContentEarButtomLayout.setVisibility(View.VISIBLE);
                        //竖屏
                        int mapBottom = 0;
            			// The map bottom leaves room for a showing pop layer, using its portrait
            			// offset; otherwise it leaves room for the ear margin plus one common
            			// margin. With an ear margin of 40 and a common margin of 16, that gives a
            			// map bottom of 56 pixels.
            			if(PopLayerHelper.getInstance().isShowing()){
            				mapBottom = PopLayerHelper.getInstance().getPortraitOffset();
            			}else{
            				mapBottom = margin + space;
            			}
            			// The map top and the control bar top are pushed below the title bar
            			// height.
            			mMapWrapperController.setMargins(0, statusSpace, 0, mapBottom);
                        mMapOperationController.layoutContainer(0, statusSpace, 0, mapBottom, true);
                        mContentBackView.setBackgroundResource(R.drawable.sogounav_top_bg);
                        mContentResultView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                    }
                    if (mContentEarView != null) {
                        mContentEarView.setChecked(false);
                    }
                    
                    // If the panel was already closed before this settle, the strip is hidden
                    // after 300 ms; arriving from another step, it is hidden without delay.
                    if(mLastLevel == -1){
						resetRelayOperate(true, -1);
					}else{
						resetRelayOperate(false, -1);
					}

                    if (mOnContentViewStateChangeListener != null && mLastLevel != step) {
                        mOnContentViewStateChangeListener.onClosed();
                    }
                    break;
                case 0:
                    int initHalf;
                    if (currentHalfHeigh > 0) {
                        initHalf = currentHalfHeigh;
                    } else {
                        initHalf = (int) MapUtils.getDimension2(R.dimen.sogounav_search_result_content_height);
                    }
                    mContentViewState = ContentViewState.HALF_OPEN;
                    if (mContentEarView != null) {
                        mContentEarView.setChecked(false);
                    }

                    // For example, a custom half height of 600 with an ear margin of 40 and a
                    // common margin of 16 gives a map bottom of 656 pixels.
                    int mapBottom = initHalf + margin + space;

                    // Map margins move only while this page is current, so a settle that arrives
                    // after navigating away leaves the other page's map untouched.
                    if (!MapUtils.isLandscape()) {
                    	Page page = MapUtils.getCurrentPage();
                		if(page instanceof SearchResultPage){
                			mMapWrapperController.setMargins(0, 0, 0,mapBottom);
                            mMapOperationController.layoutContainer(0, statusSpace, 0, mapBottom, true);
                		}
                        // The result area is sized to the half height plus three common margins,
                        // which is 600 + 3 * 16 = 648 with the numbers above.
                        mContentResultView.getLayoutParams().height = initHalf + space * 3;
                        mContentBackView.setBackgroundResource(R.drawable.sogounav_top_bg);
					} else {
						Page page = MapUtils.getCurrentPage();
                		if(page instanceof SearchResultPage){
                			mMapOperationController.layoutContainer(0, statusSpace, 0, mapBottom, true);
                		}
                        mContentResultView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                    }
                    if (mOnContentViewStateChangeListener != null && mLastLevel != step) {
                        mOnContentViewStateChangeListener.onHalfOpen();
                    }
                    //半屏状态
                    resetRelayOperate(true, 0);
                    if (MapUtils.isLandscape()) {
                        mContentEarLayout.setVisibility(View.VISIBLE);
                        mContentEarButtomLayout.setVisibility(View.GONE);
                    } else {
                        mContentEarLayout.setVisibility(View.VISIBLE);
                        mContentEarButtomLayout.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    mContentResultView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
                    mContentViewState = ContentViewState.FULL_OPEN;
                    if (mContentEarView != null) {
                        // Checking the ear marks full open. In portrait the check listener only
                        // logs, so this does not start another slide.
                        mContentEarView.setChecked(true);
                    }
                    if (mOnContentViewStateChangeListener != null && mLastLevel != step) {
                        mOnContentViewStateChangeListener.onFullOpen();
                    }
                    resetRelayOperate(true, 1);
                    if (MapUtils.isLandscape()) {
                        mContentEarLayout.setVisibility(View.VISIBLE);
                        mContentEarButtomLayout.setVisibility(View.GONE);
                    } else {
                        mContentEarLayout.setVisibility(View.VISIBLE);
                        mContentEarButtomLayout.setVisibility(View.GONE);
                        mContentBackView.setBackgroundResource(R.drawable.sogounav_top_bg);
                        // In portrait, full open also gives the result area the high bottom margin
                        // and reapplies the params so the new margin is laid out.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentResultView.getLayoutParams();
                    	params.bottomMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_search_poi_slider_frame_buttom_margin_high);
                    	params.height = LayoutParams.MATCH_PARENT;
                    	mContentResultView.setLayoutParams(params);
                    }
                    break;
            }
            	// Recorded after the switch so that every case above compared against the
            	// previously settled step.
            	mLastLevel = step;

            	// Logs the drag with an empty extras map.
            	LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_srp_portrait_ear_drag).setExtras(properties));
        }
        	
            // Runs on every settle, even when the step is unchanged. A positive filterOffset on
            // the page resizes the selector; otherwise only the portrait selector layer is moved
            // to match the last step.
            if(mSearchResultPage.filterOffset > 0){
            	changeFilterContainParam(mSearchResultPage.filterOffset);
            }else{
            	adjustSelectLocation(mLastLevel);
            }
        }

        // The remaining slider callbacks need no handling here.
        @Override
        public void onTapInMargin() {}

		@Override
		public void onScrollStart(int lastScrollY, int currentScrollY,
				int step) {
		}

		@Override
		public void onStepSelected(int step) {
		}
    };


    /**
     * Tears down and rebuilds the whole view tree while keeping the current list items. The items
     * come from the old adapter if one exists, else from the page's saved search state, else an
     * empty list. A new adapter and layout manager are always attached, because setupViews created
     * a new list view.
     */
    public void restartPageView() {
        // removeAllViews drops the inflated children; setupViews then inflates again and replaces
        // every view field.
        removeAllViews();
        mMapOperationController = NavUiController.getInstance().getMapOperationController();
        setupViews();

        if (mListview != null) {
            List<Object> items = new ArrayList<Object>();
            if (EmptyUtils.isNotEmpty(mAdapter)) {
                items = mAdapter.getItems();
            } else {
                if (EmptyUtils.isNotEmpty(mSearchResultPage) && EmptyUtils.isNotEmpty(mSearchResultPage.searchState) && EmptyUtils.isNotEmpty(mSearchResultPage.searchState.items)) {
                    items.addAll(mSearchResultPage.searchState.items);
                }
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mListview.setLayoutManager(layoutManager);
            mListview.setHasFixedSize(true);
            mAdapter = new SearchResultAdapter(mSearchResultPage, mContext, items, mListener);
            mListview.setAdapter(mAdapter);
        }


        // Restores the panel step and the selected POI after the rebuild, then resets a showing
        // pop layer.
        resetItemSelect();
        if (PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().reset();
        }
    }

    /**
     * Waits 500 ms. In portrait it then puts the slider at the saved state without animation,
     * forcing CLOSE whenever a pop layer is showing. Then, if the page saved a selected POI, it
     * posts that map to mOperateHandler so the reselection runs as its own message. Nothing is
     * scheduled unless the current page is a SearchResultPage.
     */
    public void resetItemSelect() {
    	Page page = MapUtils.getCurrentPage();
		if(page instanceof SearchResultPage){
        UiThread2.runDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     if (!MapUtils.isLandscape()) {
                                         if (PopLayerHelper.getInstance().isShowing() || ContentViewState.CLOSE == mContentViewState) {
                                             slideTo(ContentViewState.CLOSE, false);
                                         } else {
                                             slideTo(mContentViewState, false);
                                             // In the open states the closed-state bottom ear is
                                             // also hidden directly.
                                             mContentEarButtomLayout.setVisibility(View.GONE);
                                         }
                                     }
                                     
                                     if(EmptyUtils.isNotEmpty(mSearchResultPage) && EmptyUtils.isNotEmpty(mSearchResultPage.helperDraw)){
                                    	 Map<String,Object> tempSaveds = mSearchResultPage.helperDraw.getSavedMap(SearchResultHelperDraw.StructSaveType.SEARCHRESULT);
                                     	if(EmptyUtils.isNotEmpty(tempSaveds)){
                                     		if(tempSaveds.containsKey("SAVEPOI")){
                                     			mOperateHandler.obtainMessage(RESUMEITEMCLICK, tempSaveds).sendToTarget();
                                     		}
                                     	}
                                     }
                                 }
                             }
                , 500);
		}
    }

    //加上横屏的控制
    public void setOperation() {
        if (MapUtils.isLandscape()) {
            onScreenOrientationLandscape();
        } else {
            onScreenOrientationPortrait();
        }
    }

    /**
     * Shows the zoom and GPS controls and hides traffic and refresh. It then places the map beside
     * the panel: HALF_OPEN uses the measured panel width, and CLOSE uses the ear or pop-layer
     * offset. FULL_OPEN leaves the margins as they are.
     */
    private void onScreenOrientationLandscape() {
	    Page page = MapUtils.getCurrentPage();
		if(!(page instanceof SearchResultPage))
			return;
        // 横平
        // 计算地图控件位置
        int contentWidth = mSearchResultPage.getContentWidth();
        int space = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
        int spaceOperate = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
        int mapBottomOffset = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_search_result_ear_margin);

        mMapOperationController.setZoomAreaVisibility(View.VISIBLE);
        mMapOperationController.setGpsAreaVisibility(View.VISIBLE);
        mMapOperationController.setTrafficVisibility(View.GONE);
        mMapOperationController.setRefreshVisibility(View.GONE);

        if (mContentViewState == ContentViewState.HALF_OPEN) {
            setContentViewOpenMargin(false);
        } else if (mContentViewState == ContentViewState.CLOSE) {
            setContentViewCloseMargin();
        }
    }

    /**
     * Shows the same controls as landscape. For HALF_OPEN the control bar bottom is the half
     * height plus the ear margin and two common margins, for example 600 + 40 + 2 * 16 = 672, and
     * the map adds the map margin on every side. CLOSE reserves only the ear margin and two common
     * margins. FULL_OPEN leaves the margins unchanged.
     */
    private void onScreenOrientationPortrait() {
        Page page = MapUtils.getCurrentPage();
		if(!(page instanceof SearchResultPage))
			return;
        // 竖平
        // 计算地图控件位置
        int space = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_titlebar_height);
        int mapBottom = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_search_result_ear_margin);
        int margin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
        int mapMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);

        mMapOperationController.setZoomAreaVisibility(View.VISIBLE);
        mMapOperationController.setGpsAreaVisibility(View.VISIBLE);
        mMapOperationController.setTrafficVisibility(View.GONE);
        mMapOperationController.setRefreshVisibility(View.GONE);

        if (mContentViewState == ContentViewState.HALF_OPEN) {
            int initHalf;
            if (currentHalfHeigh > 0) {
                initHalf = currentHalfHeigh;
            } else {
                initHalf = (int) MapUtils.getDimension2(R.dimen.sogounav_search_result_content_height);
            }

            int mapAndContentViewSpace = initHalf + mapBottom + margin * 2;
            mMapOperationController.layoutContainer(0, space, 0, mapAndContentViewSpace, true);
            mMapWrapperController.setMargins(mapMargin, mapMargin + space, mapMargin, mapMargin + mapAndContentViewSpace);
        } else if (mContentViewState == ContentViewState.CLOSE) {
            //竖屏向下关闭
            mMapOperationController.layoutContainer(0, space, 0, margin + mapBottom + margin, true);
            mMapWrapperController.setMargins(mapMargin, mapMargin, mapMargin, mapMargin + margin + mapBottom + margin);
        }
    }

    /**
     * Re-applies the orientation layout and rebinds the voice views when the page restarts.
     */
    public void onRestart() {
        if (MapUtils.isLandscape()) {
            onScreenOrientationLandscape();
        } else {
            onScreenOrientationPortrait();
        }
        setDogView();
    }

    /**
     * Drops the cached selector so the next getSelectorContainer call looks it up again.
     */
    public void onStop() {
        mSelectorContainer = null;
    }

    /**
     * With isA set, the normal title and car icon are hidden, and a single line shows the text
     * wrapped in the quoted selection prompt. Otherwise the normal title layout and car icon are
     * shown with the plain text.
     */
    public void setTitle(CharSequence sequence, boolean isA) {
        if (isA) {
            mTitleLayout.setVisibility(View.GONE);
            mTitleA.setVisibility(View.VISIBLE);
            mTitleA.setText("选择“" + sequence + "”");
            mCarIV.setVisibility(View.GONE);
        } else {
            mTitleLayout.setVisibility(View.VISIBLE);
            mTitleA.setVisibility(View.GONE);
            mTitle.setText(sequence);
            mCarIV.setVisibility(View.VISIBLE);
        }

    }
    
    public void setOperateText(CharSequence sequence){
    	txtOperate.setText(sequence);
    }

    /**
     * Returns an empty string before the title view exists.
     */
    public String getTitle() {
        if (mTitle != null) {
            return mTitle.getText().toString();
        } else
            return "";
    }

    /**
     * A null list changes nothing. The first non-null list creates the adapter with those items,
     * and every call, including that first one, then passes the items to updateData. Drag handoff
     * to the slider is enabled only in portrait.
     */
    public void refreshListView(List<Object> items,boolean isLoadMore, boolean isOffScreen) {
        if (items != null) {
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                mListview.setLayoutManager(layoutManager);
                mListview.setHasFixedSize(true);
                mAdapter = new SearchResultAdapter(mSearchResultPage, mContext, items, mListener);
                mListview.setAdapter(mAdapter);
            }
            mListview.setDragContainerEnable(!MapUtils.isLandscape());

            mAdapter.updateData(items,isLoadMore, isOffScreen, mSearchResultPage.otherDoorClick);
        }
    }

    public void refreshListView() {
		if(mAdapter!=null){
			mAdapter.notifyDataSetChanged();
		}
    }
    
    /**
     * Scrolls so the row at position sits at the top of the list. It relies on a
     * LinearLayoutManager that refreshListView or restartPageView has already set.
     */
    void setSelection(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mListview.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    void setSelection(Poi selectedData) {
        if (mListview == null || mAdapter == null)
            return;
        int position = mAdapter.indexOfItem(selectedData);
        setSelection(position);
    }

    public void setItemSelected(Poi selectData, Poi.StructuredPoi subPoi) {
        if (mAdapter != null) {
            mAdapter.setSelected(selectData, subPoi);
        }
    }

    /**
     * Whether pull-to-load may call the load-more listener; addLoadMore and removeLoadMore set it
     * together with the list's own flag.
     */
    private boolean isCanLoadMore = false;

    public void addLoadMore() {
        if (null != mListview) {
            mListview.setLoadingMoreEnabled(true);
            isCanLoadMore = true;
        }
    }

    public void removeLoadMore() {
        if (null != mListview) {
            mListview.setLoadingMoreEnabled(false);
            isCanLoadMore = false;
        }
    }

    public void resetLoadMore() {
        if (null != mListview) {
            mListview.resetLoadMore();
        }
    }

    /**
     * Adds the filter header only when the filter has at least one classification or one sort;
     * with neither, it returns before touching the list. The header is inserted at position 0 and
     * announced only when the adapter reports it as newly added. The chosen category or
     * sub-category name and the chosen sort name are then written into that header.
     */
    public void addSelector(PoiResults.Filter filter, SelectorItemClickListener selectorClickListener) {
        boolean hasCategory = false, hasSort = false;
        if (filter != null && filter.getClassifications() != null && filter.getClassifications().size() > 0)
            hasCategory = true;
        if (filter != null && filter.getSorts() != null && filter.getSorts().size() > 0)
            hasSort = true;

        if (!hasCategory && !hasSort)
            return;

        if (mListview != null) {
            SearchResultAdapter.SelectorItem item = new SearchResultAdapter.SelectorItem();
            item.showRangeDistance = false;
            item.showCategory = hasCategory;
            item.showSort = hasSort;
            item.menuListener = selectorClickListener;

            if (mAdapter != null && mAdapter.addSelector(item)) {//第一次添加成功就写在0这个地方了
                mAdapter.notifyItemInserted(0);
            }
            getSelectorContainer().setCategoryAndSortBtnVisibilty(false, hasCategory, hasSort);
            getSelectorContainer().setSelectorItemClickListener(selectorClickListener);
        }

        //显示文字
        if (hasCategory) {
            // A chosen classification that has sub-classifications shows its chosen sub entry
            // instead of its own name. When several entries are chosen, the last one written wins.
            for (PoiResults.Classification classification : filter.getClassifications()) {
                if (classification.isChoice() && EmptyUtils.isNotEmpty(classification.getSubClassification())) {
                    for (PoiResults.Classification subClassification : classification.getSubClassification()) {
                        if (subClassification.isChoice())
                            setCategoryTextView(subClassification.getDisplayName());
                    }
                } else if (classification.isChoice()) {
                    setCategoryTextView(classification.getDisplayName());
                }
            }
        }
        if (hasSort && EmptyUtils.isNotEmpty(filter.getSorts())) {
            for (PoiResults.Sort sort : filter.getSorts()) {
                if (sort.isChoice()) {
                    setSortTextView(sort.getDisplayName());
                }
            }
        }
    }

    /**
     * The range, category and sort status setters share one pattern. Each marks its button in the
     * selector container, mirrors the flag on the header at position 0 when that row is a
     * SelectorItem and rebinds it, then shows the drop-down content or hides it together with the
     * container.
     */
    public void setSelectorRangeStatus(boolean isSelected) {
        getSelectorContainer().setRangeBtnSelected(isSelected);
        if (mAdapter != null && mAdapter.getItem(0) instanceof SearchResultAdapter.SelectorItem) {
            ((SearchResultAdapter.SelectorItem) mAdapter.getItem(0)).rangeSelected = isSelected;
            mAdapter.notifyItemChanged(0);
        }

        if (isSelected) {
            mSelectorContentView.setVisibility(VISIBLE);
        } else {
            mSelectorContentView.setVisibility(GONE);
            mSelectorContainer.hideView();
        }
    }

    public void setSelectorCategoryStatus(boolean isSelected) {
        getSelectorContainer().setCategoryBtnSelected(isSelected);
        if (mAdapter != null && mAdapter.getItem(0) instanceof SearchResultAdapter.SelectorItem) {
            ((SearchResultAdapter.SelectorItem) mAdapter.getItem(0)).categorySelected = isSelected;
            mAdapter.notifyItemChanged(0);
        }
        if (isSelected) {
            mSelectorContentView.setVisibility(VISIBLE);
        } else {
            mSelectorContentView.setVisibility(GONE);
            mSelectorContainer.hideView();
        }
    }

    public void setSelectorSortStatus(boolean isSelected) {
        getSelectorContainer().setSortBtnSelected(isSelected);
        if (mAdapter != null && mAdapter.getItem(0) instanceof SearchResultAdapter.SelectorItem) {
            ((SearchResultAdapter.SelectorItem) mAdapter.getItem(0)).sortSelected = isSelected;
            mAdapter.notifyItemChanged(0);
        }
        if (isSelected) {
            mSelectorContentView.setVisibility(VISIBLE);
        } else {
            mSelectorContentView.setVisibility(GONE);
            mSelectorContainer.hideView();
        }
    }

    /**
     * Each text setter takes effect only while position 0 holds the SelectorItem; otherwise the
     * text is dropped and the matching getter returns an empty string.
     */
    public void setCategoryTextView(String text) {
        if (mAdapter != null && mAdapter.getItem(0) instanceof SearchResultAdapter.SelectorItem) {
            ((SearchResultAdapter.SelectorItem) mAdapter.getItem(0)).categoryText = text;
            mAdapter.notifyItemChanged(0);
        }
    }

    public void setSortTextView(String text) {
        if (mAdapter != null && mAdapter.getItem(0) instanceof SearchResultAdapter.SelectorItem) {
            ((SearchResultAdapter.SelectorItem) mAdapter.getItem(0)).sortText = text;
            mAdapter.notifyItemChanged(0);
        }
    }

    public void setRangeTextView(String text) {
        if (mAdapter != null && mAdapter.getItem(0) instanceof SearchResultAdapter.SelectorItem) {
            ((SearchResultAdapter.SelectorItem) mAdapter.getItem(0)).rangeText = text;
            mAdapter.notifyItemChanged(0);
        }
    }

    public String getRangeDisplayName() {
        if (mAdapter != null && mAdapter.getItem(0) instanceof SearchResultAdapter.SelectorItem) {
            return ((SearchResultAdapter.SelectorItem) mAdapter.getItem(0)).rangeText;
        }
        return "";
    }

    public String getCategoryDisplayName() {
        if (mAdapter != null && mAdapter.getItem(0) instanceof SearchResultAdapter.SelectorItem) {
            return ((SearchResultAdapter.SelectorItem) mAdapter.getItem(0)).categoryText;
        }
        return "";
    }

    public String getSortDisplayName() {
        if (mAdapter != null && mAdapter.getItem(0) instanceof SearchResultAdapter.SelectorItem) {
            return ((SearchResultAdapter.SelectorItem) mAdapter.getItem(0)).sortText;
        }
        return "";
    }

    /**
     * Closes the drop-down and clears all three button states. Each status setter also hides the
     * content and container again.
     */
    public void onResetSelectorStatus() {
        mSelectorContentView.setVisibility(GONE);
        getSelectorContainer().hideView();
        getSelectorContainer().hide(true);
        setSelectorSortStatus(false);
        setSelectorCategoryStatus(false);
        setSelectorRangeStatus(false);
    }

    /**
     * Announces the removal only when the adapter actually removed a header from position 0.
     */
    public void removeCategory() {
        if (mAdapter != null) {
            if (mAdapter.removeSelector()) {
                mAdapter.notifyItemRemoved(0);
            }
        }
    }

    /**
     * Reattaches the check listener, keeps the checkbox unclickable, and resets its left drawable
     * to the handle icon for the current orientation.
     */
    public void resetEarContentView(ContentViewState stat) {
        //到拖拽状态恢复原始设定
        mContentEarView.setOnCheckedChangeListener(onEarCheckedChangeListener);
        mContentEarView.setClickable(false);
        int drawableResId = MapUtils.isLandscape() ? R.drawable.sogounav_ico_list_handle_p : R.drawable.sogounav_ico_list_handle;
        final Drawable drawable = MapUtils.getSkinDrawable(drawableResId);
        if(drawable != null){
          // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
          // minimum size first.
          drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
          mContentEarView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public ContentViewState getContentViewState() {
        return mContentViewState;
    }

    /**
     * Landscape open layout. The map, the control bar and the search-here button start at the
     * panel's measured width plus one margin. With isEar, the ear's overlap (ear width minus half
     * width) is subtracted. For example, a width of 400, a margin of 16 and an ear of 48 minus 24
     * give 400 + 16 - 24 = 392 pixels.
     */
    private void setContentViewOpenMargin(boolean isEar) {
        int contentWidth = getContentWidthLand();
        int margin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
        int marginMap = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
        int earMargin;
        if (isEar) {
            earMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_search_result_ear_width) - MapUtils.getDimensionPixelSize2(R.dimen.sogounav_search_result_ear_half_width);
        } else {
            earMargin = 0;
        }
        int distance = contentWidth + margin - earMargin;
        mMapOperationController.layoutContainer(distance, 0, 0, 0, true);
        mMapWrapperController.setMargins(distance, marginMap, marginMap, marginMap);
        RelativeLayout.LayoutParams paramsSuspendedBtn = (RelativeLayout.LayoutParams) mSearchByHereView.getLayoutParams();
        paramsSuspendedBtn.setMargins(distance, margin, 0, 0);
        mSearchByHereView.setLayoutParams(paramsSuspendedBtn);
    }

    /**
     * Worked landscape example without a pop layer, using margin 16, map margin 8 and ear margin
     * 40: the map left is 16 * 2 + 8 + 40 = 80, the control bar left is 56, and the button left is
     * 72. In portrait the offset goes to the bottom instead and the left offset is 0.
     */
    private void setContentViewCloseMargin() {
        int margin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
        int marginMap = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
        int earMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_search_result_ear_margin);

        int leftMargin = 0, bottomMargin = 0;

        //竖屏关闭的时候他位于下方
        if (MapUtils.isLandscape()) {
        	if(PopLayerHelper.getInstance().isShowing()){
        		leftMargin = PopLayerHelper.getInstance().getLandscapeOffset();
    		}else{
    			leftMargin = earMargin;
    		}
            bottomMargin = 0;
        } else {// 竖直下移
        	if(PopLayerHelper.getInstance().isShowing()){
        		bottomMargin = PopLayerHelper.getInstance().getPortraitOffset();
        		leftMargin = 0;
    		}else{
    			bottomMargin = earMargin;
    			leftMargin = 0;
    		}
        }

        mMapWrapperController.setMargins(margin * 2 + marginMap + leftMargin, marginMap, marginMap, marginMap + bottomMargin);
        mMapOperationController.layoutContainer(margin + leftMargin, 0, 0, bottomMargin, true);

        // A new params object with the fixed button size replaces the old one, so any earlier
        // layout rules on the button are dropped.
        RelativeLayout.LayoutParams paramsSuspendedBtn = new RelativeLayout.LayoutParams(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_button_width), MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_button_height));
        paramsSuspendedBtn.setMargins(2 * margin + leftMargin, margin, 0, 0);
        mSearchByHereView.setLayoutParams(paramsSuspendedBtn);
    }

    public void setContentEarEnabled(boolean enabled) {
        if (mContentEarLayout != null) {
            mContentEarLayout.setEnabled(enabled);
        }
    }

    /**
     * Landscape slides the panel from off-screen left to x = 0, and the start listener reports
     * half open. Portrait steps the slider one level up, closed to half and half to full, and does
     * not move it when it is already at full open.
     */
    private void openContentView() {
        mContentView.clearAnimation();
        mContentViewState = ContentViewState.HALF_OPEN;
        if (MapUtils.isLandscape()) {
            int contentWidth = mSearchResultPage.getContentWidth();
            ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "x", -contentWidth, 0);
            animator.setInterpolator(interpolator);
            animator.addListener(mOpenAnimatorListener);
            animator.start();
        } else {
            if (mPortraitSliderFrame != null) {
                switch (mPortraitSliderFrame.getCurStep()) {
                    case PORTRAI_SLIDEFRAME_CLOSE:
                        mPortraitSliderFrame.SliderToStep(PORTRAI_SLIDEFRAME_HALF_OPEN, true);
                        break;
                    case PORTRAI_SLIDEFRAME_HALF_OPEN:
                        mContentViewState = ContentViewState.FULL_OPEN;
                        mPortraitSliderFrame.SliderToStep(PORTRAI_SLIDEFRAME_FULL_OPEN, true);
                        break;
                }
            }
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the result is the content's preferred width, not
     * its laid-out width.
     */
    public int getContentWidthLand() {
        mContentView.measure(0, 0);
        return mContentView.getMeasuredWidth();
    }

    /**
     * Landscape slides the panel left by its width plus a big margin so it is fully hidden, and
     * the end listener then relays margins and ear views. Portrait steps the slider one level
     * down; from full open it also calls the check listener directly with false.
     */
    private void closeContentView() {
        mContentView.clearAnimation();
        mContentViewState = ContentViewState.CLOSE;
        if (MapUtils.isLandscape()) {
            int contentWidth = mSearchResultPage.getContentWidth() + MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin_big);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "x", 0, -contentWidth);
            animator.setDuration(ANIM_DURATION);
            animator.setInterpolator(interpolator);
            animator.addListener(mCloseAnimatorListener);
            animator.start();
        } else {
            if (mPortraitSliderFrame != null) {
                switch (mPortraitSliderFrame.getCurStep()) {
                    case PORTRAI_SLIDEFRAME_HALF_OPEN:
                        mPortraitSliderFrame.SliderToStep(PORTRAI_SLIDEFRAME_CLOSE, true);
                        break;
                    case PORTRAI_SLIDEFRAME_FULL_OPEN:
                        mContentViewState = ContentViewState.HALF_OPEN;
                        mPortraitSliderFrame.SliderToStep(PORTRAI_SLIDEFRAME_HALF_OPEN, true);
                        if (mContentEarView != null) {
                            onEarCheckedChangeListener.onCheckedChanged(mContentEarView, false);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Moves the portrait slider to the given step after 100 ms, and only if it is not already at
     * that step.
     */
    public void forcePortraitInHalfOpenState(final int step) {
        if (!MapUtils.isLandscape()) {
            UiThread2.runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPortraitSliderFrame != null && mPortraitSliderFrame.getCurStep() != step)
                        mPortraitSliderFrame.SliderToStep(step, true);
                }
            }, 100);
        }
    }

    /**
     * Landscape toggles the checkbox, which runs the check listener. Portrait first lets the
     * result area fill its parent and syncs the strip to the last settled step. It then opens from
     * the closed or half step and closes from the full step.
     */
    private void onEarButtonClicked() {
        if (mContentEarView != null) {
            if (MapUtils.isLandscape()) {
                mContentEarView.setChecked(!mContentEarView.isChecked());
            } else {
                if (mPortraitSliderFrame != null) {
                    mContentResultView.getLayoutParams().height = LayoutParams.MATCH_PARENT;

                    int curStep = mPortraitSliderFrame.getCurStep();
                    resetRelayOperate(false, mLastLevel);
                    switch (curStep) {
                        case PORTRAI_SLIDEFRAME_CLOSE:
                            openContentView();
                            break;
                        case PORTRAI_SLIDEFRAME_HALF_OPEN:
                            openContentView();
                            break;
                        case PORTRAI_SLIDEFRAME_FULL_OPEN:
                            closeContentView();
                            break;
                    }
                }
            }
        }
    }

    /**
     * At half open, the result area gets the half height plus two common margins, for example 600
     * + 2 * 16 = 632; every other state fills the parent.
     */
    protected void refreshListContentView() {
        if (mContentViewState == ContentViewState.HALF_OPEN) {
            int space = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
            int initHalf;
            if (currentHalfHeigh > 0) {
                initHalf = currentHalfHeigh;
            } else {
                initHalf = (int) MapUtils.getDimension2(R.dimen.sogounav_search_result_content_height);
            }
            mContentResultView.getLayoutParams().height = initHalf + space * 2;
        } else {
            mContentResultView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        }
    }
    
    /**
     * Puts the selector layer's top at this view's height minus the visible slider height for the
     * step, plus the selector offset dimension. With a height of 1920, a visible slider of 800 and
     * an offset of 20, the top is 1140. Its height is taken from the page's content width.
     */
    private void adjustSelectLocation(int setp){
    	//根据位置调整
    	if(mPortSleectorLayView!=null && mPortraitSliderFrame!=null){
    		int scrollHeight = getSliderHeight(setp);
    		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mSearchResultPage.getContentWidth());
    		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        	lp.topMargin = getHeight() - scrollHeight + MapUtils.getDimensionPixelSize2(R.dimen.sogounav_selector_margin_slidefram_top);
        	mPortSleectorLayView.setLayoutParams(lp);
    	}
    }
    
    /**
     * 改变筛选框高度
     */
    public int changeFilterContainParam(int currentHeight){
    	// Landscape caps the selector height at the screen height minus the title bar height and
    	// the goto layout height, for example 1080 - 100 - 120 = 860, and returns 0. Portrait
    	// first repositions the layer; only at full open does it shrink the layer to
    	// currentHeight. It returns the layer height.
    	if(MapUtils.isLandscape()){
    		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSelectorContainer.getLayoutParams();
    		int width = MapUtils.getScreenHeight() - mTitlebarLayout.getLayoutParams().height - MapUtils.getDimensionPixelSize2(R.dimen.sogounav_search_poi_result_goto_layout_heigh);
    		if(width <= currentHeight){
    			currentHeight = width;
    		}
    		params.height = currentHeight;
    		return 0;
    	}else{
    		adjustSelectLocation(mLastLevel);
    		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPortSleectorLayView.getLayoutParams();
    		if(mContentViewState == ContentViewState.FULL_OPEN){
    			if(params.height > currentHeight){
            		params.height = currentHeight;
            	}
    			mPortSleectorLayView.setLayoutParams(params);
    		}
    		return params.height;
    	}
    }
    
    /**
     * 获取当前竖屏可滑动高度
     */
    public int getSliderHeight(int index){
    	int index_y = 0;
    	if(mPortraitSliderFrame!=null){
    		index_y = mPortraitSliderFrame.getStepScrollY(index);
    		index_y = mPortraitSliderFrame.getHeight() - Math.abs(index_y);
    	}
    	return index_y;
    }
    
    /**
     * 到指定状态
     */
    public void slideTo(ContentViewState step, boolean anim){
        // In landscape both open states just check the ear, and anim is not used. CompoundButton
        // fires its listener only on a real change, so checking an already checked ear starts
        // nothing. Portrait maps each state to its slider step.
        if (MapUtils.isLandscape()) {
        	switch (step) {
				case FULL_OPEN:
					mContentEarView.setChecked(true);
					break;
				case HALF_OPEN:
					mContentEarView.setChecked(true);
					break;
				case CLOSE:
					mContentEarView.setChecked(false);
					break;
			}
        }else{
        	if(mPortraitSliderFrame!=null)
        	switch (step) {
				case FULL_OPEN:
					mPortraitSliderFrame.SliderToStep(PORTRAI_SLIDEFRAME_FULL_OPEN, anim);
					break;
				case HALF_OPEN:
					mPortraitSliderFrame.SliderToStep(PORTRAI_SLIDEFRAME_HALF_OPEN, anim);
					break;
				case CLOSE:
					mPortraitSliderFrame.SliderToStep(PORTRAI_SLIDEFRAME_CLOSE, anim);
					break;
			}
        }
    }
    
    /**
     * 获取当前slider顶端高度
     */
    public int getSlidingTopMargin(){
    	if(mPortraitSliderFrame!=null){
    		return mPortraitSliderFrame.getSlideTopMargin();
    	}
    	return 0;
    }

    /**
     * 获取当前slider底部端高度
     */
    public int getSlidingBottomMargin(){
    	if(mPortraitSliderFrame!=null){
    		return mPortraitSliderFrame.getSlideBottomMargin();
    	}
    	return 0;
    }

    /**
     * 测量预渲染的item总高度
     * @param poiQueryResult 数据
     */
    public int preRenderPoiItem(PoiQueryResult poiQueryResult, boolean isOffLine) {
        if (poiQueryResult != null) {
            List<Object> listItems = Collections.synchronizedList(new ArrayList<Object>());
            //存入悔棋框
            if (poiQueryResult.getRegretStruct() != null) {
                listItems.add(poiQueryResult.getRegretStruct());
            }
            //存入第一条poi数据
            if (poiQueryResult.getPoiResults() != null
                    && poiQueryResult.getPoiResults().getPoiDatas() != null
                    && poiQueryResult.getPoiResults().getPoiDatas().size() > 0) {
                listItems.add(poiQueryResult.getPoiResults().getPoiDatas().get(0));
            }

            // Must run before the loop, because it creates mAdapter on first use and the loop
            // binds each row through it.
            refreshListView(listItems, isOffLine, false);
            if(listItems.size()>0){
            	int totalHeight = 0 ;
            	for(int i = 0; i < listItems.size(); i++){
            		View view = View.inflate(MapUtils.getMainActivity(), R.layout.sogounav_search_result_item, null);
                    view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    mAdapter.showPoiView(listItems.get(i), i, view);
                    DisplayMetrics metrics = DeviceInfo2.getDisplayMetrics(MapUtils.getApplication());                    
                    view.measure(View.MeasureSpec.makeMeasureSpec(MapUtils.getMapWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(metrics.heightPixels,MeasureSpec.AT_MOST));
                    
                    int h = view.getMeasuredHeight();
                    totalHeight += h;
            	}
            	return totalHeight;
            }
        }
        return 0;
    }

    /**
     * 数组设置展示缩放比例
     */
    public void initSlidingDrawerStep(int[] stepIndex) {
        // Passes the step sizes to the slider; nothing happens when the array or the slider is
        // null.
        if (stepIndex != null && mPortraitSliderFrame != null) {
            this.mPortraitSliderFrame.setArrayStepDemin(stepIndex);
        }
    }
    
    public void resetSlideFrameLayout(){
    	if(this.mPortraitSliderFrame!=null){
            this.mPortraitSliderFrame.resetSlideFrameLayout();
    	}
    }
    
    public void cancelItemSelected() {
    	mAdapter.clearSelection();
    }
    
    /**
     * Posts to the UI thread and scrolls to the first or last row; any exception from the scroll
     * is caught and ignored.
     */
    public void setItemSelect(final boolean isFirst) {
		UiThread2.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdapter != null && mAdapter.getItemCount() > 0) {
					try {
						if (isFirst) {
							setSelection(0);
						} else {
							setSelection(mAdapter.getItemCount() - 1);
						}
					} catch (Exception e) {

					}
				}
			}
		});
    }
    
    private OnContentViewStateChangeListener mOnContentViewStateChangeListener;

    /**
     * Relays the landscape margins with the ear overlap as soon as the slide-in starts, then
     * reports half open.
     */
    private Animator.AnimatorListener mOpenAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            setContentViewOpenMargin(true);
            if (mOnContentViewStateChangeListener != null) {
                mOnContentViewStateChangeListener.onHalfOpen();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Waits until the slide-out finishes before moving the map. It then hides the side ear and
     * shows the closed-state ear as a vertical strip, as wide as the ear-bottom dimension with a
     * special left padding, and reports closed.
     */
    private Animator.AnimatorListener mCloseAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            setContentViewCloseMargin();
            mContentEarLayout.setVisibility(View.GONE);
            int height = (int) MapUtils.getDimension2(R.dimen.sogounav_search_result_ear_bottom_drawable_heigh);
            LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(height, LayoutParams.MATCH_PARENT);
            lay.setMargins(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_padding_special),0, 0, 0);
            mContentEarButtomLayout.setLayoutParams(lay);
            mContentEarButtomLayout.setVisibility(View.VISIBLE);
            if (mOnContentViewStateChangeListener != null) {
                mOnContentViewStateChangeListener.onClosed();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };


    /**
     * Panel states; slideTo and onScrollSettle map FULL_OPEN, HALF_OPEN and CLOSE to slider steps
     * 1, 0 and -1.
     */
    public enum ContentViewState {
        FULL_OPEN,HALF_OPEN,CLOSE
    }

    /**
     * onScrollSettle fires these only when the step changes; the landscape animators fire
     * onHalfOpen at each slide-in start and onClosed at each slide-out end.
     */
    public interface OnContentViewStateChangeListener {
        void onHalfOpen();
        void onFullOpen();
        void onClosed();
    }

    public interface SelectorItemClickListener {
        void onRangeClick();

        void onCategoryClick();

        void onSortClick();
    }

    /**
     * Page callbacks for header taps, on top of the adapter's own result callbacks.
     */
    public interface SearchResultPageListener extends SearchResultAdapter.ResultCallback {
        void onTitleClick();

        void onBackClick();

        void onOperateClick(String currentState);
        void onSearchByHereClick(String currentTitle);
    }
}
