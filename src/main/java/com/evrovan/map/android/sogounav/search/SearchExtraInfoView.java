/*
 * Builds a small detail strip for a search result from a Poi's extra info, and formats the values
 * it shows. getDetailViewItem checks the extra info's category type and hands off to one builder
 * per category. Each builder inflates one of two layouts and fills its text views with plain or
 * styled text. It shows or hides each view, and most builders return null when nothing would be
 * visible. Left margins and the final null checks read visibility values set earlier, so the order
 * of steps inside each builder matters. The static helpers validate and truncate price strings and
 * turn a tagged parking price into bold segments.
 */
package com.evrovan.map.android.sogounav.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Walk;
import com.evrovan.map.mobile.mapsdk.protocol.poi.Charge;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.StringUtils;

import java.util.ArrayList;

public class SearchExtraInfoView {

    /**
     * Lazy holder: INSTANCE is created when getInstance first touches this nested class, and JVM
     * class initialization runs that only once even across threads.
     */
    private static class SearchExtraInfoViewHolder {
        private final static SearchExtraInfoView INSTANCE = new SearchExtraInfoView();
    }

    public static SearchExtraInfoView getInstance() {
        return SearchExtraInfoViewHolder.INSTANCE;
    }

    /**
     * Returns null when the Poi has no extra info, when the category is not one of the five
     * handled, or when the chosen builder found nothing to show, so callers must handle null. info
     * itself must not be null.
     */
    public View getDetailViewItem(Poi info, Context ctx, boolean isFromResultItem) {
        View view = null;
        Poi.ExtraInfo extraInfo = info.getExtraInfo();
        if (extraInfo != null) {
            if (extraInfo.getCategoryType() == Poi.CategoryType.HOTEL) {
                view = getHotelExtraView(extraInfo, ctx, isFromResultItem);
            } else if (extraInfo.getCategoryType() == Poi.CategoryType.REPAST) {
                view = getRepastExtraView(extraInfo, ctx, isFromResultItem);
            } else if (extraInfo.getCategoryType() == Poi.CategoryType.PARK) {
                view = getParkExtraView(extraInfo, ctx, isFromResultItem);
            } else if (extraInfo.getCategoryType() == Poi.CategoryType.CHARGE) {
                view = getChargeExtraView(extraInfo, ctx, isFromResultItem);
            } else if (extraInfo.getCategoryType() == Poi.CategoryType.JINGDIAN) {
                view = getScenicSpotExtraView(extraInfo, ctx, isFromResultItem);
            }
        }
        return view;
    }

    /**
     * 酒店信息
     */
    private View getHotelExtraView(Poi.ExtraInfo extraInfo, Context ctx, boolean isFromResultItem) {
        // The margin is placed before any visible item that follows another visible item, so the
        // first visible item sits flush left.
        final int commonMargin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin_small);
        View view = LayoutInflater.from(ctx).inflate(R.layout.sogounav_search_result_item_part_hotel, null);
        // When the view is not for a result item, the pop-layer layout replaces the result-item
        // one. Both layouts must carry the same view ids, because every lookup below uses a single
        // set of ids.
        if (!isFromResultItem) {
            view = LayoutInflater.from(ctx).inflate(R.layout.sogounav_search_poplayer_item_part_hotel, null);
        }
        TextView hotel_goodcomment = (TextView) view.findViewById(R.id.sogounav_result_item_goodcommentrate);
        String goodCommentRate = extraInfo.getGoodCommentRate();
        // A rate of exactly "0%" counts as no rating and hides the view.
        if (!NullUtils.isNull(goodCommentRate) && !"0%".equals(goodCommentRate)) {
            hotel_goodcomment.setText(goodCommentRate + "好评");
            hotel_goodcomment.setVisibility(View.VISIBLE);
        } else {
            hotel_goodcomment.setVisibility(View.GONE);
        }

