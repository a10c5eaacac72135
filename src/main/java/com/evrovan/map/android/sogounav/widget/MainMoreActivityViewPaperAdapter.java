/*
 * Pages through a fixed list of views, using each view itself as its page key: it is added to the
 * pager when instantiated and removed when destroyed.
 */
package com.evrovan.map.android.sogounav.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class MainMoreActivityViewPaperAdapter extends PagerAdapter {


	private List<View> views;

	public MainMoreActivityViewPaperAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		if(views != null)
			return views.size();
		else
			return 0;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// Positions past the list's end are ignored. PagerAdapter's ViewGroup overload forwards to
		// this View overload.
		if (position < views.size())
			((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (position >= views.size()) {
			return null;
		}
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public int getItemPosition(Object object){
		// POSITION_NONE makes notifyDataSetChanged destroy and recreate every page.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
