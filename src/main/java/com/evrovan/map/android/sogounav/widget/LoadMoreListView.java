/*
 * A list with a footer at its end that the user can drag up to request more data. setAdapter
 * inflates the footer and adds it before the adapter. While the footer is the last visible row,
 * finger moves become bottom margin on the footer's second child, and the hint flips between pull
 * and release text at 33dp. Releasing past that point calls the listener's onLoadMore and shows a
 * loading state. A Scroller then animates the margin back to zero through computeScroll.
 * resetLoadMore restores the idle footer, and forceLoadMore shows the loading state without a
 * drag.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.search.SearchUtils;

/**
 * 可加载更多的列表控件 滑动到底时触发加载数据，加载中尾部显示loading，加载完恢复原状，在支持隐藏的listview中使用注意遮挡问题（如SliderFrameInnerListView中使用）
 */
public class LoadMoreListView extends SliderFrameInnerListView {

    /**
     * Damping factor: finger travel is divided by 1.8 before it becomes margin.
     */
    private static final float OFFSET_RADIO = 1.8f;
    private static final int SCROLL_DURATION = 400;
    /**
     * This threshold is in dp and is converted to pixels at each comparison with the margin.
     */
    private static final int LOAD_MORE_DELTA = 33; // dp;
    private boolean isShouldShowLoadMoreView;

    /**
     * -1 means no previous touch position is known.
     */
    private float mLastY = -1; // save event y
    private Scroller mScroller; // used for scroll back

    LoadMoreViewHolder mLoadMoreViewHolder;