        TextView hotel_subtype = (TextView) view.findViewById(R.id.sogounav_result_item_category_subtype);
        String subType = extraInfo.getTag();
        LinearLayout.LayoutParams hotel_subtype_lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!NullUtils.isNull(subType)) {
            hotel_subtype.setText(subType);
            // This reads the good-comment visibility decided just above, so that step must run
            // first.
            if (hotel_goodcomment.getVisibility() == View.VISIBLE) {
                hotel_subtype_lp.setMargins(commonMargin, 0, 0, 0);
            } else {
                hotel_subtype_lp.setMargins(0, 0, 0, 0);
            }
            hotel_subtype.setLayoutParams(hotel_subtype_lp);
            hotel_subtype.setVisibility(View.VISIBLE);
        } else {
            hotel_subtype.setVisibility(View.GONE);
        }

        TextView hotel_price = (TextView) view.findViewById(R.id.sogounav_item_price);
        String price = extraInfo.getPrice();
        // The price is hidden during a vehicle connection. It is shown only if validateData
        // accepts the whole string as a positive integer, so "328" is shown but "328.5", "0" and
        // "-1" hide it.
        if (!SysUtils.isVehicleConnection() && !NullUtils.isNull(price) && validateData(price)) {
            LinearLayout.LayoutParams hotel_price_lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // For example, "328" becomes "￥328起".
            String priceinfo = "￥" + toInteger(price) + "起";

            SpannableString spannableString = new SpannableString(priceinfo);
            // The end index length - 1 makes the bold cover "￥328" but not the trailing "起".
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            hotel_price.setText(spannableString);
            if (hotel_subtype.getVisibility() == View.VISIBLE ||
                    hotel_goodcomment.getVisibility() == View.VISIBLE) {
                hotel_price_lp.setMargins(commonMargin, 0, 0, 0);
            } else {
                hotel_price_lp.setMargins(0, 0, 0, 0);
            }
            hotel_price.setLayoutParams(hotel_price_lp);

            hotel_price.setVisibility(View.VISIBLE);
        } else {
            hotel_price.setVisibility(View.GONE);
        }

        TextView hotel_special = (TextView) view.findViewById(R.id.sogounav_item_specialprice);
        // A special price takes precedence over a limited-time discount, and both are hidden
        // during a vehicle connection.
        if (!SysUtils.isVehicleConnection() && extraInfo.isSpecialPrice()) {
            String specialPrice = extraInfo.getSpecialPrice();
            if (validateData(specialPrice)) {
                String specialPriceStr = "今日特价:￥" + specialPrice;
                SpannableString spannableString = new SpannableString(specialPriceStr);
                // Colouring starts at "￥", so for "今日特价:￥99" only "￥99" is coloured and the label
                // keeps its normal colour.
                spannableString.setSpan(new ForegroundColorSpan(SysUtils.getColor(R.color.sogounav_special_content_info)),
                        specialPriceStr.indexOf("￥"),
                        specialPriceStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hotel_special.setText(spannableString);
                hotel_special.setVisibility(View.VISIBLE);
            } else {
                // The label text is set, but the view is hidden because the special price did not
                // validate.
                hotel_special.setText("今日特价");
                hotel_special.setVisibility(View.GONE);
            }
        } else if (!SysUtils.isVehicleConnection() && extraInfo.isLimitTime()) {
            String specialDiscount = extraInfo.getSpecialDiscount();
            if (validateData(specialDiscount)) {
                String specialDiscountStr = "限时:￥" + specialDiscount;
                SpannableString spannableString = new SpannableString(specialDiscountStr);
                spannableString.setSpan(new ForegroundColorSpan(SysUtils.getColor(R.color.sogounav_special_content_info)),
                        specialDiscountStr.indexOf("￥"),
                        specialDiscountStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hotel_special.setText(spannableString);
                hotel_special.setVisibility(View.VISIBLE);
            } else {
                hotel_special.setText("限时");
                hotel_special.setVisibility(View.GONE);
            }
        } else {
            hotel_special.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 餐厅数据
     */
    private View getRepastExtraView(Poi.ExtraInfo extraInfo, Context ctx, boolean isFromResultItem) {
        final int commonMargin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin_small);
        View view = LayoutInflater.from(ctx).inflate(R.layout.sogounav_search_result_item_part_catering, null);
        if (!isFromResultItem) {
            view = LayoutInflater.from(ctx).inflate(R.layout.sogounav_search_poplayer_item_part_catering, null);
        }
        RatingBar catering_rating = (RatingBar) view.findViewById(R.id.sogounav_result_item_ratingstar);
        float rating = extraInfo.getRating();
        // A zero or negative rating hides the stars.
        if (rating > 0) {
            catering_rating.setRating(rating);
            catering_rating.setVisibility(View.VISIBLE);
        } else {
            catering_rating.setVisibility(View.GONE);
        }

        TextView catering_subtype = (TextView) view.findViewById(R.id.sogounav_result_item_category_subtype);
        String subType = extraInfo.getTag();
        if (!NullUtils.isNull(subType)) {
            LinearLayout.LayoutParams catering_subtype_lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (catering_rating.getVisibility() == View.VISIBLE) {
                catering_subtype_lp.setMargins(commonMargin, 0, 0, 0);
            } else {
                catering_subtype_lp.setMargins(0, 0, 0, 0);
            }
            catering_subtype.setLayoutParams(catering_subtype_lp);
            catering_subtype.setText(subType);
            catering_subtype.setVisibility(View.VISIBLE);
        } else {
            catering_subtype.setVisibility(View.GONE);
        }

        TextView catering_price = (TextView) view.findViewById(R.id.sogounav_item_price);
        String price = extraInfo.getPrice();
        if (!SysUtils.isVehicleConnection() && !NullUtils.isNull(price) && validateData(price)) {
            SpannableString spannableString = new SpannableString("￥" + toInteger(price));
            catering_price.setText(spannableString);
            LinearLayout.LayoutParams catering_price_lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (catering_rating.getVisibility() == View.VISIBLE ||
                    catering_subtype.getVisibility() == View.VISIBLE) {
                catering_price_lp.setMargins(commonMargin, 0, 0, 0);
            } else {
                catering_price_lp.setMargins(0, 0, 0, 0);
            }
            catering_price.setLayoutParams(catering_price_lp);
            catering_price.setVisibility(View.VISIBLE);
        } else {
            catering_price.setVisibility(View.GONE);
        }

        // Returns null before the dish is handled, so a dish alone never makes this strip appear.
        if (catering_rating.getVisibility() == View.GONE &&
                catering_subtype.getVisibility() == View.GONE &&
                catering_price.getVisibility() == View.GONE) {
            return null;
        }

        View catering_dish_container = view.findViewById(R.id.sogounav_result_item_dish);
        TextView catering_dish = (TextView) view.findViewById(R.id.sogounav_search_item_dish_tv);
        String dish = extraInfo.getDish();
        if (!NullUtils.isNull(dish)) {
            catering_dish.setText(dish);
            catering_dish_container.setVisibility(View.VISIBLE);
        } else {
            catering_dish_container.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 停车场信息
     */
    private View getParkExtraView(Poi.ExtraInfo info, Context ctx, boolean isFromResultItem) {
        if (info instanceof Poi.ExtraInfoPark) {
            Poi.ExtraInfoPark extraInfo = (Poi.ExtraInfoPark) info;
            int currentCount = extraInfo.getCurrentCount();
            int count = extraInfo.getCount();
            // Returns null before inflating anything when there is no positive space count and the
            // price-info list is null or empty.
            if (count <= 0 && (extraInfo.getParkPriceInfo() == null || extraInfo.getParkPriceInfo().size() == 0)) {
                return null;
            }
            View view = LayoutInflater.from(ctx).inflate(R.layout.sogounav_search_result_item_part_park, null);
            if (!isFromResultItem) {
                view = LayoutInflater.from(ctx).inflate(R.layout.sogounav_search_poplayer_item_part_park, null);
            }
            TextView park_space = (TextView) view.findViewById(R.id.sogounav_result_item_space);
            // Worked example: count 50 and currentCount 12 give "车位：50个（空闲12个）". spacIndex is 5
            // and countLen is 2, so the first span covers "50" at [3,5).
            String spaceStr = "车位：" + count + "个";
            int countLen = ("" + count).length();
            int spacIndex = spaceStr.indexOf("个");
            int spaceIndex_2 = 0;
            int currentCountLen = 0;
            if (currentCount > 0) {
                spaceStr = spaceStr + "（空闲" + currentCount + "个）";
                // The search for "个" starts after the first one, so in the example it finds index
                // 11. With currentCountLen 2, the second span covers "12" at [9,11).
                spaceIndex_2 = spaceStr.indexOf("个", spacIndex + 1);
                currentCountLen = ("" + currentCount).length();
            }
            // The "empty" colour is the default, so a null or unlisted status is drawn the same as
            // EMPTY.
            int color = SysUtils.getColor(R.color.sogounav_navi_park_empty);
            Poi.ParkStatus status = extraInfo.getParkStatus();
            if (status == Poi.ParkStatus.FULL) {
                color = SysUtils.getColor(R.color.sogounav_navi_park_full);
            } else if (status == Poi.ParkStatus.LITTLE) {
                color = SysUtils.getColor(R.color.sogounav_navi_park_little);
            } else if (status == Poi.ParkStatus.EMPTY) {
                color = SysUtils.getColor(R.color.sogounav_navi_park_empty);
            }
            SpannableString spannableString = new SpannableString(spaceStr);
            spannableString.setSpan(new ForegroundColorSpan(color), spacIndex - countLen, spacIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spacIndex - countLen, spacIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (currentCount > 0) {
                spannableString.setSpan(new ForegroundColorSpan(SysUtils.getColor(R.color.sogounav_special_content_info)),
                        spaceIndex_2 - currentCountLen,
                        spaceIndex_2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                        spaceIndex_2 - currentCountLen,
                        spaceIndex_2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            park_space.setText(spannableString);
            // The text is always built, but the line is hidden when count is zero or negative.
            // This can happen when only price info made it past the early return.
            if (NullUtils.isNull("" + count) || count <= 0) {
                park_space.setVisibility(View.GONE);
            } else {
                park_space.setVisibility(View.VISIBLE);
            }

            TextView park_price = (TextView) view.findViewById(R.id.sogounav_item_price);
            // formatParkPrice is only called when the price is present, because it reads the price
            // length and substrings of it.
            SpannableString spannablePriceString = NullUtils.isNull(extraInfo.getPrice()) ? null : formatParkPrice(extraInfo);
            park_price.setText(spannablePriceString);
            if (NullUtils.isNull(extraInfo.getPrice())) {
                park_price.setVisibility(View.GONE);
            } else {
                park_price.setVisibility(View.VISIBLE);
            }

            TextView park_mark = (TextView) view.findViewById(R.id.sogounav_park_mark_img);
            String floor = "";
            // Position 0 is shown as above ground and 1 as underground. Any other value leaves
            // floor empty and hides the mark.
            if (extraInfo.getPosition() == 0) {
                floor = "地上";
            } else if (extraInfo.getPosition()  == 1) {
                floor = "地下";
            }
            if (NullUtils.isNotNull(floor)) {
                park_mark.setText(floor);
                park_mark.setVisibility(View.VISIBLE);
            } else {
                park_mark.setVisibility(View.GONE);
            }

            // Returns null when the space count, price and floor mark are all hidden.
            if (park_space.getVisibility() == View.GONE
                    && park_price.getVisibility() == View.GONE
                    && park_mark.getVisibility() == View.GONE) {
                return null;
            }
            return view;
        } else {
            return null;
        }
    }

    /**
     * 充电桩信息
     */
    private View getChargeExtraView(Poi.ExtraInfo info, Context ctx, boolean isFromResultItem) {
        // A missing charge record returns null before any layout is inflated.
        Charge chargeInfo = info.getCharge();
        if (chargeInfo == null) {
            return null;
        }
        View view = LayoutInflater.from(ctx).inflate(R.layout.sogounav_search_result_item_part_charge, null);
        if (!isFromResultItem) {
            view = LayoutInflater.from(ctx).inflate(R.layout.sogounav_search_poplayer_item_part_charge, null);
        }
        View fastNumContainer = view.findViewById(R.id.sogounav_result_item_charge_fast_lay);
        TextView chargeFastNum = (TextView) view.findViewById(R.id.sogounav_result_item_charge_fast_num);
        // getNumStr returns "" when the total is not positive, which hides the count.
        String fastEmptyCount = getNumStr(chargeInfo.getFasttotalCount(), chargeInfo.getFastfreeCount());
        if (!NullUtils.isNull(fastEmptyCount)) {
            chargeFastNum.setText(fastEmptyCount);
            chargeFastNum.setVisibility(View.VISIBLE);
        } else {
            chargeFastNum.setVisibility(View.GONE);
        }
        TextView chargeFastCost = (TextView) view.findViewById(R.id.sogounav_result_item_charge_fast_cast);
        // The cost is turned into text by concatenation, so the check sees its string form. A cost
        // that prints as 1.2 is shown as "约1.2元/度".
        String fastCost = chargeInfo.getFastCost() + "";
        if (!NullUtils.isNull(fastCost)) {
            chargeFastCost.setText("约" + fastCost + "元/度");
            chargeFastCost.setVisibility(View.VISIBLE);
        } else {
            chargeFastCost.setVisibility(View.GONE);
        }
        // The fast-charging group's visibility follows only the count. A cost without a count
        // stays inside a hidden container.
        if (chargeFastNum.getVisibility() == View.GONE) {
            fastNumContainer.setVisibility(View.GONE);
        } else {
            fastNumContainer.setVisibility(View.VISIBLE);
        }

        View slowNumContainer = view.findViewById(R.id.sogounav_result_item_charge_slow_lay);
        TextView chargeSlowNum = (TextView) view.findViewById(R.id.sogounav_result_item_charge_slow_num);
        String slowEmptyCount = getNumStr(chargeInfo.getSlowtotalCount(), chargeInfo.getSlowfreeCount());
        if (!NullUtils.isNull(slowEmptyCount)) {
            chargeSlowNum.setText(slowEmptyCount);
            chargeSlowNum.setVisibility(View.VISIBLE);
        } else {
            chargeSlowNum.setVisibility(View.GONE);
        }
        TextView chargeSlowCost = (TextView) view.findViewById(R.id.sogounav_result_item_charge_slow_cast);
        String slowCost = chargeInfo.getSlowCost() + "";
        if (!NullUtils.isNull(slowCost)) {
            chargeSlowCost.setText("约" + slowCost + "元/度");
            chargeSlowCost.setVisibility(View.VISIBLE);
        } else {
            chargeSlowCost.setVisibility(View.GONE);
        }
        // The slow-charging group follows the same rule: only its count decides whether the group
        // is shown.
        if (chargeSlowNum.getVisibility() == View.GONE) {
            slowNumContainer.setVisibility(View.GONE);
        } else {
            slowNumContainer.setVisibility(View.VISIBLE);
        }

        View charge_opentime_container = view.findViewById(R.id.sogounav_result_item_charge_opentime_lay);
        TextView charge_parktype = (TextView) view.findViewById(R.id.sogounav_charge_park_type);
        // 0 is shown as paid parking and 1 as free parking. Any other value hides the parking-type
        // label.
        if (chargeInfo.getIsParkFree() == 0) {
            charge_parktype.setText("收费停车");
            charge_parktype.setVisibility(View.VISIBLE);
        } else if (chargeInfo.getIsParkFree() == 1) {
            charge_parktype.setText("免费停车");
            charge_parktype.setVisibility(View.VISIBLE);
        } else {
            charge_parktype.setVisibility(View.GONE);
        }
        TextView charge_opentime = (TextView) view.findViewById(R.id.sogounav_charge_opentime);
        if (NullUtils.isNotNull(chargeInfo.getOpenTime())) {
            charge_opentime.setText(chargeInfo.getOpenTime());
            charge_opentime.setVisibility(View.VISIBLE);
        } else {
            charge_opentime.setVisibility(View.GONE);
        }
        // The open-time group is hidden only when both the parking type and the opening time are
        // hidden.
        if (charge_parktype.getVisibility() == View.GONE
                && charge_opentime.getVisibility() == View.GONE) {
            charge_opentime_container.setVisibility(View.GONE);
        } else {
            charge_opentime_container.setVisibility(View.VISIBLE);
        }

        // Returns null when the fast group, slow group and open-time group are all hidden. Costs
        // alone do not keep the strip.
        if (fastNumContainer.getVisibility() == View.GONE
                && slowNumContainer.getVisibility() == View.GONE
                && charge_opentime_container.getVisibility() == View.GONE) {
            return null;
        }

        return view;
    }

    /**
     * 旅游景点信息
     */
    private View getScenicSpotExtraView(Poi.ExtraInfo extraInfo, Context ctx, boolean isFromResultItem) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.sogounav_search_result_item_part_jingdian, null);
        if (!isFromResultItem) {
            view = LayoutInflater.from(ctx).inflate(R.layout.sogounav_search_poplayer_item_part_jingdian, null);
        }
        RatingBar jingdian_rating = (RatingBar) view.findViewById(R.id.sogounav_result_item_jingdian_rating);
        float rating = extraInfo.getRating();
        if (rating > 0) {
            jingdian_rating.setRating(rating);
            jingdian_rating.setVisibility(View.VISIBLE);
        } else {
            jingdian_rating.setVisibility(View.GONE);
        }

        TextView jingdian_tags = (TextView) view.findViewById(R.id.sogounav_item_jingdian_tag);
        String tag = extraInfo.getTag();
        if (!NullUtils.isNull(tag)) {
            jingdian_tags.setText(tag);
            jingdian_tags.setVisibility(View.VISIBLE);
        } else {
            jingdian_tags.setVisibility(View.GONE);
        }

        // Returns null when neither the rating nor the tag is visible.
        if (jingdian_rating.getVisibility() == View.GONE
                && jingdian_tags.getVisibility() == View.GONE) {
            return null;
        }

        return view;
    }

    /**
     * Examples: (10, 3) gives "10个（空闲3个）", (10, 0) gives "10个", and any total of 0 or less gives
     * "" whatever the free count.
     */
    private String getNumStr(int totalCount, int freeCount) {
        String numStr = totalCount + "个";
        if (freeCount > 0) {
            numStr = numStr + "（空闲" + freeCount + "个）";
        }
        if (NullUtils.isNull("" + totalCount) || totalCount <= 0) {
            numStr = "";
        }
        return numStr;
    }

    /**
     * Returns true only when the whole string parses as an int greater than zero. Decimals,
     * overflowing values and signs on zero all return false. A null string also returns false,
     * because Integer.parseInt throws NumberFormatException for null.
     */
    public static boolean validateData(String price) {
        try {
            int number = Integer.parseInt(price);
            if (number > 0) {
                return true;
            }
        } catch (NumberFormatException nfe) {
            return false;
        }
        return false;
    }

    /**
     * Parses as a float and truncates toward zero, so "12.9" gives 12. Unparsable text gives 0.
     * The callers here pass only strings that validateData has already accepted.
     */
    public static int toInteger(String price) {
        try {
            float number = Float.parseFloat(price);
            return (int) number;
        } catch (NumberFormatException nfe) {
        }
        return 0;
    }

    /**
     * Tag ranges index the raw price. Each raw segment is rewritten below, which can change its
     * length, so bold spans are placed using offsets measured after rewriting.
     */
    public static SpannableString formatParkPrice(Poi.ExtraInfoPark extraInfo) {
        ArrayList<Integer> tags = new ArrayList<Integer>();
        // The boundary list runs 0, start1, end1, start2, end2, …, price length. The tags must be
        // ascending and within the price, or substring throws StringIndexOutOfBoundsException.
        tags.add(0);
        if (extraInfo.getTags() != null) {
            for (Walk.TagInfo ti : extraInfo.getTags()) {
                tags.add(ti.getStartIndex());
                tags.add(ti.getEndIndex());
            }
        }
        tags.add(extraInfo.getPrice().length());
        StringBuffer sb = new StringBuffer();
        ArrayList<Integer> result = new ArrayList<Integer>();
        int curLength = 0;
        // Each pass rewrites the text between two neighbouring boundaries and records the running
        // length of the output. Every odd-numbered segment is tagged text.
        for (int i = 0; i < tags.size() - 1; i++) {
            String tmp = extraInfo.getPrice().substring(tags.get(i),
                    tags.get(i + 1));
            // 半角化
            tmp = StringUtils.ToDBC(tmp);
            tmp = StringUtils.replaceDynamic(tmp);
            // Parentheses and commas get a space on each side, so "(5)" grows from 3 to 7
            // characters. This is why offsets come from the rewritten lengths.
            tmp = tmp.replaceAll("\\(", " ( ");
            tmp = tmp.replaceAll("\\)", " ) ");
            tmp = tmp.replaceAll("\\,", " , ");

            sb.append(tmp);
            curLength += tmp.length();
            result.add(curLength);
        }
        // The last running length is the end of the text, after the final untagged segment, so it
        // is dropped. What remains pairs up as start and end of each tagged segment.
        result.remove(result.size() - 1);

        SpannableString sp = new SpannableString(sb);
        // Example: a price of length 10 with one tag at [2,5) gives segments [0,2), [2,5) and
        // [5,10). With rewritten lengths 2, 3 and 5, result is [2,5], and only i = 0 adds a bold
        // span over [2,5).
        for (int i = 0; i < result.size(); i++) {
            if (i % 2 == 0) {
                sp.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        result.get(i),
                        result.get(i + 1),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sp;
    }
}
