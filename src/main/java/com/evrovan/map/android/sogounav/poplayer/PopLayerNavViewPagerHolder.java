/*
 * Shows a swipeable pop layer of POIs offered as via points for navigation. showPois turns each
 * POI into a NavPopLayer card that carries its distance from the current position, feeds the cards
 * to the pager and draws one indicator dot per card. Card taps are forwarded to the caller's
 * NavPopLayerListener. Page changes go to CircularViewPagerHandler, which repaints the dots,
 * reports the index and full POI list to the ViaPointSelectListener, logs the swipe and wraps from
 * either end to the other. The constructor must run before showPois, because it inflates the views
 * that showPois fills.
 */
package com.evrovan.map.android.sogounav.poplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.poplayer.NavPopLayer.NavPopLayerListener;
import com.evrovan.map.mobile.mapsdk.data.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 *导航途经点设置ViewPager样式气泡
 *
 */
public class PopLayerNavViewPagerHolder extends PopLayerHelper.BasePopLayer {
    private Context context;
    public ArrayList<NavPopLayer> items;
    public AdaptiveViewPager pager;
    public LinearLayout indicatorLayout;
    private List<Poi> pois;
    private Poi selectedPoi;
    //是否是途经点模式
    private boolean viaPointMode;

    /**
     * Receives the current page index together with the whole POI list, so the caller can look up
     * the chosen POI itself.
     */
    public interface ViaPointSelectListener {
        void onSelected(int position, List<Poi> viaPointPois);
    }

    /**
     * Forwards all three card actions, spot play included, to the constructor's listener.
     */
    private NavPopLayerListener itemListener = new NavPopLayerListener() {
        @Override
        public void onSpotPlayClick(NavPopLayer item) {
            listener.onSpotPlayClick(item);
        }

        @Override
        public void onDetailClick(NavPopLayer item) {
            listener.onDetailClick(item);
        }

        @Override
        public void onGoClick(NavPopLayer item) {
            listener.onGoClick(item);
        }
    };

    private NavPopLayerListener listener;
    private ViaPointSelectListener selectListener;

    public PopLayerNavViewPagerHolder(Context context, NavPopLayerListener listener, ViaPointSelectListener selectListener, boolean isViaPointMode) {
        super();

        initView(context);

        this.context = context;
        this.listener = listener;
        this.selectListener = selectListener;
        this.viaPointMode = isViaPointMode;
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.sogounav_common_pop_layer_navparkselect, null);
        rootView = contentView.findViewById(R.id.sogounav_layout);

