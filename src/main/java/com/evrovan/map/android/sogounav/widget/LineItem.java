/*
 * Builds one route summary card from a RouteLabelState, choosing a compact or full layout by how
 * many routes are shown. It fills duration, distance, toll fee, congestion count and label tags.
 * The owner registers a MoreButtonClickListener, which the card's more button forwards to, and
 * setSelected shows that button only on the selected card. setStartNavBtnText changes the
 * start-navigation text after construction.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.route.drive.ui.DriveRouteUiState.RouteLabelState;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

public class LineItem extends FrameLayout {

    private int size;
    private TextView mStartNavTxt;
    private boolean isAlternativeRoute = true;
    private Context mContext;
    private ImageView mMoreButton;
    private MoreButtonClickListener onMoreBtnClickListener;

    public LineItem(Context context, RouteLabelState routeLabelState, boolean isAlternativeRoute, int size) {
        super(context);
        mContext = context;
        // The fields are stored before setupViews runs, because setupViews reads size to pick the
        // layout.
        this.isAlternativeRoute = isAlternativeRoute;
        this.size = size;
        setupViews(routeLabelState);
    }

    private void setupViews(RouteLabelState routeLabelState) {
        // A single route gets its own layout, and size == 1 is also passed to the duration
        // formatter.
        if (size == 1) {
            inflate(getContext(), R.layout.sogounav_line_item_single, this);
        } else {
            inflate(getContext(), R.layout.sogounav_line_item, this);
        }
        LineItem.this.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_route_scheme_selector));
        mStartNavTxt = (TextView) findViewById(R.id.sogounav_start_nav_txt);
        //Time
        TextView timeView = (TextView) findViewById(R.id.sogounav_time);
        //Distance
        TextView distanceView = (TextView) findViewById(R.id.sogounav_distance);

        LinearLayout mRouteFeeAndTrafficLayout = (LinearLayout) findViewById(R.id.sogounav_fee_and_traffic_layout);
        TextView feeView = (TextView) findViewById(R.id.sogounav_fee);
        TextView trafficView = (TextView) findViewById(R.id.sogounav_traffic_count);

        mMoreButton = (ImageView) findViewById(R.id.more_options);
        ViewGroup tagsLayout = (ViewGroup) findViewById(R.id.RouteDriveTitleLin);
        // With no state, the inflated views keep their defaults and the more button gets no click
        // listener.
        if (routeLabelState == null){
            return;
        }
        if (timeView != null) {
            // startIndex feeds the duration text and endIndex feeds the distance text. Either view
            // may be missing from the chosen layout, so both are null-checked.
            timeView.setText(NaviDisplayUtils.formatDurationSpans(routeLabelState.startIndex, size == 1));
        }
        if (distanceView != null) {
            distanceView.setText(NaviDisplayUtils.formatDistancePlain(routeLabelState.endIndex));
        }
        //过路费和路况
        if (routeLabelState.count == 0 && routeLabelState.flags == 0 ) {
            mRouteFeeAndTrafficLayout.setVisibility(View.GONE);
        }
        else {
            //拥堵路况
            if (routeLabelState.flags == 0) {
                trafficView.setVisibility(View.GONE);
            }
            else {
                    // Alignment depends on whether the other value is shown. Alone, the traffic
                    // text is centred; with a fee beside it, the traffic text sits left. Example:
                    // flags 3 and count 0 give a centred "3" and a hidden fee view.
                    trafficView.setText(String.valueOf(routeLabelState.flags));
                trafficView.setVisibility(View.VISIBLE);
                //文字居中设置
                    if (routeLabelState.count == 0) {
                    trafficView.setGravity(Gravity.CENTER);
                }
                else {
                    trafficView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            }

            mRouteFeeAndTrafficLayout.setVisibility(View.VISIBLE);
                //过路费
            if (routeLabelState.count == 0) {
                feeView.setVisibility(View.GONE);
            }
            else {
                    feeView.setText(String.valueOf(routeLabelState.count));
                feeView.setVisibility(View.VISIBLE);
                //文字居中设置
                    if (routeLabelState.flags == 0) {
                    feeView.setGravity(Gravity.CENTER);
                }
                else {
                    feeView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
            }
        }
        // 标签
        if (routeLabelState.labels != null && routeLabelState.labels.size() > 0 ) {
            RouteInfo.Label label;
            // Each non-null label becomes a tag view appended to the tags container, and null
            // entries are skipped.
            for(int i=0; i< routeLabelState.labels.size(); i++) {
                label = routeLabelState.labels.get(i);
                if (label != null) {
                    View view = createLable(label);
                    tagsLayout.addView(view);
                }
            }
        }
        if (isAlternativeRoute) {
            setLineItemTextColor(!isAlternativeRoute);
        }
        // The listener field is read at click time, so a listener set later through
        // setOnMoreBtnClickListener still takes effect.
        mMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMoreBtnClickListener != null) {
                    onMoreBtnClickListener.onMoreClick();
                }
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setLineItemTextColor(selected);
        // The more button's own selected state is cleared on every call, and the button is visible
        // only while this card is selected.
        mMoreButton.setSelected(false);
        mMoreButton.setVisibility( selected? View.VISIBLE: View.GONE);
    }

    public void setOnMoreBtnClickListener(MoreButtonClickListener onMoreBtnClickListener){
        this.onMoreBtnClickListener = onMoreBtnClickListener;
    }

    /**
     * 创建标签tag
     */
    private View createLable(RouteInfo.Label label){        //text
        TextView textview=new TextView(mContext);
        textview.setText(label.title);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(label.color);
        drawable.setCornerRadius(2.0f);
        // setBackground needs API 16, so older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            textview.setBackgroundDrawable(drawable);
        } else {
            textview.setBackground(drawable);
        }
        // The text size 9 is in sp, TextView's default unit, while the padding of 5 and the corner
        // radius of 2 are raw pixels. The height is fixed at 13dp and the width wraps the text.
        textview.setTextSize(9.0f);
        textview.getPaint().setFakeBoldText(true);
        textview.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_route_drive_line_item_label_text_color));
        textview.setPadding(5, 0, 5,0);
        textview.setGravity(Gravity.CENTER);
        //布局
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,TextViewUtils.dipToPx(mContext, 13f));
        lp.gravity = Gravity.RIGHT;
        textview.setLayoutParams(lp);
        return textview;
    }

    private void setLineItemTextColor(boolean selected){
        MapUtils.isLandscape();
    }

    public void setStartNavBtnText(String text){
        if (mStartNavTxt != null){
            mStartNavTxt.setText(text);
        }
    }

    public interface MoreButtonClickListener{
        void onMoreClick();
    }
}
