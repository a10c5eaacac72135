/*
 * Builds a navigation popup card from an inflated layout and fills it for display. The constructor
 * inflates the views and wires one shared click listener. Callers then push text through the
 * setters, or through bindPoiByType and bindExtraInfo, which turn POI rating, parking and charging
 * data into the address line. The setters hide their view on empty input (or on a zero icon id),
 * so a reused layer shows no stale text. Taps on the card body, the go button and the optional
 * spot-play area go to a NavPopLayerListener, which receives this layer and reads back the POI,
 * type and list index stored on it.
 */
package com.evrovan.map.android.sogounav.poplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.TextSpans;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.view.AlongSpotPlayView;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDisplayStyle;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.Date;

/**
 * contentView and rootView are inherited from PopLayerHelper.BasePopLayer and are assigned in
 * initViews.
 */
public class NavPopLayer extends PopLayerHelper.BasePopLayer {
    private TextView titleView = null;
    private TextView addressView = null;
    private TextView distanceView = null;
    private RatingBar ratingBar = null;
    private View goLayout = null;
    private ImageView goIcon = null;
    private TextView goText = null;

    private View spotLayout = null;
    private TextView spotPlayText = null;
    private ImageView spotPlayImg = null;
    private AlongSpotPlayView playStateView = null;

    /**
     * listIndex, poi and poiType are never shown in a view. They ride along with the layer so
     * listener callbacks, which receive the layer itself, can tell which item was tapped.
     */
    private int listIndex;
    private Poi poi;
    private int poiType;

    /**
     * Each callback receives the tapped layer, so one listener can serve many layers.
     */
    public interface NavPopLayerListener {
        void onGoClick(NavPopLayer data);

        void onSpotPlayClick(NavPopLayer data);

        void onDetailClick(NavPopLayer data);
    }

    private NavPopLayerListener listener;

    /**
     * showSpot is applied once, here; no method in this class changes the spot area later. The
     * listener is stored after initViews, and no click can arrive before the constructor returns.
     */
    public NavPopLayer(Context context, NavPopLayerListener listener, boolean showSpot) {
        initViews(context, showSpot);
        this.listener = listener;
    }

