/*
 * Shows a swipeable row of parking-lot cards for the end point of a drive, with a dot indicator
 * under it. The constructor inflates the container. setEndParkList then builds one
 * PopLayerNavViewHolder card per EndParkInfo, the matching dots and a new pager adapter and page
 * listener, so it has to run before any page is shown. Swiping updates currentParkInfo, moves the
 * highlighted dot and reports the page index to ParkSelecttener. Clicks on a card pass through the
 * itemClickListener field to the listener given to the constructor.
 */
package com.evrovan.map.android.sogounav.poplayer;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.model.NavPark;

import java.util.ArrayList;
import java.util.List;

public class PopLayerNavParkSelectViewHolder extends PopLayerHelper.PoiViewHolder{

    /**
     * Rebuilt on every setEndParkList call; the adapter reads this field each time it is asked, so
     * its pages always follow the latest list.
     */
    public ArrayList<PopLayerNavViewHolder> viewList;
    public AdaptiveViewPager viewPager;
    private Context context;
    public LinearLayout indicatorGroup;
    private View go_layout;
    /**
     * Position n in this list, in viewList and in the dot row all refer to the same park.
     */
    private List<NavPark.EndParkInfo> mEndParkList;
    /**
     * Set only when the pager reports a selected page, so it stays unassigned until the first
     * swipe.
     */
    private NavPark.EndParkInfo currentParkInfo;
    // Forwards clicks from the page holders to the outer listener
    private PopLayerNavViewHolder.ItemClickListener itemClickListener = new PopLayerNavViewHolder.ItemClickListener() {
        @Override
        public void onLayoutClick(PopLayerNavViewHolder holder) {
            mListener.onLayoutClick(holder);
        }

        @Override
        public void onGoClick(PopLayerNavViewHolder holder) {
            mListener.onGoClick(holder);
        }
    };
    /**
     * The outer listener given to the constructor; cards hold the forwarding itemClickListener
     * instead, which calls through to this.
     */
    private PopLayerNavViewHolder.ItemClickListener mListener;
    private ParkSelecttener parkSelecttener;

    /**
     * setupViews gets the parameter because the context field is assigned after it; setEndParkList
     * later relies on that field being set.
     */
    public PopLayerNavParkSelectViewHolder(Context context,PopLayerNavViewHolder.ItemClickListener itemClickListener,ParkSelecttener parkSelecttener){
        super();
        setupViews(context);
        this.context = context;
        this.mListener = itemClickListener;
        this.parkSelecttener = parkSelecttener;
    }

    private void setupViews(Context context) {
        // rootView keeps the whole inflated layout, while getView hands out only the inner
        // sogounav_layout container.
        View view = LayoutInflater.from(context).inflate(R.layout.sogounav_common_pop_layer_navparkselect, null);
        this.rootView = view;
        contentView = view.findViewById(R.id.sogounav_layout);
        viewPager = (AdaptiveViewPager) view.findViewById(R.id.viewpager);
        indicatorGroup = (LinearLayout) view.findViewById(R.id.indicatorGroup);
        indicatorGroup.removeAllViews();
        viewList = new ArrayList<PopLayerNavViewHolder>();
    }

    @Override
    public void onLayoutParamChanged() {
        // Called on a layout change so the pager follows the current screen orientation.
        viewPager.setOrientation(SysUtils.isLandscape());
    }

    public View getView() {
        return contentView;
    }

    /**
     * Replaces all pages, dots, the adapter and the page listener from the given list;
     * seletedIndex is applied only when it falls in 0..size-1.
     */
    public void setEndParkList(List<NavPark.EndParkInfo> endParkList, int seletedIndex){
        this.mEndParkList = endParkList;
        viewList = new ArrayList<PopLayerNavViewHolder>();
        for (NavPark.EndParkInfo endPark : mEndParkList){
            PopLayerNavViewHolder mPopLayerNavViewHolder = new PopLayerNavViewHolder(context, itemClickListener);
            mPopLayerNavViewHolder.setHolderPoi(endPark.getPoi(), null);
            mPopLayerNavViewHolder.setPoi(endPark.getPoi());
            mPopLayerNavViewHolder.setType(NavPage.NAV_TYPE_END_PARK_IN_MAP);
            mPopLayerNavViewHolder.setTitle(endPark.getPoi().getName());
            mPopLayerNavViewHolder.setButtonText(SysUtils.getString(R.string.sogounav_nav_set_end_point));
            mPopLayerNavViewHolder.showExtraInfo(endPark.getPoi().getExtraInfo());
            viewList.add(mPopLayerNavViewHolder);
        }
        // Captured by the page listener below, so the dots it recolours are the ones built in this
        // call.
        final ImageView [] imageViews = new ImageView[mEndParkList.size()];
        indicatorGroup.removeAllViews();
        // Dots appear only for two or more parks; with three parks, three dots are added and the
        // first starts highlighted to match page 0.
        if (mEndParkList.size() > 1){
            for (int i = 0 ; i < mEndParkList.size(); i ++){
                ImageView imageView = new ImageView(SysUtils.getMainActivity());
                LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_poplayer_dot_width),SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_poplayer_dot_width));
                lp.setMargins(SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_poplayer_dot_margin), 0,SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_poplayer_dot_margin), 0);
                imageView.setLayoutParams(lp);
                imageViews[i] = imageView;
                if(i == 0){
                    imageViews[i]
                            .setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_little_dot_indicator_selected));
                }else{
                    imageViews[i]
                            .setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_little_dot_indicator_nomal));
                }
                indicatorGroup.addView(imageViews[i]);
            }
            indicatorGroup.setVisibility(View.VISIBLE);
        }else{
            indicatorGroup.setVisibility(View.GONE);
        }
        // A fresh adapter on each call makes the pager drop pages built from the previous list.
        viewPager.setAdapter(new PagerAdapter(){

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Landscape gives the card a fixed width from a dimension resource at full height;
                // portrait gives it full width and lets its height wrap the content.
                RelativeLayout.LayoutParams params = null;
                if (SysUtils.isLandscape()) {
                    params = new RelativeLayout.LayoutParams(SysUtils.getDimensionPixelSize(R.dimen.sogounav_map_select_listview_width), RelativeLayout.LayoutParams.MATCH_PARENT);
                } else {
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                View v = viewList.get(position).getView();
                v.setLayoutParams(params);
                container.addView(v);
                // The card view itself serves as the page key, which is why isViewFromObject
                // compares by identity.
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position).getRootView());
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

        });


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager position indexes straight into the park list, which lines up because
                // viewList was built from it in the same order.
                currentParkInfo = mEndParkList.get(position);
                if (parkSelecttener != null){
                    parkSelecttener.onParkSelected(position);
                }
                for (int i = 0; i < imageViews.length; i++) {
                    if (position == i) {
                        imageViews[i]
                                .setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_little_dot_indicator_selected));
                    } else {
                        imageViews[i]
                                .setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_little_dot_indicator_nomal));
                    }
                }
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_park_poplayer_fling));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // With three parks, index 2 is reported and shown, while 3 or -1 is ignored and the pager
        // stays on its default page; the callback runs before the pager moves.
        if(seletedIndex < mEndParkList.size() && seletedIndex >= 0){
            if (parkSelecttener != null){
                parkSelecttener.onParkSelected(seletedIndex);
            }
            viewPager.setCurrentItem(seletedIndex);
        }
    }


    public interface ParkSelecttener{
        public void onParkSelected(int seleted);
    }

}
