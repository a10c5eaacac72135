/*
 * Builds the category-specific detail view shown under a search result, either in the result list
 * or in the map bubble, from a Poi's ExtraInfo. createItemView chooses one builder by the extra's
 * category type, and falls back to the gas-station builder when SearchUtils.isSelectedPoi accepts
 * the poi. Each builder inflates the list or the bubble layout according to isControlItem, fills
 * text and spans, hides empty fields, and sets left margins so that visible fields sit next to
 * each other. Builders may return null when there is nothing to show, so callers must handle a
 * null view. The factory keeps no state; the static helpers parse price strings and build the
 * bolded parking price text.
 */
package com.evrovan.map.android.sogounav.search;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Poi.CategoryType;
import com.evrovan.map.mobile.mapsdk.data.Poi.ExtraInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi.ExtraInfoPark;
import com.evrovan.map.mobile.mapsdk.data.Poi.OilInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi.ParkStatus;
import com.evrovan.map.mobile.mapsdk.data.Walk.TagInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDisplayStyle;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表View创建工厂
 */
public class SearchResultViewFactory {

    /**
     * 获取实例
     */
    public static SearchResultViewFactory getInstance() {
        // The holder class is loaded on the first call, so the instance is created lazily and only
        // once per class loader, without explicit locking.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 创建一个ListItemView
     */
    public View createItemView(ViewGroup parent, Poi poi, boolean isControlItem) {
        // A null result means there is no extra view. This happens for a null parent or poi, a
        // null ExtraInfo, a category with no builder, or a builder that finds nothing to show.
        if (parent == null || poi == null) {
            // 看不到，咋创建
            return null;
        }
        ExtraInfo extra = poi.getExtraInfo();
        if (extra == null) {
            // 细节通过ExtraInfo控制
            return null;
        }
        // The category checks run before the selected-poi check. A poi of one of these five
        // categories therefore never gets the gas-station view, even when
        // SearchUtils.isSelectedPoi would accept it.
        if (extra.getCategoryType() == CategoryType.HOTEL) {
            return createHotelView(parent, extra, isControlItem);
        } else if (extra.getCategoryType() == CategoryType.REPAST) {
            return createCateringView(parent, extra, isControlItem);
        } else if (extra.getCategoryType() == CategoryType.PARK) {
            return createParkView(parent, extra, isControlItem);
        } else if (extra.getCategoryType() == CategoryType.CHARGE) {
            return createChargeView(parent, extra, isControlItem);
        } else if (extra.getCategoryType() == CategoryType.JINGDIAN) {
            return createScenicView(parent, extra, isControlItem);
        } else if (SearchUtils.isSelectedPoi(poi)) {
            return createGasStationView(parent, extra, isControlItem);
        }
        return null;
    }

    /**
     * Stacks one row per oil grade in a vertical LinearLayout. Returns null when there is no
     * gas-station info or the oil list is null or empty.
     */
    private View createGasStationView(ViewGroup parent, ExtraInfo extra, boolean isControlItem) {
        if (extra == null || extra.getGasStationInfo() == null) {
            return null;
        }
        List<OilInfo> gasDatas = extra.getGasStationInfo().getOilInfoList();
        if (gasDatas == null || gasDatas.isEmpty()) {
            return null;
        }

        StringBuilder cmdBulder = new StringBuilder();
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Only the first two oil grades are shown. With five entries minSize is 2; with one entry
        // it is 1.
        int minSize = Math.min(2, gasDatas.size());
        for (int i = 0; i < minSize; i++) {

            // The list layout is inflated first and is replaced by the bubble layout when
            // isControlItem is false. Rows are inflated against the new LinearLayout with attach
            // set to false, so its layout params apply, and addView below attaches them.
            View preView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_result_item_czb_gasstation, layout, false);

            if (!isControlItem) { // 泡泡上
                preView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_poplayer_item_czb_gasstation, layout, false);
            }

            TextView czbInfoTv = (TextView) preView.findViewById(R.id.sogounav_czb_info);
            TextView priceDiscountTv = (TextView) preView.findViewById(R.id.sogounav_preferential);
            // One builder is reused for both texts of each row, so it is cleared before each use.
            cmdBulder.setLength(0);
            OilInfo item = gasDatas.get(i);
            // The row reads as a fixed label, the oil number with '#', then the price. For
            // example, oil number 92 and price 6.5 give the label followed by 92#: ￥6.5.
            cmdBulder.append("车主邦").append(item.getOilNo()).append("#: ￥").append(item.getPriceCzb());
            czbInfoTv.setText(cmdBulder.toString());

            cmdBulder.setLength(0);
            // A null or empty discount string leaves discount at 0, which hides the discount line.
            String discountStr = item.getPriceDiscount();
            float discount = 0;
            if (!TextUtils.isEmpty(discountStr))
                discount = Float.parseFloat(discountStr);
            if (discount == 0) {
                priceDiscountTv.setVisibility(View.GONE);
            } else {
                priceDiscountTv.setVisibility(View.VISIBLE);
                String cong = "";
                // A positive discount shows as a drop and a negative one as a rise, always with
                // the absolute value. For example, -0.3 gives the rise word, 0.3 and the currency
                // unit.
                if (discount > 0)
                    cong = "降";
                else
                    cong = "涨";
                cmdBulder.append(cong).append(Math.abs(discount)).append("元");
                priceDiscountTv.setText(cmdBulder.toString());
            }

            layout.addView(preView);
        }
        return layout;
    }

    /**
     * 酒店
     */
    private View createHotelView(ViewGroup parent, ExtraInfo extra, boolean isControlItem) {
        // This small margin separates a field from a visible field to its left.
        int commonMarginSmall = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin_small);
        View icView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_result_item_part_hotel, parent, false);

        if (!isControlItem) { // 泡泡上
            icView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_poplayer_item_part_hotel, parent, false);
        }

        TextView goodCmtTv = (TextView) icView.findViewById(R.id.sogounav_result_item_goodcommentrate);
        String goodRate = extra.getGoodCommentRate();
        // A rate of exactly 0% is treated like a missing rate and hidden.
        if (EmptyUtils.isEmpty(goodRate) || "0%".equals(goodRate)) {
            goodCmtTv.setVisibility(View.GONE);
        } else {
            goodCmtTv.setText(goodRate + "好评");
            goodCmtTv.setVisibility(View.VISIBLE);
        }

        LinearLayout.LayoutParams tagParams;
        TextView categorySubTypeTv = (TextView) icView.findViewById(R.id.sogounav_result_item_category_subtype);
        String subType = extra.getTag();
        // The tag gets a left margin only when the rate is visible, so the first visible field in
        // the row starts flush.
        tagParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (EmptyUtils.isEmpty(subType)) {
            categorySubTypeTv.setVisibility(View.GONE);
        } else {
            categorySubTypeTv.setText(subType);

            if (goodCmtTv.getVisibility() == View.VISIBLE) {
                tagParams.setMargins(commonMarginSmall, 0, 0, 0);
            } else {
                tagParams.setMargins(0, 0, 0, 0);
            }
            categorySubTypeTv.setLayoutParams(tagParams);
            categorySubTypeTv.setVisibility(View.VISIBLE);
        }

        TextView priceTv = (TextView) icView.findViewById(R.id.sogounav_item_price);
        String price = extra.getPrice();
        // The price is hidden when MapUtils.isSdlEnabled() is true or the string is not a positive
        // integer. For example, 0, -5, 199.5 or abc hide it, while 199 shows it.
        if (MapUtils.isSdlEnabled() || EmptyUtils.isEmpty(price) || !isPositiveInteger(price)) {
            priceTv.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // For 199 the text is ￥199 followed by one suffix character. The bold span ends one
            // character short, so only the suffix keeps normal weight.
            SpannableString spanText = new SpannableString("￥" + parseToInt(price) + "起");
            spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceTv.setText(spanText);

            // The price gets the margin if either field before it, rate or tag, is visible.
            if (categorySubTypeTv.getVisibility() == View.VISIBLE || goodCmtTv.getVisibility() == View.VISIBLE) {
                priceParams.setMargins(commonMarginSmall, 0, 0, 0);
            } else {
                priceParams.setMargins(0, 0, 0, 0);
            }

            priceTv.setLayoutParams(priceParams);
            priceTv.setVisibility(View.VISIBLE);
        }

        // 特价 限时
        TextView specialpriceTv = (TextView) icView.findViewById(R.id.sogounav_item_specialprice);
        // A special price takes priority over a limited-time price. Both are suppressed when
        // MapUtils.isSdlEnabled() is true.
        if (!MapUtils.isSdlEnabled() && extra.isSpecialPrice()) {
            String special = extra.getSpecialPrice();
            if (isPositiveInteger(special)) {
                String specialStr = "今日特价:￥" + special;
                SpannableString spanText = new SpannableString(specialStr);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_special_content_info));
                // The colour span starts at the currency sign, so the label keeps its colour. For
                // example, a special price of 88 colours only ￥88.
                spanText.setSpan(colorSpan, specialStr.indexOf("￥"), specialStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                specialpriceTv.setText(spanText);
                specialpriceTv.setVisibility(View.VISIBLE);
            } else {
                // If the special price is not a positive integer, the view is hidden, so the text
                // set here is never displayed.
                specialpriceTv.setText("今日特价");
                specialpriceTv.setVisibility(View.GONE);
            }
        } else if (!MapUtils.isSdlEnabled() && extra.isLimitTime()) {
            // The limited-time value comes from getSpecialDiscount and passes the same
            // positive-integer check and colouring as the special price.
            String discount = extra.getSpecialDiscount();
            if (isPositiveInteger(discount)) {
                String specialStr = "限时:￥" + discount;
                SpannableString spanText = new SpannableString(specialStr);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_special_content_info));
                spanText.setSpan(colorSpan, specialStr.indexOf("￥"), specialStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                specialpriceTv.setText(spanText);
                specialpriceTv.setVisibility(View.VISIBLE);
            } else {
                specialpriceTv.setText("限时");
                specialpriceTv.setVisibility(View.GONE);
            }
        } else {
            specialpriceTv.setVisibility(View.GONE);
        }

        return icView;
    }


    /**
     * 餐饮
     */
    private View createCateringView(ViewGroup parent, ExtraInfo extra, boolean isControlItem) {
        int commonMarginSmall = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin_small);
        View icView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_result_item_part_catering, parent, false);

        if (!isControlItem) { // 泡泡上
            icView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_poplayer_item_part_catering, parent, false);
        }

        RatingBar ratingBar = (RatingBar) icView.findViewById(R.id.sogounav_result_item_ratingstar);
        float rating = extra.getRating();
        // A rating of 0 or below hides the bar. The tag and price margins below read this
        // visibility, so this step has to come first.
        if (rating > 0f) {
            ratingBar.setRating(rating);
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams tagParams;
        TextView categorySubTypeTv = (TextView) icView.findViewById(R.id.sogounav_result_item_category_subtype);
        String subType = extra.getTag();
        if (EmptyUtils.isEmpty(subType)) {
            categorySubTypeTv.setVisibility(View.GONE);
        } else {
            // The tag gets a left margin only when the rating bar is visible.
            tagParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (ratingBar.getVisibility() == View.VISIBLE) {
                tagParams.setMargins(commonMarginSmall, 0, 0, 0);
            } else {
                tagParams.setMargins(0, 0, 0, 0);
            }
            categorySubTypeTv.setLayoutParams(tagParams);
            categorySubTypeTv.setText(subType);
            categorySubTypeTv.setVisibility(View.VISIBLE);
        }

        TextView priceTv = (TextView) icView.findViewById(R.id.sogounav_item_price);
        String price = extra.getPrice();
        if (MapUtils.isSdlEnabled() || EmptyUtils.isEmpty(price) || !isPositiveInteger(price)) {
            priceTv.setVisibility(View.GONE);
        } else {
            // Unlike the hotel price, this text has no suffix and no bold span. For example, 45
            // shows as ￥45.
            priceTv.setText(new SpannableString("￥" + parseToInt(price)));

            LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (ratingBar.getVisibility() == View.VISIBLE || categorySubTypeTv.getVisibility() == View.VISIBLE) {
                priceParams.setMargins(commonMarginSmall, 0, 0, 0);
            } else {
                priceParams.setMargins(0, 0, 0, 0);
            }
            priceTv.setLayoutParams(priceParams);
            priceTv.setVisibility(View.VISIBLE);
        }

        // The dish line is filled only after this check. A view with only a dish therefore still
        // yields null.
        if (ratingBar.getVisibility() == View.GONE && categorySubTypeTv.getVisibility() == View.GONE && priceTv.getVisibility() == View.GONE) {
            // 没有数据可填充
            return null;
        }

        View dishLay = icView.findViewById(R.id.sogounav_result_item_dish);
        TextView dishTv =  (TextView) icView.findViewById(R.id.sogounav_search_item_dish_tv);
        String dish = extra.getDish();
        if(!EmptyUtils.isEmpty(dish)){
            dishTv.setText(dish);
            dishLay.setVisibility(View.VISIBLE);
        }else {
            dishLay.setVisibility(View.GONE);
        }
        return icView;
    }

    /**
     * 停车场
     */
    private View createParkView(ViewGroup parent, ExtraInfo extra, boolean isControlItem) {
        if (!(extra instanceof ExtraInfoPark)) {
            return null;
        }
        ExtraInfoPark park = (ExtraInfoPark) extra;
        // freeCount is the current count and maxCount the total; together they decide which number
        // and which labels are shown.
        int freeCount = park.getCurrentCount();
        int maxCount = park.getCount();
        View icView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_result_item_part_park, parent, false);

        if (!isControlItem) { // 泡泡上
            icView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_poplayer_item_part_park, parent, false);
        }

        LinearLayout spaceLay = (LinearLayout) icView.findViewById(R.id.sogounav_result_item_space_lay);
        spaceLay.setVisibility(View.VISIBLE);

        TextView spaceStart = (TextView) icView.findViewById(R.id.sogounav_result_item_space_start);
        TextView spaceTv = (TextView) icView.findViewById(R.id.sogounav_result_item_space);
        TextView spaceEnd = (TextView) icView.findViewById(R.id.sogounav_result_item_space_end);

        String start = "车位：";
        String end = "个";
        String countStr = String.valueOf(maxCount);
        // When free spaces exist, the free count is shown in parentheses with a free label. For
        // example, 12 free of 200 shows 12. Otherwise the total, 200, is shown with the space
        // label and the unit.
        if (freeCount > 0) {
            start = "(空闲";
            end = "个)";
            countStr = String.valueOf(freeCount);
        }

        spaceStart.setText(start);
        spaceEnd.setText(end);

        // The colour starts as the empty colour and is replaced according to the status. A null or
        // unlisted status keeps the empty colour.
        int park_empty_color = MapUtils.getSkinInt(R.color.sogounav_navi_park_empty);
        ParkStatus status = park.getParkStatus();
        if (status == ParkStatus.FULL) {
            park_empty_color = MapUtils.getSkinInt(R.color.sogounav_navi_park_full);
        } else if (status == ParkStatus.LITTLE) {
            park_empty_color = MapUtils.getSkinInt(R.color.sogounav_navi_park_little);
        } else if (status == ParkStatus.EMPTY) {
            park_empty_color = MapUtils.getSkinInt(R.color.sogounav_navi_park_empty);
        }

        SpannableString spanText = new SpannableString(countStr);
        spanText.setSpan(new ForegroundColorSpan(park_empty_color), 0, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // When free spaces exist, a second colour span and bold span over the same range are added
        // on top of the status colour.
        if (freeCount > 0) {
            spanText.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_special_content_info)), 0, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spaceTv.setText(spanText);

        // maxCount + "" is never empty, so the row is hidden only when maxCount is 0 or below.
        // That hides both the number and the whole space row.
        if (EmptyUtils.isEmpty(maxCount + "") || maxCount <= 0) {
            spaceTv.setVisibility(View.GONE);
            // 都没空间就不显示了
            spaceLay.setVisibility(View.GONE);
        } else {
            spaceTv.setVisibility(View.VISIBLE);
        }

        TextView priceTv = (TextView) icView.findViewById(R.id.sogounav_item_price);
        // buildBoldPriceText reads park.getPrice() directly, so the park's price string must be
        // non-null when this line runs.
        priceTv.setText(buildBoldPriceText(park));
        if (EmptyUtils.isNotEmpty(priceTv.getText().toString())) {
            priceTv.setVisibility(View.VISIBLE);
        } else {
            priceTv.setVisibility(View.GONE);
        }

        // This sets spaceTv visibility again, this time from the price string. Because it runs
        // after the count check, this later setting is the one left in place.
        if (EmptyUtils.isEmpty(park.getPrice())) {
            spaceTv.setVisibility(View.GONE);
        } else {
            spaceTv.setVisibility(View.VISIBLE);
        }

        // 地上地下标识
        TextView parkMarkImg = (TextView) icView.findViewById(R.id.sogounav_park_mark_img);
        String sth = null;
        // Position 0 maps to above ground and 1 to below ground. Any other value leaves sth null
        // and hides the mark.
        if (park.getPosition() == 0) {
            sth = "地上";
        } else if (park.getPosition() == 1) {
            sth = "地下";
        }
        if (EmptyUtils.isNotEmpty(sth)) {
            parkMarkImg.setText(sth);
            parkMarkImg.setVisibility(View.VISIBLE);
        } else {
            parkMarkImg.setVisibility(View.GONE);
        }

        TextView parkEtcpSource = (TextView) icView.findViewById(R.id.sogounav_park_etcp_mark);
        // The source text is shown as given when it is non-empty.
        if (TextUtils.isEmpty(extra.getSource())) {
            parkEtcpSource.setVisibility(View.GONE);
        } else {
            parkEtcpSource.setText(extra.getSource());
            parkEtcpSource.setVisibility(View.VISIBLE);
        }
        return icView;
    }

    /**
     * 充电站
     */
    private View createChargeView(ViewGroup parent, ExtraInfo extra, boolean isControlItem) {

        PoiDisplayStyle charge = extra.getCharge();
        if (charge == null) {
            return null;
        }

        View icView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_result_item_part_charge, parent, false);
        if (!isControlItem) { // 泡泡上
            icView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_poplayer_item_part_charge, parent, false);
        }


        View fastChargeLay = icView.findViewById(R.id.sogounav_result_item_charge_fast_lay);
        TextView fastChargeNumTv = (TextView) icView.findViewById(R.id.sogounav_result_item_charge_fast_num);
        // Fast counts come from left (total) and top (free); slow counts below use right and
        // bottom. For example, left 8 and top 3 give 8 piles with 3 free in parentheses.
        String fastNumStr = formatChargeCount(charge.getLeft(), charge.getTop());
        if (!EmptyUtils.isEmpty(fastNumStr)) {
            fastChargeNumTv.setText(fastNumStr);
            fastChargeNumTv.setVisibility(View.VISIBLE);
        } else {
            fastChargeNumTv.setVisibility(View.GONE);
        }

        TextView fastChargeCastTv = (TextView) icView.findViewById(R.id.sogounav_result_item_charge_fast_cast);
        // Concatenation never produces an empty string, so the check rests on the price being
        // above 0. For example, 1.5 shows as an approximate prefix, 1.5 and a per-kWh unit.
        String fastCastStr = charge.getScaleX() + "";
        if (charge.getScaleX() > 0 && !EmptyUtils.isEmpty(fastCastStr)) {
            fastCastStr = "约" + fastCastStr;
            fastChargeCastTv.setText(fastCastStr + "元/度");
            fastChargeCastTv.setVisibility(View.VISIBLE);
        } else {
            fastChargeCastTv.setVisibility(View.GONE);
        }

        // The fast row's visibility follows the count alone. A price without a count is hidden
        // along with the row.
        if (fastChargeNumTv.getVisibility() == View.GONE) {
            fastChargeLay.setVisibility(View.GONE);
        } else {
            fastChargeLay.setVisibility(View.VISIBLE);
        }

        View slowChargeLay = icView.findViewById(R.id.sogounav_result_item_charge_slow_lay);
        TextView slowChargeNumTv = (TextView) icView.findViewById(R.id.sogounav_result_item_charge_slow_num);
        String slowNumStr = formatChargeCount(charge.getRight(), charge.getBottom());
        if (!EmptyUtils.isEmpty(slowNumStr)) {
            slowChargeNumTv.setText(slowNumStr);
            slowChargeNumTv.setVisibility(View.VISIBLE);
        } else {
            slowChargeNumTv.setVisibility(View.GONE);
        }

        TextView slowChargeCastTv = (TextView) icView.findViewById(R.id.sogounav_result_item_charge_slow_cast);
        String slowCastStr = charge.getScaleY() + "";
        // The slow price uses scaleY with the same positive rule and format as the fast price.
        if (charge.getScaleY() > 0 && !EmptyUtils.isEmpty(slowCastStr)) {
            slowCastStr = "约" + slowCastStr;
            slowChargeCastTv.setText(slowCastStr + "元/度");
            slowChargeCastTv.setVisibility(View.VISIBLE);
        } else {
            slowChargeCastTv.setVisibility(View.GONE);
        }

        if (slowChargeNumTv.getVisibility() == View.GONE) {
            slowChargeLay.setVisibility(View.GONE);
        } else {
            slowChargeLay.setVisibility(View.VISIBLE);
        }

        // 收费免费 营业时间
        View openTimeLay = icView.findViewById(R.id.sogounav_result_item_charge_opentime_lay);
        TextView chargeTypeTv = (TextView) icView.findViewById(R.id.sogounav_charge_park_type);
        // Level 0 shows paid parking and 1 shows free parking; any other level hides the label.
        if (charge.getLevel() == 0) {
            chargeTypeTv.setText("收费停车");
            chargeTypeTv.setVisibility(View.VISIBLE);
        } else if (charge.getLevel() == 1) {
            chargeTypeTv.setText("免费停车");
            chargeTypeTv.setVisibility(View.VISIBLE);
        } else {
            chargeTypeTv.setVisibility(View.GONE);
        }

        TextView openTimeTV = (TextView) icView.findViewById(R.id.sogounav_charge_opentime);
        if (EmptyUtils.isNotEmpty(charge.getLabel())) {// 营业时间
            openTimeTV.setText(charge.getLabel());
            openTimeTV.setVisibility(View.VISIBLE);
        } else {
            openTimeTV.setVisibility(View.GONE);
        }

        // The opening-time row stays visible if either the fee type or the time is visible.
        if (chargeTypeTv.getVisibility() == View.GONE && openTimeTV.getVisibility() == View.GONE) {
            openTimeLay.setVisibility(View.GONE);
        } else {
            openTimeLay.setVisibility(View.VISIBLE);
        }

        // All three rows are hidden, so there is nothing to show.
        if (fastChargeLay.getVisibility() == View.GONE && slowChargeLay.getVisibility() == View.GONE && openTimeLay.getVisibility() == View.GONE) {// 没有可展示的数据
            return null;
        }

        return icView;
    }

    /**
     * 景点
     */
    private View createScenicView(ViewGroup parent, ExtraInfo extra, boolean isControlItem) {
        View icView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_result_item_part_jingdian, parent, false);

        if (!isControlItem) { // 泡泡上
            icView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_poplayer_item_part_jingdian, parent, false);
        }
        RatingBar ratingBar = (RatingBar) icView.findViewById(R.id.sogounav_result_item_jingdian_rating);
        float rating = extra.getRating();
        if (rating > 0f) {
            ratingBar.setRating(rating);
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        TextView categorySubTypeTv = (TextView) icView.findViewById(R.id.sogounav_item_jingdian_tag);
        String subType = extra.getTag();
        if (EmptyUtils.isEmpty(subType)) {
            categorySubTypeTv.setVisibility(View.GONE);
        } else {
            categorySubTypeTv.setText(subType);
            categorySubTypeTv.setVisibility(View.VISIBLE);
        }

        if (ratingBar.getVisibility() == View.GONE && categorySubTypeTv.getVisibility() == View.GONE) {
            // 没有数据可填充
            return null;
        }

        return icView;
    }

    /**
     * Holds the single instance so that it is created on first use of getInstance.
     */
    private static class SingletonHolder {
        private static final SearchResultViewFactory INSTANCE = new SearchResultViewFactory();
    }

    /**
     * 拼接充电桩数与空闲数
     *
     * @param left  充电桩数
     * @param top   空闲充电桩数
     */
    private String formatChargeCount(int left, int top) {
        String showTextStr = left + "个";
        if (top > 0) {
            showTextStr += "（空闲" + top + "个）";
        }
        // left + "" is never empty, so the result depends only on left <= 0. Callers treat an
        // empty result as "hide".
        if (EmptyUtils.isEmpty(left + "") || left <= 0) {
            return "";
        }
        return showTextStr;
    }

    /**
     * Accepts only strings that Integer.parseInt can read and that are above 0. Null, decimals
     * such as 12.5, values beyond int range, and 0 all return false.
     */
    public static boolean isPositiveInteger(String priceString) {
        int price = 0;
        try {
            price = Integer.parseInt(priceString);
        } catch (NumberFormatException e) {
            return false;
        }
        return price > 0;
    }

    /**
     * Parses as a float and truncates toward 0, so 12.9 gives 12 and -3.7 gives -3. A string that
     * does not parse gives 0.
     */
    public static int parseToInt(String priceString) {
        float price = 0;
        try {
            price = Float.parseFloat(priceString);
        } catch (NumberFormatException e) {
            return 0;
        }
        return (int) price;
    }

    /**
     * 按标签区间分段处理价格文本，并加粗标签区间
     */
    public static SpannableString buildBoldPriceText(ExtraInfoPark park) {
        // 分段边界下标
        List<Integer> boldIndexs = new ArrayList<Integer>();
        // 处理后各分段的结束位置
        List<Integer> codeIndexs = new ArrayList<Integer>();
        // boldIndexs holds segment boundaries in the raw price: 0, each tag's start and end, then
        // the text length. For example, a 20-character price with one tag from 5 to 9 gives 0, 5,
        // 9, 20 and three segments.
        boldIndexs.add(0);
        if (park.getTags() != null) {
            for (TagInfo t : park.getTags()) {
                boldIndexs.add(t.getStartIndex());
                boldIndexs.add(t.getEndIndex());
            }
        }
        boldIndexs.add(park.getPrice().length());
        String priceText = null;
        StringBuffer sBuffer = new StringBuffer();
        int length = 0;
        for (int i = 0; i < boldIndexs.size() - 1; i++) {
            // Tags must be ordered and inside the text for substring to work. Each segment is
            // normalised on its own: half-width conversion, spaces around brackets and commas, and
            // spacing around numbers. Its length can change, so the raw tag offsets no longer fit
            // the output.
            priceText = park.getPrice().substring(boldIndexs.get(i), boldIndexs.get(i + 1));
            priceText = SearchUtils.toHalfWidth(priceText);
            priceText = priceText.replaceAll("\\(", " ( ");
            priceText = priceText.replaceAll("\\)", " ) ");
            priceText = priceText.replaceAll("\\,", " , ");
            priceText = SearchUtils.spaceAroundNumbers(priceText);

            sBuffer.append(priceText);
            // codeIndexs records the running end of each processed segment in the output. For
            // example, processed lengths 6, 5 and 13 give 6, 11, 24.
            length += priceText.length();
            codeIndexs.add(length);
        }
        // Dropping the last end leaves the output start and end of each tag segment in pairs. In
        // the example that is 6 and 11, so the bold span covers exactly the processed tag text.
        codeIndexs.remove(codeIndexs.size() - 1);
        SpannableString sb = new SpannableString(sBuffer);
        // The pairs are read two at a time; n tags give 2n entries. With no tags the list is empty
        // and no bold span is applied.
        for (int i = 0; i < codeIndexs.size(); i += 2) {
            sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), codeIndexs.get(i), codeIndexs.get(i + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }
}
