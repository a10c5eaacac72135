/*
 * Finds parking lots around a route's end point and shows them on a downloaded map image.
 * searchPark drops earlier state and sends an around-search; its result reaches initParkResult,
 * which keeps up to three nearby lots, hands a copy to the OnParkCallbackListener and starts
 * downloading a background image covering the end point and those lots. Building that request sets
 * mTargetBound and the download sets mEndParkSignImage, so createParkView returns a view only once
 * both exist. That view places each lot sign and the end marker by mapping map coordinates into an
 * 800 by 600 frame, then scaling to the requested size.
 */
package com.evrovan.map.android.sogounav.navi.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.search.service.SearchDescribeBox;
import com.evrovan.map.android.maps.search.service.SearchPoiListener;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.sogounav.navi.drive.view.SearchEndParkBgTask;
import com.evrovan.map.android.sogounav.search.service.PoiQueryParamBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultParser;
import com.evrovan.map.android.sogounav.widget.toast.SogouMapToast;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.NaviEndParkBGImgQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.NetworkUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 处理路线终点处的停车场信息.<br>
 */
public class Park {

    /**
     * Pixel size of the requested background image; all coordinate-to-pixel mapping first works in
     * this 800 by 600 frame and then scales to the size passed to createParkView.
     */
    private static final int END_PARK_SIGN_WIDTH = 800;
    private static final int END_PARK_SIGN_HEIGHT = 600;
    /**
     * initParkResult also drops any of these farther than 1000 from the end point, so the list
     * holds zero to three entries.
     */
    private static final int MAX_PARK_NUM = 3; //只取返回的停车场信息中的前3个
    /**
     * Message code cleared from mHandler in resetEnaParkSign.
     */
    private static final int START_DOWN_LOAD_ENDPARK_BG = 0x0000;

    /***
     * 终点停车场信息
     */
    public class EndParkInfo {
        String dataId; //数据标识
        Poi poi;  //停车场的poi信息
        public Poi getPoi() {
            return poi;
        }
        int count = 0; //可用车位数
        int totalCount = 0; //总停车位
        int status = 0; //0:无空闲数信息; 1:空; 2:少; 3:满
        int position = 0; //停车场的相对位置  1:正右侧
    }

