/*
 * Finds up to three parking lots near a navigation destination and builds an overlay that places
 * them on a downloaded map image around that destination. searchPark starts an around-search, and
 * mParkSearchListener passes the shared search result to initParkResult, which keeps the parks
 * within 1000 of the destination and hands a copy to the caller's callback.
 * startDownloadEndParkSign separately builds an image request whose JSON carries the route points;
 * building it widens the given bound and stores it in mTargetBound, and the task's bitmap lands in
 * mEndParkSignImage. createParkView needs the park list, mTargetBound and the bitmap; while the
 * bitmap is missing it only moves the map. resetEnaParkSign runs at the start of every search and
 * discards the image, the task and the bound.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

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

import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.search.service.SearchDescribeBox;
import com.evrovan.map.android.maps.search.service.SearchPoiListener;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.view.SearchEndParkBgTask;
import com.evrovan.map.android.sogounav.search.service.PoiQueryParamBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultParser;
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

/**********************************************************
 * 停车场显示类
 * 
 *********************************************************/
public class NavPark {

    /**
     * Message code that resetEnaParkSign removes from mHandler's queue.
     */
    private static final int START_DOWN_LOAD_ENDPARK_BG = 0;

    /**
     * Pixel size of the requested background image, and also the 800-wide by 600-high space that
     * map coordinates are projected into before they are scaled to the overlay's own width and
     * height.
     */
    private static final int END_PARK_SIGN_WIDTH = 800;

    private static final int END_PARK_SIGN_HEIGHT = 600;
    
    /**
     * Set when the download task succeeds and recycled by resetEnaParkSign; createParkView builds
     * an overlay only once this is non-null.
     */
    private Bitmap mEndParkSignImage;
    private SearchEndParkBgTask mSearchEndParkBgTask;
    private NavPage mPage;
    private Context mContext;

    private Poi mPoi;

    /**
     * Parks kept from the latest search result, at most MAX_PARK_NUM of them, each with a non-null
     * poi; the list is cleared before each refill.
     */
    private List<EndParkInfo> mParkList = new LinkedList<EndParkInfo>();

    private static final int MAX_PARK_NUM = 3;// 最大停车场显示个数

    /**
     * Receives a copy of the park list after each usable search result, so later clears of
     * mParkList do not change what the caller holds.
     */
    public static interface OnParkCallbackListener {
        public void onParkCallback(List<EndParkInfo> list);
    }

    private OnParkCallbackListener mOnParkCallbackListener;

    /**
     * Reports clicks from the overlay built by createParkView: a park marker, the close button, or
     * the empty space around them.
     */
    public static interface ViewClickListener {
        public void onParkClick(EndParkInfo info);

        public void onCloseClick();

        public void onTouchOutside();
    }

    public NavPark(NavPage page, Context context) {
        mContext = context;
        mPage = page;
    }
    
    /**
     * Overlay last returned by createParkView, used by the public resetSelectStatus().
     */
    private View mLastParkSignView;

    /**
     * Drops the state of a previous destination: it recycles the bitmap, cancels a running
     * download so its result cannot arrive late, removes queued handler messages, and clears the
     * bound and the route. Because mTargetBound becomes null, createParkView returns null until a
     * new download request is built.
     */
    public void resetEnaParkSign() {
        if (mEndParkSignImage != null && !mEndParkSignImage.isRecycled()) {
            mEndParkSignImage.recycle();
        }
        mEndParkSignImage = null;
        if (mSearchEndParkBgTask != null) {
            mSearchEndParkBgTask.cancel();
        }
        mSearchEndParkBgTask = null;

        if (mHandler != null) {
            mHandler.removeMessages(START_DOWN_LOAD_ENDPARK_BG);
        }

        mTargetBound = null;
        mRouteInfo = null;
    }

    private Bitmap getEndParkSignBitmap() {
        return mEndParkSignImage;
    }

    /**
     * Route given to searchPark; cleared by resetEnaParkSign.
     */
    private RouteInfo mRouteInfo;

