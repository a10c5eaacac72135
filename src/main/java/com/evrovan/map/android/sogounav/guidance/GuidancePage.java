/*
 * Shows a two-screen introductory guide in a ViewPager with a dot indicator beneath it.
 * onCreateView reads the "pagefrom" argument, inflates both screens into pageViews and gives that
 * list to MyViewPagerAdapter, which adds and removes those same view instances rather than
 * building new ones. When the pager instantiates the second screen, initLastPage wires its start
 * button once: it closes this page when pageFrom is 1 and otherwise opens MainPage. onPageSelected
 * keeps the dots in step with the visible screen. On destroy, the pager's views are removed and
 * the main activity handles its current intent again.
 */
package com.evrovan.map.android.sogounav.guidance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.widget.DotIndicator;
import com.evrovan.map.mobile.common.thread.UiThread2;

import java.util.ArrayList;
import java.util.List;

public class GuidancePage extends BasePage implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private MyViewPagerAdapter pagerAdapter;
    /**
     * Root of the inflated layout; initLastPage looks up the guide_five layout inside it, so it
     * must be set before the pager instantiates position 1.
     */
    View pageView;
    private FrameLayout guideFiveLayout = null;

    private int currentPosition = 0;
    private DotIndicator dotIndicator;
    /**
     * Value of the "pagefrom" page argument, 0 when absent; 1 makes the start button close this
     * page and keeps the dots visible on the last screen.
     */
    int pageFrom;

    /**
     * The adapter keeps this same list, so each screen's view is inflated once and re-added
     * whenever the pager instantiates it again.
     */
    List<View> pageViews = new ArrayList<View>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
        if(viewPager != null){
            viewPager.removeAllViews();
        }
        MainActivity mp = MapUtils.getMainActivity();
        if(mp == null)
            return;
        // Runs only when a main activity exists; the activity's current intent is passed back to
        // it for handling now that the guide is gone.
        mp.handleIntent(mp.getIntent(),false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getPageArguments() != null) {
            pageFrom = getPageArguments().getInt("pagefrom", 0);
        } else {
            pageFrom = 0;
        }

        pageView = inflater.inflate(R.layout.sogounav_guide_main, null, false);
        dotIndicator = (DotIndicator) pageView.findViewById(R.id.dot);

        View view4 = inflater.inflate(R.layout.sogounav_guide_fragment_main_4, null, false);
        pageViews.add(view4);

        View view5 = inflater.inflate(R.layout.sogounav_guide_fragment_main_5, null, false);
        pageViews.add(view5);

        // One dot per screen; with the two screens added above the total is 2, so the indicator is
        // shown.
        dotIndicator.setTotal(pageViews.size());
        if (pageViews.size() > 1) {
            dotIndicator.setVisibility(View.VISIBLE);
        } else {
            dotIndicator.setVisibility(View.GONE);
        }

        viewPager = (ViewPager) pageView.findViewById(R.id.container);
        pagerAdapter = new MyViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);

        return pageView;
    }


    @Override
    public void onPageShow() {
        super.onPageShow();
    }


    public class MyViewPagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        public MyViewPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View pv = pageViews.get(position);
            // Removes the cached view for the position, which is the same instance instantiateItem
            // returned, so the object argument is not needed.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The view itself is returned below as the page key, which is why isViewFromObject can
            // compare by identity.
            container.addView(pageViews.get(position), 0);

            // The pager can instantiate a position more than once as pages leave and re-enter its
            // offscreen range, so the init methods must tolerate repeated calls.
            switch (position) {
                case 0:
                    GuidancePage.this.initFirstPage();
                    break;
                case 1:
                    GuidancePage.this.initLastPage();
                    break;
            }
            return pageViews.get(position);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /** At first launch the guide stands in for the main page, which opens when the guide ends. */
    private void onGuideFinished() {
        startPage(MainPage.class, null);
    }

    private void initLastPage() {
        // The null check makes the click listener get set only once, however often position 1 is
        // instantiated.
        if (guideFiveLayout == null) {
            guideFiveLayout = (FrameLayout) pageView.findViewById(R.id.guide_five);
            guideFiveLayout.findViewById(R.id.start_use).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (pageFrom == 1) {
                        finishPage();
                    } else {
                        onGuideFinished();
                    }

                }
            });
        }
    }

    private void initFirstPage() {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Example: with pageFrom 0, selecting position 1 hides the dots and returning to 0 shows
        // them again; with pageFrom 1 they stay visible on both screens.
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dotIndicator.setIndex(position);
                //引导页dot指引隐藏
                if (position == 1 && pageFrom != 1) {
                    dotIndicator.setVisibility(View.GONE);
                } else {
                    dotIndicator.setVisibility(View.VISIBLE);
                }
                dotIndicator.postInvalidate();
                currentPosition = position;
            }


        });

    }



    @Override
    public String getPageId() {
        return "26";
    }

    @Override
    protected void onOrientationChanged() {
    }

    @Override
    protected void onLayoutRefresh() {
    }
}
