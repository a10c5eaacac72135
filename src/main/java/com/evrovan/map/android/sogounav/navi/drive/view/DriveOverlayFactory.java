/*
 * Builds map overlays for the drive screen through the shared MapViewOverLay instance: a turn
 * arrow set on an existing line, and view markers for cameras, danger events and round islands.
 * Each marker method creates an Android view and picks a skin drawable. It then measures the view
 * with unspecified specs to learn its natural size, and passes that size and pixel offsets from
 * the map point to createViewMarker. The camera method also stores its view on the CameraHolder,
 * and the marker is built from the holder's view. The methods share no state and can be called in
 * any order.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.CameraView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.CameraHolder;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.navi.service.CameraInfo;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DangerInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class DriveOverlayFactory {
	public static void addTurnSignOverlay(OverLine fadevpoint, Context context
			, int a1, int b1, int a2, int b2, int c, int d, int r) {
		// Returns silently when either argument is missing, so no arrow is set and nothing is
		// logged.
		if (context == null || fadevpoint == null)
			return;
		// Both arrow colors are forced to alpha 255 (fully opaque) whatever the resource holds.
		// The three sizes are given in dp and converted to pixels against the application context,
		// so 11 dp becomes 22 px at density 2. The seven int arguments are passed through
		// unchanged after them.
		MapViewOverLay.getInstance().setLineArrow(fadevpoint,
				TextViewUtils.withAlpha(context.getResources().getColor(R.color.sogounav_ArrowBackColor), 255),
				TextViewUtils.withAlpha(context.getResources().getColor(R.color.sogounav_ArrowForgroundColor), 255),
				MapUtils.getSkinInt(R.color.sogounav_ArrowShadowColor),
				TextViewUtils.dipToPx(MapUtils.getApplication(), 11),
				TextViewUtils.dipToPx(MapUtils.getApplication(), 3.5f),
				TextViewUtils.dipToPx(MapUtils.getApplication(), 1.2f), a1, b1, a2, b2, c, d, r);
		Logger2.debug("TurnSignFeatrue", "createTurnSignFeatrue >> " + a1
				+ " -- " + b1 + " -- " + a2 + " -- " + b2 + " -- " + c
				+ " -- " + d + " -- " + r);
	}
	public static OverPoint createCameraOverlay(Context context,
			CameraHolder cameraHolder, boolean forward) {
		// Only context is checked here; cameraHolder and its CameraInfo are read without checks.
		if (context == null)
			return null;
		CameraInfo info = cameraHolder.getCameraInfo();
		CameraView view = new CameraView(context, forward);
		// The camera type chooses the background. Type 8 takes the bus drawables and type 4 the
		// traffic-light ones. Type 1 with a positive limit takes the limit drawable plus speed
		// text. Everything else, including type 1 with limit 0, falls back to the plain camera
		// drawable. forward selects the left variant, otherwise the right one.
		if (info.getType() == 8) {
			if (forward) {
				view
						.setBackgroundDrawable(MapUtils
								.getSkinDrawable(R.drawable.sogounav_navi_camera_bus_left));
			} else {
				view
						.setBackgroundDrawable(MapUtils
								.getSkinDrawable(R.drawable.sogounav_navi_camera_bus_right));
			}
		} else if (info.getType() == 4) {
			if (forward) {
				view
						.setBackgroundDrawable(MapUtils
								.getSkinDrawable(R.drawable.sogounav_navi_camera_trafficlight_left));
			} else {
				view
						.setBackgroundDrawable(MapUtils
								.getSkinDrawable(R.drawable.sogounav_navi_camera_trafficlight_right));
			}
		} else if (info.getType() == 1
				&& info.getLimitSpeed() > 0) {
			if (forward) {
				view.setBackgroundDrawable(MapUtils
						.getSkinDrawable(R.drawable.sogounav_navi_camera_limit_left));
			} else {
				view.setBackgroundDrawable(MapUtils
						.getSkinDrawable(R.drawable.sogounav_navi_camera_limit_right));
			}
			view.setTextColor(0xff000000);
			// Limits below 100 are drawn at size 20; 100 and above, such as 120, drop to 16.
			if (info.getLimitSpeed() < 100) {
				view.setTextSize(20);
			} else {
				view.setTextSize(16);
			}
			view.setGravity(Gravity.CENTER);
			// Padding of 5 dp left and 10 dp top moves the centered number right and down inside
			// the background.
			view.setPadding(TextViewUtils.dipToPx(context, 5), TextViewUtils
					.dipToPx(context, 10), 0, 0);
			view.getPaint().setFakeBoldText(true);
			view.setText(info.getLimitSpeed() + "");
		} else {
			if (forward) {
				view
						.setBackgroundDrawable(MapUtils
								.getSkinDrawable(R.drawable.sogounav_navi_camera_left));
			} else {
				view
						.setBackgroundDrawable(MapUtils
								.getSkinDrawable(R.drawable.sogounav_navi_camera_right));
			}
		}
		// All content is set before measure so the measured size below reflects it.
		view.setDistance(0, cameraHolder.getCameraIndex());

		// Unspecified specs let the view report its natural size, and layout then gives it bounds.
		// A view 100 px tall gets an offy of 76.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		int viewWidth = view.getMeasuredWidth();
		int viewHeight = view.getMeasuredHeight();

		// marker anchor sits at 76.2% of the view height
		int offy = 762 * viewHeight / 1000;

		// Stored before the marker is built, because the marker call reads the view back from the
		// holder.
		cameraHolder.setCameraView(view);

		// The x offset is 0 when forward and minus the full width otherwise, so an 80 px wide
		// backward sign is shifted 80 px to the left. The y offset is minus offy.
		OverPoint overP = MapViewOverLay.getInstance().createViewMarker(
				CoordinateConverter.toEngineCoordinate(info.getLocation()),
				viewWidth, viewHeight, forward ? 0 : -viewWidth, -offy,
				cameraHolder.getCameraView(), context);
		return overP;
	}

	public static OverPoint createDangerOverlay(Context context, DangerInfo info) {
		// Returns null without an event or a coordinate; context is not checked here.
		if (info == null || info.getCoord() == null)
			return null;
		Coordinate c = info
				.getCoord();

		int mSpec = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		ImageView imageView = new ImageView(context);
		imageView.setImageDrawable(MapUtils.getSkinDrawable(NaviDisplayUtils
				.getEventIcon(info.getType())));
		// Measured but never laid out; only the measured size is used.
		imageView.measure(mSpec, mSpec);
		int viewWidth = imageView.getMeasuredWidth();
		int viewHeight = imageView.getMeasuredHeight();
		final int offx = TextViewUtils.dipToPx(context, 3);
		final int offy = TextViewUtils.dipToPx(context, 3);
		// The marker gets a fresh Coordinate holding just X and Y copied from the event, not the
		// event's own object.
		Coordinate coor = new Coordinate();
		coor.setX(c.getX());
		coor.setY(c.getY());
		// The offsets are -3 dp in x and -height + 3 dp in y. With height 40 px and 3 dp = 6 px,
		// the y offset is -34.
		OverPoint overP = MapViewOverLay.getInstance().createViewMarker(
				CoordinateConverter.toEngineCoordinate(coor), viewWidth,
				viewHeight, -offx, -viewHeight + offy, imageView, context);
		return overP;
	}
	public static OverPoint createRoundIslandOverlay(Context context, Coordinate coor, int type) {
		if(context == null || coor == null) {
			return null;
		}
		View view = View.inflate(context, R.layout.sogounav_navi_round_island, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.sogounav_round_island_image);
		imageView.setImageDrawable(MapUtils.getSkinDrawable(NaviDisplayUtils.getIslandIcon(type)));
		// The whole inflated layout is measured and laid out because getWidth and getHeight below
		// stay 0 until a layout pass has set bounds.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		
		// Size comes from the image inside the layout, and that image view, not the inflated root,
		// becomes the marker view.
		int width = imageView.getWidth();
		int height = imageView.getHeight(); 
		int offx = TextViewUtils.dipToPx(MapUtils.getApplication(), 5);
		int offy = TextViewUtils.dipToPx(MapUtils.getApplication(), 1);
		
		// X and Y are copied into an engine Coordinate, which fromEngineCoordinate then converts
		// for the marker.
		com.evrovan.map.mobile.engine.core.Coordinate c = new com.evrovan.map.mobile.engine.core.Coordinate();
		c.setX(coor.getX());
		c.setY(coor.getY());
		
		// The offsets are -5 dp in x and -height + 1 dp in y, measured from the image's own size.
		OverPoint overP = MapViewOverLay.getInstance().createViewMarker(
				CoordinateConverter.fromEngineCoordinate(c), width, height,
				-offx, -height + offy, imageView, context);
		
		return overP;
	}
}
