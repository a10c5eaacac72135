/*
 * Inflates the violation detail screen, holds references to its views, and fills them from
 * PersonalCarInfo data supplied by the owning CarViolationFragment. That fragment also receives
 * selectCar when a pager swipe settles. createView must run before any other method, because
 * bindViews fills every view field the others use. setCars and setCarsWithSelection rebuild the
 * index dots and the pager, then showCarViolations sorts the current car's violations into the two
 * lists. The failure, info-error and empty states draw into the same list containers; each clears
 * them and sets the section visibility it needs.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationInfo;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Renders the violation detail page: a pager of cars with index dots, the city failure tip, and
 * the unhandled and handled lists of the current car. User actions go to the page's onResult as
 * numeric codes.
 */
public class ViolationDetailPageView extends ListenerHolder implements android.view.View.OnClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * Receives the action codes from onClick and from the pay callback, plus selectCar when the
     * pager settles.
     */
    private CarViolationFragment listener;

    private LayoutInflater layoutInflater;

    private Context context;

    private LinearLayout indexPointer;

    private ImageView refreshButton;

    /**
     * One dot per car, rebuilt together with the dot container. It stays null until the first
     * rebuild, which onPageSelected checks for.
     */
    private ImageView[] indexPointerViews;

    private ViewPager carPager;

    private CarPagerAdapter carPagerAdapter;

    private ImageView moreButton;

    private View morePopLayout;

    private View rootView;

    private TextView cityFailTip;

    private View blankMargin;

    private LinearLayout addCarButton;

    private LinearLayout editCarButton;

    private LinearLayout deleteCarButton;

    private TextView unhandledViolationText;

    private TextView handledViolationText;

    private LinearLayout unhandledList;

    private LinearLayout handledList;

    private View unhandledTitleLayout;

    private View loadingTip;

    /**
     * Passed to the pager adapter with every car list. It is null until setCarsWithSelection
     * stores one, and setCars reuses whatever was stored last.
     */
    private Map<String, Boolean> selectionMap = null;

    /**
     * Bridges the pager's pay button to the page: code 7, with the tapped car's position under
     * "car_index".
     */
    private class CarItemClickListener implements CarPagerAdapter.CarActionListener {
        @Override
        public void onPayClick(int position, PersonalCarInfo car) {
            Bundle data = new Bundle();
            data.putInt("car_index", position);
            ViolationDetailPageView.this.listener.onResult(7, data);
        }
    }

    /**
     * Only stores references; the views do not exist until createView.
     */
    public ViolationDetailPageView(CarViolationFragment listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        UiLogEntry uiLog = UiLogEntry.create();
        // Each view id maps to one action code for the page's onResult. The standalone edit button and
        // the popup edit entry share code 2.
        switch (v.getId()) {
            case R.id.sogounav_PersonalTitleBarLeftButton:
                listener.onResult(0, data);
                break;
            case R.id.sogounav_PiolationDetailMoreBtn:
                listener.onResult(1, data);
                break;
            case R.id.sogounav_refresh_iv:
                // The refresh icon and the reload link in the failure view post the same log entry
                // and both send code 5.
                LogProcess.postUiLog(uiLog);
                listener.onResult(5, data);
                break;
            case R.id.sogounav_click_to_reload:
                LogProcess.postUiLog(uiLog);
                listener.onResult(5, data);
                break;
            case R.id.sogounav_add_car:
                listener.onResult(4, data);
                break;
            case R.id.sogounav_btn_to_edit_car:
            case R.id.sogounav_edit_car:
                listener.onResult(2, data);
                break;
            case R.id.sogounav_delete_car:
                listener.onResult(3, data);
                break;
            // Tapping the popup's backdrop only closes it; the listener is not told.
            case R.id.sogounav_more_pop_layout:
                hideMorePopup();
                break;
            case R.id.sogounav_personal_vilolation_recommend:
                // The recommend entry sends code 6 with 0 under "key.download.which.app".
                data.putInt("key.download.which.app", 0);
                listener.onResult(6, data);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates without attaching, so the caller places the returned root; bindViews then wires
     * listeners onto the inflated tree.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.sogounav_personal_violation_detail, container, false);
        bindViews();
        return rootView;
    }

    private void bindViews() {
        // Guard for a call before inflation.
        if (rootView == null) {
            return;
        }
        rootView.findViewById(R.id.sogounav_PersonalTitleBarLeftButton).setOnClickListener(this);
        moreButton = (ImageView) rootView.findViewById(R.id.sogounav_PiolationDetailMoreBtn);
        moreButton.setOnClickListener(this);
        morePopLayout = rootView.findViewById(R.id.sogounav_more_pop_layout);
        morePopLayout.setOnClickListener(this);
        addCarButton = (LinearLayout) rootView.findViewById(R.id.sogounav_add_car);
        addCarButton.setOnClickListener(this);
        editCarButton = (LinearLayout) rootView.findViewById(R.id.sogounav_edit_car);
        editCarButton.setOnClickListener(this);
        deleteCarButton = (LinearLayout) rootView.findViewById(R.id.sogounav_delete_car);
        deleteCarButton.setOnClickListener(this);
        carPager = (ViewPager) rootView.findViewById(R.id.sogounav_car_pager);
        // The adapter gets its own click bridge, so pay taps reach the page without going through
        // onClick.
        carPagerAdapter = new CarPagerAdapter(context, new CarItemClickListener());
        carPager.setAdapter(carPagerAdapter);
        carPager.setOnPageChangeListener(this);
        indexPointer = (LinearLayout) rootView.findViewById(R.id.sogounav_index_pointer);
        cityFailTip = (TextView) rootView.findViewById(R.id.sogounav_city_search_fail_tip);
        blankMargin = rootView.findViewById(R.id.sogounav_blank_margin);
        // The tip starts hidden with the spacer shown; showCityFailTip swaps the two.
        hideCityFailTip();
        unhandledViolationText = (TextView) rootView.findViewById(R.id.sogounav_unhandled_violation);
        unhandledTitleLayout = rootView.findViewById(R.id.sogounav_unhandled_violation_title_layout);
        handledViolationText = (TextView) rootView.findViewById(R.id.sogounav_handled_violation);
        unhandledList = (LinearLayout) rootView.findViewById(R.id.sogounav_unhandled_list);
        handledList = (LinearLayout) rootView.findViewById(R.id.sogounav_handled_list);
        refreshButton = (ImageView) rootView.findViewById(R.id.sogounav_refresh_iv);
        refreshButton.setOnClickListener(this);
        loadingTip = rootView.findViewById(R.id.sogounav_loading_tip);

        rootView.findViewById(R.id.sogounav_personal_vilolation_recommend).setOnClickListener(this);
    }

    /**
     * A null or empty list is ignored, leaving the previous cars and lists on screen. The dots are
     * rebuilt before the pager moves, so any onPageSelected fired by setCurrentItem finds an array
     * sized for the new list.
     */
    public void setCars(int currentIndex, List<PersonalCarInfo> carInfos) {
        if (carInfos != null && carInfos.size() > 0) {
            rebuildIndexPointers(carInfos.size(), currentIndex);
            carPagerAdapter.setCars(carInfos, selectionMap);
            carPager.setCurrentItem(currentIndex);
            showCarViolations(carInfos, currentIndex);
        }
    }

    /**
     * Example: three cars with currentIndex 1 give three dots, with the middle one selected. A
     * single car hides the row with INVISIBLE, so the row keeps its height and the layout below
     * does not shift.
     */
    private void rebuildIndexPointers(int length, int currentIndex) {
        indexPointer.removeAllViews();
        indexPointerViews = new ImageView[length];
        LinearLayout.LayoutParams indexPointerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this spacing is not scaled by screen density.
        indexPointerParams.setMargins(5, 0, 5, 0);
        for (int i = 0; i < length; i++) {
            indexPointerViews[i] = new ImageView(context);
            indexPointerViews[i].setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_index_pointer_selector));
            indexPointerViews[i].setLayoutParams(indexPointerParams);
            if (i == currentIndex) {
                indexPointerViews[i].setSelected(true);
            } else {
                indexPointerViews[i].setSelected(false);
            }
            indexPointer.addView(indexPointerViews[i]);
        }
        if (length > 1) {
            indexPointer.setVisibility(View.VISIBLE);
        } else {
            indexPointer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The section visibilities are reset first because the failure, error and empty states hide
     * them. A null list, or an index past the end, falls back to the empty view.
     */
    public void showCarViolations(List<PersonalCarInfo> carInfos, int carIndex) {
        unhandledList.removeAllViews();
        handledList.removeAllViews();
        unhandledTitleLayout.setVisibility(View.VISIBLE);
        unhandledViolationText.setVisibility(View.VISIBLE);
        handledList.setVisibility(View.VISIBLE);
        if (carInfos == null || carIndex >= carInfos.size()) {
            showEmpty();
            return;
        }
        PersonalCarInfo car = carInfos.get(carIndex);
        PersonalCarViolationInfo violationInfo = car.getPersonalViolationInfo();
        View part = null;
        boolean hasUnHandleItem = false;

        // Titles show the counters kept by PersonalCarViolationInfo, or the plain title when the
        // count is zero or the info is missing.
        if (violationInfo == null || violationInfo.getUnHandledCount() <= 0) {
            unhandledViolationText.setText(R.string.sogounav_usercenter_unhandled_violation);
        } else {
            unhandledViolationText.setText(context.getString(R.string.sogounav_usercenter_unhandled_violation_with_num,
                    violationInfo.getUnHandledCount() + ""));
        }
        if (violationInfo == null || violationInfo.getHandledCount() <= 0) {
            handledViolationText.setText(R.string.sogounav_usercenter_handled_violation);
        } else {
            handledViolationText.setText(context.getString(R.string.sogounav_usercenter_handled_violation_with_num,
                    violationInfo.getHandledCount() + ""));
        }
        if (violationInfo != null) {
            List<ViolationInfo> vis = violationInfo.getViolations();
            if (vis != null) {
                for (int i = 0, len = vis.size(); i < len; i++) {
                    ViolationInfo vi = vis.get(i);
                    // Inflated with unhandledList as parent only to get LinearLayout params, which
                    // the top-margin casts below rely on; the item is then added to either list.
                    part = layoutInflater.inflate(R.layout.sogounav_personal_violation_detail_violation_item,
                            unhandledList, false);
                    ((TextView) part.findViewById(R.id.sogounav_title)).setText(vi.getViolation_type());
                    // Timestamps are epoch milliseconds stored as text; a value that does not
                    // parse leaves the time blank instead of failing the whole list.
                    try {
                        String formatedTime = formatViolationTime(context,
                                Long.parseLong(vi.getTimestamp()));
                        ((TextView) part.findViewById(R.id.sogounav_time)).setText(formatedTime);
                    } catch (NumberFormatException e) {
                        ((TextView) part.findViewById(R.id.sogounav_time)).setText("");
                    }

                    ((TextView) part.findViewById(R.id.sogounav_address)).setText(vi.getAddress());

                    TextView moneyAndPointView = ((TextView) part.findViewById(R.id.sogounav_info));
                    // Point "-1" hides the point and fine line with INVISIBLE, keeping the item's
                    // height; the text is still set below.
                    if ("-1".equals(vi.getPoint())) {
                        moneyAndPointView.setVisibility(View.INVISIBLE);
                    }
                    String moneyAndPoint = context.getString(R.string.sogounav_usercenter_violation_info, vi.getPoint(),
                            vi.getFine());
                    // Boolean.valueOf is true only for "true", ignoring case, so any other handle,
                    // including an empty one, puts the item in the unhandled list.
                    if (Boolean.valueOf(vi.getHandle())) {
                        moneyAndPointView.setText(moneyAndPoint);
                        // Every item after the first in a list gets a 1 dp top margin, which shows
                        // as a thin gap between rows.
                        if (handledList.getChildCount() > 0) {
                            ((LayoutParams) part.getLayoutParams()).topMargin = TextViewUtils.dipToPx(
                                    part.getContext(), 1.0F);
                        }
                        handledList.addView(part);
                    } else {
                        hasUnHandleItem = true;
                        // Unhandled items highlight the point and fine values within the line,
                        // while handled ones show the line plain.
                        TextViewUtils.highlightKeywords(moneyAndPointView, moneyAndPoint, vi.getPoint() + "",
                                vi.getFine() + "");
                        if (unhandledList.getChildCount() > 0) {
                            ((LayoutParams) part.getLayoutParams()).topMargin = TextViewUtils.dipToPx(
                                    part.getContext(), 1.0F);
                        }
                        unhandledList.addView(part);
                    }
                }
            }
        }
        // Resulting layouts: unhandled items only hide the handled section, and handled items only
        // put a small placeholder under the unhandled title. With neither, setHandledEmptyState
        // replaces the placeholder with the full empty view.
        if (unhandledList.getChildCount() == 0) {
            hasUnHandleItem = false;
            part = layoutInflater.inflate(R.layout.sogounav_personal_violation_detail_part_empty, null);
            unhandledList.addView(part);
        }
        if (handledList.getChildCount() == 0) {
            setHandledEmptyState(hasUnHandleItem);
        } else {
            handledViolationText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The refresh icon and the loading tip are shown and hidden together.
     */
    public void showLoading() {
        refreshButton.setVisibility(View.VISIBLE);
        loadingTip.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        refreshButton.setVisibility(View.GONE);
        loadingTip.setVisibility(View.GONE);
    }

    public void hideCityFailTip() {
        cityFailTip.setVisibility(View.GONE);
        blankMargin.setVisibility(View.VISIBLE);
    }

    public void showCityFailTip(List<String> cityNames, int failCode) {
        // This one fail code shows a fixed message and ignores the city names.
        if (failCode == 11320000) {
            cityFailTip.setVisibility(View.VISIBLE);
            cityFailTip.setText(R.string.sogounav_usercenter_violation_car_info_invalid);
            blankMargin.setVisibility(View.GONE);
        } else {

            // Non-empty names are joined with "、", e.g. ["A", "B"] gives "A、B", and placed into
            // the failure message; the spacer is hidden while the tip shows. A null or empty list
            // hides the tip.
            if (cityNames != null && cityNames.size() > 0) {
                StringBuilder cityNameAdd = new StringBuilder();
                int length = cityNames.size();
                for (int i = 0; i < length; i++) {
                    if (!TextUtils.isEmpty(cityNames.get(i))) {
                        cityNameAdd.append(cityNames.get(i));
                        if (i < length - 1) {
                            cityNameAdd.append("、");
                        }
                    }
                }
                cityFailTip.setVisibility(View.VISIBLE);
                cityFailTip.setText(context.getString(R.string.sogounav_usercenter_violation_city_search_fail,
                        cityNameAdd.toString()));
                blankMargin.setVisibility(View.GONE);
            } else {
                hideCityFailTip();
            }
        }
    }

    /**
     * Replaces both lists with the failure view and hides the handled section; its reload link
     * routes through onClick as code 5. The unhandled title is left as it was.
     */
    public void showLoadFailure() {
        unhandledList.removeAllViews();
        handledList.removeAllViews();
        View failureView = layoutInflater.inflate(R.layout.sogounav_personal_violation_detail_load_failure, null);
        failureView.findViewById(R.id.sogounav_click_to_reload).setOnClickListener(this);
        unhandledList.addView(failureView);
        handledViolationText.setVisibility(View.GONE);
        handledList.setVisibility(View.GONE);
    }

    /**
     * Works like the failure view but also hides the unhandled title. The edit button inside, when
     * the layout has one, sends code 2.
     */
    public void showInfoErrorAndNothing() {
        unhandledList.removeAllViews();
        handledList.removeAllViews();
        View errInfoView = layoutInflater.inflate(R.layout.sogounav_personal_violation_detail_info_erro_and_nothing,
                null);
        Button btn = ((Button) errInfoView.findViewById(R.id.sogounav_btn_to_edit_car));
        if (btn != null) {
            btn.setOnClickListener(this);
        }
        unhandledList.addView(errInfoView);
        unhandledTitleLayout.setVisibility(View.GONE);
        handledViolationText.setVisibility(View.GONE);
        handledList.setVisibility(View.GONE);
    }

    /**
     * Full empty state: the unhandled title stays visible above the empty layout, and the handled
     * section is hidden.
     */
    private void showEmpty() {
        unhandledList.removeAllViews();
        handledList.removeAllViews();
        View part;
        part = layoutInflater.inflate(R.layout.sogounav_personal_violation_detail_empty, null);
        unhandledList.addView(part);

        unhandledTitleLayout.setVisibility(View.VISIBLE);
        handledViolationText.setVisibility(View.GONE);
        handledList.setVisibility(View.GONE);
    }

    /**
     * Always hides the handled section. When no unhandled item was added, it also swaps the
     * unhandled placeholder for the full empty layout.
     */
    private void setHandledEmptyState(boolean forceHandledShow) {
        handledList.removeAllViews();
        handledViolationText.setVisibility(View.GONE);
        handledList.setVisibility(View.GONE);
        if (!forceHandledShow) {
            // 既无未处理也无已处理的违章，显示空页面
            unhandledList.removeAllViews();
            View part = layoutInflater.inflate(R.layout.sogounav_personal_violation_detail_empty, null);
            unhandledList.addView(part);
        }
    }

    /**
     * Shows the overlay and marks the more button selected; hideMorePopup reverses both.
     */
    public void showMorePopup(int carIndex) {
        morePopLayout.setVisibility(View.VISIBLE);
        moreButton.setSelected(true);
    }

    /**
     * Returns true only when an open popup was closed, so a caller can tell whether anything
     * changed.
     */
    public boolean hideMorePopup() {
        if (morePopLayout.getVisibility() == View.VISIBLE) {
            morePopLayout.setVisibility(View.GONE);
            moreButton.setSelected(false);
            return true;
        }
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Notifies only when scrolling settles, so a fling across several pages yields one
        // selectCar, for the final page.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            listener.selectCar(carPager.getCurrentItem());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the dots in step with the pager; the null check covers a page change before any car
     * list was set.
     */
    @Override
    public void onPageSelected(int position) {
        if (indexPointerViews == null) {
            return;
        }
        for (int i = 0; i < indexPointerViews.length; i++) {
            if (i == position) {
                indexPointerViews[i].setSelected(true);
            } else {
                indexPointerViews[i].setSelected(false);
            }
        }
    }

    /**
     * Besides storing the map, it sets the adapter on the pager again, so existing pages are
     * rebuilt with the new selection state.
     */
    public void setCarsWithSelection(List<PersonalCarInfo> cars, int pos, Map<String, Boolean> selectionMap) {
        if (cars != null && cars.size() > 0) {
            rebuildIndexPointers(cars.size(), pos);
            this.selectionMap = selectionMap;
            carPagerAdapter.setCars(cars, selectionMap);
            carPager.setAdapter(carPagerAdapter);
            carPager.setCurrentItem(pos);
            showCarViolations(cars, pos);
        }
    }

    /**
     * Labels a timestamp relative to the current date in UTC+8. After today's midnight gives
     * "today", within the 24 hours before it gives "yesterday", earlier this year gives month and
     * day, and otherwise a full date. The bounds are exclusive, so exactly midnight counts as
     * yesterday; a time 30 hours before today's midnight, but after January 1, is shown as month
     * and day.
     */
    public static String formatViolationTime(Context context, long targetTime) {
        // 按今天、昨天、今年内、更早分别显示
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // 今日零点
        cal.clear();
        // clear() resets the time fields, so setting only year, month and day gives midnight in
        // the calendar's UTC+8 zone.
        cal.set(year, month, day);
        long todayStartTimestamp = cal.getTimeInMillis();

        // 今年第一天零点
        cal.clear();
        // With every field cleared except the year, the calendar falls back to January 1 at
        // midnight.
        cal.set(Calendar.YEAR, year);
        long thisYearStartTimestamp = cal.getTimeInMillis();

        if (targetTime > todayStartTimestamp) {
            return context.getString(R.string.sogounav_today);
        } else if (targetTime > todayStartTimestamp - 24 * 3600 * 1000l) {
            return context.getString(R.string.sogounav_yesterday);
        } else if (targetTime > thisYearStartTimestamp) {
            return TimeUtils.formatTime(TimeUtils.monthDayFormat, targetTime);
        } else {
            return TimeUtils.formatTime(TimeUtils.dateFormat, targetTime);
        }
    }

}