    /** 存放终点附近的停车场信息
     *
     */
    private List<EndParkInfo> mParkList = new LinkedList<EndParkInfo>();
    private Handler mHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            int what = msg.what;
        }
    };

    /**
     * Current background download; cancelled and replaced by startDownloadEndParkSign, and
     * cancelled and cleared by resetEnaParkSign.
     */
    private SearchEndParkBgTask mSearchEndParkBgTask;
    /**
     * Last view built by createParkView, kept so the public resetSelectStatus() can clear
     * selection on it.
     */
    private ViewGroup mLastParkSignView;
    /***
     * 终点停车场背景图
     */
    private Bitmap mEndParkSignImage;

    /**
     * Callbacks from the view built by createParkView: a tap on a lot sign, on the close button,
     * or on the view's own background.
     */
    public interface ViewClickListener {
        void onParkClick(EndParkInfo parkInfo);
        void onCloseClick();
        void onTouchOutside();
    }

    //地址栏显示的终点
    private Poi mPoi;
    /**
     * Route whose end area is imaged; cleared by reset, so a download starts only when searchPark
     * stored a route.
     */
    private RouteInfo mRouteInfo;
    private OnParkCallbackListener mOnParkCallbackListener;


    /**
     * Receives a copy of the filtered lot list each time a search result is processed; the list
     * may be empty.
     */
    public interface OnParkCallbackListener {
        public void onParkCallback(List<EndParkInfo> parkList);
    }

    /**
     * Listener passed by searchPark; only successful results act, and they read the current result
     * from SearchResultManager rather than from the describe box.
     */
    private SearchPoiListener mParkSearchListener = new SearchPoiListener() {
        @Override
        public void onSearchFilter() {
        }

        @Override
        public void onSearchComplete() {
        }

        @Override
        public void onSearchResult(SearchDescribeBox searchDescribeBox,
                                   boolean fromSearchOrNetFinished) {
            PoiQueryResult result = SearchResultManager.getCurrentResult();
            if (result != null && SearchResultParser.resultPoiAvailable(result)) {
                initParkResult(result.getPoiResults().getPoiDatas());
            }
        }

        @Override
        public void onSearchFail(SearchDescribeBox searchDescribeBox, Throwable e) {
        }

        @Override
        public void onCanceled() {
        }
    };

    /**
     * Area the background image covers, set while building the image request and used by
     * createParkView for coordinate mapping; null means no request was built since the last reset.
     */
    private Bound mTargetBound = null;
    /*
* 重置终点停车场信息
*/
    public void resetEnaParkSign() {
        // Frees the old image, stops any running download and forgets the imaged area and route,
        // so createParkView returns null until a new image arrives. The lot list itself stays
        // until the next result refills it.
        if (mEndParkSignImage != null && !mEndParkSignImage.isRecycled()) {
            mEndParkSignImage.recycle();
        }
        mEndParkSignImage = null;
        if (mSearchEndParkBgTask != null)
            mSearchEndParkBgTask.cancel();
        mSearchEndParkBgTask = null;
        if (mHandler != null)
            mHandler.removeMessages(START_DOWN_LOAD_ENDPARK_BG);

        mTargetBound = null;
        mRouteInfo = null;
    }

    private Bitmap getEndParkSignBitmap() {
        return mEndParkSignImage;
    }

    /**
     * State from any earlier search is dropped first; the end point, route and listener are stored
     * even when the end point has no coordinate, in which case no search is sent and nothing is
     * called back.
     */
    public void searchPark(Poi endPoi, RouteInfo routeInfo, OnParkCallbackListener listener) {
        resetEnaParkSign();
        mPoi = endPoi;
        mRouteInfo = routeInfo;
        mOnParkCallbackListener = listener;
        if (endPoi == null || endPoi.getCoord() == null) return;

        Coordinate geo = endPoi.getCoord();
        if (geo != null) {
            String keyWord = "停车场";
            // Around-search for the parking keyword centred on the end coordinate, with its range
            // set to 1000 around the same point below; route lines and surrounding entrances are
            // not requested.
            PoiQueryParams param = PoiQueryParamBuilder.buildSearchAroundParam(keyWord, geo,
                    1,
                    3,
                    0,
                    true, true);
            if (param != null) {
                param.setGetLine(false);
                param.setGetArroundEntrance(false);
                param.setRange(geo, 1000, false);

                /*** 终点附近停车场不发送log */
                param.setNoSendLog(true);

                /*** 终点和终点停车场的名字匹配 */
                param.setEndParkKeyWorld(endPoi.getName());

                // The search runs through the shared search service; the result comes back through
                // mParkSearchListener into initParkResult.
                ComponentHolder.getSearchService().SearchPoi("sogoumap.action.around", param, mParkSearchListener, false, false, false);
            }
        }
    }

    /**
     * Rebuilds mParkList: only the first three POIs are looked at, and each is kept only if within
     * 1000 of the end point as measured by MapWrapperController.getDistance, so a far first result
     * can leave fewer than three entries.
     */
    private void initParkResult(List<Poi> list) {
        if (mParkList != null)
            mParkList.clear();
        if (list == null || mPoi == null) return;
        int max = Math.min(MAX_PARK_NUM, list.size());
        for (int index = 0; index < max; index++) {
            Poi poi = list.get(index);
            if (poi != null) {
                float distance = MapWrapperController.getDistance(mPoi.getCoord().getX(), mPoi.getCoord().getY(), poi.getCoord().getX(), poi.getCoord().getY());
                if (distance <= 1000) {
                    EndParkInfo endParkInfo = new EndParkInfo();
                    // POIs with park extra info give position, free and total counts and a status:
                    // no status or UNKNOWN becomes 0, EMPTY 1, LITTLE 2, FULL 3. Others get zeros,
                    // which createParkDepot draws without count text.
                    if (poi.getExtraInfo() != null && poi.getExtraInfo() instanceof Poi.ExtraInfoPark) {
                        Poi.ExtraInfoPark parkInfo = (Poi.ExtraInfoPark) poi.getExtraInfo();
                        endParkInfo.position = parkInfo.getPosition();
                        endParkInfo.count = parkInfo.getCurrentCount();
                        endParkInfo.totalCount = parkInfo.getCount();
                        Poi.ParkStatus parkStatus = parkInfo.getParkStatus();
                        if (parkStatus == null)
                            endParkInfo.status = 0;
                        else if (parkStatus == Poi.ParkStatus.EMPTY)
                            endParkInfo.status = 1;
                        else if (parkStatus == Poi.ParkStatus.LITTLE)
                            endParkInfo.status = 2;
                        else if (parkStatus == Poi.ParkStatus.FULL)
                            endParkInfo.status = 3;
                        else if (parkStatus == Poi.ParkStatus.UNKNOWN) {
                            endParkInfo.status = 0;
                        }
                    } else {
                        endParkInfo.position = 0;
                        endParkInfo.count = 0;
                        endParkInfo.status = 0;
                    }
                    endParkInfo.dataId = poi.getDataId();
                    endParkInfo.poi = poi;
                    mParkList.add(endParkInfo);
                }
            }
        }
        // The listener gets a copy, so later clears of mParkList do not change what it holds; the
        // box around the end point and kept lots then drives the image download, skipped when no
        // lot was kept or no route is set.
        if (mOnParkCallbackListener != null)
            mOnParkCallbackListener.onParkCallback(new LinkedList<EndParkInfo>(mParkList));
        Bound bound = getParkBound(mParkList);
        if (mRouteInfo!=null && bound != null) {
            startDownloadEndParkSign(mRouteInfo, bound);
        }
    }

    /**
     * Smallest box holding the end point and every listed lot, starting from the end point so one
     * lot still gives an area. Example: end (100, 200) with lots (50, 260) and (130, 180) gives
     * minX 50, minY 180, maxX 130, maxY 260. Any exception while reading coordinates yields null.
     */
    private Bound getParkBound(List<EndParkInfo> parkList) {
        if (parkList == null || parkList.size() == 0 || mPoi == null || mPoi.getCoord() == null)
            return null;
        float minX = mPoi.getCoord().getX();
        float minY = mPoi.getCoord().getY();
        float maxX = mPoi.getCoord().getX();
        float maxY = mPoi.getCoord().getY();
        try {
            for (int i = 0; i < parkList.size(); i++) {
                Poi poi = parkList.get(i).poi;
                if (poi.getCoord().getX() < minX)
                    minX = poi.getCoord().getX();
                if (poi.getCoord().getY() < minY)
                    minY = poi.getCoord().getY();
                if (poi.getCoord().getX() > maxX)
                    maxX = poi.getCoord().getX();
                if (poi.getCoord().getY() > maxY)
                    maxY = poi.getCoord().getY();
            }
            return new Bound(minX, minY, maxX, maxY);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the live list, which initParkResult clears and refills on each result.
     */
    public List<EndParkInfo> getParkList() {
       return mParkList;
    }


    /**
     * Returns null with a toast when no lot is listed; the toast names a network error when
     * neither mobile data nor a network connection is on. Also returns null before the image
     * request is built, and while the image is absent, in which case the map switches to browse
     * mode and centres on the imaged area instead.
     */
    public View createParkView(final Context context, final int w, final int h,
                               final MapWrapperController mapController,
                               final ViewClickListener listener) {
        final ViewGroup viewGroup;
        if (mParkList == null || mParkList.size() == 0) {
            String msg = SysUtils.getString(R.string.sogounav_nav_end_no_park);
            if (!NetworkUtils.isMobileDataEnabled() && !NetworkUtils.isNetworkConnected()) {
                msg = SysUtils.getString(R.string.sogounav_error_http);
            }
            SogouMapToast.makeText(msg, 5000).show();
            return null;
        }
        if (mTargetBound == null) {
            return null;
        }
        final Bound bound = mTargetBound;

        Bitmap backgroundImage = mEndParkSignImage;
        if (backgroundImage == null) {
            if (mapController != null) {
                LocBtnManager.getInstance().gotoBrows();
                mapController.moveTo(bound.getCenter(), mapController.getCenterPix(), true);
            }
            return null;
        }

        // Lot signs are appended after the layout's own children and the end marker after them, so
        // the marker is always the last child; the sign tap handler relies on that.
        viewGroup = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.sogounav_navi_park_bg_layout, null);
        View closeView = viewGroup.findViewById(R.id.sogounav_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (listener != null)
                   listener.onCloseClick();
            }
        });
        // A tap on the background reports a touch outside and clears selection on every direct
        // child.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onTouchOutside();
                resetSelectStatus((ViewGroup)v);
            }
        });
        ImageView imageView = (ImageView)viewGroup.findViewById(R.id.sogounav_image_park);
        imageView.setImageBitmap(backgroundImage);
        //放置停车场标志
        for (int index = 0; index < mParkList.size(); index++){
            final EndParkInfo item = mParkList.get(index);
            if (item == null || item.poi == null)
                continue;
            // Each sign carries its EndParkInfo as a tag so the tap handler reads the lot from the
            // tapped view.
            View depotView = createParkDepot(context, item, w, h, bound);
            depotView.setTag(R.id.sogounav_item, item);
            final ViewGroup group = viewGroup;
            depotView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //由于点击的停车场标志之后需要该标志上浮，所以先移除终点， 并重画
                    group.removeView(v);
                    // Removing the tapped sign and then the last child takes off the end marker;
                    // re-adding the sign puts it above the other signs, and the marker is drawn
                    // again on top of it.
                    group.removeViewAt(group.getChildCount() - 1);
                    group.addView(v);
                    drawEndOverPointView(context, group, bound, w, h);

                    // Selection is cleared on all siblings before the tapped sign is marked, so at
                    // most one sign is selected; it is marked only when a listener exists.
                    ViewParent parent = v.getParent();
                    if(parent != null && parent instanceof ViewGroup) {
                        resetSelectStatus((ViewGroup) parent);
                    }

                    Object object = v.getTag(R.id.sogounav_item);
                    if (object == null || !(object instanceof EndParkInfo))
                        return;
                    EndParkInfo item = (EndParkInfo)object;

                    if (listener != null) {
                        listener.onParkClick(item);
                        v.setSelected(true);
                    }
                }
            });
            viewGroup.addView(depotView);
        }

        //终点停车场标志需要在所有停车场的上面
        drawEndOverPointView(context, viewGroup, bound, w, h);

        mLastParkSignView = viewGroup;
        return viewGroup;
    }

    /**
     * Adds the end marker with its bottom centre on the end point. The point maps into the 800 by
     * 600 frame around the bound centre, y flipped since map y grows upward and screen y downward,
     * then scales to w and h. Example: bound width 2000 centred at x 5000, end x 5500, w 1200: 0.4
     * pixels per unit, 400 + 500 × 0.4 = 600, × 1.5 = 900, minus half the marker width.
     */
    private void drawEndOverPointView(Context context, ViewGroup viewGroup, Bound bound, int w, int h) {

        float hPixelPerMeter = END_PARK_SIGN_WIDTH / bound.getWidth();
        float vPixelPerMeter = END_PARK_SIGN_HEIGHT / bound.getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ImageView image = new ImageView(context);
        Drawable END_DRAWABLE = SysUtils.getDrawable(R.drawable.sogounav_ic_map_route_end);
        int endW = END_DRAWABLE.getIntrinsicWidth();
        int endH = END_DRAWABLE.getIntrinsicHeight();
        image.setImageDrawable(END_DRAWABLE);
        final float endX = mPoi.getCoord().getX();
        final float endY = mPoi.getCoord().getY();
        //以背景图左上角为原点
        int leftMargin = (int)((END_PARK_SIGN_WIDTH / 2 + (endX - bound.getCenterX()) * hPixelPerMeter) * (w / (float)END_PARK_SIGN_WIDTH));
        int topMargin = (int)((END_PARK_SIGN_HEIGHT / 2 - (endY - bound.getCenterY()) * vPixelPerMeter) * (h /(float)END_PARK_SIGN_HEIGHT));
        params.topMargin = topMargin - endH;
        //终点API位置为箭头位置，需要计算终点与poi中心点偏移部分
        params.leftMargin = leftMargin - endW / 2;
        viewGroup.addView(image, params);
    }

    /**
     * Clears selection on the last built view; does nothing before any view was built.
     */
    public void resetSelectStatus() {
        if (mLastParkSignView != null)
            resetSelectStatus(mLastParkSignView);
    }

    /**
     * Only direct children are checked, which is where the lot signs and end marker sit.
     */
    private void resetSelectStatus(ViewGroup viewGroup) {
        int childSize = viewGroup.getChildCount();
        for (int index = 0; index < childSize; index++) {
            View page = viewGroup.getChildAt(index);
            if (page != null && page.isSelected())
                page.setSelected(false);
        }
    }
    /**
     * 创建停车场标志
     * @param context
     * @param item 停车场信息
     * @return 终点停车场标志
     */
    private View createParkDepot(Context context, EndParkInfo item, int screenW, int screenH, Bound bound) {
        // With status 0 there is no count text: position 1 uses the right-side layout with its dot
        // shown and text hidden, any other position the plain layout. Otherwise lots left of the
        // bound centre get the right-side layout and the rest the left-side one, the dot shows
        // only for position 1, and the text comes from parseColor.
        boolean left = true;
        View depotView = null;

        int status = item.status;
        int position = item.position;

        // 展示固定的停车场背景图
        if (status == 0) {//0：无
            if (position == 1) {//正右侧
                depotView = View.inflate(context,
                        R.layout.sogounav_navi_park_depot_right_layout, null);
                View below = depotView.findViewById(R.id.sogounav_navi_depot_below);
                if (below != null)
                    below.setVisibility(View.VISIBLE);
                View textView = depotView.findViewById(R.id.sogounav_navi_depot_text);
                if (textView != null)
                    textView.setVisibility(View.GONE);
            } else {
                depotView = View.inflate(context,
                        R.layout.sogounav_navi_park_depot_layout, null);
            }
        } else {
            if (item.poi.getCoord().getX() < bound.getCenterX())
                left = true;
            else
                left = false;

            if (left) {
                depotView = View.inflate(context,
                        R.layout.sogounav_navi_park_depot_right_layout, null);
            } else {
                depotView = View.inflate(context,
                        R.layout.sogounav_navi_park_depot_left_layout, null);
            }
            View below = depotView.findViewById(R.id.sogounav_navi_depot_below);
            TextView textView = (TextView)depotView.findViewById(R.id.sogounav_navi_depot_text);
            textView.setVisibility(View.VISIBLE);
            if (position == 1) {
                //正右侧: 底端底为圆点
                if (below != null)
                    below.setVisibility(View.VISIBLE);
            } else {
                //底端底为长条线段
                if (below != null)
                    below.setVisibility(View.GONE);
            }

            CharSequence content = null;
            int count = item.count;
            int totalCount = item.totalCount;
            if (status == 1) {//1:空
                content = parseColor(count, totalCount, 1);
            } else if (status == 2) {//2:少
                content = parseColor(count, totalCount, 2);
            } else if (status == 3) {//3:满
                content = parseColor(count, totalCount, 3);
            }

            if (textView != null)
                textView.setText(content);
        }

        //根据停车标志背景图，以及停车标志的poi在背景图上的位置，确定停车标志的位置
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(depotView, p);
        // Measuring with unspecified size gives the sign's natural width and height, needed to
        // place its anchor before it is attached.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int depotW = linearLayout.getMeasuredWidth();
        int depotH = linearLayout.getMeasuredHeight();

        // Anchor rule: the plain layout hangs centred above the lot, the right-side layout has its
        // anchor a big common margin from its left edge, and the left-side one that margin from
        // its right edge.
        boolean below = false;
        if (status == 0) {
            if (position == 1) {
                left = true;
            } else {
                left = false;
                below = true;
            }
        } else {
            if (item.poi.getCoord().getX() < bound.getCenterX())
                left = true;
            else
                left = false;
        }
        //如果停车场标志是左侧（右侧）的，则停车场poi的坐标即是停车场标志的左下角（右下角）坐标
        //如果停车场标志在poi正上发，则停车场poi的坐标即是停车场标志的正下发
        int depotOffset = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin_big);
        // Example: a 200 pixel sign with a 24 pixel margin is anchored at 100 when centred, 24 for
        // the right-side layout and 176 for the left-side one.
        if (below) depotOffset = depotW / 2;
        else if (!left) depotOffset = depotW - depotOffset;

        final float endX = item.poi.getCoord().getX();
        final float endY = item.poi.getCoord().getY();
        float hPerMeter = END_PARK_SIGN_WIDTH / bound.getWidth();
        float vPerMeter = END_PARK_SIGN_HEIGHT / bound.getHeight();
        // Same mapping as drawEndOverPointView; subtracting the anchor offset and the full height
        // puts the sign's bottom anchor on the lot.
        int leftMargin = (int)((END_PARK_SIGN_WIDTH / 2 + (endX -bound.getCenterX()) * hPerMeter) * (screenW / (float)END_PARK_SIGN_WIDTH));
        int topMargin = (int)((END_PARK_SIGN_HEIGHT / 2 - (endY - bound.getCenterY()) * vPerMeter) * (screenH / (float)END_PARK_SIGN_HEIGHT));
        params.leftMargin = leftMargin - depotOffset;
        params.topMargin = topMargin - depotH;
        linearLayout.setLayoutParams(params);
        return linearLayout;


    }

    /**
     * 设置字体颜色
     */
    public static CharSequence parseColor(int count, int totalCount, int type) {
        // Builds the count label: count 12 and total 50 give 余12/50 plus two spaces, with only 12
        // (indexes 1 to 3) coloured, full colour for type 3, little for type 2 and the empty
        // colour for anything else.
        StringBuilder buf = new StringBuilder(10);
        buf.append("余");
        int startIndex = buf.length();
        buf.append(""+count);
        int endIndex = buf.length();
        buf.append("/"+totalCount+"  ");
        SpannableString spStr = new SpannableString(buf);
        if(type == 3){
            spStr.setSpan(new ForegroundColorSpan(SysUtils.getColor(R.color.sogounav_navi_park_full)),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }else if(type == 2){
            spStr.setSpan(new ForegroundColorSpan(SysUtils.getColor(R.color.sogounav_navi_park_little)),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
            spStr.setSpan(new ForegroundColorSpan(SysUtils.getColor(R.color.sogounav_navi_park_empty)),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spStr;
    }

    /***
     * 开启"获取终点停车场背景图"任务
     */
    public void startDownloadEndParkSign(RouteInfo routeInfo, Bound needRect) {
        // Only one download is tracked at a time; building the params also sets mTargetBound, even
        // if the download later fails.
        if(mSearchEndParkBgTask != null)
            mSearchEndParkBgTask.cancel();

        NaviEndParkBGImgQueryParams params = makeNaviEndParkBgParams(routeInfo, END_PARK_SIGN_WIDTH,
                END_PARK_SIGN_HEIGHT, needRect);
        if (params != null) {
            mSearchEndParkBgTask = new SearchEndParkBgTask(params, new SearchEndParkBgTask.SearchNearestGasListner() {

                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Only stores the image; nothing redraws, so it takes effect on the next
                    // createParkView call.
                    mEndParkSignImage = bitmap;
                }
            });
            mSearchEndParkBgTask.start();
        }

    }

    /*** 构造获取终点停车场背景图的请求参数 */
    private NaviEndParkBGImgQueryParams makeNaviEndParkBgParams(RouteInfo routeInfo, int imgW, int imgH, Bound rect) {
        // Null when the route, the area or the route end coordinate is missing; otherwise the
        // request asks for a PNG8 image of the given size with the route line as JSON data.
        if (routeInfo == null || rect == null) {
            return null;
        }
        Poi endPoi = routeInfo.getEnd();
        if (endPoi != null && endPoi.getCoord() != null) {
            NaviEndParkBGImgQueryParams params = new NaviEndParkBGImgQueryParams();
            try {
                params.setData(createEndParkBgJson(params, routeInfo, imgW, imgH, rect));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.setImageWidth(imgW);
            params.setImageHeight(imgH);
            params.setImageType("PNG8");
            params.setMapType("194");
            params.setResponseType("IMAGE");
            return params;
        }

        return null;
    }

    /**
     * Builds the line overlay JSON, an object whose fs array holds one line entry with caption,
     * type L, style L59, points, bounds and label. As side effects it widens needRect, stores it
     * as mTargetBound and sets the request's map level and centre; without a route line or area it
     * returns an empty object and leaves mTargetBound unset.
     */
    private String createEndParkBgJson(NaviEndParkBGImgQueryParams params, RouteInfo routeInfo , int bgW, int bgH, Bound needRect) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (routeInfo == null || routeInfo.getLineString() == null || needRect == null)
            return jsonObject.toString();

        JSONArray jsonArray = new JSONArray();

        JSONObject lineObject = new JSONObject();

        if (params != null) {
            MapWrapperController mapController = SysUtils.getMapCtrl();
            // The level that fits the area in the image is truncated, rounding up only when its
            // fraction is above 0.8: 15.85 becomes 16, 15.5 stays 15.
            float preMapLevel = (float)mapController.getLevelByBound(needRect, bgW, bgH);
            int realMapLevel = (int)preMapLevel;
            if (preMapLevel % 1 > 0.8) realMapLevel++;
            double meterPerPixel = mapController.getMerCatorPerPix(realMapLevel);
            float mapTotalX = (float)(bgW * meterPerPixel);
            float mapTotalY = (float)(bgH * meterPerPixel);
            SogouMapLog.e("Park", "boss preMapLevel " + preMapLevel + ", realMapLevel " + realMapLevel + " totalX = " + mapTotalX + " totalY = " + mapTotalY);

            //扩大画线的范围
            int halfNeedRectWValue = bgW / 2;
            int halfNeedRectHValue = bgH / 2;
            final int valuedTimes = 3;
            // The area is widened to at least three half-images around its centre at the chosen
            // level: at 2 units per pixel that is 2400 either side horizontally and 1800
            // vertically. Sides are only pushed outward, and needRect is the same object
            // initParkResult passed in.
            float minX = (float)(needRect.getCenterX() - valuedTimes * (halfNeedRectWValue * meterPerPixel));
            float maxX = (float)(needRect.getCenterX() + valuedTimes * (halfNeedRectWValue * meterPerPixel));
            float minY = (float)(needRect.getCenterY() - valuedTimes * (halfNeedRectHValue * meterPerPixel));
            float maxY = (float)(needRect.getCenterY() + valuedTimes * (halfNeedRectHValue * meterPerPixel));

            //如果底图上停车场的背景图大小变化，此处需要跟着修改
            if (needRect.getMinX() > minX)
                needRect.setMinX(minX);
            if (needRect.getMinY() > minY)
                needRect.setMinY(minY);
            if (needRect.getMaxX() < maxX)
                needRect.setMaxX(maxX);
            if (needRect.getMaxY() < maxY)
                needRect.setMaxY(maxY);

            // Levels below 18 become 728 minus the level, and all higher levels 792.
            if (realMapLevel < 18){
                params.setMaplevel(728 - (realMapLevel));
            } else{
                params.setMaplevel(792);
            }
            mTargetBound = needRect;
            float centerX = needRect.getCenterX();
            float centerY = needRect.getCenterY();
            // The centre is sent with no decimals, e.g. 12345.6 and 678.2 become 12346,678.
            params.setCenterXy(String.format("%.0f",centerX)+","+String.format("%.0f",centerY));
        }
        lineObject.put("caption", "");
        lineObject.put("type", "L");
        lineObject.put("style", "L59");

        StringBuilder points = new StringBuilder("");
        PreparedLineString lineString = routeInfo.getLineString();
        if (lineString != null) {
            int size = lineString.size();
            for (int i = 0; i < size; i++) {
                Coordinate coord = lineString.getCoordinate(i);
                //只传入需要展示在范围内的点，其余点过滤
                float coordX = coord.getX();
                float coordY = coord.getY();
                if (coordX > needRect.getMaxX()
                        || coordX < needRect.getMinX()
                        || coordY > needRect.getMaxY()
                        || coordY < needRect.getMinY()) {
                    continue;
                }
                if (!NullUtils.isNull(points.toString())) {
                    points.append(",");
                }
                points.append(String.format("%.0f", coord.getX()))
                        .append(",")
                        .append(String.format("%.0f", coord.getY()));

            }
        }

        lineObject.put("points", points.toString());

        lineObject.put("bounds", "");
        lineObject.put("label", "");
        jsonArray.put(lineObject);

        jsonObject.put("fs", jsonArray);

        return jsonObject.toString();
    }

}
