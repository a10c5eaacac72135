/*
 * Shows a pair of up/down buttons that step a ScrollView or an AbsListView; getObject picks the
 * mode once, at construction. A ScrollView moves 200 pixels per press. A list moves by item
 * positions tracked in selectIndex, and at the last item it asks the OnLoadMoreListener whether to
 * step on. refreshCtrlScrollBtn recomputes isListTop after each press and again once scrolling
 * settles. For a ScrollView the settling is found by polling after touch-up; for a list it comes
 * from the idle scroll state, and list scroll events are also passed on to an optional
 * OnListScrollListener.
 */
package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.org.chromium.ui.R;

/**
 * 控制滚动的按钮
 *
 */

public class ScrollBtnView extends LinearLayout implements android.view.View.OnTouchListener {
    /**
     * Set only in list mode (type 2); it stays null for a ScrollView.
     */
    private AbsListView mAbsListView;
    private Context mContext;
    /**
     * The list position the buttons step from. It is public so callers can read it, and update()
     * re-syncs it.
     */
    public int selectIndex;
    private ScrollView scroll;
    /**
     * True when the ScrollView is at scrollY 0, or when the list sits at item 0 with its first row
     * at least half visible.
     */
    public boolean isListTop;
    private ViewHolder hodler;
    /**
     * Asked when the down button is pressed at the last list item; a true result lets the list
     * step one more position.
     */
    private OnLoadMoreListener onOpratorScrollBtnListener;

    private boolean isListBottom;
    /**
     * Scroll mode: 1 for ScrollView, 2 for AbsListView. Any other object leaves it 0, so the
     * buttons do nothing.
     */
    private int type;
    /**
     * 是否能滚动
     */
    private boolean mCanRefresh;

    /**
     * Receives copies of the list's scroll callbacks; it may stay null.
     */
    private OnListScrollListener onScrollBtnListener;


    /**
     * initData and initView must run before getObject, because getObject dereferences hodler.
     */
    public ScrollBtnView(Context context,
                         Object object,
                         OnLoadMoreListener onLoadMrLoadMorenScrollBtnListener
    ) {
        super(context);
        this.mContext = context;
        initData();
        initView();
        getObject(object);
        onOpratorScrollBtnListener = onLoadMrLoadMorenScrollBtnListener;
    }


    public ScrollBtnView(Context context,
                         Object object
    ) {
        super(context);
        this.mContext = context;
        initData();
        initView();
        getObject(object);
    }
    private void initView() {

        // Inflating with attachToRoot true returns this layout itself, so hiding it hides the
        // whole widget until getObject makes it visible.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sogounav_common_item_menu_scorll_btns, this, true);
        view.setVisibility(View.GONE);
        hodler = new ViewHolder();
        hodler.rootView = view;
        hodler.scrollRootLayout = (LinearLayout) view.findViewById(R.id.sogounav_common_scroll_btn_root_view);
        hodler.upButton = (Button) view.findViewById(R.id.sogounav_common_menu_scroll_up);
        hodler.downButton = (Button) view.findViewById(R.id.sogounav_common_menu_scroll_down);
        // Touch listeners are used instead of click listeners; onTouch routes the events to
        // onClick.
        hodler.upButton.setOnTouchListener(this);
        hodler.downButton.setOnTouchListener(this);

    }

    private void initData() {
        selectIndex = 0;
        isListTop = true;
    }

    @Override
    public void setOrientation(int orientation) {
        // hodler is null until initView runs, so earlier calls are ignored. The orientation is
        // applied to the inner button row, not to this layout.
        if (hodler != null) {
            hodler.scrollRootLayout.setOrientation(orientation);
        }
    }

