/*
 * Delays each accepted fix, then publishes a copy whose coordinates are replaced by a position
 * that AppLog computes from bearing, speed and delay. insertLocation filters the incoming fixes
 * and keeps the last two type 1 fixes to estimate speed. It then schedules a runnable on a shared
 * handler, and that runnable rewrites the copy and sends it to the host handler. A newer accepted
 * fix cancels the one still waiting, and the stamp set on each copy lets a copy that returns be
 * recognised and dropped.
 */
package com.evrovan.map.mobile.location;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;

public class LocationInserter {
	static Handler insertHandler = AppLog.BearingCalculator.createHandler("InsertLoc", 0);
	protected SgLocationManager host = null;
	protected Handler handler = null;
	protected Context context = null;
	private long insertDelay = 1200;
	private ArrayList<Location> recentLocations = new ArrayList<Location>();

	private long lastInsertTime = 0;
	/**
	 * This is static, so one pending insert is shared by every instance, and it is cancelled
	 * before each new schedule.
	 */
	private static Runnable pendingRunnable;

	float oriDegree = 0;
	double speed = 0;
	/**
	 * The value -1 means no bearing is remembered. It is reset after 10 s without an insert, or
	 * once 3 s have passed during a run of rejected fixes.
	 */
	float lastOriDegree = -1;

	LocationInserter(SgLocationManager obj) {
		host = obj;
		handler = host.getHandler();
		context = host.getContext();
	}

