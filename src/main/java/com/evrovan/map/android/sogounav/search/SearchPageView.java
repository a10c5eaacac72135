/*
 * Builds and drives a search screen: it inflates the search layout into itself, wires the keyword
 * box and title-bar buttons, and passes user actions to listener interfaces given at construction,
 * plus an around listener set later. History, tip and hotword refreshes arrive through public
 * methods that wrap the data in Messages for a main-looper Handler, so the lists are rebuilt on
 * the UI thread whichever thread calls them. A text watcher switches between the around-category
 * grid and the search content when the page is in around mode. It changes the delete, search and
 * map buttons only when the keyword goes from empty to non-empty or back. Tips are split by a
 * helper into category chips, structured entries and plain rows before they are shown.
 */
package com.evrovan.map.android.sogounav.search;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.maps.tips.SuggestionText;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.FlowLayout;
import com.evrovan.map.android.maps.widget.StructuredDataViewLayout;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.recycle.DividerItemDecoration;
import com.evrovan.map.android.maps.widget.recycle.LayoutManagerFactory;
import com.evrovan.map.android.maps.widget.recycle.WrapRecyclerView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.nearby.NearbyCategoryItem;
import com.evrovan.map.android.sogounav.nearby.NearbyCategoryService;
import com.evrovan.map.android.sogounav.tips.SuggestionItemAdapter;
import com.evrovan.map.android.sogounav.tips.TipsSuggestionHelper;
import com.evrovan.map.android.sogounav.widget.NearbyCategoryView;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.data.Category;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks on its own title-bar buttons, and also receives category taps from the
 * NearbyCategoryView cells that initAroundLayout creates.
 */
public class SearchPageView extends FrameLayout implements View.OnClickListener, NearbyCategoryView.OnCategoryClickListener {

    private Context mContext;
    private TipsItemClickListener mOnTipsItemClickListener;
    private EditTextEventListener mOnEditTextEventListener;
    private PageClickListener mOnPageClickListener;
    private HotwordClickListener mOnHotwordClickListener;

    private EditText mKeywordView;
    private ImageButton mSearchTextDelete;
    private ImageButton mBackBtn;
    private ImageButton mSearchButtonMap;
    private Button mSearchButton;
    private Animation fadeInAnim;
    private Animation fadeoutAnim;
    /**
     * Time in milliseconds of the last accepted map-button click; onClick drops any click within
     * 1000 ms of it.
     */
    private long lastClick;

    private WrapRecyclerView mHistoryList;
    private SuggestionItemAdapter mHistoryAdatper;
    private View mHistoryFooterView;
    private WrapRecyclerView mTipsList;
    private SuggestionItemAdapter mTipsAdatper;

    private FlowLayout mCategoryStructLayout;
    private StructuredDataViewLayout mStructList;

    private ViewGroup mHotwordLayout;

    private View mHistoryLayout;
    private View mTipsLayout;
    View mView;

    private List<SuggestionText> mHistoryData;
    private List<SuggestionText> mTipsData;

    /**
     * Cleared by setEditTextHint when a plain hint mentions the home or company strings; while
     * false, handleRefreshHotwords hides the hotword row.
     */
    private boolean isCanShowHotword = true;

    /**
     * Holds View.VISIBLE or View.GONE. The default 0 equals View.VISIBLE, so hotwords count as
     * visible until setHotwordsVisible(false) is called.
     */
    private int mHotwordsVisible;

    /**
     * The button state last applied by the text watcher; the posted runnables check it so
     * visibility changes only on empty/non-empty transitions.
     */
    private boolean mKeywordEmpty = true;

    /**
     * Message codes for mUpdateHandler; each public refresh or reset method sends exactly one of
     * these.
     */
    private static final int MSG_UPDATE_HISTORY = 0;
    private static final int MSG_UPDATE_TIPS = 1;
    private static final int MSG_UPDATE_HOTWORD = 2;
    private static final int MSG_RESET_TIPS = 10;

    /**
     * Set in the constructor to a third of the default display height, e.g. 640 for a display 1920
     * pixels tall.
     */
    int keyHeight = 0;
    //邻近找找
    private LinearLayout mAroundLayoutContent; //邻近找找主界面
    private View mSearchContent;
    /**
     * Field initializers run before the constructor body, so this list is already loaded when
     * setupViews calls initAroundLayout; it is also indexed by OnTableTxtClickListener.
     */
    List<NearbyCategoryItem> listAround = NearbyCategoryService.loadCategories();
    /**
     * Cast from the Page passed to the constructor, so that argument must be a SearchPage; it is
     * read for route mode and around mode checks.
     */
    SearchPage curPage = null;
    AroundClickListener mOnAroundClickListener = null;

