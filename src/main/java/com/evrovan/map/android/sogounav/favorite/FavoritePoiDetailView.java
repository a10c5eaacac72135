/*
 * Detail panel for one saved POI. initView inflates the layout into this view and wires the back,
 * go-to and more buttons to the page listener. setFavorSyncPoiBase stores the item and fills the
 * title, a distance-plus-address line, an extra detail view and a structured-data block. The
 * button handlers read mFavorSyncPoiBase and mSelectedStruct when clicked, so they always act on
 * the item shown last. A configuration change inflates the layout again and refills it from the
 * stored item.
 */
package com.evrovan.map.android.sogounav.favorite;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.search.SearchResultViewFactory;
import com.evrovan.map.android.sogounav.widget.SogouNavCustomPoiStructuredDataLayout;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class FavoritePoiDetailView extends RelativeLayout {

	private Context mContext;
	private View mView;

	private View mFavorDetail;
	private View mGotoBtn;
	private View mFavorBtn;

	private TextView mTitle;
	private TextView mName;
	private TextView mAdress;
	private TextView mDistance;
	private ViewGroup mExtraDetail;
	private SogouNavCustomPoiStructuredDataLayout mStruct;

	/**
	 * Sub-POI choice handed to the listener with go-to and more actions. It is written only by
	 * setStructItemSelected.
	 */
	private Poi.StructuredPoi mSelectedStruct;
	private FavorSyncPoiBase mFavorSyncPoiBase;

	private FavoritePoiDetailPage.FavoritePoiDetailListener onClickListener;

	public FavoritePoiDetailView(Context context, FavoritePoiDetailPage.FavoritePoiDetailListener listener) {
		super(context);
		mContext = context;
		onClickListener = listener;
		initView();
	}

	public void setFavorSyncPoiBase(FavorSyncPoiBase favorSyncPoiBase) {
		mFavorSyncPoiBase = favorSyncPoiBase;
		requestViews();
	}

	private void requestViews() {
		mGotoBtn.setTag(mFavorSyncPoiBase);
		initViewData();
	}

	/**
	 * getHeight is 0 until the panel has been laid out, so the minimum-height dimension is
	 * returned before then.
	 */
	public int getFavorDetailHeight() {
		if (mFavorDetail != null) {
			int height = mFavorDetail.getHeight();
			if (height != 0) {
				return height;
			}
		}
		return MapUtils.getDimensionPixelSize2(R.dimen.sogounav_favor_detail_min_height);
	}

	/**
	 * initView removes all children and replaces every view reference, so requestViews must follow
	 * to put the stored item's data back.
	 */
	protected void doConfigurationChanged() {
		initView();
		requestViews();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		removeAllViews();
		// With attachToRoot true, inflate returns the root, so mView is this view itself.
		mView = LayoutInflater.from(mContext).inflate(R.layout.sogounav_favorites_detail_page, this, true);

		mFavorDetail = mView.findViewById(R.id.sogounav_favor_detail);
		mGotoBtn = mView.findViewById(R.id.sogounav_goto_here);
		mFavorBtn = mView.findViewById(R.id.sogounav_favorite_layout);

		mTitle = (TextView) mView.findViewById(R.id.sogounav_favor_detail_title);
		mName = (TextView) mView.findViewById(R.id.sogounav_favor_detail_name);
		mAdress = (TextView) mView.findViewById(R.id.sogounav_favor_detail_address);
		mDistance = (TextView) mView.findViewById(R.id.sogounav_favor_detail_distance);
		mExtraDetail = (ViewGroup) mView.findViewById(R.id.sogounav_favor_detail_extra_detail);

		mStruct = (SogouNavCustomPoiStructuredDataLayout) mView.findViewById(R.id.sogounav_struct_layout);
		mView.findViewById(R.id.sogounav_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickListener != null) {
					onClickListener.onBack();
				}
			}
		});

		mGotoBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickListener != null) {
					onClickListener.onGoto(mFavorSyncPoiBase, mSelectedStruct);
				}
			}
		});

		mFavorBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickListener != null) {
					onClickListener.onMore(mFavorSyncPoiBase, mSelectedStruct);
				}
			}
		});
	}

	/**
	 * 设置数据
	 */
	private void initViewData() {
		// Does nothing if no item or POI is set, which leaves earlier or empty layout contents in
		// place.
		if (mFavorSyncPoiBase != null && mFavorSyncPoiBase.getPoi() != null) {
			Poi poi = mFavorSyncPoiBase.getPoi();
			String strTitle = poi.getName();
			// Bus and subway stops get a type suffix unless the name already says so. A ROAD
			// always gets "  道路". Example: a STOP named "东站" becomes "东站[公交站]".
			if (Poi.PoiType.STOP == poi.getType() && !strTitle.contains("公交")) {
				strTitle = strTitle + "[公交站]";
			} else if (Poi.PoiType.SUBWAY_STOP == poi.getType() && !strTitle.contains("地铁")) {
				strTitle = strTitle + "[地铁站]";
			} else if (Poi.PoiType.ROAD == poi.getType()) {
				strTitle = strTitle + "  道路";
			}
			if (Poi.PoiType.ROAD == poi.getType()) {
				// indexOf finds the first "道路". If the name already contains it, coloring starts
				// there rather than at the suffix. 0x21 is SPAN_EXCLUSIVE_EXCLUSIVE.
				int indexOfRoad = strTitle.indexOf("道路");
				SpannableString spanStr = new SpannableString(strTitle);
				spanStr.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_label_load)),
						indexOfRoad, strTitle.length(), 0x21);

				mTitle.setText(spanStr);
				mName.setText(spanStr);
			} else {
				mTitle.setText(strTitle);
				mName.setText(strTitle);
			}
			String strDistance = "";
			LocationInfo locInfo = LocationController.getLastLocation();
			// Distance stays empty when there is no last location, no POI coordinate, or
			// computeDistance returns 1,000,000 or more.
			if (locInfo != null && poi.getCoord() != null) {
				Coordinate c = CoordinateConverter.fromEngineCoordinate(locInfo.getLocation());
				float distance = MapWrapper.computeDistance(c.getX(), c.getY(), poi.getCoord().getX(), poi
						.getCoord().getY());
				if (distance < 1000000) {
					strDistance = NaviDisplayUtils.formatDistance((int) distance);
				}
			}
			String strAddress = "";
			if (EmptyUtils.isNotEmpty(poi.getAddress()) && EmptyUtils.isNotEmpty(poi.getAddress().getAddress())) {
				strAddress = poi.getAddress().getAddress();
			}
			// The line is hidden only when both parts are empty. With a distance it reads
			// distance, separator, address; without one it shows the address alone.
			if (EmptyUtils.isEmpty(strAddress) && EmptyUtils.isEmpty(strDistance)) {
				mAdress.setVisibility(View.GONE);
			} else {
				if (EmptyUtils.isNotEmpty(strDistance)) {
					mAdress.setText(strDistance + MapUtils.getStringById(R.string.sogounav_search_result_common_dot)
							+ strAddress);
				} else {
					mAdress.setText(strAddress);
				}
				mAdress.setVisibility(View.VISIBLE);
			}

			// A non-null view from the factory replaces any earlier extra view. null hides the
			// area.
			View view = SearchResultViewFactory.getInstance().createItemView(mExtraDetail, poi, false);
			if (view != null) {
				mExtraDetail.removeAllViews();
				mExtraDetail.addView(view);
				mExtraDetail.setVisibility(View.VISIBLE);
			} else {
				mExtraDetail.setVisibility(View.GONE);
			}
			// The structured block is shown whenever the POI has regrouped structured data.
			// mSelectedStruct is passed in and marked as the selected item.
			if (poi.getNavReGroupStructuredData( false) != null) {
				if (mSelectedStruct != null &&
						EmptyUtils.isNotEmpty(poi.getNavReGroupStructuredData(false)) &&
						EmptyUtils.isNotEmpty(poi.getNavReGroupStructuredData(false).getSubPois())
						&& poi.getNavReGroupStructuredData(false).getSubPois().size() > 0) {
					for (Poi poi1 : poi.getNavReGroupStructuredData(false).getSubPois()) {
						mSelectedStruct.equals(poi1);
					}
				}
				mStruct.setPoi(poi, 0, onStructuredDataClickListener, true, false, false, 2, mSelectedStruct,false);
				mStruct.setSelectedItem(mSelectedStruct);
				mStruct.setVisibility(View.VISIBLE);
			} else {
				mStruct.setVisibility(View.GONE);
			}

		}
	}

	private SogouNavCustomPoiStructuredDataLayout.StructuredDataClickListener onStructuredDataClickListener = new SogouNavCustomPoiStructuredDataLayout.StructuredDataClickListener() {

		@Override
		public void onPopLayerPoiClicked(Poi poi, int grpNum, int childNum, Object obj) {
		}

		@Override
		public void onDoorPoiClicked(int x, int y, Poi poi, Poi.StructuredPoi gate, boolean isEnd) {
		}

		@Override
		public void onStructuredPoiClicked(int x, int y, int grpNum, Object item, boolean isEnd) {
		}

	};

	private void setStructItemSelected(Poi poi, Poi.StructuredPoi data) {
		mSelectedStruct = data;
		if (onClickListener != null) {
			onClickListener.onPoiSelected(poi, mSelectedStruct);
		}
	}

}
