package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.navidata.NaviFeature;
import com.evrovan.map.mobile.navidata.NaviPointFeature;
import com.evrovan.map.navi.pathassembly.PathImage;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.io.File;

// 获得图片请求
class GarminDownloadListener implements AbstractQuery.QueryListener {
		/**
		 * Set in onStart and used for Timecost in every callback. If onStart never ran it stays 0,
		 * and Timecost becomes the raw clock value.
		 */
		private long startTime;
		/**
		 * Handles one junction picture download. On success it builds a GarminInfo either from the
		 * local PathImage (hasPicture) or from the downloaded file and point.
		 */
		GarminDownloadListener(NaviControllerListener outer,
				 String imgId, String url,
				 boolean hasPicture, NaviFeature feature,
				 NaviPointFeature pointFeature, PathImage image,
				 String filename, int maxLength,
				 RouteProtoc.NaviPoint point,
				 FileDownloadQueryParams params) {
			this.outer = outer;
			this.imgId = imgId;
			this.url = url;
			this.hasPicture = hasPicture;
			this.feature = feature;
			this.pointFeature = pointFeature;
			this.image = image;
			this.filename = filename;
			this.maxLength = maxLength;
			this.point = point;
			this.params = params;
		}
		 final NaviControllerListener outer;
		 final String imgId;
	     final String url;
		 final boolean hasPicture;
		 final NaviFeature feature;
		 final NaviPointFeature pointFeature;
		 final PathImage image;
		 final String filename;
		 final int maxLength;
		 final RouteProtoc.NaviPoint point;
		 final FileDownloadQueryParams params;

		@Override
		public void onSuccess(AbstractQuery.QueryRunner runner, AbstractQueryResult result) {
			// Only status 0 counts as success. Any other status is logged as event 815 with code 1
			// and the status.
			if (result.getStatus() == 0) {
				// The duplicate check and the add share one lock so two finished downloads cannot
				// both add the same image.
				synchronized (outer.owner.garminInfos) {
					Logger2.info("snavi", "get Garmin " + url);
					GarminInfo info = null;
					if (hasPicture) {
						info = new GarminInfo(feature, pointFeature, image,
								filename, maxLength,url);
					} else {
						info = new GarminInfo(feature, point, params
								.getFilePath() + params.getFileName(), maxLength,
								url);
					}

					String imgPath = info.mImageId;

					if (outer.hasGarminInfo(imgPath)) {
						// A known image id returns here, which also skips updateGarminInfos.
						return;
					}
					outer.owner.garminInfos.add(info);
					String logStr = "&Timecost="
							+ (System.currentTimeMillis() - startTime);
					// A failure reading the file size or logging is swallowed so it cannot undo
					// the add above.
					try {
						File file = new File(params.getFilePath()
								+ params.getFileName());
						logStr += "&size=" + file.length();
						outer.owner.sendNaviLog(815, 0, logStr);
					} catch (Throwable e) {

					}
				}

				// Runs after the lock is released.
				outer.updateGarminInfos(outer.owner.currentNaviInfo);
			} else {
				Logger2.error("snavi",
						"getGarmin fail." + result.getStatus());
				String logStr = "&Timecost="
						+ (System.currentTimeMillis() - startTime)
						+ "&Code=" + result.getStatus();
				outer.owner.sendNaviLog(815, 1, logStr);
			}
		}

		@Override
		public void onFailure(AbstractQuery.QueryRunner runner, Throwable ex) {
			Logger2.errorWithCause("snavi",
					"getGarmin fail.", ex);
			String logStr = "&Timecost="
					+ (System.currentTimeMillis() - startTime) + "&Code=-1";
			outer.owner.sendNaviLog(815, 1, logStr);
		}

		@Override
		public void onPrepare(AbstractQuery.QueryRunner runner) {
		}


		@Override
		public void onStart(AbstractQuery.QueryRunner runner) {
			startTime = System.currentTimeMillis();
			// Event 814 marks the start with the image id. 815 marks the end, with code 0 for
			// success and 1 for failure.
			outer.owner.sendNaviLog(814, -1, "&ImgID="
					+ imgId);
		}

		
	}