    /**
     * Listener fields are assigned before setupViews because setupViews attaches
     * mOnEditTextEventListener to the edit text only if it is non-null at that moment.
     */
    public SearchPageView(Context context, Page searchPage, PageClickListener clickListener,
                          EditTextEventListener editTextEventListener, TipsItemClickListener tipsListener,
                          HotwordClickListener hotwordListener) {
        super(context);
        curPage = (SearchPage) searchPage;
        mContext = context;
        mOnPageClickListener = clickListener;
        mOnEditTextEventListener = editTextEventListener;
        mOnTipsItemClickListener = tipsListener;
        mOnHotwordClickListener = hotwordListener;
        setupViews();
        keyHeight = MapUtils.getMainActivity().getWindowManager().getDefaultDisplay().getHeight() / 3;
    }

    /**
     * Inflates the layout into this view and finds every view the other methods use. The adapters
     * are created here before initHistoryLayout and initTipsLayout, which attach them to their
     * lists.
     */
    public void setupViews() {
        mView = inflate(getContext(), R.layout.sogounav_search, this);

        mAroundLayoutContent = (LinearLayout) findViewById(R.id.aroundLayoutContent);
        // Both panels start hidden; showAroundCategory later makes exactly one of them visible.
        mAroundLayoutContent.setVisibility(GONE);
        mSearchContent = findViewById(R.id.relayContent);
        mSearchContent.setVisibility(GONE);

        mSearchButtonMap = (ImageButton) findViewById(R.id.sogounav_search_button_map);
        mSearchButtonMap.setVisibility(View.GONE);
        mSearchTextDelete = (ImageButton) findViewById(R.id.sogounav_SearchTextDelete);
        mSearchButton = (Button) findViewById(R.id.sogounav_SearchButton);
        mKeywordView = (EditText) findViewById(R.id.sogounav_SearchEditText);
        mBackBtn = (ImageButton) findViewById(R.id.sogounav_TitleBarLeftButton);
        fadeInAnim = AnimationUtils.loadAnimation(mContext, R.anim.sogounav_search_input_fade_in);
        fadeoutAnim = AnimationUtils.loadAnimation(mContext, R.anim.sogounav_search_input_fade_out);

        mKeywordView.addTextChangedListener(new KeywordTextWatcher());
        // A single listener object serves key, focus, click and touch events of the keyword box.
        if(this.mOnEditTextEventListener!= null) {
            mKeywordView.setOnKeyListener(this.mOnEditTextEventListener);
            mKeywordView.setOnFocusChangeListener(this.mOnEditTextEventListener);
            mKeywordView.setOnClickListener(this.mOnEditTextEventListener);
            mKeywordView.setOnTouchListener(this.mOnEditTextEventListener);
        }
        // HideInputTouchListener returns false, so the later click still reaches onClick after the
        // keyboard-hide task is posted.
        mSearchButtonMap.setOnTouchListener(new HideInputTouchListener());
        mSearchButtonMap.setOnClickListener(this);
        mSearchButton.setOnClickListener(this);
        mSearchButton.setOnTouchListener(new HideInputTouchListener());
        mSearchTextDelete.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);


        // Falls back to an empty string when the box has no text; the same expression is repeated
        // wherever an adapter receives the current keyword.
        String tmpKeyword = EmptyUtils.isNotEmpty(mKeywordView.getText())?mKeywordView.getText().toString():"";
        mHistoryAdatper = new SuggestionItemAdapter(tmpKeyword, mContext, null,
                mOnTipsItemClickListener, SuggestionItemAdapter.TYPE.HISTORY);
        mTipsAdatper = new SuggestionItemAdapter(tmpKeyword, mContext, null,
                mOnTipsItemClickListener, SuggestionItemAdapter.TYPE.TIPS);

