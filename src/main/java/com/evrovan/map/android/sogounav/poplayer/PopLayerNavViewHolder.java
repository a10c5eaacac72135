/*
 * Fills one point-of-interest card (title, address line, distance, rating stars and an action
 * button) and reports taps on the card body or the button to an ItemClickListener, passing the
 * holder itself. The holder also carries a Poi, a point index and a type, so the listener can read
 * what was tapped. Each text setter shows its view when given a value and hides it when
 * NullUtils.isNull says it is absent. showExtraInfo builds the address line from category data:
 * parking counts and a day or night price, hotel rating, restaurant or sight rating, or fast and
 * slow charger counts with the figures highlighted.
 */
package com.evrovan.map.android.sogounav.poplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SpanUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDisplayStyle;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.Date;

public class PopLayerNavViewHolder extends PopLayerHelper.PoiViewHolder {

    private TextView title;
    private TextView address;
    private TextView distance;
    private RatingBar ratingBar;
    private TextView go;
    /**
     * go_layout is the tap area for the button, while go only holds the button text.
     */
    private View go_layout;


    private ItemClickListener itemClickListener;
    /**
     * poi, index and type are stored only for the click listener to read back; nothing in this
     * class uses them.
     */
    private Poi poi;
    private int index;
    private int type;

    public PopLayerNavViewHolder(Context context, ItemClickListener itemClickListener){
        super();
        // The listener is stored after the click handlers are attached, which works because
        // onClick reads the field only when a tap happens.
        setupViews(context);
        this.itemClickListener = itemClickListener;

    }