    private void getObject(Object object) {
        hodler.rootView.setVisibility(View.VISIBLE);
        if (object instanceof ScrollView) {
            // A ScrollView can always be refreshed, unlike a list, whose flag follows its item
            // counts.
            mCanRefresh = true;
            type = 1;
            scroll = (ScrollView) object;

            // This replaces any touch listener already set on the ScrollView.
            scroll.setOnTouchListener(new OnTouchListener() {
                private int lastScrollY = 0;
                // The message code that tags the settle checks this handler sends to itself.
                private int scrollCheckWhat = 0x985710 ^ 0xffffffff;
                // Polls the scroll position until two samples match. Example: after touch-up the
                // view is at Y 300 while lastScrollY is 0, so 300 is stored and a check is
                // re-posted 1 ms later. When that check sees 300 again, scrolling has stopped and
                // the buttons are refreshed.
                Handler handler = new Handler() {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        View scrollView = (View) msg.obj;
                        if (msg.what == scrollCheckWhat) {
                            if (lastScrollY == scrollView.getScrollY()) {
                                refreshCtrlScrollBtn();
                            } else {
                                handler.sendMessageDelayed(
                                        handler.obtainMessage(scrollCheckWhat, scrollView), 1);
                                lastScrollY = scrollView.getScrollY();
                            }
                        }
                    }
                };

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    event.getRawY();
                    switch (action) {
                        // Action 1 is ACTION_UP. Polling starts 5 ms after the finger lifts, so a
                        // fling is followed until it stops.
                        case 1:
                            handler.sendMessageDelayed(
                                    handler.obtainMessage(scrollCheckWhat, v), 5);
                            break;
                        default:
                            break;
                    }
                    // Returning false leaves the event to the ScrollView's own scrolling.
                    return false;
                }
            });
        } else if (object instanceof AbsListView) {
            // mCanRefresh stays false in list mode until the first onScroll callback.
            type = 2;
            mAbsListView = (AbsListView) object;
            // The scroll listener is installed only after the 1500 ms delay given to
            // UiThread2.runDelayed. Until then there are no idle refreshes and nothing is
            // forwarded, and installing it replaces any existing OnScrollListener.
            UiThread2.runDelayed(new Runnable() {
                @Override
                public void run() {
                    mAbsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            if (scrollState == SCROLL_STATE_IDLE) {
                                // When the list comes to rest, selectIndex is re-synced to the
                                // first visible row, so the next press steps from where the user
                                // left off.
                                selectIndex = mAbsListView.getFirstVisiblePosition();
                                refreshCtrlScrollBtn();
                            }
                            if (onScrollBtnListener != null) {
                                onScrollBtnListener.onScrollStateChanged2(view, scrollState);
                            }
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem,
                                             int visibleItemCount, int totalItemCount) {
                            // 如果没有总条数大于可见条数，就不能滚动
                            if (totalItemCount <= visibleItemCount) {
                                mCanRefresh = false;
                            } else {
                                mCanRefresh = true;
                            }
                            if (onScrollBtnListener != null) {
                                onScrollBtnListener.onScroll2(view, firstVisibleItem,
                                        visibleItemCount, totalItemCount);
                            }
                        }
                    });
                }
            }, 1500);
            // The initial top flag comes from the list's current first visible position.
            if (mAbsListView.getFirstVisiblePosition() <= 0) {
                isListTop = true;
            } else {
                isListTop = false;
            }

        }
    }

    /**
     * 滚动到底部时的监听
     */
    public void setOnOpratorScrollBtnListener(OnLoadMoreListener listener) {
        this.onOpratorScrollBtnListener = listener;
    }

    /**
     * Up maps to direction 2, down to 1.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.sogounav_common_menu_scroll_up) {
            doClickDirect(2);
        } else if (v.getId() == R.id.sogounav_common_menu_scroll_down) {
            doClickDirect(1);
        }
    }

    /**
     * direct 1 scrolls down and 2 scrolls up; type picks how the step is done.
     */
    private void doClickDirect(int direct) {
        switch (direct) {
            case 1:

                switch (type) {
                    case 1:
                        scroll.smoothScrollBy(0, 200);
                        break;
                    case 2:
                        // Example: 20 items, selectIndex 5, last visible 9. selectIndex becomes 10
                        // and the list scrolls there, one page on. Once selectIndex is 19, the
                        // bottom has been reached.
                        if (selectIndex < mAbsListView.getCount() - 1) {
                            selectIndex = mAbsListView.getLastVisiblePosition();
                            selectIndex = selectIndex + 1;
                            isListBottom = false;
                        }else{
                            isListBottom = true;
                        }
                        if(!isListBottom){
                            mAbsListView.smoothScrollToPosition(selectIndex);
                        }else{
                            // At the bottom, a true answer from the listener means more rows may
                            // follow, so the list steps one past the last index, e.g. 19 to 20.
                            if(!EmptyUtils.isEmpty(onOpratorScrollBtnListener)){
                                boolean objectSwitch = onOpratorScrollBtnListener.onReachBottom();
                                if(objectSwitch){
                                    selectIndex = selectIndex + 1;
                                    mAbsListView.smoothScrollToPosition(selectIndex);
                                }
                            }
                        }
                        break;
                }
                break;
            case 2:
                switch (type) {
                    case 1:
                        scroll.smoothScrollBy(0, -200);
                        break;
                    case 2:
                        // Steps to the row just above the first visible one, e.g. first visible 10
                        // gives 9. At 0 the index stays 0 and the list scrolls to the top.
                        if (selectIndex > 0) {

                            selectIndex = mAbsListView.getFirstVisiblePosition();
                            selectIndex = selectIndex - 1;
                        }
                        mAbsListView.smoothScrollToPosition(selectIndex);
                        break;
                }
                break;
        }
        // The refresh runs right after the press. A list's smooth scroll is animated, so the idle
        // callback refreshes again later.
        refreshCtrlScrollBtn();
    }

    public void refreshCtrlScrollBtn() {
        // Runs only when mCanRefresh is set: always in ScrollView mode, and in list mode only
        // after onScroll has seen more items than fit on screen.
        if (mCanRefresh) {
            switch (type) {
                case 1:
                    if (scroll.getScrollY() == 0) {
                        isListTop = true;
                    } else {
                        isListTop = false;
                    }
                    break;
                case 2:
                    // This holds the first child's top pixel offset, not a position, and needs at
                    // least one laid-out child. Example: a child 100 px tall gives a threshold of
                    // -50. A top of -30 snaps the list to item 0; a top of -70 selects item 1.
                    int firstVisiblePosition = mAbsListView.getChildAt(0).getTop();
                    int halfFirstListHeight = (mAbsListView.getChildAt(0).getHeight()) / 2 * -1;
                    // Snapping happens only when the index is at the top; further down, the flag
                    // is just cleared.
                    if (selectIndex <= 0) {
                        if (firstVisiblePosition > halfFirstListHeight) {
                            isListTop = true;
                            mAbsListView.setSelection(0);
                        } else {
                            isListTop = false;
                            mAbsListView.setSelection(1);
                        }
                    } else {
                        isListTop = false;
                    }
                    break;
            }
        }
    }

    /**
     * Lets callers set the step position from outside and refresh the buttons at once.
     */
    public void update(int postion) {
        selectIndex = postion;
        refreshCtrlScrollBtn();
    }

    /**
     * Holds the inflated root and the views of the button layout.
     */
    class ViewHolder {
        LinearLayout scrollRootLayout;
        Button upButton;
        Button downButton;
        View rootView;
    }

    public void setOnScrollBtnListener(OnListScrollListener listener) {
        this.onScrollBtnListener = listener;
    }

    /**
     * Both MOVE and UP call onClick, so dragging a finger on a button repeats the step for each
     * move event. Returning false keeps the button's own touch handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                onClick(v);
                break;
            case MotionEvent.ACTION_UP:
                onClick(v);
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches this layout, so none falls through to views behind it.
        return true;
    }

    /**
     * 列表滚动的对外回调
     */
    public interface OnListScrollListener {
        /**
         * Mirrors AbsListView.OnScrollListener.onScroll and receives the same arguments.
         */
        void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount,
                       int totalItemCount);

        void onScrollStateChanged2(AbsListView view, int scrollState);
    }

    public interface OnLoadMoreListener {
        /**
         * Returns true if the list should step one position past the current bottom.
         */
        boolean onReachBottom();
    }
}