        initHistoryLayout();
        initTipsLayout();
        initAroundLayout(mAroundLayoutContent);
    }

    /**
     * 判断显示哪个布局
     *
     * @param isCategray true显示邻近找找图标
     */
    protected void showAroundCategory(boolean isCategray) {
        // Each branch acts only when its target panel is not yet visible, so calling with the same
        // flag twice switches the panels only once.
        if (isCategray) { //显示邻近找找图标
            if (mAroundLayoutContent.getVisibility() != VISIBLE) {
                mAroundLayoutContent.setVisibility(VISIBLE);
                mSearchContent.setVisibility(GONE);
            }
        } else { //显示搜索内容
            if (mSearchContent.getVisibility() != VISIBLE) {
                mAroundLayoutContent.setVisibility(GONE);
                mSearchContent.setVisibility(VISIBLE);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Each button is forwarded to one PageClickListener callback; a null page listener makes
        // every click a no-op.
        switch (v.getId()) {
            case R.id.sogounav_TitleBarLeftButton: {
                if (mOnPageClickListener != null) {
                    mOnPageClickListener.onBackClick();
                }
                break;
            }
            case R.id.sogounav_search_button_map: {
                // An early return does not update lastClick, so the window counts from the last
                // accepted click: taps at 0, 800 and 1200 ms give accepted, dropped, accepted.
                if ((System.currentTimeMillis() - lastClick) <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                if (mOnPageClickListener != null) {
                    mOnPageClickListener.onMapButtonClick();
                }

                break;
            }
            case R.id.sogounav_SearchButton: {
                if (mOnPageClickListener != null) {
                    mOnPageClickListener.onSearchButtonClick();
                }
                break;
            }
            case R.id.sogounav_SearchTextDelete: {
                if (mOnPageClickListener != null) {
                    mOnPageClickListener.onTextDeleteClick();
                }
                break;
            }
        }
    }

    public void setSearchButtonMapVisibility(boolean visible) {
        if (visible)
            mSearchButtonMap.setVisibility(View.VISIBLE);
        else
            mSearchButtonMap.setVisibility(View.GONE);
    }

    public void setTextDeleteBtnVisibility(boolean visible) {
        // 32 dp of right padding keeps the text out from under the delete button; hiding it resets
        // every side of the padding to 0.
        int padding = TextViewUtils.dipToPx(mKeywordView.getContext(), 32);

        if (visible) {
            mSearchTextDelete.setVisibility(VISIBLE);
            mKeywordView.setPadding(0, 0, padding, 0);
        } else {
            mSearchTextDelete.setVisibility(GONE);
            mKeywordView.setPadding(0, 0, 0, 0);
        }
    }

    public void setSearchBtnVisibility(boolean visible) {
        if (visible)
            mSearchButton.setVisibility(View.VISIBLE);
        else
            mSearchButton.setVisibility(View.GONE);
    }

    /**
     * Never returns null, and the result is trimmed, so a box holding only spaces gives "" just
     * like an empty one.
     */
    public String getKeywordText() {
        if (mKeywordView != null) {
            Editable etbl = mKeywordView.getText();
            if (etbl.length() > 0) {
                return etbl.toString().trim();
            }
        }
        return "";
    }

    /**
     * Shows the keyboard at once, and only if the box already has focus; this and focusKeywordView
     * do nothing while MapUtils.isSdlActive() is true.
     */
    public void checkFocusKeywordView() {
        if (MapUtils.isSdlActive()) {
            return;
        }
        if (mKeywordView.isFocused()) {
            showInputMethod(mKeywordView, false, 0);
        }
    }

    /**
     * The caret goes to the trimmed keyword length, e.g. 4 for "cafe". The keyboard is then
     * requested through a Timer task even though the delay is 0.
     */
    public void focusKeywordView() {
        if (MapUtils.isSdlActive()) {
            return;
        }
        if (mKeywordView != null) {
            mKeywordView.setFocusable(true);
            mKeywordView.requestFocus();
            mKeywordView.setSelection(getKeywordText().length());

            showInputMethod(mKeywordView, true, 0);
        }
    }

    /**
     * Can be called from any thread; the list is handed to the main-looper handler by reference,
     * and handleRefeshHistory stores it in mHistoryData.
     */
    public void refeshHistory(List<SuggestionText> data) {
        Message msg = new Message();
        msg.what = MSG_UPDATE_HISTORY;
        msg.obj = data;
        mUpdateHandler.sendMessage(msg);
    }

    /**
     * The list is categorized later on the UI thread, and fetchStructData removes entries from the
     * plain-tips list that the helper produces.
     */
    public void refeshTips(List<SuggestionText> data) {
        Message msg = new Message();
        msg.what = MSG_UPDATE_TIPS;
        msg.obj = data;
        mUpdateHandler.sendMessage(msg);
    }

    /**
     * Runs through the handler too, so a reset sent after a refresh is handled after that refresh.
     */
    public void resetTips() {
        Message msg = new Message();
        msg.what = MSG_RESET_TIPS;
        mUpdateHandler.sendMessage(msg);
    }

    /**
     * Created by a field initializer before the constructor body runs, so it exists before any
     * refresh can be sent; messages are handled one at a time in the order they were sent.
     */
    private Handler mUpdateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_HISTORY: {
                    handleRefeshHistory(msg);
                    break;
                }
                case MSG_UPDATE_TIPS: {
                    handleRefeshTips(msg);
                    break;
                }
                case MSG_UPDATE_HOTWORD: {
                    handleRefreshHotwords(msg);
                    break;
                }
                case MSG_RESET_TIPS: {
                    handleResetTips();
                    break;
                }
            }
        }
    };

    /**
     * Expects a non-null list. The clear-records footer shows only when there is at least one
     * item. A grid is used in landscape unless there is exactly one item: one item gives a linear
     * list, while zero or two items in landscape give a grid.
     */
    private void handleRefeshHistory(Message msg) {
        mHistoryData = (List<SuggestionText>) msg.obj;
        if (mHistoryData.size() > 0) {
            mHistoryFooterView.setVisibility(View.VISIBLE);
        } else {
            mHistoryFooterView.setVisibility(View.GONE);
        }
        // Distances are hidden in route mode.
        mHistoryAdatper.setShowDistance(!curPage.isRouteMode());
        String tmpKeyword = EmptyUtils.isNotEmpty(mKeywordView.getText())?mKeywordView.getText().toString():"";
        mHistoryAdatper.updateData(tmpKeyword, mHistoryData);
        if(mHistoryData.size() != 1 && MapUtils.isLandscape()) {
        	setRecycleLayoutManager(mHistoryList, true);
        } else  {
        	setRecycleLayoutManager(mHistoryList, false);
        }
    }

    /**
     * The helper splits the raw tips into category chips, structured entries and plain tips, and
     * hands the three lists to the callback, which then rebuilds every part of the tips panel.
     */
    private void handleRefeshTips(Message msg) {
        Logger2.debug("SearchPageView", "handleRefeshTips start");
        mTipsData = (List<SuggestionText>) msg.obj;
        TipsSuggestionHelper.getInstance().categorize(mTipsData, new TipsSuggestionHelper.SuggestionCallback() {
            @Override
            public void onSuggestionsCategorized(List<SuggestionText> categoryData, List<SuggestionText> structurdData, List<SuggestionText> tipsData) {
                // setTipsLayoutVisible also hides the category chip row, so doCategoryStructLayout
                // must run after it to show the row again when chips exist.
                setTipsLayoutVisible(true);
                setHistoryLayoutVisible(false);
                doCategoryStructLayout(categoryData);

                // The structured list is passed as the first argument. fetchStructData removes the
                // entries it collects from tipsData, so the plain list below no longer holds them.
                List<SuggestionText> structuredList = fetchStructData(structurdData, tipsData);

                // Goto is hidden when the first structured entry has a non-empty sub-category
                // list; otherwise it shows unless the page is in route mode.
                if (structuredList.size() > 0 && structuredList.get(0).subCategoryData != null
                        && structuredList.get(0).subCategoryData.getSubCategorys() != null
                        && structuredList.get(0).subCategoryData.getSubCategorys().size() > 0) {
                    mStructList.setShowGoto(false);
                } else {
                    mStructList.setShowGoto(!curPage.isRouteMode());
                }
                mStructList.setData(structuredList);
                // Visibility is touched only when it has to change; an empty structured list hides
                // the block.
                if (structuredList.size() == 0) {
                    if (mStructList.getVisibility() == View.VISIBLE) {
                        mStructList.setVisibility(View.GONE);
                    }
                } else {
                    if (mStructList.getVisibility() == View.GONE) {
                        mStructList.setVisibility(View.VISIBLE);
                    }
                }
                mTipsAdatper.setShowDistance(!curPage.isRouteMode());
                String tmpKeyword = EmptyUtils.isNotEmpty(mKeywordView.getText())?mKeywordView.getText().toString():"";
                mTipsAdatper.updateData(tmpKeyword, tipsData);

                // Same rule as for history: in landscape, a grid unless there is exactly one tip.
                if(tipsData.size() != 1 && MapUtils.isLandscape()) {
                	setRecycleLayoutManager(mTipsList, true);
                } else  {
                	setRecycleLayoutManager(mTipsList, false);
                }
            }
        });
        Logger2.debug("SearchPageView", "handleRefeshTips end");
    }

    /**
     * Collects the first list's entries that have non-empty subCategoryData, then the second
     * list's entries that have non-empty structurdData, keeping that order. removeAll then strips
     * all collected entries from the second list in place, using equals, so they are not shown
     * twice; the first list is left unchanged.
     */
    private List<SuggestionText> fetchStructData(List<SuggestionText> categoryData, List<SuggestionText> tipsData) {
        List<SuggestionText> result = new ArrayList<>();
        //把结构化数据从两组数据中剥离出来，独立展示
        for (SuggestionText tipsText : categoryData) {
            if (tipsText.subCategoryData != null && !tipsText.subCategoryData.isNull()) {
                result.add(tipsText);
            }
        }
        for (SuggestionText tipsText : tipsData) {
            if (tipsText.structurdData != null && !tipsText.structurdData.isNull()) {
                result.add(tipsText);
            }
        }
        tipsData.removeAll(result);
        return result;
    }

    /**
     * Rebuilds the chip row from scratch on each call. A null or empty list hides the row;
     * otherwise there is one chip per entry followed by a single divider line.
     */
    private void doCategoryStructLayout(List<SuggestionText> data) {
        if (mCategoryStructLayout != null) {
            mCategoryStructLayout.removeAllViews();
            if (data != null && data.size() > 0) {
                mCategoryStructLayout.setVisibility(VISIBLE);
                for (SuggestionText text : data) {
                    // Inflated without a parent, so the margin layout params are set by hand when
                    // the chip is added.
                    View v = LayoutInflater.from(MapUtils.getMainActivity()).inflate(R.layout.sogounav_search_item_tips_category, null);
                    TextView tv = v.findViewById(R.id.sogounav_text);
                    tv.setText(text.title);
                    v.setTag(text);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The SuggestionText comes from the view tag, and the click is always
                            // reported as position 0 with the CategoryStruct type.
                            if (mOnTipsItemClickListener != null){
                                SuggestionText partner = (SuggestionText) v.getTag();
                                mOnTipsItemClickListener.onTipsItemClick(partner, 0, SuggestionItemAdapter.TYPE.CategoryStruct);
                            }
                        }
                    });
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    mCategoryStructLayout.addView(v, lp);
                }
                // True whenever at least one chip was added, so the divider always goes after the
                // last chip.
                if (mCategoryStructLayout.getChildCount() > 0) {
                    //添加一条分隔线
                    View line = new View(mContext);
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) MapUtils.getDimension2(R.dimen.sogounav_common_vertical_divider_width));
                    line.setBackgroundColor(MapUtils.getSkinInt(R.color.black));
                    line.setLayoutParams(lp);
                    mCategoryStructLayout.addView(line);
                }
            } else {
                mCategoryStructLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Empties the plain tips list only; the chip row and structured block keep their content.
     */
    private void handleResetTips() {
        // 清空tips列表数据
        mTipsAdatper.clearItems();
    }

    /**
     * Only the keyword box loses focus.
     */
    @Override
    public void clearFocus() {
        mKeywordView.clearFocus();
    }

    /**
     * A null keyword is ignored. setText fires KeywordTextWatcher, so panel switching and the edit
     * listener's callbacks run just as they do for typed text.
     */
    public void setEditTextKeyword(String keyword, boolean isSelect) {
        if (keyword != null) {
            mKeywordView.setText(keyword);
            if(isSelect) {
                mKeywordView.setSelection(keyword.length());
            }
        }
    }

    /**
     * Returns null when no hint is set.
     */
    public String getEditTextHint() {
        return mKeywordView.getHint() != null ? mKeywordView.getHint().toString() : null;
    }

    /**
     * When optionalStr is given, its first occurrence in keyword is colored, e.g. keyword "Go Home
     * now" with "Home" colors indices 3 to 7. That branch leaves isCanShowHotword unchanged.
     */
    public void setEditTextHint(String keyword, String optionalStr, boolean isWhiteColor) {

        if(!EmptyUtils.isEmpty(optionalStr)) {
            SpannableString ss = new SpannableString(keyword);
            int start = keyword.indexOf(optionalStr);
            int end = start + optionalStr.length();
            ss.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_input_info)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mKeywordView.setHint(ss);
        } else {
            mKeywordView.setHint(keyword);
            // A plain hint that contains the home or company string turns hotwords off; any other
            // plain hint turns them back on.
            if(keyword.contains(MapUtils.getStringById(R.string.sogounav_map_select_page_setting_home))
                    ||keyword.contains(MapUtils.getStringById(R.string.sogounav_map_select_page_setting_company))) {
                isCanShowHotword = false;
            } else {
                isCanShowHotword = true;
            }
        }
    }

    /**
     * The skin drawable goes on the left side of the box; the other sides are cleared.
     */
    public void setEditTextTip(int icon) {
        mKeywordView.setCompoundDrawablesWithIntrinsicBounds(MapUtils.getSkinDrawable(icon), null, null, null);
    }

    /**
     * Hides the keyboard using the main activity's input service and the box's window token; any
     * exception is printed and swallowed.
     */
    public void hideInputMethod() {
        if (mKeywordView != null) {
            try {
                MainActivity activity = MapUtils.getMainActivity();
                if (activity != null) {
                    InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(im != null) {
                        im.hideSoftInputFromWindow(mKeywordView.getWindowToken(), 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Treats the keyword box as starting leftOffset pixels from this view's left edge and at its
     * top. Any touch outside that rectangle hides the keyboard; e.g. a 48 px button plus a 16 px
     * margin with a 500 px box keeps the keyboard for x from 64 to 564.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int leftOffset = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_titlebar_button_width)
                + MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);

        if (ev.getX() < leftOffset || ev.getX() > (leftOffset + mKeywordView.getWidth())) {
            hideInputMethod();
        } else if (ev.getY() < 0 || ev.getY() > (0 + mKeywordView.getHeight())) {
            hideInputMethod();
        }

        // The default intercept decision is kept, so children still get the touch after the
        // keyboard check.
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Mirrors keyword edits to the panel switch and the button state, then forwards the before and
     * after callbacks to the edit listener.
     */
    private class KeywordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (mOnEditTextEventListener != null) {
                mOnEditTextEventListener.onTextBeforeChange(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // getKeywordText trims, so typing only spaces takes the empty branch.
            if (getKeywordText().length() > 0) {
                if (curPage.isAroundMode()) {//隐藏邻近找找
                    showAroundCategory(false);
                }
                // The button changes are posted with zero delay, and the mKeywordEmpty check lets
                // only the first non-empty edit after an empty state change them.
                UiThread2.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mKeywordEmpty) {
                            setSearchButtonMapVisibility(false);
                            setTextDeleteBtnVisibility(true);
                            setSearchBtnVisibility(true);
                            mKeywordEmpty = false;
                        }
                    }
                }, 0);
            } else {
                // In around mode, clearing the keyword brings the category grid back.
                if (curPage.isAroundMode()) { //显示邻近找找
                    showAroundCategory(true);
                }
                UiThread2.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The map button is hidden on both transitions; only
                        // setSearchButtonMapVisibility(true) from outside shows it.
                        if (!mKeywordEmpty) {
                            setTextDeleteBtnVisibility(false);
                            setSearchButtonMapVisibility(false);
                            setSearchBtnVisibility(false);
                            mKeywordEmpty = true;
                        }
                    }
                }, 0);
            }
            // Called on every edit, whether or not the empty state changed.
            if (mOnEditTextEventListener != null) {
                mOnEditTextEventListener.onTextAfterChange(s);
            }
        }
    }

    /**
     * Fires on every touch event, each posting its own keyboard hide 50 ms later, and returns
     * false so the view's click handling still runs.
     */
    private class HideInputTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        hideInputMethod();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 50);

            return false;
        }
    }

    /**
     * Removes existing cells before adding new ones, so calling it again, as
     * doConfigurationChanged does, does not duplicate the grid.
     */
    private void initAroundLayout(LinearLayout AroundCategoryLayout) {
        if (AroundCategoryLayout != null) {
            if (AroundCategoryLayout.getChildCount() > 0) {
                AroundCategoryLayout.removeAllViews();
            }
        }
        NearbyCategoryView nearbyCategoryView = new NearbyCategoryView(); //绘制邻近找找icon
        if (EmptyUtils.isNotEmpty(listAround)) {
            // The grid is built only when the loaded category list is non-empty.
            int Nbr200 = listAround.size();
            if (Nbr200 > 0) {
                for (int j = 0; j < listAround.size(); j++) {
                    NearbyCategoryItem item = listAround.get(j);
                    //横屏5列，竖屏3列
                    nearbyCategoryView.setCategory(mContext, AroundCategoryLayout, item, j, MapUtils.isLandscape() ? 5
                            : 3, this);
                }
            }
        }

    }

    /**
     * Looks up the category by index and the sub-category by subId, then sends the sub-category's
     * name to the around listener. Out-of-range category ids and categories with no sub-categories
     * are ignored.
     */
    @Override
    public void OnTableTxtClickListener(int mCategoryId, int subId) {
        if (EmptyUtils.isNotEmpty(listAround)) {
            if (listAround.size() > mCategoryId && mCategoryId >= 0) {
                NearbyCategoryItem mItem = listAround.get(mCategoryId);
                if (EmptyUtils.isNotEmpty(mItem)) {
                    if (EmptyUtils.isNotEmpty(mItem)) {
                        if (mItem.getSubCategory().size() > 0) {
                            NearbyCategoryItem subItem = mItem.getSubCategory().get(subId);
                            String keyword = subItem.getName();
                            if (EmptyUtils.isNotEmpty(mOnAroundClickListener)) {
                                mOnAroundClickListener.onAroundItemClick(keyword);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the history list with an orientation-based layout manager, dividers and a
     * clear-records footer that starts hidden until handleRefeshHistory sees data.
     */
    private void initHistoryLayout() {
        mHistoryLayout = findViewById(R.id.sogounav_history_layout);
        mHotwordLayout = (ViewGroup) findViewById(R.id.sogounav_hotword_layout);

        mHistoryList = (WrapRecyclerView) findViewById(R.id.sogounav_history_list);
        if(MapUtils.isLandscape()) {
        	setRecycleLayoutManager(mHistoryList, true);
        } else  {
        	setRecycleLayoutManager(mHistoryList, false);
        }
        // 设置View是否可以被嵌套滚动
        mHistoryList.setNestedScrollingEnabled(false);
        // Two divider decorations are added, with orientation arguments 0 and 1 and the same list
        // divider height.
        mHistoryList.addItemDecoration(new DividerItemDecoration(mContext, 0,
                MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_list_divider_height)));
        mHistoryList.addItemDecoration(new DividerItemDecoration(mContext, 1,
                MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_list_divider_height)));

        // Inflated against the list so its layout params resolve, but not attached; it is added as
        // a footer further down.
        mHistoryFooterView = LayoutInflater.from(mContext).inflate(R.layout.sogounav_navhistory_clear_records_layout,
                mHistoryList, false);
        mHistoryFooterView.setVisibility(View.GONE);
        mHistoryFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the clear-history tap before opening the confirmation dialog.
                LogProcess.postUiLog(UiLogEntry.create().setResId(
                        R.id.sogounav_search_page_clean_history));
                final CommonDialog dialog = new CommonDialog.Builder(mContext)
                        .setTitle(MapUtils.getStringById(R.string.sogounav_dialog_delete_tips))
                        .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // On confirm, history types 7 and 8 are marked dirty before the
                                // page listener performs the clearing; cancel only closes the
                                // dialog.
                                HistoryTools.markDirtyTypes(new Integer[]{7, 8});

                                if (mOnPageClickListener != null) {
                                    mOnPageClickListener.onClearHistoryClick();
                                }

                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
            }
        });

        mHistoryList.addFooterView(mHistoryFooterView);
        mHistoryList.setAdapter(mHistoryAdatper);

    }

    /**
     * Same setup as history for the tips list, without a footer; the structured block shares the
     * tips click listener and is tagged with the STRUCT type.
     */
    private void initTipsLayout() {
        mTipsLayout = findViewById(R.id.sogounav_tips_layout);
        mCategoryStructLayout = (FlowLayout) findViewById(R.id.sogounav_tip_category_struct_layout);

        mStructList = (StructuredDataViewLayout) findViewById(R.id.sogounav_struct_list);
        mStructList.setListener(mOnTipsItemClickListener);
        mStructList.setType(SuggestionItemAdapter.TYPE.STRUCT);

        mTipsList = (WrapRecyclerView) findViewById(R.id.sogounav_tips_list);
        if(MapUtils.isLandscape()) {
            setRecycleLayoutManager(mTipsList, true);
        } else  {
        	setRecycleLayoutManager(mTipsList, false);
        }
        // 设置View是否可以被嵌套滚动
        mTipsList.setNestedScrollingEnabled(false);
        mTipsList.addItemDecoration(new DividerItemDecoration(mContext, 0,
                MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_list_divider_height)));
        mTipsList.addItemDecoration(new DividerItemDecoration(mContext, 1,
                MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_list_divider_height)));
        mTipsList.setAdapter(mTipsAdatper);
    }

    /**
     * The flag picks a grid or a linear manager in the factory, which also receives the value 2.
     */
    private void setRecycleLayoutManager(WrapRecyclerView recyclerView, boolean isGridManager) {
        recyclerView.setLayoutManager(LayoutManagerFactory.createLayoutManager(mContext,
                recyclerView, isGridManager, 2));
    }

    /**
     * The delayed path runs on a one-shot Timer thread that cancels itself after showing the
     * keyboard, so even delay 0 defers the call. The other path shows it at once through the
     * application's input service.
     */
    protected void showInputMethod(final EditText editText, boolean needDelay, int delay) {
        if (needDelay) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) MapUtils.getApplication().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, 0);
                    }
                    timer.cancel();
                }
            }, delay);
        } else {
            InputMethodManager imm = (InputMethodManager) MapUtils.getApplication().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }


    /**
     * Rebuilds the around grid so the column count matches the new orientation. With a keyword and
     * cached tips, it resends those tips; otherwise, if history was loaded before, it rebuilds
     * keyword suggestions on a HandlerThreads worker and posts them as history.
     */
    public void doConfigurationChanged() {
        final String keyword = getKeywordText();
        if (keyword == null)
            return;

        initAroundLayout(mAroundLayoutContent);
        if (keyword.trim().length() > 0 && mTipsData != null) {
            refeshTips(mTipsData);
        } else if (mHistoryData != null) {
        	HandlerThreads.post(new Runnable() {
				public void run() {
					refeshHistory(TipsSuggestionHelper.getInstance().buildKeywordSuggestions(keyword));
				}
			});
        }
    }

    /**
     * Switches the whole history panel, hotwords included; setHistoryVisible switches only the
     * list.
     */
    public void setHistoryLayoutVisible(boolean visible) {
        if (visible) {
            mHistoryLayout.setVisibility(VISIBLE);
        } else {
            mHistoryLayout.setVisibility(GONE);
        }

    }

    /**
     * Always hides the chip row as well, whichever flag is given.
     */
    public void setTipsLayoutVisible(boolean visible) {
        mCategoryStructLayout.setVisibility(GONE);
        if (visible) {
            mTipsLayout.setVisibility(VISIBLE);
        } else {
            mTipsLayout.setVisibility(GONE);
        }
    }

    /**
     * Only records the flag; it takes effect when the next refreshHotwords copies it into
     * msg.arg1.
     */
    public void setHotwordsVisible(boolean visible) {
        if (visible) {
            mHotwordsVisible = VISIBLE;
        } else {
            mHotwordsVisible = GONE;
        }
    }

    public void setHistoryVisible(boolean visible) {
        if (visible) {
            mHistoryList.setVisibility(VISIBLE);
        } else {
            mHistoryList.setVisibility(GONE);
        }
    }

    /**
     * Works only for views tagged with a HotWord. The reported position is the child index, so
     * when null entries were skipped, e.g. [A, null, B], B is reported as 1.
     */
    View.OnClickListener onHotwordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Object tag = view.getTag();
            if (tag == null || !(tag instanceof SearchPage.HotWord)) {
                return;
            }
            int pos = mHotwordLayout.indexOfChild(view);
            SearchPage.HotWord hotWord = (SearchPage.HotWord) view.getTag();
            if (hotWord != null && mOnHotwordClickListener != null) {
                mOnHotwordClickListener.onHotwordClick(hotWord, pos);
            }
        }
    };

    /**
     * The visibility flag is read when the message is sent, not when it is handled.
     */
    public void refreshHotwords(List<SearchPage.HotWord> hotWords) {
        Message msg = new Message();
        msg.what = MSG_UPDATE_HOTWORD;
        msg.obj = hotWords;
        msg.arg1 = mHotwordsVisible;
        mUpdateHandler.sendMessage(msg);
    }

    /**
     * Shows the row only when the list is non-empty, hotwords are allowed and the captured flag is
     * VISIBLE; otherwise the row is hidden and its old children are kept.
     */
    private void handleRefreshHotwords(Message msg) {
        List<SearchPage.HotWord> hotWords = (List<SearchPage.HotWord>) msg.obj;
        int visible = msg.arg1;
        if (hotWords.size() > 0 && isCanShowHotword == true && visible == VISIBLE) {
            mHotwordLayout.removeAllViews();
            // The number of items is capped by the hotword_max_number integer resource.
            int count = Math.min(hotWords.size(), getResources().getInteger(R.integer.hotword_max_number));
            for (int i = 0; i < count; ++i) {
                SearchPage.HotWord hotWord = hotWords.get(i);
                if (hotWord == null) {
                    continue;
                }
                TextView v = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.sogounav_hotwords_item_normal,
                        mHotwordLayout, false);
                if (v == null) {
                    continue;
                }
                v.setText(hotWord.word);
                v.setTag(hotWord);
                v.setOnClickListener(onHotwordClickListener);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                // Equal weights split the row evenly; every item after index 0 gets a 1 dp left
                // gap.
                lp.weight = 1.0f;
                if (i > 0) {
                    lp.leftMargin = TextViewUtils.dipToPx(v.getContext(), 1);
                }
                mHotwordLayout.addView(v, lp);
            }

            mHotwordLayout.setVisibility(VISIBLE);
        } else {
            mHotwordLayout.setVisibility(GONE);
        }
    }

    /**
     * Controls only focusability; the text can still be changed by setEditTextKeyword.
     */
    public void setKeywordEditable(boolean editable) {
        if (mKeywordView == null) {
            return;
        }
        if (editable) {
            mKeywordView.setFocusable(true);
        } else {
            mKeywordView.setFocusable(false);
        }

    }

    /**
     * onTextBeforeChange receives beforeTextChanged's start, count and after, in that order,
     * despite its parameter names.
     */
    public interface EditTextEventListener extends OnClickListener, OnFocusChangeListener, OnKeyListener, OnTouchListener {
        public void onTextBeforeChange(CharSequence s, int start, int before, int count);

        public void onTextAfterChange(Editable s);

        public void onClick(View v);
    }

    /**
     * Shared by the history and tips adapters, the chip row and the structured block; the TYPE
     * argument tells which one was tapped.
     */
    public interface TipsItemClickListener {
        public void onTipsItemClick(SuggestionText item, int position, SuggestionItemAdapter.TYPE type);

        public void onStructItemClick(SuggestionText item, Poi.StructuredPoi structuredPoi, Category.SubCategory subCategory, int brandIndex, boolean goClick);

        public void onPoiClick(Poi item, boolean gotoClick);
    }

    /**
     * Receives the title-bar button clicks and the confirmed clear-history action.
     */
    public interface PageClickListener {
        public void onBackClick();

        public void onMapButtonClick();

        public void onSearchButtonClick();

        public void onTextDeleteClick();

        public void onClearHistoryClick();
    }

    public interface HotwordClickListener {
        public void onHotwordClick(SearchPage.HotWord hotword, int position);
    }

    /**
     * Gets the name of the tapped sub-category from the around grid.
     */
    public interface AroundClickListener {
        void onAroundItemClick(String keyword);
    }
    /**
     * Can be set at any time after construction; while it is null, around taps are dropped.
     */
    protected void setAroundClickListener(AroundClickListener onAroundClickListener) {
        mOnAroundClickListener = onAroundClickListener;
    }

}