    private void setupViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.sogounav_common_pop_layer_nav, null);
        this.rootView = view;
        contentView = view.findViewById(R.id.sogounav_layout);
        title = (TextView) view.findViewById(R.id.sogounav_title);
        address = (TextView) view.findViewById(R.id.sogounav_address);
        distance = (TextView) view.findViewById(R.id.sogounav_distance);
        ratingBar = (RatingBar) view.findViewById(R.id.sogounav_result_ratingstar);
        go_layout = view.findViewById(R.id.sogounav_go_layout);
        go = (TextView) view.findViewById(R.id.sogounav_go);

        // One handler serves both views and tells them apart by view id.
        contentView.setOnClickListener(onClickListener);
        go_layout.setOnClickListener(onClickListener);

    }

    /**
     * Instance initializers run before the constructor body, so this handler already exists when
     * setupViews attaches it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any other id is ignored, and a null listener makes taps do nothing.
            switch (v.getId()) {
                case R.id.sogounav_layout:
                    if (itemClickListener != null) {
                        itemClickListener.onLayoutClick(PopLayerNavViewHolder.this);
                    }
                    break;
                case R.id.sogounav_go_layout:
                    if (itemClickListener != null) {
                        itemClickListener.onGoClick(PopLayerNavViewHolder.this);
                    }
                    break;
            }
        }
    };

    public View getView() {
        return contentView;
    }

    /**
     * Each text setter follows the same rule: a present value is shown, an absent one hides the
     * view and leaves its old text in place.
     */
    public void setTitle(String title) {
        if (!NullUtils.isNull(title)) {
            this.title.setText(title);
            this.title.setVisibility(View.VISIBLE);
        } else {
            this.title.setVisibility(View.GONE);
        }
    }

    public void setAddress(String address) {
        if (!NullUtils.isNull(address)) {
            this.address.setText(address);
            this.address.setVisibility(View.VISIBLE);
        } else {
            this.address.setVisibility(View.GONE);
        }
    }

    /**
     * The float is boxed to go through NullUtils.isNull, so whether the bar is hidden depends on
     * that check rather than on the rating's value.
     */
    public void setRatingStar(float rating) {
        if (!NullUtils.isNull(rating)) {
            this.ratingBar.setRating(rating);
            this.ratingBar.setVisibility(View.VISIBLE);
        } else {
            this.ratingBar.setVisibility(View.GONE);
        }
    }

    /**
     * The CharSequence overload lets styled text through; a bare setAddress(null) call picks the
     * String overload, because String is the more specific type.
     */
    public void setAddress(CharSequence cs) {
        if (!NullUtils.isNull(cs)) {
            this.address.setText(cs);
            this.address.setVisibility(View.VISIBLE);
        } else {
            this.address.setVisibility(View.GONE);
        }
    }

    public void setDistance(String distance) {
        if (!NullUtils.isNull(distance)) {
            this.distance.setText(distance);
            this.distance.setVisibility(View.VISIBLE);
        } else{
            this.distance.setVisibility(View.GONE);
        }
    }

    public void setButtonText(String text) {
        if (!NullUtils.isNull(text)) {
            this.go.setText(text);
            this.go.setVisibility(View.VISIBLE);
        } else {
            this.go.setVisibility(View.GONE);
        }
    }

    public void setPoi(Poi poi){
        this.poi = poi;
    }

    public Poi getPoi(){
        return poi;
    }

    public void setPointIndex(int index){
        this.index = index;
    }

    public int getPointIndex(){
        return index;
    }

    public void setType(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }


    public interface ItemClickListener{
        public void onLayoutClick(PopLayerNavViewHolder holder);
        public void onGoClick(PopLayerNavViewHolder holder);
    }

    /**
     * Builds the address line from category data; a null argument returns at once and leaves
     * whatever the card already shows.
     */
    public void showExtraInfo(Poi.ExtraInfo extraInfo){
        if (extraInfo == null){
            return;
        }
        StringBuilder sb = new StringBuilder();
        switch (extraInfo.getCategoryType()) {
            case PARK:
                // The cast relies on a PARK category always coming as ExtraInfoPark.
                Poi.ExtraInfoPark extraInfoPark = (Poi.ExtraInfoPark) extraInfo;
                StringBuffer parkBuff = new StringBuffer();
                StringBuffer parkBuff2 = new StringBuffer();
                StringBuffer priceBuff = new StringBuffer();
                // A null or UNKNOWN park status leaves every buffer empty, so the address line
                // ends up hidden below.
                if (extraInfoPark.getParkStatus() != null && extraInfoPark.getParkStatus() != Poi.ParkStatus.UNKNOWN) {
                    int all = extraInfoPark.getCount();
                    int free = extraInfoPark.getCurrentCount();
                    // Counts are written only when the total is positive; a negative free count
                    // shows as 0, so total 120 and free -1 gives the count text ending in 0.
                    if (all > 0) {
                        parkBuff.append("总车位：" + all + "个,空");
                        parkBuff2.append((free < 0 ? 0 : free) + "");
                    }
                    if (!NullUtils.isNull(extraInfoPark.getPrice())) {
                        // The price holds either one line used as-is, or two lines where the first
                        // is read as daytime and the second as night; any other number of lines
                        // adds no price.
                        String[] priceString = extraInfoPark.getPrice().split("\n");
                        Date date = new Date(System.currentTimeMillis());
                        if (priceString != null && priceString.length == 1) {
                            priceBuff.append(priceString[0]);
                        } else if (priceString != null && priceString.length == 2) {
                            // getHours returns 0 to 23, so the night line is chosen from 19:00 to
                            // 05:59 and the day line the rest of the time.
                            if ((date.getHours() <= 24 && date.getHours() >= 19) || (date.getHours() >= 0 && date.getHours() <= 5)) {
                                //晚上
                                int index = priceString[1].indexOf("晚上：");
                                if (index >= 0){
                                    // Keeps only the text after the label, dropping the label and
                                    // anything before it; without the label the whole line is
                                    // used.
                                    priceBuff.append(priceString[1].substring(index + "晚上：".length()));
                                }else{
                                    priceBuff.append(priceString[1]);
                                }
                            } else {
                                int index = priceString[0].indexOf("白天：");
                                if (index >= 0){
                                    priceBuff.append(priceString[0].substring(index + "白天：".length()));
                                }else{
                                    priceBuff.append(priceString[0]);
                                }
                            }
                        }
                    }
                    if(priceBuff.length() > 0){
                        // Four leading spaces set the price apart from the count text it is
                        // appended to.
                        priceBuff.insert(0, "    ");
                    }
                }
                // The address is shown only when the count text was built, so a price without a
                // positive total is not shown either.
                if(parkBuff.length() > 0){
                    setAddress(parkBuff.toString() + parkBuff2.toString() + priceBuff.toString());
                }else{
                    setAddress(null);
                }
                break;
            case HOTEL:
                String percent = extraInfo.getGoodCommentRate();
                // An empty rate or "0%" both get the no-rating placeholder ahead of the tag.
                if (NullUtils.isNull(percent) || "0%".equals(percent)) {
                    sb.append("暂无评分").append(" ");
                } else {
                    sb.append(percent + "好评").append(" ");
                }
                sb.append(extraInfo.getTag());
                setAddress(sb.toString());
                break;
            case REPAST:
            case JINGDIAN:
                // A rating above zero goes to the star bar and the address keeps only the tag;
                // this path never hides the bar.
                if(extraInfo.getRating() <= 0.0f){
                    sb.append("暂无评分").append(" ");
                } else {
                    setRatingStar(extraInfo.getRating());
                }
                sb.append(extraInfo.getTag());
                setAddress(sb.toString());
                break;
            case CHARGE:
                PoiDisplayStyle c = extraInfo.getCharge();
                if(c != null){
                    // Highlight ranges: fast free, fast cost, slow free, slow cost
                    int[][] markInfo = new int[4][];
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("快充");
                    if (c.getLeft() > 0) {
                        sb2.append(c.getLeft());
                        sb2.append("个");
                        if (c.getTop() > 0) {
                            sb2.append("（");
                            sb2.append("闲");
                            // Each pair is a start/end offset into sb2, taken before the number is
                            // appended; with left 3 and top 2, the prefix is 6 characters long, so
                            // the free count spans 6 to 7.
                            markInfo[0] = new int[] { sb2.length(), sb2.length() + String.valueOf(c.getTop()).length() };
                            sb2.append(c.getTop());
                            sb2.append("）");
                        }
                        if (c.getScaleX() > 0) {
                            sb2.append("约");
                            // The end offset uses String.valueOf, which is the same conversion
                            // StringBuilder.append uses, so the span covers exactly the appended
                            // figure.
                            markInfo[1] = new int[] { sb2.length(), sb2.length() + String.valueOf(c.getScaleX()).length()};
                            sb2.append(c.getScaleX());
                            sb2.append("元/度");
                        }
                    } else {
                        sb2.append("(暂无数据)");
                    }
                    // Offsets on the slow-charge line count this newline, since they are read from
                    // the running length of sb2.
                    sb2.append("\n");
                    sb2.append("慢充");
                    if (c.getRight() > 0) {
                        sb2.append(c.getRight());
                        sb2.append("个");
                        if (c.getBottom() > 0) {
                            sb2.append("（");
                            sb2.append("闲");
                            markInfo[2] = new int[] { sb2.length(), sb2.length() + String.valueOf(c.getBottom()).length() };
                            sb2.append(c.getBottom());
                            sb2.append("）");
                        }
                        if (c.getScaleY() > 0) {
                            sb2.append("约");
                            markInfo[3] = new int[] {sb2.length(), sb2.length() + String.valueOf(c.getScaleY()).length()};
                            sb2.append(c.getScaleY());
                            sb2.append("元/度");
                        }
                    } else {
                        sb2.append("(暂无数据)");
                    }
                    int highLightColor = SysUtils.getColor(R.color.sogounav_common_orange_color);
                    // All four ranges use the same highlight colour; a range left null because its
                    // value was not positive is passed on as null.
                    int[] markColor = new int[] { highLightColor, highLightColor, highLightColor, highLightColor };
                    this.address.setVisibility(View.VISIBLE);
                    this.address.setText(SpanUtils.getSpanString(sb2.toString(), markInfo, markColor, null, null));
                } else{
                    // Without charge data the address line is hidden rather than left with earlier
                    // text.
                    this.address.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

}