	protected void insertLocation(final Location loc) {
		synchronized (this) {
			try {
				final double lat, lon;
				long opreationId = SystemClock.elapsedRealtime();
				if ((opreationId - lastInsertTime) >= 10 * 1000) {
					lastOriDegree = -1;
				}
				AppLog.Logger2.debug("mLastInsertLocation:" + lastInsertTime
						+ ",  loc.getmInsertLocUnique():"
						+ loc.getmInsertLocUnique());
				AppLog.Logger2.debug("opreationId - mLastInsertLocation:"
						+ (opreationId - lastInsertTime));
				// 类型为3的位置，或本次插点在延时结束前再次到达时，不插点
				if (!(loc.getType() == 3 || (lastInsertTime == loc
						.getmInsertLocUnique() && (opreationId - lastInsertTime) < insertDelay - 20))) {
					if (pendingRunnable != null) {
						insertHandler.removeCallbacks(pendingRunnable);
					}

					if (loc.getType() == 1) {
						recentLocations.add(loc);
					}
					
					// Only the two newest type 1 fixes are kept, so adding a third drops the
					// oldest.
					if (recentLocations != null) {
						while (recentLocations.size() > 2) {
							recentLocations.remove(0);
						}
					}

					// Only the copy is changed and published, so the caller's fix and the entries
					// in recentLocations keep their own values.
					final Location insertLoc = loc.clone();
					insertLoc.setElapsedTime(SystemClock.elapsedRealtime());

					if (insertLoc.getOriLocation().getSpeed() > 1) {
						insertLoc.setBypassMM(0);
					}

					android.location.Location rawCalc = insertLoc
							.getModifyLocation();
					if (rawCalc != null) {
						AppLog.Logger2.debug("modifyLocation is not null");
						lat = rawCalc.getLatitude();
						lon = rawCalc.getLongitude();
					} else {
						AppLog.Logger2.debug("modifyLocation is null");
						lat = insertLoc.getLocation().getLatitude();
						lon = insertLoc.getLocation().getLongitude();
					}

					// Bearing and speed are refreshed only for type 1 fixes, and other types reuse
					// the values left by earlier calls. When there is no modified location, a
					// remembered bearing takes precedence over the raw one.
					if (loc.getType() == 1) {
						if (rawCalc != null) {
							oriDegree = rawCalc.getBearing();
							lastOriDegree = oriDegree;
							speed = rawCalc.getSpeed();
						} else {
							if (lastOriDegree != -1) {
								AppLog.Logger2
										.debug("lastOriDegree != -1");
								oriDegree = lastOriDegree;
							} else {
								oriDegree = insertLoc.getLocation()
										.getBearing();
							}
							speed = insertLoc.getAdjustSpeed();
						}
					}

					// 用最近两个位置的距离和时间差估算速度
					double dist = 0, dt = 0;
					// A positive two-fix estimate overrides the speed chosen above; for example,
					// 30 apart over 2.0 s gives 15. The elapsed times used come from the original
					// fixes, not from the stamp placed on the copy.
					if (recentLocations != null && recentLocations.size() > 1) {
						Location loc1 = recentLocations.get(0);
						Location loc2 = recentLocations.get(1);

						double[] ll1 = getLonLat(loc1);
						double[] ll2 = getLonLat(loc2);

						dist = CoordConverter.distanceBetween(ll1[0], ll1[1],
								ll2[0], ll2[1]);
						dt = (loc2.getElapsedTime() - loc1.getElapsedTime()) / 1000.0;

						AppLog.Logger2.debug("dt is:" + dt);
						if (dt > 0) {
							double newSpeed = dist / dt;
							if (newSpeed > 0) {
								speed = newSpeed;
							}
						}

					}

					insertDelay = AppLog.calcInsertDelay(speed);

					AppLog.Logger2.debug("oriDegree=" + oriDegree + ", lat="
							+ lat + ", lon=" + lon + ", speed=" + speed
							+ ", delayTime=" + insertDelay);

					final double[] mCaled = AppLog.calcInsertPosition(oriDegree, lat, lon, speed,
							insertDelay);
					double calcLat = mCaled[0];
					double calcLon = mCaled[1];

					AppLog.Logger2.debug("calcuInsertMer, lat=" + calcLat
							+ ", lon=" + calcLon);

					// lastInsertTime is also written into the copy, so if that copy comes back
					// into insertLocation before the delay ends, the check above rejects it.
					lastInsertTime = SystemClock.elapsedRealtime();
					insertLoc.setmInsertLocUnique(lastInsertTime);
					insertLoc.setAdjustSpeed(speed);
					insertLoc.getOriLocation().setBearing(oriDegree);
					pendingRunnable = new Runnable() {
						@Override
						public void run() {
							setCoordinates(insertLoc, calcLat, calcLon);

							String trackData = insertLoc.dumpRawInsertLoc(insertLoc.getType());
							insertLoc.setProvider(insertLoc.getType()==1? 1:2);
							AppLog.Logger2
									.log(4,
											"upload",
											String
													.format("mid=9&s=%d|%d&msg=loc.raw: %s,provider=%d,unique=%d",
															SgLocationManager.startTime,
															SystemClock
																	.elapsedRealtime(),
															trackData,
															insertLoc
																	.getProvider(),
															insertLoc
																	.getmInsertLocUnique()));

							// Message code 4 hands the finished copy to the host handler.
							Message.obtain(handler, 4,
									insertLoc).sendToTarget();
						}

						private void setCoordinates(Location loc, double lat,
								double lon) {
							try {
								loc.getLocation().setLatitude(lat);
								loc.getLocation().setLongitude(lon);
								loc.getOriLocation().setLatitude(lat);
								loc.getOriLocation().setLongitude(lon);
								loc.setmInsert(1);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					};
					insertHandler.postDelayed(pendingRunnable, insertDelay);
				} else {
					// During a run of rejected fixes, once 3 s have passed since the last insert,
					// the bearing memory and the speed history are cleared.
					if (opreationId - lastInsertTime >= 3000) {
						lastOriDegree = -1;
						recentLocations.clear();
					}
					AppLog.Logger2.debug("InsertLoc check fail! ignore Location");
					return;
				}

				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private double[] getLonLat(Location loc) {
		android.location.Location rawGps1 = loc.getModifyLocation();
		double lat1, lon1;
		if (rawGps1 != null) {
			lat1 = rawGps1.getLatitude();
			lon1 = rawGps1.getLongitude();
		} else {
			lat1 = loc.getLocation().getLatitude();
			lon1 = loc.getLocation().getLongitude();
		}

		// Longitude comes first in the returned pair, and this is the order passed to
		// distanceBetween.
		return new double[] { lon1, lat1 };
	}
}