    /**
     * Starts an asynchronous search for parking around the destination; results arrive later
     * through mParkSearchListener and initParkResult, which invokes the listener. Each call resets
     * the image and bound first, so startDownloadEndParkSign has to follow it, or its results are
     * wiped.
     */
    public void searchPark(Poi poi, RouteInfo info, OnParkCallbackListener listener) {
        resetEnaParkSign();

        mPoi = poi;
        mRouteInfo = info;
        mOnParkCallbackListener = listener;

        // Without a destination coordinate there is nothing to search around, and the listener is
        // never called.
        if (mPoi == null || mPoi.getCoord() == null) {
            return;
        }

        Coordinate coorinate = mPoi.getCoord();
        if (coorinate == null) {
            return;
        }

        PoiQueryParams params;
        // The keyword is the Chinese word for parking lot; MAX_PARK_NUM is passed to the builder
        // together with the destination as the search center.
        params = PoiQueryParamBuilder.buildSearchAroundParam("停车场", coorinate,
                1, MAX_PARK_NUM, 0, true, true);
        if (params == null) {
            return;
        }
        params.setGetLine(false);
        params.setGetArroundEntrance(false);
        // Limits the search to a range of 1000 around the destination, the same limit that
        // initParkResult applies to the measured distances.
        params.setRange(coorinate, 1000, false);
        params.setNoSendLog(true);
        // The destination's name is sent with the request as the end-park keyword.
        params.setEndParkKeyWorld(poi.getName());

        // Runs the around-search action; mParkSearchListener reads the result from
        // SearchResultManager rather than receiving it as an argument.
        ComponentHolder.getSearchService().SearchPoi("sogoumap.action.around", params, mParkSearchListener, false,
                false, false, true);

    }

    /**
     * Turns the search's POIs into EndParkInfo entries. Only the first MAX_PARK_NUM results are
     * examined, so a result dropped by the distance check is not replaced by a later one: results
     * at 300, 1500 and 800 leave two entries.
     */
    private void initParkResult(List<Poi> list) {

        // The list is cleared first, so a null list or a missing destination leaves it empty
        // rather than stale; in those two cases the listener is not called.
        if (mParkList != null) {
            mParkList.clear();
        }

        if (list == null) {
            return;
        }

        if (mPoi == null) {
            return;
        }

        int count = Math.min(MAX_PARK_NUM, list.size());
        for (int i = 0; i < count; i++) {
            Poi poi = list.get(i);
            if (poi == null) {
                continue;
            }
            double dis = MapWrapperController.getDistance(mPoi.getCoord().getX(), mPoi.getCoord().getY(), poi.getCoord()
                    .getX(), poi.getCoord().getY());
            if (dis <= 1000) {
                EndParkInfo info = new EndParkInfo();
                // Park details exist only when the extra info is a Poi.ExtraInfoPark; otherwise
                // position, count and status stay 0, and createParkDepot then shows no space
                // count.
                if (poi.getExtraInfo() != null && poi.getExtraInfo() instanceof Poi.ExtraInfoPark) {
                    Poi.ExtraInfoPark extraInfoPark = (Poi.ExtraInfoPark) poi.getExtraInfo();

                    info.position = extraInfoPark.getPosition();

                    int currentCount = extraInfoPark.getCurrentCount();
                    info.count = currentCount;// 目前可用车位
                    int count2 = extraInfoPark.getCount();
                    info.totalCount = count2;

                    // Maps the enum to the int codes EMPTY=1, LITTLE=2 and FULL=3; null, UNKNOWN
                    // and any other value leave status at 0, which means no count is shown.
                    Poi.ParkStatus status = extraInfoPark.getParkStatus();
                    if (status == null) {
                        info.status = 0;
                    } else if (status == Poi.ParkStatus.EMPTY) {
                        info.status = EMPTY;
                    } else if (status == Poi.ParkStatus.LITTLE) {
                        info.status = LITTLE;
                    } else if (status == Poi.ParkStatus.FULL) {
                        info.status = FULL;
                    } else if (status == Poi.ParkStatus.UNKNOWN) {
                        info.status = 0;
                    }
                } else {// 如果没有停车场信息
                    info.position = 0;
                    info.count = 0;
                    info.status = 0;
                }
                info.dataId = poi.getDataId();
                info.poi = poi;

                mParkList.add(info);
            }
        }

        // The listener is called even when every park was filtered out, and then it receives an
        // empty list.
        if (mOnParkCallbackListener != null) {
            mOnParkCallbackListener.onParkCallback(new LinkedList<EndParkInfo>(mParkList));
        }

    }