        pager = (AdaptiveViewPager) contentView.findViewById(R.id.viewpager);
        indicatorLayout = (LinearLayout) contentView.findViewById(R.id.indicatorGroup);
        indicatorLayout.removeAllViews();
        items = new ArrayList<NavPopLayer>();
    }

    @Override
    public void updateOrientation() {
        pager.setOrientation(MapUtils.isLandscape());
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Rebuilds the cards, dots, adapter and page listener from pois, and passes region to each
     * card's bindPoiByType. Selection and reporting happen only when 0 <= selected < pois.size().
     */
    public void showPois(List<Poi> pois, int selected, int region) {
        this.pois = pois;
        items = new ArrayList<NavPopLayer>();
        for (Poi p : this.pois) {
            NavPopLayer item = new NavPopLayer(context, itemListener, this.viaPointMode);
            // items.size() is read before the add, so card indexes run 0, 1, 2 and so on, matching
            // the pages.
            item.setListIndex(items.size());
            item.setPoi(p);
            item.setPoiType(NavPage.VIA_POINT);
            item.setTitle(p.getName());
            item.setGoIcon(R.drawable.sogounav_ic_setpassthroughpoint);

            item.setGoText(MapUtils.getStringById(R.string.sogounav_nav_set_via_point));
            item.bindPoiByType(p, region);
            // The label joins a fixed prefix with PopLayerHelper's distance text for this POI.
            item.setDistance("距当前位置"+ PopLayerHelper.getDistanceText(p));

            items.add(item);
        }
        // One slot per POI, filled only when there are two or more; with a single POI the
        // indicator is hidden.
        final ImageView[] dots = new ImageView[this.pois.size()];
        indicatorLayout.removeAllViews();
        if (this.pois.size() > 1) {
            for (int i = 0; i < this.pois.size(); i++) {
                ImageView imageView = new ImageView(MapUtils.getMainActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_poplayer_dot_width),
                        MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_poplayer_dot_width));
                params.setMargins(
                        MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_poplayer_dot_margin), 0,
                        MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_poplayer_dot_margin), 0);
                imageView.setLayoutParams(params);

                dots[i] = imageView;

                // The first dot starts highlighted whatever selected is; the handler repaints the
                // dots on each page change.
                if (i == 0) {
                    dots[i].setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_poplayer_dot_indicator_selected));
                } else {
                    dots[i].setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_poplayer_dot_indicator_nomal));
                }

                indicatorLayout.addView(dots[i]);
            }
            indicatorLayout.setVisibility(View.VISIBLE);
        } else {
            indicatorLayout.setVisibility(View.GONE);
        }


        // Each page is a card's own content view, so instantiateItem returns that view as the page
        // key and isViewFromObject compares by identity. Landscape cards get a fixed width,
        // portrait cards full width.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RelativeLayout.LayoutParams layoutParams;
                if (MapUtils.isLandscape()) {
                    layoutParams = new RelativeLayout.LayoutParams(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_map_select_listview_width), RelativeLayout.LayoutParams.MATCH_PARENT);
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                View view = items.get(position).getContentView();
                view.setLayoutParams(layoutParams);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(items.get(position).contentView);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });

        // The handler gets the dots array built above, so its repaints reach the views now in
        // indicatorLayout.
        pager.setOnPageChangeListener(new CircularViewPagerHandler(pager, pois, dots));
        // Edge glow is turned off, so a drag against either end shows no effect before the handler
        // wraps the pager.
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The callback runs before setCurrentItem, so the caller hears of the selection even if
        // the pager is already on that page.
        if (selected < pois.size() && selected >= 0) {
            if (selectListener != null) {
                selectListener.onSelected(selected, pois);
            }

            pager.setCurrentItem(selected);
        }
    }

    /**
     * Keeps the dots and the reported selection in step with the pager, and turns the pager into a
     * loop by jumping between its first and last pages when scrolling stops at an end.
     */
    public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {
        private ImageView[] dots;
        private ViewPager pager;
        /**
         * The last page reported by onPageSelected; 0 until the first call.
         */
        private int currentPosition;
        /**
         * Updated only after handleScrollState has run, so during handling it still holds the
         * state before the new one.
         */
        private int scrollState;
        private List<Poi> pois;

        public CircularViewPagerHandler(ViewPager pager, List<Poi> pois, ImageView[] dots) {
            this.pager = pager;
            this.pois = pois;
            this.dots = dots;
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int index) {
            // Reads the holder's pois field; showPois builds a new handler on each call, so the
            // index matches these cards.
            selectedPoi = PopLayerNavViewPagerHolder.this.pois.get(index);
            if (null != selectListener) {
                selectListener.onSelected(index, PopLayerNavViewPagerHolder.this.pois);
            }
            for (int i = 0; i < dots.length; i++) {
                if (index == i) {
                    dots[i].setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_poplayer_dot_indicator_selected));
                } else {
                    dots[i].setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_poplayer_dot_indicator_nomal));
                }
            }
            //每次滑动日志发送
            UiLogEntry entry = UiLogEntry.create().setResId(R.id.sogounav_nav_park_poplayer_fling);
            LogProcess.postUiLog(entry);

            // Recorded last so that wrapAround knows which end, if any, the pager rests on.
            currentPosition = index;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Must run before scrollState is overwritten, because isSettling needs the previous
            // state.
            handleScrollState(state);
            scrollState = state;
        }

        private void handleScrollState(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                settleIfNeeded();
            }
        }

        private void settleIfNeeded() {
            // Idle after settling means the pager animated to a page, so it stays there. Idle
            // straight after dragging, such as a drag against an end that could not move the page,
            // goes on to wrapAround.
            if (isSettling()) {
                return;
            }

            wrapAround();
        }

        private boolean isSettling() {
            return scrollState == ViewPager.SCROLL_STATE_SETTLING;
        }

        private void wrapAround() {
            // totalSize is the last index, not the count: with 3 cards it is 2, so page 0 jumps to
            // 2, page 2 jumps to 0 and page 1 stays.
            int totalSize = pager.getAdapter().getCount() - 1;

            if (currentPosition == 0) {
                // The jump has no animation, so it looks like a wrap; with one card totalSize is 0
                // and this sets the page the pager is already on.
                pager.setCurrentItem(totalSize, false);
                return;
            }

            if (currentPosition == totalSize) {
                pager.setCurrentItem(0, false);
            }
        }
    }
}