    private LoadMoreListener mLoadMoreListener = null;

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        mScroller = new Scroller(context, new DecelerateInterpolator());
    }

    public LoadMoreListView(Context context) {
        super(context);
        mScroller = new Scroller(context, new DecelerateInterpolator());
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, new DecelerateInterpolator());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added before super.setAdapter so that the list includes it when it takes
        // the adapter.
        mLoadMoreViewHolder = getLoadMoreViewHolder();
        if(mLoadMoreViewHolder != null && mLoadMoreViewHolder.rootView != null){
            addFooterView(mLoadMoreViewHolder.rootView);
        }
        super.setAdapter(adapter);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Sets a starting point when the gesture's DOWN event was not seen here.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case android.view.MotionEvent.ACTION_UP:
            // UP and every action not matched elsewhere, including CANCEL, end the drag.
            default:
                mLastY = -1;
                if(isLoadMoreItem()){
                    LinearLayout parent = null;
                    if(mLoadMoreViewHolder != null && mLoadMoreViewHolder.rootView != null){
                        parent = (LinearLayout)mLoadMoreViewHolder.rootView;
                    }

                    // 准备滚动的的内容区
                    LinearLayout content = (LinearLayout) parent.getChildAt(1);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
                    // Loading starts only when a listener is set and the drag left more than 33dp
                    // of margin. For example, dragging 90px up adds 50px of margin.
                    if(mLoadMoreListener != null && lp.bottomMargin > SearchUtils.dpToPx(getContext(), LOAD_MORE_DELTA)){
                        mLoadMoreListener.onLoadMore();
                        TextView loadMoreText = mLoadMoreViewHolder.loadMoreText;
                        loadMoreText.setText(getContext().getResources().getString(R.string.sogounav_common_loading));
                        mLoadMoreViewHolder.loadingBar.setVisibility(View.VISIBLE);
                        // 设置清除内容左边的图标
                        loadMoreText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    // Whether or not loading started, the margin animates from its current value
                    // back to 0 over 400ms.
                    mScroller.startScroll(0, lp.bottomMargin, 0, -lp.bottomMargin, SCROLL_DURATION);
                    invalidate();
                }
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                // deltaY is positive when the finger moves down.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if(isLoadMoreItem()){
                    // 准备滚动的的内容区
                    LinearLayout parent = null;
                    if(mLoadMoreViewHolder != null && mLoadMoreViewHolder.rootView != null){
                        parent = (LinearLayout)mLoadMoreViewHolder.rootView;
                    }
                    LinearLayout content = (LinearLayout) parent.getChildAt(1);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
                    // Moving up gives a negative deltaY and grows the margin, so a 36px upward
                    // move adds 20px; moving down shrinks it.
                    lp.bottomMargin = (int) (-deltaY / OFFSET_RADIO) + lp.bottomMargin;
                    content.setLayoutParams(lp);

                    TextView loadMoreText = mLoadMoreViewHolder.loadMoreText;
                    // Past the threshold the hint switches to the release text with the down icon;
                    // below it, the pull text with the up icon.
                    if(lp.bottomMargin > SearchUtils.dpToPx(getContext(), LOAD_MORE_DELTA)){
                        loadMoreText.setText(getContext().getResources().getString(R.string.sogounav_search_poi_result_list_more_down));
						Drawable moreDownDrawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_map_loadmore_down);
						loadMoreText.setCompoundDrawablesWithIntrinsicBounds(moreDownDrawable, null, null, null);
                    }else{
                        loadMoreText.setText(getContext().getResources().getString(R.string.sogounav_search_poi_result_list_more));
						Drawable moreUpDrawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_map_loadmore_up);
						loadMoreText.setCompoundDrawablesWithIntrinsicBounds(moreUpDrawable, null, null, null);
                    }
                } else {
                    // 准备滚动的的内容区
                    LinearLayout parent = null;
                    if(mLoadMoreViewHolder != null && mLoadMoreViewHolder.rootView != null){
                        parent = (LinearLayout)mLoadMoreViewHolder.rootView;
                    }
                    LinearLayout content = (LinearLayout) parent.getChildAt(1);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
                    // When the footer is not the last visible row, any stretch is dropped at once.
                    lp.bottomMargin = 0;
                    content.setLayoutParams(lp);
                }

                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isLoadMoreItem(){
        // getCount includes the footer, so this is true only when load-more is enabled and the
        // footer is the last visible row.
        return isShouldShowLoadMoreView && getLastVisiblePosition() == getCount() - 1;
    }

    public void setShouldShowLoadMoreView(boolean isShouldShowLoadMoreView){
        // Before setAdapter the holder is null, so only the flag is stored.
        this.isShouldShowLoadMoreView = isShouldShowLoadMoreView;
        if(mLoadMoreViewHolder != null && mLoadMoreViewHolder.rootView != null){
            mLoadMoreViewHolder.rootView.setVisibility(this.isShouldShowLoadMoreView ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Requires setAdapter to have run first, since it reads the footer holder. It returns the
     * footer to its idle hint and makes a tap on the footer start a load, the same way a long
     * enough drag does.
     */
    public void resetLoadMore(){

        LinearLayout parent = null;
        if(mLoadMoreViewHolder != null && mLoadMoreViewHolder.rootView != null){
            parent = (LinearLayout)mLoadMoreViewHolder.rootView;
        }

        // 重置
        // 准备滚动内容区
        LinearLayout content = (LinearLayout) parent.getChildAt(1);
        TextView loadMoreText = mLoadMoreViewHolder.loadMoreText;
        loadMoreText.setText(getContext().getResources().getString(R.string.sogounav_search_poi_result_list_more));
        Drawable moreUpDrawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_map_loadmore_up);
        loadMoreText.setCompoundDrawablesWithIntrinsicBounds(moreUpDrawable, null, null, null);

        mLoadMoreViewHolder.loadingBar.setVisibility(View.GONE);
        if(parent != null){
            // 设置内容的点击监听
            parent.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
                    mLoadMoreListener.onLoadMore();
                    TextView loadMoreText = mLoadMoreViewHolder.loadMoreText;
                    loadMoreText.setText(getContext().getResources().getString(R.string.sogounav_common_loading));
                    mLoadMoreViewHolder.loadingBar.setVisibility(View.VISIBLE);

                    // 设置清除内容左边的图标
                    loadMoreText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            });
        }
    }

    /**
     * Shows the loading state and animates any stretch back to 0 but does not call onLoadMore, so
     * the caller starts the load itself. Any exception thrown here is caught and ignored.
     */
    public void forceLoadMore(){
        try {
            setShouldShowLoadMoreView(true);
            if(isLoadMoreItem()) {

                // 准备滚动的的内容区
                LinearLayout parent = null;
                if (mLoadMoreViewHolder != null && mLoadMoreViewHolder.rootView != null) {
                    parent = (LinearLayout) mLoadMoreViewHolder.rootView;
                }
                LinearLayout content = (LinearLayout) parent.getChildAt(1);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();

                TextView loadMoreText = mLoadMoreViewHolder.loadMoreText;
                loadMoreText.setText(getContext().getResources().getString(R.string.sogounav_common_loading));
                mLoadMoreViewHolder.loadingBar.setVisibility(View.VISIBLE);
                // 设置清除内容左边的图标
                loadMoreText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                mScroller.startScroll(0, lp.bottomMargin, 0, -lp.bottomMargin, SCROLL_DURATION);
                invalidate();
            }
        }catch (Exception e){

        }
    }

    @Override
    public void computeScroll() {
        // The margin follows the scroller only while the footer is still the last visible row. The
        // call to super keeps ListView's own scroll handling.
        if (mScroller.computeScrollOffset() && isLoadMoreItem()) {

            // 准备滚动的的内容区
            LinearLayout parent = null;
            if(mLoadMoreViewHolder != null && mLoadMoreViewHolder.rootView != null){
                parent = (LinearLayout)mLoadMoreViewHolder.rootView;
            }
            LinearLayout content = (LinearLayout) parent.getChildAt(1);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();

            lp.bottomMargin = mScroller.getCurrY();
            content.setLayoutParams(lp);
            // Schedules another frame, so computeScroll runs again until the scroller finishes.
            postInvalidate();
        }
        super.computeScroll();
    }

    private LoadMoreViewHolder getLoadMoreViewHolder(){
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // Inflated without a parent. The root must be a LinearLayout whose child at index 1 is the
        // part that stretches.
        View view = inflater.inflate(R.layout.sogounav_search_result_layout_footer, null);

        LoadMoreViewHolder viewHolder  = new LoadMoreViewHolder();
        viewHolder.rootView = view;
        viewHolder.loadingBar = (ProgressBar)view.findViewById(R.id.sogounav_addMoreLoading);
        viewHolder.loadMoreText = (TextView)view.findViewById(R.id.sogounav_load_more_text);
        viewHolder.moreLayout = (LinearLayout)view.findViewById(R.id.sogounav_more_lin_layout);

        return viewHolder;
    }

    class LoadMoreViewHolder{
        TextView loadMoreText;
        ProgressBar loadingBar;
        LinearLayout moreLayout;
        View rootView;
    }
    public interface LoadMoreListener {
        /**
         * 触发加载更多
         */
        void onLoadMore();
    }
}
