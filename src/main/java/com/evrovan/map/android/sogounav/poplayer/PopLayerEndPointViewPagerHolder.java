/*
 * Shows a swipeable pop layer of parking spots offered as a navigation end point. showEndPoints
 * turns each spot into a NavPopLayer card, feeds the cards to the pager through an inline adapter
 * and draws one indicator dot per card. Card button taps go through itemListener to the caller's
 * NavPopLayerListener. Page changes repaint the dots, report the index to the
 * EndPointSelectListener and post a swipe log entry. The constructor must run before
 * showEndPoints, because it inflates the pager and indicator views that showEndPoints fills.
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
import com.evrovan.map.android.sogounav.navi.drive.model.NearbyParkingQuery;
import com.evrovan.map.android.sogounav.poplayer.NavPopLayer.NavPopLayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 *导航请求前挑选终点poplayer处理类
 *
 */
public class PopLayerEndPointViewPagerHolder extends PopLayerHelper.BasePopLayer {
    /**
     * Kept from the constructor and used to build every card in showEndPoints; the indicator dots
     * are created with the main activity instead.
     */
    private Context context;
    public AdaptiveViewPager pager;
    /**
     * Cards in page order, replaced by a fresh list on each showEndPoints call. The adapter reads
     * this field when it is called, so its position i is the card for endPoints.get(i).
     */
    public ArrayList<NavPopLayer> items;
    public LinearLayout indicatorLayout;
    /**
     * The spots last passed to showEndPoints; page indexes from the pager are looked up in this
     * list.
     */
    private List<NearbyParkingQuery.ParkingSpot> endPoints;
    private NearbyParkingQuery.ParkingSpot selectedItem;

    /**
     * Receives the index of the spot whose page becomes current, both for the initial selection
     * and after each swipe.
     */
    public interface EndPointSelectListener {
        void onSelected(int position);
    }

    /**
     * Forwards the detail and go taps of every card to the listener given to the constructor;
     * spot-play taps stop here.
     */
    private NavPopLayerListener itemListener = new NavPopLayerListener() {
        @Override
        public void onSpotPlayClick(NavPopLayer item) {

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
    private EndPointSelectListener selectListener;

    public PopLayerEndPointViewPagerHolder(Context context, NavPopLayerListener listener, EndPointSelectListener selectListener) {
        super();

        // initView works only on its argument, so it does not depend on the fields set below.
        initView(context);

        this.context = context;
        this.listener = listener;
        this.selectListener = selectListener;
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.sogounav_common_pop_layer_navparkselect, null);
        rootView = contentView.findViewById(R.id.sogounav_layout);

        pager = (AdaptiveViewPager) contentView.findViewById(R.id.viewpager);
        indicatorLayout = (LinearLayout) contentView.findViewById(R.id.indicatorGroup);
        // The indicator starts empty; showEndPoints adds the dots.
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
     * Rebuilds all cards, dots and the adapter from the given spots. Each spot's POI supplies the
     * card's POI, its title and its extra info. The pager moves to selected only when 0 <=
     * selected < endPoints.size(); otherwise nothing is selected or reported.
     */
    public void showEndPoints(List<NearbyParkingQuery.ParkingSpot> endPoints, int selected) {
        this.endPoints = endPoints;

        items = new ArrayList<NavPopLayer>();
        for (NearbyParkingQuery.ParkingSpot p : this.endPoints) {
            NavPopLayer item = new NavPopLayer(context, itemListener, false);
            // items.size() is read before the add below, so the cards get indexes 0, 1, 2 and so
            // on, matching their page positions.
            item.setListIndex(items.size());
            item.setPoi(p.getPoi());
            item.setPoiType(NavPage.END_POINT);
            item.setTitle(p.getPoi().getName());
            item.setGoIcon(R.drawable.sogounav_ic_setpassendpoint);

            item.setGoText(MapUtils.getStringById(R.string.sogounav_nav_set_end_point));
            item.bindExtraInfo(p.getPoi().getExtraInfo());

            items.add(item);
        }
        // One slot per spot, but the slots are filled only when there are two or more spots; with
        // a single spot the indicator is hidden.
        final ImageView[] dots = new ImageView[this.endPoints.size()];
        indicatorLayout.removeAllViews();
        if (this.endPoints.size() > 1) {
            for (int i = 0; i < this.endPoints.size(); i++) {
                ImageView imageView = new ImageView(MapUtils.getMainActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_poplayer_dot_width),
                        MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_poplayer_dot_width));
                params.setMargins(
                        MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_poplayer_dot_margin), 0,
                        MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_poplayer_dot_margin), 0);
                imageView.setLayoutParams(params);

                dots[i] = imageView;

                // The first dot starts highlighted whatever selected is; onPageSelected repaints
                // the dots once the pager changes page.
                if (i == 0) {
                    dots[i].setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_little_dot_indicator_selected));
                } else {
                    dots[i].setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_little_dot_indicator_nomal));
                }

                indicatorLayout.addView(dots[i]);
            }
            indicatorLayout.setVisibility(View.VISIBLE);
        } else {
            indicatorLayout.setVisibility(View.GONE);
        }

        // Each page is a card's own content view, so instantiateItem returns that view as the page
        // key and isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RelativeLayout.LayoutParams layoutParams;
                // Landscape cards get a fixed width and full height; portrait cards get full width
                // and their own height.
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
                // Removes the same card view that instantiateItem added for this position.
                container.removeView(items.get(position).contentView);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Cards were built in the same order as endPoints, so the pager index maps
                // straight to the spot.
                selectedItem = endPoints.get(arg0);
                if (null != selectListener) {
                    selectListener.onSelected(arg0);
                }
                for (int i = 0; i < dots.length; i++) {
                    if (arg0 == i) {
                        dots[i].setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_little_dot_indicator_selected));
                    } else {
                        dots[i].setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_little_dot_indicator_nomal));
                    }
                }
                //每次滑动日志发送
                UiLogEntry entry = UiLogEntry.create().setResId(R.id.sogounav_nav_park_poplayer_fling);
                LogProcess.postUiLog(entry);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The callback runs before setCurrentItem, so the caller learns the selection even when
        // the pager is already on that page and reports no change.
        if (selected < endPoints.size() && selected >= 0) {
            if (selectListener != null) {
                selectListener.onSelected(selected);
            }

            pager.setCurrentItem(selected);
        }
    }
}
