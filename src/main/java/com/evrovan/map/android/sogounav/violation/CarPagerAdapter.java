/*
 * Supplies a ViewPager with one page per personal car. setCars builds all page views up front,
 * reusing any existing view whose tag matches the car id and inflating the rest. It binds the
 * picture, plate number, violation summary and pay button for each car, then replaces the cached
 * list. instantiateItem and destroyItem only add and remove these cached views, and
 * getItemPosition makes every page rebuild after each setCars.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ImageLoader;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarPagerAdapter extends PagerAdapter {

    private List<PersonalCarInfo> carInfos;
    private Map<String,Boolean> checkedStates;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Page views are kept in the same order as carInfos. instantiateItem indexes this list by
     * position, so the two lists must have the same length.
     */
    private List<View> carViews = new ArrayList<View>();
    private CarActionListener listener;
    
    public CarPagerAdapter(Context context,CarActionListener listener){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }
    
    /**
     * 无数据时，lists可以为null
     * @param lists
     * @param checkeds
     */
    public void setCars(List<PersonalCarInfo> lists,Map<String,Boolean> checkeds){
        carInfos = lists;
        checkedStates = checkeds;

        List<View> tempViews = new ArrayList<View>();
        View view = null;
        // With a null list, carViews keeps its old views while getCount drops to zero, so the
        // pager shows no pages.
        if (carInfos != null){
            final int size = carInfos.size();
            for (int i=0;i<size;i++){
                final int index = i;
                final PersonalCarInfo carInfo = carInfos.get(i);
                // Views are matched by car id, ignoring case. This keeps the loaded picture and
                // avoids inflating again when the same car comes back.
                if (hasCarView(carInfo.getCarId())){
                    view = findCarView(carInfo.getCarId());
                }else{
                    view = inflater.inflate(R.layout.sogounav_personal_violation_detail_carpager_item, null);
                }
                // hasCarView and findCarView compare against this tag on the next setCars.
                view.setTag(carInfo.getCarId());
                if (carInfo != null){
                    ImageView carPic = view.findViewById(R.id.sogounav_car_pic);
                    if (!TextUtils.isEmpty(carInfo.getCarModelImgUrl())) {
                        // The picture view's tag holds the last URL loaded into it. A reused view
                        // whose URL is the same, ignoring case, skips a new load.
                        if (carPic.getTag() == null || !carInfo.getCarModelImgUrl().equalsIgnoreCase(carPic.getTag().toString())) {
                            ImageLoader.create().setUrl(carInfo.getCarModelImgUrl())
                                    .setFallbackDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_car_default))
                                    .loadInto(carPic);
                        }
                        carPic.setTag(carInfo.getCarModelImgUrl());
                    } else {
                        carPic.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_car_default));
                    }

                    TextView carKey = (TextView) view.findViewById(R.id.sogounav_car_number);
                    carKey.setText(carInfo.getPlateNumber());

                    TextView violationInfo = (TextView) view.findViewById(R.id.sogounav_violation_info);
                    PersonalCarViolationInfo carViolationInfo = carInfo.getPersonalViolationInfo();
                    if (carViolationInfo != null){
                        // The points and the int fine are converted to strings that appear both in
                        // the formatted text and as the keywords passed to highlightKeywords. With
                        // 3 points and a fine of 200, the keywords are 3 and 200.
                        final int totalFine = (int)carViolationInfo.getTotalFine();
                        String text = context.getString(R.string.sogounav_usercenter_violation_info
                                ,String.valueOf(carViolationInfo.getTotalPoint()),String.valueOf(totalFine));
                        TextViewUtils.highlightKeywords(violationInfo, text,
                                "" + carViolationInfo.getTotalPoint(),
                                "" +totalFine);
                    }else{
                        // Without violation info, the same text is built with 0 for both values.
                        TextViewUtils.highlightKeywords(violationInfo,
                                context.getString(R.string.sogounav_usercenter_violation_info,"0","0"),
                                "0","0");
                    }

                    Button cost = view.findViewById(R.id.sogounav_violation_pay_of_cost);
                    // Setting a new listener replaces the one from the previous bind, so a reused
                    // view reports its current index and car.
                    cost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null){
                                listener.onPayClick(index,carInfo);
                            }
                        }
                    });
                }
                tempViews.add(view);
            }

            // The old list is replaced only after all views are built. Views for cars that are no
            // longer present are dropped.
            carViews.clear();
            carViews.addAll(tempViews);
        }

        notifyDataSetChanged();
    }

    /**
     * An empty or null id never matches, here or in findCarView, so such a car always gets a newly
     * inflated view.
     */
    private boolean hasCarView(String carId){
        if (EmptyUtils.isNotEmpty(carId) && carViews != null && carViews.size() > 0){
            for (View v : carViews){
                if (v.getTag() != null && carId.equalsIgnoreCase(v.getTag().toString())){
                    return true;
                }
            }
        }

        return false;
    }

    private View findCarView(String carId){
        if (EmptyUtils.isNotEmpty(carId) && carViews != null && carViews.size() > 0){
            for (View v : carViews){
                if (v.getTag() != null && carId.equalsIgnoreCase(v.getTag().toString())){
                    return v;
                }
            }
        }

        return null;
    }

    @Override
    public int getCount() {
        return (carInfos !=null) ? carInfos.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = carViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }
    
    @Override
    public int getItemPosition(Object object) {
        
        // Reporting every item as gone makes the ViewPager destroy and re-instantiate all pages on
        // notifyDataSetChanged, so the rebound views are shown.
        return -2; //POSITION_NONE;
    }

    public static interface CarActionListener{
        public void onPayClick(int pos,PersonalCarInfo info);
    }
}