    /**
     * Only onSearchResult acts; on cancel or failure mParkList keeps its contents and the callback
     * is not invoked.
     */
    private SearchPoiListener mParkSearchListener = new SearchPoiListener() {

        @Override
        public void onCanceled() {
        }

        @Override
        public void onSearchComplete() {

        }

        @Override
        public void onSearchFilter() {

        }

        @Override
        public void onSearchResult(SearchDescribeBox query, boolean hasResult) {

            // Ignores query and hasResult and reads the shared current result, passing it on only
            // when SearchResultParser reports usable POIs.
            final PoiQueryResult result = SearchResultManager.getCurrentResult();
            if (result != null && SearchResultParser.resultPoiAvailable(result)) {
                initParkResult(result.getPoiResults().getPoiDatas());
            }
        }

        @Override
        public void onSearchFail(SearchDescribeBox query, Throwable e) {
        }

    };

    /**
     * One park as shown in the overlay: count is the free spaces, totalCount all spaces, status
     * one of 0, EMPTY, LITTLE or FULL, and position 1 makes createParkDepot show the small circle
     * below the marker.
     */
    public class EndParkInfo {

        String dataId;
        Poi poi;
        int count = 0;// 目前可用车位
        int totalCount = 0;
        int status = 0;// 状态
        int position = 0;

        public Poi getPoi() {
            return poi;
        }
    }

    // 终点与所有停车场的外包矩形
    private Bound getParkBound(List<EndParkInfo> list) {
        // Returns null for an empty list or a missing destination, and any exception, such as a
        // park without a coordinate, also yields null. Example: a destination at (100,100) with
        // parks at (50,180) and (160,90) gives the bound from (50,90) to (160,180).
        Bound bound = null;
        try {
            if (list == null || list.size() == 0 || mPoi == null || mPoi.getCoord() == null) {
                return null;
            }
            float minX = mPoi.getCoord().getX();
            float minY = mPoi.getCoord().getY();
            float maxX = mPoi.getCoord().getX();
            float maxY = mPoi.getCoord().getY();
            for (int i = 0; i < list.size(); i++) {
                Poi poi = list.get(i).poi;
                if (poi.getCoord().getX() < minX) {
                    minX = poi.getCoord().getX();
                }
                if (poi.getCoord().getY() < minY) {
                    minY = poi.getCoord().getY();
                }
                if (poi.getCoord().getX() > maxX) {
                    maxX = poi.getCoord().getX();
                }
                if (poi.getCoord().getY() > maxY) {
                    maxY = poi.getCoord().getY();
                }
            }
            bound = new Bound(minX, minY, maxX, maxY);
        } catch (Exception e) {
        }
        return bound;
    }

    /**
     * Returns the live list, not a copy, so its contents change when the next search result
     * arrives.
     */
    public List<EndParkInfo> getParkList() {
        return mParkList;
    }

    /**
     * Bound used both to request the image and to place markers on it; it is set only in
     * createEndParkBgJson and cleared by resetEnaParkSign.
     */
    private Bound mTargetBound = null;
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
            case START_DOWN_LOAD_ENDPARK_BG:

                break;