    private void initViews(Context context, boolean showSpot) {
        // Inflated with a null parent, so this call ignores the layout_ attributes of the XML
        // root.
        contentView = LayoutInflater.from(context).inflate(R.layout.sogounav_common_pop_layer_nav, null);
        // getRootView returns this inner view rather than contentView, and this view is also the
        // target for detail clicks.
        rootView = contentView.findViewById(R.id.sogounav_layout);
        titleView = (TextView) contentView.findViewById(R.id.sogounav_title);
        addressView = (TextView) contentView.findViewById(R.id.sogounav_address);
        distanceView = (TextView) contentView.findViewById(R.id.sogounav_distance);
        ratingBar = (RatingBar) contentView.findViewById(R.id.sogounav_result_ratingstar);
        goLayout = contentView.findViewById(R.id.sogounav_go_layout);
        goIcon = (ImageView) contentView.findViewById(R.id.sogounav_go_ic);
        goText = (TextView) contentView.findViewById(R.id.sogounav_go);

        spotLayout = contentView.findViewById(R.id.sogounav_navalong_spot_layout);
        spotPlayText = (TextView) contentView.findViewById(R.id.sogounav_navalong_spot_play_txt);
        spotPlayImg = (ImageView) contentView.findViewById(R.id.sogounav_navalong_spot_play_img);
        playStateView = (AlongSpotPlayView) contentView.findViewById(R.id.sogounav_play_state_view);
        // Without showSpot the spot views get no visibility change and no click listener, so taps
        // on them never reach onSpotPlayClick.
        if (showSpot) {
            spotLayout.setVisibility(View.VISIBLE);
            spotLayout.setOnClickListener(clickListener);
            spotPlayImg.setOnClickListener(clickListener);
        }

        // clickListener is already non-null here because field initializers run before the
        // constructor body.
        rootView.setOnClickListener(clickListener);
        goLayout.setOnClickListener(clickListener);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    public void setTitle(String text) {
        // Null or empty text hides the title with GONE, so it takes no layout space. Otherwise the
        // text is set and the view shown. The address, distance and go-text setters below follow
        // the same rule.
        if (!EmptyUtils.isEmpty(text)) {
            titleView.setText(text);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setAddress(String text) {
        if (!EmptyUtils.isEmpty(text)) {
            addressView.setText(text);
            addressView.setVisibility(View.VISIBLE);
        } else {
            addressView.setVisibility(View.GONE);
        }
    }

    public void setRating(float rating) {
        // Visibility follows EmptyUtils.isEmpty on the float. bindPoiByType and bindExtraInfo call
        // this only for a rating above 0 and never use it to hide the bar.
        if (!EmptyUtils.isEmpty(rating)) {
            ratingBar.setRating(rating);
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.GONE);
        }
    }

    public void setDistance(String text) {
        if (!EmptyUtils.isEmpty(text)) {
            distanceView.setText(text);
            distanceView.setVisibility(View.VISIBLE);
        } else {
            distanceView.setVisibility(View.GONE);
        }
    }

    public void setGoIcon(int res) {
        // A resource id of 0 means no icon and hides the image. Any other id is loaded with
        // setImageResource.
        if (res == 0) {
            goIcon.setVisibility(View.GONE);
        } else {
            goIcon.setVisibility(View.VISIBLE);
            goIcon.setImageResource(res);
        }
    }

    public void setGoText(String text) {
        if (!EmptyUtils.isEmpty(text)) {
            goText.setText(text);
            goText.setVisibility(View.VISIBLE);
        } else {
            goText.setVisibility(View.GONE);
        }
    }

    public void setPoi(Poi pii) {
        // Only stores the POI for callbacks; no view changes, so bindPoiByType must be called
        // separately to show its data.
        this.poi = pii;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoiType(int type) {
        this.poiType = type;
    }

    public int getPoiType() {
        return poiType;
    }

    public void setListIndex(int idx) {
        this.listIndex = idx;
    }

    public int getListIndex() {
        return listIndex;
    }

    /**
     * 按类型把评分或充电桩信息填到地址栏
     */
    public void bindPoiByType(Poi poi, int type) {
        // A null POI changes nothing. Types other than 3, 8, 9 and 10 fall through the switch and
        // also leave every view untouched.
        if (poi == null) {
            return;
        }
        Poi.ExtraInfo ei = poi.getExtraInfo();
        switch (type) {
            // For types 8, 9 and 10, a positive rating is shown on the bar and the address shows
            // only the tag. Otherwise the address shows the no-rating text, and the rating bar
            // keeps whatever visibility it had.
            case 8:
            case 9:
            case 10:
                StringBuilder text = new StringBuilder();
                if (ei == null || (ei != null && ei.getRating() <= 0)) {
                    text.append("暂无评分 ");
                } else {
                    setRating(ei.getRating());
                    text.append(ei.getTag());
                }
                setAddress(text.toString());
                break;
            // Type 3 builds a two-line charging summary. Unlike the CHARGE branch of
            // bindExtraInfo, missing charge data does not hide the address; a default-constructed
            // PoiDisplayStyle feeds the same builder.
            case 3:
                PoiDisplayStyle chargeInfo = null;
                if (ei != null) {
                    chargeInfo = ei.getCharge();
                }
                if (chargeInfo == null) {
                    chargeInfo = new PoiDisplayStyle();
                }
                // Holds four optional [start, end) offsets into the final string, one per
                // highlighted number. In order they are: fast free count (getTop), fast price
                // (getScaleX), slow free count (getBottom) and slow price (getScaleY). An entry
                // stays null when its number is not printed.
                int[][] spanss = new int[4][];
                StringBuilder style = new StringBuilder();
                style.append("快充");
                // The free count and price appear only when the charger count from getLeft is
                // positive. Otherwise the no-data text is printed instead.
                if (chargeInfo.getLeft() > 0) {
                    style.append(chargeInfo.getLeft());
                    style.append("个");

                    if (chargeInfo.getTop() > 0) {
                        style.append("（闲");
                        spanss[0] = new int[2];
                        // Offsets come from style.length() before and after appending the number,
                        // so the span covers just its digits. Example: a count that prints as 5
                        // and a free count that prints as 2 give 快充5个（闲2）, and the span is [6, 7)
                        // around the 2.
                        spanss[0][0] = style.length();
                        style.append(chargeInfo.getTop());
                        spanss[0][1] = style.length();
                        style.append("）");
                    }

                    if (chargeInfo.getScaleX() > 0) {
                        style.append("约");
                        spanss[1] = new int[2];
                        spanss[1][0] = style.length();
                        style.append(chargeInfo.getScaleX());
                        spanss[1][1] = style.length();
                        style.append("元/度");
                    }
                } else {
                    style.append("(暂无数据)");
                }
                // The newline puts slow charging on a second line. Offsets taken after it also
                // count the newline character.
                style.append("\n慢充");
                if (chargeInfo.getRight() > 0) {
                    style.append(chargeInfo.getRight());
                    style.append("个");

                    if (chargeInfo.getBottom() > 0) {
                        style.append("（闲");
                        spanss[2] = new int[2];
                        spanss[2][0] = style.length();
                        style.append(chargeInfo.getBottom());
                        spanss[2][1] = style.length();
                        style.append("）");
                    }

                    if (chargeInfo.getScaleY() > 0) {
                        style.append("约");
                        spanss[3] = new int[2];
                        spanss[3][0] = style.length();
                        style.append(chargeInfo.getScaleY());
                        spanss[3][1] = style.length();
                        style.append("元/度");
                    }
                } else {
                    style.append("(暂无数据)");
                }

                // All four span slots get the same orange skin color.
                int color = MapUtils.getSkinInt(R.color.sogounav_common_orange_color);
                int[] colors = new int[]{color, color, color, color};

                // Set directly instead of through setAddress because the text is a spannable, not
                // a String.
                addressView.setVisibility(View.VISIBLE);
                addressView.setText(TextSpans.buildSpannable(style.toString(), spanss, colors, null, null));
                break;
        }
    }

    public void bindExtraInfo(Poi.ExtraInfo ei) {
        // A null argument changes nothing. Categories without a case here leave every view
        // untouched.
        if (ei == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        switch (ei.getCategoryType()) {
            case PARK:
                // The cast assumes a PARK category always comes as Poi.ExtraInfoPark; any other
                // subtype throws ClassCastException here.
                Poi.ExtraInfoPark epi = (Poi.ExtraInfoPark) ei;
                StringBuffer sbtext = new StringBuffer();
                StringBuffer sbcost = new StringBuffer();
                StringBuffer sbagree = new StringBuffer();
                // A null or UNKNOWN park status builds nothing, which ends in setAddress(null) and
                // hides the address.
                if (epi.getParkStatus() != null && epi.getParkStatus() != Poi.ParkStatus.UNKNOWN) {
                    int rest = epi.getCount();
                    int remain = epi.getCurrentCount();
                    // Space and price text are shown only when the total count is positive,
                    // because the final check looks only at sbtext. A negative current count is
                    // clamped to 0. Example: total 120, current 30 and price 5元/小时 give
                    // 总车位：120个,空30    5元/小时.
                    if (rest > 0) {
                        sbtext.append("总车位：");
                        sbtext.append(rest);
                        sbtext.append("个");
                        sbtext.append(",空");
                        sbcost.append((remain) < 0 ? 0 : remain);
                    }
                    if (!EmptyUtils.isEmpty(epi.getPrice())) {
                        String cost = epi.getPrice();
                        // One price line is used as is. Two lines are read as a day line followed
                        // by a night line. Three or more lines add no price.
                        String arr[] = cost.split("\n");
                        if (arr != null && arr.length == 1) {
                            sbagree.append(arr[0]);
                        } else if (arr != null && arr.length == 2) {
                            // Uses the device's local hour from Date.getHours. From 19:00 to 05:59
                            // the night line is picked; at all other hours the day line is used.
                            int hour = new Date(System.currentTimeMillis()).getHours();
                            if ((hour <= 24 && hour >= 19) || (hour >= 0 && hour <= 5)) {
                                int idx1 = arr[1].indexOf("晚上：");
                                if (idx1 >= 0) {
                                    // The label 晚上： is three characters long, so idx1 + 3 drops it
                                    // and keeps only the text after it. The day branch does the
                                    // same for 白天：.
                                    sbagree.append(arr[1].substring(idx1 + 3));
                                } else {
                                    sbagree.append(arr[1]);
                                }

                            } else {
                                int idx0 = arr[0].indexOf("白天：");
                                if (idx0 >= 0) {
                                    sbagree.append(arr[0].substring(idx0 + 3));
                                } else {
                                    //没有白天晚上标记，直接append
                                    sbagree.append(arr[0]);
                                }
                            }
                        }
                    }
                    if (sbagree.length() > 0) {
                        // Four spaces separate the price from the space counts.
                        sbagree.insert(0, "    ");
                    }
                }
                if (sbtext.length() > 0) {
                    setAddress(sbtext.toString() + sbcost.toString() + sbagree.toString());
                } else {
                    setAddress(null);
                }
                break;
            case HOTEL:
                String rate = ei.getGoodCommentRate();
                // A missing rate or exactly 0% counts as no rating. The tag is appended in both
                // cases, after a trailing space.
                if (EmptyUtils.isEmpty(rate) || "0%".equals(rate)) {
                    text.append("暂无评分 ");
                } else {
                    text.append(rate);
                    text.append("好评");
                    text.append(" ");
                }
                text.append(ei.getTag());
                setAddress(text.toString());
                break;
            case REPAST:
            case JINGDIAN:
                // Same rule as types 8 to 10 in bindPoiByType, except that here the tag is also
                // appended after the no-rating text.
                if (ei.getRating() <= 0) {
                    text.append("暂无评分 ");
                } else {
                    setRating(ei.getRating());
                }
                text.append(ei.getTag());
                setAddress(text.toString());
                break;
            case CHARGE:
                PoiDisplayStyle chargeInfo = ei.getCharge();
                // Uses the same text and span builder as type 3 in bindPoiByType, but a null
                // charge hides the address instead of printing no-data lines.
                if (chargeInfo != null) {
                    int[][] spanss = new int[4][];
                    StringBuilder style = new StringBuilder();
                    style.append("快充");
                    if (chargeInfo.getLeft() > 0) {
                        style.append(chargeInfo.getLeft());
                        style.append("个");

                        if (chargeInfo.getTop() > 0) {
                            style.append("（闲");
                            spanss[0] = new int[2];
                            spanss[0][0] = style.length();
                            style.append(chargeInfo.getTop());
                            spanss[0][1] = style.length();
                            style.append("）");
                        }

                        if (chargeInfo.getScaleX() > 0) {
                            style.append("约");
                            spanss[1] = new int[2];
                            spanss[1][0] = style.length();
                            style.append(chargeInfo.getScaleX());
                            spanss[1][1] = style.length();
                            style.append("元/度");
                        }
                    } else {
                        style.append("(暂无数据)");
                    }
                    style.append("\n慢充");
                    if (chargeInfo.getRight() > 0) {
                        style.append(chargeInfo.getRight());
                        style.append("个");

                        if (chargeInfo.getBottom() > 0) {
                            style.append("（闲");
                            spanss[2] = new int[2];
                            spanss[2][0] = style.length();
                            style.append(chargeInfo.getBottom());
                            spanss[2][1] = style.length();
                            style.append("）");
                        }

                        if (chargeInfo.getScaleY() > 0) {
                            style.append("约");
                            spanss[3] = new int[2];
                            spanss[3][0] = style.length();
                            style.append(chargeInfo.getScaleY());
                            spanss[3][1] = style.length();
                            style.append("元/度");
                        }
                    } else {
                        style.append("(暂无数据)");
                    }
                    int color = MapUtils.getSkinInt(R.color.sogounav_common_orange_color);
                    int[] colors = new int[]{color, color, color, color};

                    addressView.setVisibility(View.VISIBLE);
                    addressView.setText(TextSpans.buildSpannable(style.toString(), spanss, colors, null, null));
                } else {
                    addressView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * One listener serves all tap targets and dispatches on the view id. Every branch checks
     * listener for null, so a layer built with a null listener ignores taps.
     */
    android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sogounav_layout:
                    if (listener != null) {
                        listener.onDetailClick(NavPopLayer.this);
                    }
                    break;
                case R.id.sogounav_go_layout:
                    if (listener != null) {
                        listener.onGoClick(NavPopLayer.this);
                    }
                    break;
                // The spot layout and its play image trigger the same callback. They have this
                // listener only when showSpot was true.
                case R.id.sogounav_navalong_spot_layout:
                case R.id.sogounav_navalong_spot_play_img:
                    if (listener != null) {
                        listener.onSpotPlayClick(NavPopLayer.this);
                    }
                    break;
            }
        }
    };
}