            default:
                break;
            }
        }
    };

    /**
     * Builds the overlay from the background image, one marker per park, and the destination
     * marker added last. It needs parks, mTargetBound and the bitmap; width and height are the
     * overlay size that the 800 by 600 image space is scaled to.
     */
    public View createParkView(final Context ctx, final int width, final int height, MapWrapperController mapCtrl,
            final ViewClickListener listener) {

        // With no parks it shows a toast and returns null; the message switches to the network
        // error text when neither mobile data nor a network connection is available.
        if (mParkList == null || mParkList.size() == 0) {
            String msg = SysUtils.getString(R.string.sogounav_nav_end_no_park);
            if (!NetworkUtils.isMobileDataEnabled() && !NetworkUtils.isNetworkConnected()) {
                msg = SysUtils.getString(R.string.sogounav_error_http);
            }
            SogouMapToast.makeText(msg, 1).show();
            return null;
        }

        if (mTargetBound == null)
            return null;
        final Bound bound = mTargetBound;

        // While the image is still missing, the map is switched to browse mode and moved to the
        // bound's center, and the caller gets null.
        if (mEndParkSignImage == null) {
            if (mapCtrl == null)
                return null;
            LocBtnManager.getInstance().gotoBrows();

            mapCtrl.moveTo(bound.getCenter(), mapCtrl.getCenterPix(), true);
            return null;
        }

        // 创建bg
        final ViewGroup view = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.sogounav_navi_park_bg_layout, null);

        // 关闭按钮
        View closeView = view.findViewById(R.id.sogounav_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });

        // A click on empty overlay space reports onTouchOutside and clears the selection of every
        // direct child.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击外区域
                if (listener != null) {
                    listener.onTouchOutside();
                }
                resetSelectStatus((ViewGroup) v);
            }
        });

        // 终点bg
        ImageView imageView = (ImageView) view.findViewById(R.id.sogounav_image_park);
        imageView.setImageBitmap(getEndParkSignBitmap());

        // bg中添加停车场圆点
        for (int i = 0; i < mParkList.size(); i++) {
            // Markers are added in list order before the destination marker, so the destination
            // marker is the last child; the click handler below relies on that order.
            EndParkInfo info = mParkList.get(i);
            if (info != null && info.poi != null) {

                View child = createParkDepot(ctx, info, width, height, bound);
                child.setTag(R.id.sogounav_item, info);
                child.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 1把自己布局到最上,并移除原最上层的终点红点
                        view.removeView(v);
                        // Once v is removed, the destination marker is the last child. It is
                        // dropped here, v is re-added on top, and drawEndOverPointView adds a new
                        // destination marker above v; without this removal, each click would stack
                        // another destination marker.
                        view.removeViewAt(view.getChildCount() - 1);
                        view.addView(v);
                        // 2添加一个终点的红点到最上面
                        drawEndOverPointView(ctx, view, bound, width, height);
                        // 3清除所有子view的选中状态
                        ViewParent parent = v.getParent();
                        // Clears every marker's selection before the clicked one is selected
                        // below, so only one marker stays selected.
                        if (parent != null && parent instanceof ViewGroup) {
                            resetSelectStatus((ViewGroup) parent);
                        }

                        // 外界的显示处理
                        Object obj = v.getTag(R.id.sogounav_item);
                        if (obj != null && obj instanceof EndParkInfo) {
                            EndParkInfo info = (EndParkInfo) obj;
                            if (listener != null) {
                                listener.onParkClick(info);
                                // Selection is set only when a listener exists.
                                v.setSelected(true);
                            }
                        }
                    }
                });

                view.addView(child);
            }

        }

        // 添加终点红点
        drawEndOverPointView(ctx, view, bound, width, height);

        // Remembered so that resetSelectStatus() can later clear selections from outside.
        mLastParkSignView = view;
        return view;
    }

    /**
     * Places the destination icon with its bottom center on the destination. Coordinates are
     * mapped into the 800 by 600 space around the bound's center, with y flipped, and then scaled
     * to width and height. Example: a 2000 by 1500 bound gives 0.4 pixels per unit; a destination
     * 500 east and 300 north of the center maps to (600, 180), and in a 400 by 300 overlay to
     * (300, 90).
     */
    private void drawEndOverPointView(Context ctx, ViewGroup view, Bound bound, int width, int height) {
        float horSeg = (float) END_PARK_SIGN_WIDTH / (bound.getWidth());
        float verSeg = (float) END_PARK_SIGN_HEIGHT / (bound.getHeight());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        ImageView imageView = new ImageView(ctx);
        Drawable drawableEnd = SysUtils.getDrawable(R.drawable.sogounav_ic_map_route_end);
        int w = drawableEnd.getIntrinsicWidth();
        int h = drawableEnd.getIntrinsicHeight();
        imageView.setImageDrawable(drawableEnd);

        float endx = mPoi.getCoord().getX();
        float endy = mPoi.getCoord().getY();
        int posx = (int) ((END_PARK_SIGN_WIDTH / 2 + (endx - bound.getCenterX()) * horSeg)
                * ((float) width / (float) END_PARK_SIGN_WIDTH));
        int posy = (int) ((END_PARK_SIGN_HEIGHT / 2 - (endy - bound.getCenterY()) * verSeg)
                * ((float) height / (float) END_PARK_SIGN_HEIGHT));
        // Shifts the icon up by its full height and left by half its width, so its bottom middle
        // sits on the point.
        params.topMargin = posy - h;
        params.leftMargin = posx - w / 2;
        view.addView(imageView, params);
    }

    /**
     * Clears selection on the last overlay built; does nothing before createParkView has returned
     * a view.
     */
    public void resetSelectStatus() {
        if (mLastParkSignView != null) {
            resetSelectStatus((ViewGroup) mLastParkSignView);
        }
    }

    /**
     * Only direct children are visited, and the markers are direct children of the overlay.
     */
    private void resetSelectStatus(ViewGroup parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = parent.getChildAt(i);
            if (v == null)
                continue;
            if (v.isSelected()) {
                v.setSelected(false);
            }
        }
    }

    /**
     * Builds one park marker, wrapped in a LinearLayout whose margins put its anchor on the park's
     * position. Without a status the marker carries no count; otherwise the label shows free and
     * total spaces, and the layout used depends on whether the park lies left of the bound's
     * center.
     */
    private View createParkDepot(Context ctx, EndParkInfo info, int width, int height, Bound bound) {
        View child = null;
        int status = info.status;

        boolean isCircle = false;
        boolean isLeft = false;

        int pos = info.position;

        // With status 0 the plain marker is anchored at its middle, except for position 1, which
        // uses the right layout with the circle shown, the text hidden, and the anchor at the left
        // margin.
        if (status == 0) {// 不显示车位数
            if (pos != 1) {
                child = View.inflate(ctx, R.layout.sogounav_navi_park_depot_layout, null);
                isCircle = true;
                isLeft = true;
            } else {
                child = View.inflate(ctx, R.layout.sogounav_navi_park_depot_right_layout, null);
                isCircle = false;
                isLeft = true;
                View circle = child.findViewById(R.id.sogounav_navi_depot_below);
                if (circle != null) {
                    circle.setVisibility(View.VISIBLE);
                }
                View text = child.findViewById(R.id.sogounav_navi_depot_text);
                if (text != null) {
                    text.setVisibility(View.GONE);
                }
            }
        } else {
            // Parks whose x is below the bound's center use the right layout and are anchored at
            // the margin from the left edge; the others use the left layout and are anchored at
            // the margin from the right edge.
            isLeft = info.poi.getCoord().getX() < bound.getCenterX();
            if (isLeft) {
                child = View.inflate(ctx, R.layout.sogounav_navi_park_depot_right_layout, null);
            } else {
                child = View.inflate(ctx, R.layout.sogounav_navi_park_depot_left_layout, null);
            }

            View circle = child.findViewById(R.id.sogounav_navi_depot_below);
            TextView text = (TextView) child.findViewById(R.id.sogounav_navi_depot_text);
            text.setVisibility(View.VISIBLE);

            // The circle below the marker is shown only for position 1.
            if (pos == 1) {
                if (circle != null) {
                    circle.setVisibility(View.VISIBLE);
                }
            } else {
                if (circle != null) {
                    circle.setVisibility(View.GONE);
                }
            }

            int count = info.count;
            int totalCount = info.totalCount;
            CharSequence sequence = null;
            // EMPTY, LITTLE and FULL all format the same text, each with its own color.
            if (status == EMPTY) {
                sequence = parseColor(count, totalCount, EMPTY);
            } else if (status == LITTLE) {
                sequence = parseColor(count, totalCount, LITTLE);
            } else if (status == FULL) {
                sequence = parseColor(count, totalCount, FULL);
            }

            if (text != null) {
                text.setText(sequence);
            }

        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // The marker is wrapped and measured with unspecified specs so that its natural size is
        // known before layout; that size decides where the anchor falls.
        LinearLayout linearLayout = new LinearLayout(ctx);
        linearLayout.addView(child, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int minusw = linearLayout.getMeasuredWidth();
        int minush = linearLayout.getMeasuredHeight();

        int margin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin_big);
        int flagwidth = margin;

        // flagwidth is the anchor's offset from the marker's left edge: half the width for the
        // circle, the margin for left-anchored markers, and the width minus the margin otherwise.
        // Example: a 120-wide marker with margin 16 that is not left-anchored gives 104.
        if (isCircle) {
            flagwidth = minusw / 2;
        } else {
            if (isLeft) {
                flagwidth = margin;
            } else {
                flagwidth = minusw - margin;
            }
        }

        float endx = info.poi.getCoord().getX();
        float endy = info.poi.getCoord().getY();

        float horSeg = (float) END_PARK_SIGN_WIDTH / (bound.getWidth());
        float verSeg = (float) END_PARK_SIGN_HEIGHT / (bound.getHeight());

        // Same projection as drawEndOverPointView; the top margin subtracts the measured height so
        // the marker's bottom edge sits on the park.
        int posx = (int) ((END_PARK_SIGN_WIDTH / 2 + (endx - bound.getCenterX()) * horSeg)
                * ((float) width / (float) END_PARK_SIGN_WIDTH));
        int posy = (int) ((END_PARK_SIGN_HEIGHT / 2 - (endy - bound.getCenterY()) * verSeg)
                * ((float) height / (float) END_PARK_SIGN_HEIGHT));
        params.leftMargin = posx - flagwidth;
        params.topMargin = posy - minush;
        linearLayout.setLayoutParams(params);

        return linearLayout;
    }

    /**
     * Status codes stored in EndParkInfo.status; 0 means no status.
     */
    private static final int EMPTY = 1;
    private static final int LITTLE = 2;
    private static final int FULL = 3;

    /**
     * Builds the free/total label and colors only the free-space digits according to status; any
     * status other than FULL or LITTLE gets the empty color. Example: (5, 120, LITTLE) gives the
     * prefix character, then 5/120 and two spaces, with the span covering only the 5.
     */
    public static CharSequence parseColor(int currentPark, int totalcount, int status) {
        StringBuilder sb = new StringBuilder(10);
        sb.append("余");
        
        int emptyStart = sb.length();
        sb.append(currentPark + "");
        int emptyEnd = sb.length();
        
        String remain = "/" + totalcount + "  ";
        sb.append(remain);

        SpannableString sp = new SpannableString(sb);
        if (status == FULL) {
            sp.setSpan(new ForegroundColorSpan(SysUtils.getColor(R.color.sogounav_navi_park_full)), emptyStart,
                    emptyEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (status == LITTLE) {
            sp.setSpan(new ForegroundColorSpan(SysUtils.getColor(R.color.sogounav_navi_park_little)), emptyStart,
                    emptyEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            sp.setSpan(new ForegroundColorSpan(SysUtils.getColor(R.color.sogounav_navi_park_empty)), emptyStart,
                    emptyEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return sp;
    }

    /**
     * Cancels any earlier download and, when params can be built, starts a task whose success
     * stores the bitmap. Building the params also sets mTargetBound and widens the given bound in
     * place.
     */
    public void startDownloadEndParkSign(RouteInfo routeInfo, Bound bound) {
        if (mSearchEndParkBgTask != null) {
            mSearchEndParkBgTask.cancel();
        }
        NaviEndParkBGImgQueryParams params = makeNaviEndParkBgParams(routeInfo, END_PARK_SIGN_WIDTH, END_PARK_SIGN_HEIGHT,
                bound);
        if (params == null) {
            return;
        }
        mSearchEndParkBgTask = new SearchEndParkBgTask(params, new SearchEndParkBgTask.SearchNearestGasListner() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                // createParkView shows an overlay only after this has run.
                mEndParkSignImage = bitmap;
            }
        });
        mSearchEndParkBgTask.start();
    }

    /**
     * Returns null when the route, the bound or the end coordinate is missing; in that case no
     * task starts and mTargetBound is not set.
     */
    private NaviEndParkBGImgQueryParams makeNaviEndParkBgParams(RouteInfo routeInfo, int imgWidth, int imgHeight, Bound bound) {
        if (routeInfo == null || bound == null) {
            return null;
        }
        Poi endPoi = routeInfo.getEnd();
        if (endPoi == null || endPoi.getCoord() == null) {
            return null;
        }
        NaviEndParkBGImgQueryParams params = new NaviEndParkBGImgQueryParams();

        // On a JSON error the data is left unset, but the params are still returned and the
        // download still runs.
        try {
            params.setData(createEndParkBgJson(params, routeInfo, imgWidth, imgHeight, bound));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setImageWidth(imgWidth);
        params.setImageHeight(imgHeight);
        params.setImageType("PNG8");
        params.setMapType("194");
        params.setResponseType("IMAGE");

        return params;

    }

    /**
     * Builds the request JSON as one line feature holding the route points that fall inside the
     * widened bound. It also computes the map level and center for params, widens bound in place
     * and stores it in mTargetBound, so it has side effects beyond the returned string.
     */
    private String createEndParkBgJson(NaviEndParkBGImgQueryParams params, RouteInfo routeInfo, int imgWidth, int imgHeight,
            Bound bound) throws JSONException {
        JSONObject json = new JSONObject();

        // With no route line an empty object is returned, and mTargetBound keeps its value.
        if (routeInfo == null || routeInfo.getLineString() == null || bound == null) {
            return json.toString();
        }

        JSONArray jfs = new JSONArray();
        JSONObject fs = new JSONObject();

        if (params != null) {
            MapWrapperController mapCtrl = SysUtils.getMapCtrl();
            float mapLevel = (float) mapCtrl.getLevelByBound(bound, imgWidth, imgHeight);

            int maplevel = (int) mapLevel;
            // The level that fits the bound into the image is rounded up only when its fraction is
            // above 0.8: 15.85 becomes 16, while 15.5 becomes 15.
            if (mapLevel % 1 > 0.8) {
                maplevel++;
            }

            // Map units per pixel at the chosen level, used below to size the widened bound.
            double merToPix = mapCtrl.getMerCatorPerPix(maplevel);
            float totalXaxle = (float) (imgWidth * merToPix);
            float totalYaxle = (float) (imgHeight * merToPix);

            SogouMapLog.e("Park", "boss preMapLevel " + mapLevel + ", realMapLevel "
                    + maplevel + " totalX = " + totalXaxle + " totalY = " + totalYaxle);

            // Widens the bound to at least three image extents around its center and never shrinks
            // it. Example: with 2 units per pixel the half width is 400 * 2 * 3 = 2400, so a bound
            // narrower than 4800 is stretched to 4800.
            final int N = 3;
            float newMinX = (float) (bound.getCenterX() - (imgWidth / 2 * merToPix * N));
            float newMaxX = (float) (bound.getCenterX() + (imgWidth / 2 * merToPix * N));

            float newMinY = (float) (bound.getCenterY() - (imgHeight / 2 * merToPix * N));
            float newMaxY = (float) (bound.getCenterY() + (imgHeight / 2 * merToPix * N));
            
            if (bound.getMinX() > newMinX) {
                bound.setMinX(newMinX);
            }
            if (bound.getMinY() > newMinY) {
                bound.setMinY(newMinY);
            }
            if (bound.getMaxX() < newMaxX) {
                bound.setMaxX(newMaxX);
            }
            if (bound.getMaxY() < newMaxY) {
                bound.setMaxY(newMaxY);
            }

            // The level value sent is 728 minus the level when the level is below 18, so 16 gives
            // 712, and a fixed 792 from 18 up.
            if (maplevel < 18) {
                params.setMaplevel(728 - maplevel);
            } else {
                params.setMaplevel(792);
            }

            mTargetBound = bound;
            float centerX = bound.getCenterX();
            float centerY = bound.getCenterY();
            // The center is sent in whole map units, so 12345.6 becomes 12346.
            params.setCenterXy(String.format("%.0f", centerX) + "," + String.format("%.0f", centerY));
        }

        // The route is sent as a single feature of type L with style L59.
        fs.put("caption", "");
        fs.put("type", "L");
        fs.put("style", "L59");
        StringBuilder sbPoints = new StringBuilder("");
        PreparedLineString lineString = routeInfo.getLineString();

        if (lineString != null) {
            int dbgsize = lineString.size();
            for (int i = 0; i < dbgsize; i++) {
                Coordinate coordinate = lineString.getCoordinate(i);
                float tx = coordinate.getX();
                float ty = coordinate.getY();
                // Only route points inside the widened bound are sent, as x,y pairs joined by
                // commas and rounded to whole units.
                boolean con1 = (tx <= bound.getMaxX() && tx >= bound.getMinX());
                boolean con2 = (ty <= bound.getMaxY() && ty >= bound.getMinY());

                if (con1 && con2) {
                    if (!NullUtils.isNull(sbPoints.toString())) {
                        sbPoints.append(",");// x
                    }
                    sbPoints.append(String.format("%.0f", coordinate.getX()));
                    sbPoints.append(",");
                    sbPoints.append(String.format("%.0f", coordinate.getY()));
                }
            }

        }
        fs.put("points", sbPoints.toString());
        fs.put("bounds", "");
        fs.put("label", "");

        jfs.put(fs);

        json.put("fs", jfs);

        return json.toString();

    }
}
