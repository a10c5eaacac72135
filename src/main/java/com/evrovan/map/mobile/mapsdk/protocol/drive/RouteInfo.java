/*
 * Holds one computed driving route as a mutable, serializable bundle: totals such as time, length,
 * price and light count, the ordered RouteStep list, protocol Path data, traffic, cameras, lights,
 * markers, gas stations, road events, endpoint POIs and request strings. Nested value classes
 * carry the per-item data, and most members are plain accessors. The real logic sits in four
 * places. clone deep-copies some lists and shares others. getLineString builds and caches the
 * whole-route polyline from the path-assembly result, then the steps, then the original summaries,
 * in that order of preference. getLinks lazily flattens the Path's route links, and getCustomTilte
 * derives a start-to-end title on demand.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Walk;
import com.evrovan.map.mobile.mapsdk.data.Walk.TagInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineCodec;
import com.evrovan.map.mobile.navidata.NaviRouteJunction;
import com.evrovan.map.navi.pathassembly.PathAssemblyResult;
import com.evrovan.map.protos.PoiSearchMessage;
import com.evrovan.map.protos.PoiSearchMessage.PoiData;
import com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance;
import com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType;
import com.evrovan.naviservice.protoc.RouteProtoc;
import com.evrovan.naviservice.protoc.RouteProtoc.AdjMarker;
import com.evrovan.naviservice.protoc.RouteProtoc.AdminRegion;
import com.evrovan.naviservice.protoc.RouteProtoc.HighWay;
import com.evrovan.naviservice.protoc.RouteProtoc.Path;
import com.evrovan.naviservice.protoc.RouteProtoc.Road;
import com.evrovan.naviservice.protoc.RouteProtoc.Route;
import com.evrovan.naviservice.protoc.RouteProtoc.RouteCharacteristic;
import com.evrovan.naviservice.protoc.RouteProtoc.RouteLink;
import com.evrovan.naviservice.protoc.RouteProtoc.ServiceArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Two values are filled lazily by their getters and kept afterwards: mWholeLineString and mLinks.
 * Because super.clone copies field references, a clone starts out sharing the cached line string.
 */
public final class RouteInfo implements java.io.Serializable,Cloneable
{
    private static final long serialVersionUID = 1L;
    private int mTimeMS; // 路线消耗时间（毫秒）
    private int mLength; // 路线长度
    private String mRouteId; // 路线ID
    private int mTactic; // 路线策略
    private float mPrice;// 路线价格
    private int mCharge; // 路线收费
    private int mTrafficLightCount;     // 路线上「灯」的数量
    /**
     * clone does not copy this list, so the original and the copy hold the same list object.
     */
    private List<String> mainRoadNames; // 路线主干道
    private List<RouteStep> mSteps; // 路段列表
    /**
     * Starts as an empty list. clone rebuilds it with a clone of each DangerInfo.
     */
    private List<DangerInfo> mDangers = new ArrayList<DangerInfo>(); // 警示信息
    private Path mPath; // 路段数据
    /**
     * Starts empty. The first getLinks call that finds it empty fills it from mPath's routes.
     */
    private List<RouteLink> mLinks = new ArrayList<RouteLink>();
    private List<TollStationInfo> mTollStations = new ArrayList<TollStationInfo>();
    /**
     * Declares Cloneable but does not override clone. RouteInfo.clone copies the mLabels list but
     * puts the same Label objects into the new list.
     */
    public static final class Label implements java.io.Serializable,Cloneable{
    	public String title;	// 标签文本
		public int color;		// 标签颜色值
    }
    public enum ERouteTag{
    	NONE,
    	NORMAL,
    	FAST
    }
    private List<ERouteTag> mTags = new ArrayList<ERouteTag>();
    private List<Label> mLabels = new ArrayList<Label>();
    private int mWeightType = -1; //路线权重类型
    private TrafficInfo mTraffic, mPartTraffic; // 整条路线和部分路线的路况信息
    /**
     * Cache for getLineString, built on its first successful call. None of the setters clear it,
     * so later calls to setSteps or setPathAssemblyResult do not change what getLineString
     * returns.
     */
    private PreparedLineString mWholeLineString; // 线路坐标串

    private Poi mStart; // 起点
    private Poi mEnd; // 终点

    private List<RouteStop> mWayPoints;
    private List<GasStation> mGasStationList;
	private List<Poi> mViaPoints; // 途径点

    private String id;
    private String customTilte;
    private String cloundId;
    private String mStartAlias;
	private String mViaAlias;
    private String mEndAlias;

    private List<RoadEvent> mRoadEvents;
    
    /**
     * These four strings default to empty rather than null, so their getters return non-null
     * values unless a setter stores null.
     */
    private String tinyUrl = "";
    private String fromUrl = "";
    private String requestUrl = "";
    private String requestBound = "";
    
    private boolean yawRoad = false;// 是否偏航
    private boolean navAlongTheRoad = false;
    //路线上的摄像头和红绿灯
    private List<CameraInfo> mCameras;
    private List<TrafficLight> mLights;
    
    private List<Marker> mMarkers;
    // 服务区，行政区，收费区间，路名
    private String type;
    private int mode;
    private List<AdminRegion> regionList;
    private List<ServiceArea>serviceList;
    private List<HighWay>highWayList;
    private List<Road>road;
    
    private RouteProtoc.ReqSourceType sourceType;
    
    //直接保存原始的driveRoute list 和driveSteplist
    private ArrayList<RouteSummary>orginDriveRoutes = null ;
    private ArrayList<RouteSection>orginDrivesteps = null ;
    
    private List<RouteCharacteristic> mCharacteristicList;
    
    private PoiSearchMessage.PoiData mStartPoiData = null;
    private PoiSearchMessage.PoiData mEndPoiData = null;
    
    private int mfromPointIndexDisToEnd;
    
    private List<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> mGuidanceList;
    private int mInvaliDistance;
    
    private int mTimeAdvantage;//路线时间优势
    private String mTipStr; //提示语
    
    private RouteUpdateType mRouteUpdateType;
    /**
     * Shallow copy only. The clone shares the same MarkerType and AdjMarker references, and all
     * other fields are ints.
     */
    public static final class Marker implements java.io.Serializable, Cloneable {
        public Marker clone() {
             try {
                 return (Marker)super.clone();
             } catch (CloneNotSupportedException e) {
                 // Object.clone throws only for classes that do not implement Cloneable, so this
                 // branch is not taken here. If it ever ran, the caller would get this same object
                 // rather than a copy.
                 return this;
             }
         }
    	
    	private static final long serialVersionUID = 1L;
    	private int fromPointIndex;
    	private int toPointIndex;
    	private com.evrovan.naviservice.protoc.RouteProtoc.MarkerType type;
    	private int intValue;
    	private AdjMarker adj;

    	public com.evrovan.naviservice.protoc.RouteProtoc.MarkerType getType() {
			return type;
		}
		public void setType(com.evrovan.naviservice.protoc.RouteProtoc.MarkerType type) {
			this.type = type;
		}
		public int getFromPointIndex() {
			return fromPointIndex;
		}
		public void setFromPointIndex(int fromPointIndex) {
			this.fromPointIndex = fromPointIndex;
		}
		public int getToPointIndex() {
			return toPointIndex;
		}
		public void setToPointIndex(int toPointIndex) {
			this.toPointIndex = toPointIndex;
		}
		public int getIntValue() {
			return intValue;
		}
		public void setIntValue(int intValue) {
			this.intValue = intValue;
		}
		public AdjMarker getAdj() {
			return adj;
		}
		public void setAdj(AdjMarker adj) {
			this.adj = adj;
		}
    }
    
    /**
     * The constructors and setters are package-private, so only code in this package can create or
     * change a CameraInfo; other code reads it through the public getters. All fields are ints, so
     * the shallow clone is a full copy.
     */
    public static final class CameraInfo implements java.io.Serializable,Cloneable {
        private static final long serialVersionUID = 1L;
        private int mType;
        private int mSpeed;
        private int mIndex;
        private int mDisToEnd;

        CameraInfo() {
        }

        CameraInfo(int mType, int mSpeed, int mIndex, int mDisToEnd) {
            this.mType = mType;
            this.mSpeed = mSpeed;
            this.mIndex = mIndex;
            this.mDisToEnd = mDisToEnd;
        }

        public CameraInfo clone() {
             try {
                 return (CameraInfo)super.clone();
             } catch (CloneNotSupportedException e) {
                 return this;
             }
         }

		public int getType() {
			return mType;
		}

		void setType(int mType) {
			this.mType = mType;
		}

		public int getSpeed() {
			return mSpeed;
		}

		void setSpeed(int mSpeed) {
			this.mSpeed = mSpeed;
		}
		public int getIndex() {
			return mIndex;
		}
		void setIndex(int mIndex) {
			this.mIndex = mIndex;
		}
		public int getDisToEnd() {
			return mDisToEnd;
		}

		void setDisToEnd(int mDisToEnd) {
			this.mDisToEnd = mDisToEnd;
		}
        
    }
    
    
    public static final class TrafficLight implements java.io.Serializable,Cloneable {
        private static final long serialVersionUID = 1L;
        private int disToEnd;
        private int pointIndex;
        public TrafficLight() {
        }
        /**
         * Package-private convenience constructor that goes through the public setters. Note the
         * argument order: point index first, then distance to end.
         */
        TrafficLight(int pointIndex, int disToEnd) {
            setPointIndex(pointIndex);
            setDisToEnd(disToEnd);
        }
        public TrafficLight clone() {
             try {
                 return (TrafficLight)super.clone();
             } catch (CloneNotSupportedException e) {
                 return this;
             }
        }

		public int getDisToEnd() {
			return disToEnd;
		}

		public void setDisToEnd(int disToEnd) {
			this.disToEnd = disToEnd;
		}

		public int getPointIndex() {
			return pointIndex;
		}

		public void setPointIndex(int pointIndex) {
			this.pointIndex = pointIndex;
		}
    	
    }

    /**
     * geometry holds encoded polyline strings, which getMiddleCoordinate decodes. clone is
     * protected and shallow, so the geometry list and middleCoord are shared with the copy.
     * RouteInfo.clone can still call it because the class is nested.
     */
    public static final class RoadEvent implements java.io.Serializable, Cloneable{
        private static final long serialVersionUID = 1L;
		private long uid;
        private int type;
        private String description;
        private List<String> geometry;//encode
        private int pointIndex;
        private Coordinate middleCoord;
        private int weather;
        private int reason;

		public Coordinate getMiddleCoord() {
			return middleCoord;
		}

		public void setMiddleCoord(Coordinate middleCoord) {
			this.middleCoord = middleCoord;
		}

		public int getPointIndex() {
			return pointIndex;
		}

		public void setPointIndex(int pointIndex) {
			this.pointIndex = pointIndex;
		}

		public long getUid() {
			return uid;
		}

		public void setUid(long uid) {
			this.uid = uid;
		}

		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public List<String> getGeometry() {
			return geometry;
		}
		public void setGeometry(List<String> geometry) {
			this.geometry = geometry;
		}
		protected RoadEvent clone() {
             try {
                 return (RoadEvent)super.clone();
             } catch (CloneNotSupportedException e) {
                 return this;
             }
		}

		public int getWeather() {
			return weather;
		}

		public void setWeather(int weather) {
			this.weather = weather;
		}

		public int getReason() {
			return reason;
		}

		public void setReason(int reason) {
			this.reason = reason;
		}

		/**
		 * Returns the middle coordinate of the first entry that decodes to at least one point.
		 * Null or empty strings are skipped, and null is returned if no entry yields a point. The
		 * list itself must not be null, since size() is called on it directly.
		 */
		static Coordinate getMiddleCoordinate(List<String> list){
			boolean autoFill = true;
			Coordinate middleCoord = null;
			for(int i = 0; i < list.size();i++) {
	        	String string = list.get(i);
	        	if (!EmptyUtils.isEmpty(string)) {
	        		ArrayList<Coordinate> list2 = PolylineCodec.decodeCoordinates(string, 0);
	        		// autoFill becomes false after the first usable decode, so later entries can
	        		// never replace the chosen coordinate.
	        		if (list2!=null&&list2.size()>0&&autoFill) {
	        			autoFill = false;
    					// size/2 picks the upper middle: 5 points gives index 2, 4 points gives
    					// index 2, and 1 point gives index 0.
    					middleCoord = list2.get(list2.size()/2);
					}
	        	}
	        }
			return middleCoord;
		}
    	
    }
    
	/**
	 * Deep-copies steps, dangers, toll stations, endpoints, via points, way points, cameras,
	 * lights, markers, road events, gas stations and the original summaries and sections. The
	 * protocol-backed data (path, links, region, service and highway lists, start and end PoiData)
	 * is shared with the original.
	 */
	public RouteInfo clone() {
        try {
            // super.clone first copies every field by reference. Fields not reassigned below stay
            // shared, including mainRoadNames, road, mCharacteristicList, mGuidanceList,
            // mPathAssemblyResult and the cached mWholeLineString.
            RouteInfo newRoute = (RouteInfo)super.clone();
            if (mPath!=null) {
            	// Assigning the same reference keeps the Path shared, exactly as super.clone
            	// already left it.
            	newRoute.mPath = mPath;
			}
            if (mTraffic!=null) {
            	newRoute.mTraffic = mTraffic.clone();
			}
            if(mPartTraffic!=null){
            	newRoute.mPartTraffic = mPartTraffic.clone();
            }
            if (mSteps!=null) {
				newRoute.mSteps = new ArrayList<RouteInfo.RouteStep>(mSteps.size());
            	for (RouteStep item : mSteps) {
					newRoute.mSteps.add(item.clone());
				}
			}
            // ERouteTag values are enum constants, so copying the list is enough to separate the
            // two tag lists.
            if (mTags!=null) {
				newRoute.mTags = new ArrayList<ERouteTag>(mTags.size());
            	for (ERouteTag item : mTags) {
					newRoute.mTags.add(item);
				}
			}
            if (mLabels!=null) {
				newRoute.mLabels = new ArrayList<Label>(mLabels.size());
            	for (Label item : mLabels) {
					newRoute.mLabels.add(item);
				}
			}
            if (mDangers!=null) {
				newRoute.mDangers = new ArrayList<DangerInfo>(mDangers.size());
            	for (DangerInfo item : mDangers) {
					newRoute.mDangers.add(item.clone());
				}
			}
            // Links and the region, service and highway lists are shared by reference, so changes
            // to their contents show up in both routes.
            if (mLinks!=null) {
				newRoute.mLinks = mLinks;
			}
            if (regionList!=null) {
				newRoute.regionList = regionList;
			}
            if (serviceList!=null) {
				newRoute.serviceList = serviceList;
			}
            if (highWayList!=null) {
				newRoute.highWayList = highWayList;
			}
            if (mTollStations!=null) {
				newRoute.mTollStations = new ArrayList<TollStationInfo>(mTollStations.size());
            	for (TollStationInfo item : mTollStations) {
					newRoute.mTollStations.add(item.clone());
				}
			}
            if (mStart!=null) {
				newRoute.mStart = mStart.clone();
			}
            if (mEnd!=null) {
            	newRoute.mEnd = mEnd.clone();
			}
            // The PoiData messages are shared rather than copied.
            if (mStartPoiData!=null) {
            	newRoute.mStartPoiData = mStartPoiData;
			}
            if (mEndPoiData!=null) {
            	newRoute.mEndPoiData = mEndPoiData;
            }
            if (mViaPoints!=null) {
				newRoute.mViaPoints = new ArrayList<Poi>(mViaPoints.size());
            	for (Poi item : mViaPoints) {
					newRoute.mViaPoints.add(item.clone());
				}
			}
            if (mWayPoints!=null) {
				newRoute.mWayPoints = new ArrayList<RouteStop>(mWayPoints.size());
            	for (RouteStop item : mWayPoints) {
					// RouteStop copies are made with deepCopy rather than clone.
					newRoute.mWayPoints.add(item.deepCopy());
				}
			}
            if (mCameras!=null) {
				newRoute.mCameras = new ArrayList<RouteInfo.CameraInfo>(mCameras.size());
            	for (CameraInfo item : mCameras) {
					newRoute.mCameras.add(item.clone());
				}
			}
            if (mLights!=null) {
				newRoute.mLights = new ArrayList<RouteInfo.TrafficLight>(mLights.size());
            	for (TrafficLight item : mLights) {
					newRoute.mLights.add(item.clone());
				}
			}
            if (mMarkers!=null) {
				newRoute.mMarkers = new ArrayList<RouteInfo.Marker>(mMarkers.size());
            	for (Marker item : mMarkers) {
					newRoute.mMarkers.add(item.clone());
				}
			}
            if (mRoadEvents!=null) {
				newRoute.mRoadEvents = new ArrayList<RouteInfo.RoadEvent>(mRoadEvents.size());
            	for (RoadEvent item : mRoadEvents) {
					newRoute.mRoadEvents.add(item.clone());
				}
			}
            if (mGasStationList!=null) {
				newRoute.mGasStationList = new ArrayList<RouteInfo.GasStation>(mGasStationList.size());
            	for (GasStation item : mGasStationList) {
					newRoute.mGasStationList.add(item.clone());
				}
			}
            if (orginDriveRoutes!=null) {
				newRoute.orginDriveRoutes = new ArrayList<RouteSummary>(orginDriveRoutes.size());
            	for (RouteSummary item : orginDriveRoutes) {
            		newRoute.orginDriveRoutes.add(item.deepCopy());
            	}
			}
            if (orginDrivesteps!=null) {
            	newRoute.orginDrivesteps = new ArrayList<RouteSection>(orginDrivesteps.size());
            	for (RouteSection item : orginDrivesteps) {
            		newRoute.orginDrivesteps.add(item.deepCopy());
            	}
			}
            return newRoute;
        } catch (CloneNotSupportedException e) {
            // Same fallback as the nested classes: if the exception were ever thrown, the original
            // route itself would be returned.
            return this;
        }
    }
    
	public int getTimeMS() {
		return mTimeMS;
	}

	public void setTimeMS(int mTimeMS) {
		this.mTimeMS = mTimeMS;
	}

	public int getLength() {
		return mLength;
	}

	public void setLength(int mLength) {
		this.mLength = mLength;
	}

	public String getRouteId() {
		return mRouteId;
	}

	public void setRouteId(String mRouteId) {
		this.mRouteId = mRouteId;
	}

	public int getTactic() {
		return mTactic;
	}

	public void setTactic(int mTactic) {
		this.mTactic = mTactic;
	}

	public float getPrice() {
		return mPrice;
	}

	public void setPrice(float mPrice) {
		this.mPrice = mPrice;
	}

	public int getCharge() {
		return mCharge;
	}

	public void setCharge(int mCharge) {
		this.mCharge = mCharge;
	}

	public int getTrafficLightCount() {
		return mTrafficLightCount;
	}

	public void setTrafficLightCount(int mTrafficLightCount) {
		this.mTrafficLightCount = mTrafficLightCount;
	}

	public void setMainRoadNames(List<String> mainRoadNames) {
		this.mainRoadNames = mainRoadNames;
	}

	public List<String> getMainRoadNames() {
		return mainRoadNames;
	}

	public List<RouteStep> getSteps() {
		return mSteps;
	}

	public void setSteps(List<RouteStep> mSteps) {
		this.mSteps = mSteps;
	}

	public List<DangerInfo> getDangers() {
		return mDangers;
	}

	public void setDangers(List<DangerInfo> mDangers) {
		this.mDangers = mDangers;
	}

	public List<ERouteTag> getTags() {
		return mTags;
	}

	/**
	 * Package-private, so code outside this package can read the tags but cannot replace the list.
	 */
	void setTags(List<ERouteTag> mTags) {
		this.mTags = mTags;
	}

	public List<Label> getLabels() {
		return mLabels;
	}

	public void setLabels(List<Label> mLabels) {
		this.mLabels = mLabels;
	}

	public int getWeightType() {
		return mWeightType;
	}

	public void setWeightType(int mWeightType) {
		this.mWeightType = mWeightType;
	}

	public TrafficInfo getTraffic() {
		return mTraffic;
	}

	public void setTraffic(TrafficInfo mTraffic) {
		this.mTraffic = mTraffic;
	}

	public TrafficInfo getPartTraffic() {
		return mPartTraffic;
	}

	public void setPartTraffic(TrafficInfo mPartTraffic) {
		this.mPartTraffic = mPartTraffic;
	}

	/**
	 * Returns the cached whole-route polyline, building it on first use. The cache is filled from
	 * the first source that works: the path-assembly result if it has both points and levels,
	 * otherwise the merged step lines, otherwise the decoded original summaries. The result can be
	 * null.
	 */
	public PreparedLineString getLineString() {
		// Locking on this makes concurrent first callers build the cache only once, and the other
		// callers then see the finished value.
		synchronized (this) {
			if (mWholeLineString==null) {
				// This branch needs a non-empty mPointLevels and a non-empty mRouteBasic.mPoints.
				// If either is missing or empty, the step-based merge is used instead.
				if (mPathAssemblyResult!=null&&mPathAssemblyResult.mPointLevels!=null&&mPathAssemblyResult.mPointLevels.length>0&&mPathAssemblyResult.mNaviData!=null&&mPathAssemblyResult.mNaviData.mRouteBasic!=null&&mPathAssemblyResult.mNaviData.mRouteBasic.mPoints!=null&&mPathAssemblyResult.mNaviData.mRouteBasic.mPoints.length>0) {
					int count = mPathAssemblyResult.mNaviData.mRouteBasic.mPoints.length;
					List<Coordinate> list = new ArrayList<Coordinate>(count);
					for (NaviRouteJunction item : mPathAssemblyResult.mNaviData.mRouteBasic.mPoints) {
						// Junction x and y are narrowed to float for the Coordinate constructor.
						list.add(new Coordinate((float)item.x,(float)item.y));
					}
					// The levels array is sized from mPointLevels on its own, so its length is not
					// checked against the point count.
					count = mPathAssemblyResult.mPointLevels.length;
					int levels[] = new int[count];
					for (int i = 0; i < count; i++) {
						levels[i] = mPathAssemblyResult.mPointLevels[i];
					}
					mWholeLineString = new PreparedLineString(LineString.createFromList(list),levels);
				}else {
					try {
						int pointRawCount = 0;
						if (mSteps!=null) {
							// 相邻路段首尾点重合，除第一段外不计首点
							for (int i = 0; i < mSteps.size(); i++) {
								PreparedLineString stepLine = mSteps.get(i).getLineString();
								// Steps without a line string are skipped in both passes, which
								// keeps the counted size in step with the arrays filled below.
								if (stepLine==null) {
									continue;
								}
								final int count = stepLine.size();
								if (i==0) {
									pointRawCount+=count;
								}else if (count>1) {
									// Worked example: steps with 5, 3 and 4 points count 5 + 2 + 3
									// = 10. A later step with 0 or 1 point adds nothing, and the
									// fill loop adds nothing for it either.
									pointRawCount+=count-1;
								}
							}
							List<Coordinate> mergeCoordinates = new ArrayList<Coordinate>(pointRawCount);
							final int mergeLevels[] = new int[pointRawCount];
							int mergeLevelIdx = 0;
							int start = 0;
							PreparedLineString stepLine;
							for (int i = 0; i < mSteps.size(); i++) {
								RouteStep step = mSteps.get(i);
								// start depends only on the loop index. If step 0 had no line,
								// step 1 still drops its first point, which matches the count made
								// in the first pass.
								start = i == 0 ? 0 : 1;
								if ((stepLine = step.getLineString()) == null) {
									continue;
								}
								final int levels[] = stepLine.getDisplayLayer();
								for (int j = start; j < stepLine.size(); j++) {
									mergeCoordinates.add(stepLine.getCoordinate(j));
									// When a step has fewer display levels than points, 0 is
									// written instead, so mergeLevels always advances once per
									// added coordinate.
									if (levels!=null&&j<levels.length) {
										mergeLevels[mergeLevelIdx] = levels[j];
										mergeLevelIdx++;
									}else {
										mergeLevels[mergeLevelIdx] = 0;
										mergeLevelIdx++;
									}
								}
							}
							mWholeLineString = new PreparedLineString(LineString.createFromList(mergeCoordinates), mergeLevels);
						}
						// Fallback when no points were counted and no usable line exists. This
						// happens when mSteps is null, or when every step line is null or
						// contributes no points.
						if (pointRawCount<=0&&(mWholeLineString==null||mWholeLineString.getLineString()==null||mWholeLineString.getLineString().size()==0)) {
							List<Coordinate> list = new ArrayList<Coordinate>();
							List<Integer> levels = new ArrayList<Integer>();
							// A null orginDriveRoutes throws here. The exception is caught below
							// and leaves the cache null.
							for (RouteSummary item : orginDriveRoutes) {
								if (item.steps == null) {
									continue;
								}
								for (int i = 0; i < item.steps.size(); i++) {
									com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStep step = item.steps.get(i);
									// This step is the package-level RouteStep type, not the
									// nested class below, and its geometry holds encoded
									// coordinates and level characters.
									ArrayList<Coordinate> coords = PolylineCodec.decodeCoordinates(step.geometry.coordinates, 0);
									ArrayList<Integer> slevels = PolylineCodec.charsToIntList(step.geometry.levels);
									// The index restarts for each summary, so the first step of
									// every summary keeps its first point while each later step
									// drops its shared first coordinate and level.
									if (i>0) {
										if (!coords.isEmpty()) {
											coords.remove(0);
										}
										if (!slevels.isEmpty()) {
											slevels.remove(0);
										}
									}
									list.addAll(coords);
									levels.addAll(slevels);
								}
							}
							int levelsarray[] = new int[levels.size()];
							for (int i = 0; i < levels.size(); i++) {
								levelsarray[i] = levels.get(i);
							}
							mWholeLineString = new PreparedLineString(LineString.createFromList(list), levelsarray);
						}
					} catch (Exception e) {
						// Any failure while building is printed and the cache is set to null.
						// Because the cache is null, the next call tries to build it again.
						e.printStackTrace();
						mWholeLineString = null;
					}
				}
			}
			return mWholeLineString;

		}
	}

	public Path getPath() {
		return mPath;
	}

	public void setPath(Path mPath) {
		this.mPath = mPath;
	}

	/**
	 * Returns mLinks if it already has entries. Otherwise it concatenates the links of each Route
	 * in mPath, in route order, and stores the result.
	 */
	public List<RouteLink> getLinks() {
		if(mLinks != null && mLinks.size() > 0) {
			return mLinks;
		}
		// This local list shadows the field until it is assigned back below.
		List<RouteLink> mLinks = new ArrayList<RouteLink>();
		Path path = getPath();
		if(null != path && null != path.getRoutesList()) {
			for(Route route : path.getRoutesList()) {
				mLinks.addAll(route.getLinksList());
			}
		}
		// An empty result, for example when mPath is null, is still stored, but because the check
		// above requires a non-empty list it is rebuilt on the next call.
		this.mLinks = mLinks;
		return mLinks;
	}

	public void setLinks(List<RouteLink> mLinks) {
		this.mLinks = mLinks;
	}

	public List<TollStationInfo> getTollStations() {
		return mTollStations;
	}

	public void setTollStations(List<TollStationInfo> mTollStations) {
		this.mTollStations = mTollStations;
	}

	public Poi getStart() {
		return mStart;
	}

	public void setStart(Poi mStart) {
		this.mStart = mStart;
	}

	public Poi getEnd() {
		return mEnd;
	}

	public void setEnd(Poi mEnd) {
		this.mEnd = mEnd;
	}

	public List<Poi> getViaPoints() {
		return mViaPoints;
	}

	public void setViaPoints(List<Poi> mViaPoints) {
		this.mViaPoints = mViaPoints;
	}

	public List<RouteInfo.GasStation> getGasStationList() {
		return mGasStationList;
	}

	public void setGasStationList(List<RouteInfo.GasStation> mGasStationList) {
		this.mGasStationList = mGasStationList;
	}

	public List<RouteStop> getWayPoints() {
		return mWayPoints;
	}

	public void setWayPoints(List<RouteStop> mWayPoints) {
		this.mWayPoints = mWayPoints;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Overwrites any title set with setCustomTilte with the derived start-to-end title.
	 */
	public void resetCustomTitle() {
		customTilte = createDefaultCustomTitle();
	}
	
	/**
	 * For each end, a non-empty alias wins over the POI name. Example: start alias empty, start
	 * name "A", end alias "Home" gives "A → Home". The POI name is read only when the alias is
	 * empty, so mStart or mEnd must be non-null in that case.
	 */
	private String createDefaultCustomTitle() {
		String sAlias = null;
		if (mStartAlias != null && mStartAlias.length() > 0) {
			sAlias = mStartAlias;
		} else if (mStart.getName() != null && mStart.getName().length() > 0) {
			sAlias = mStart.getName();
		}
		
		String eAlias = null;
		if (mEndAlias != null && mEndAlias.length() > 0) {
			eAlias = mEndAlias;
		} else if (mEnd.getName() != null && mEnd.getName().length() > 0) {
			eAlias = mEnd.getName();
		}
		
		//出现“我的位置”时替换为“历史位置”
        if(!EmptyUtils.isEmpty(sAlias)&&"我的位置".equals(sAlias)){
        	sAlias = "历史位置";
        }
        if(!EmptyUtils.isEmpty(eAlias)&&"我的位置".equals(eAlias)){
        	eAlias = "历史位置";
        }
		return sAlias + " → " + eAlias;
	}

	/**
	 * A null or empty title is replaced by the derived one on read, so storing an empty title here
	 * has the same effect as calling resetCustomTitle.
	 */
	public String getCustomTilte() {
		if (EmptyUtils.isEmpty(customTilte)) {
			resetCustomTitle();
		}
		return customTilte;
	}

	public void setCustomTilte(String customTilte) {
		this.customTilte = customTilte;
	}

	public String getStartAlias() {
		return mStartAlias;
	}

	public void setStartAlias(String mStartAlias) {
		this.mStartAlias = mStartAlias;
	}

	public String getViaAlias() {
		return mViaAlias;
	}

	public void setViaAlias(String mViaAlias) {
		this.mViaAlias = mViaAlias;
	}

	public String getEndAlias() {
		return mEndAlias;
	}

	public void setEndAlias(String mEndAlias) {
		this.mEndAlias = mEndAlias;
	}

	public String getCloundId() {
		return cloundId;
	}

	public void setCloundId(String cloundId) {
		this.cloundId = cloundId;
	}

	public boolean isYawRoad() {
		return yawRoad;
	}

	public void setYawRoad(boolean yawRoad) {
		this.yawRoad = yawRoad;
	}

	public boolean isNavAlongTheRoad() {
		return navAlongTheRoad;
	}

	public void setNavAlongTheRoad(boolean navAlongTheRoad) {
		this.navAlongTheRoad = navAlongTheRoad;
	}

	public String getTinyUrl() {
		return tinyUrl;
	}

	public void setTinyUrl(String tinyUrl) {
		this.tinyUrl = tinyUrl;
	}

	public String getFromUrl() {
		return fromUrl;
	}

	public void setFromUrl(String fromUrl) {
		this.fromUrl = fromUrl;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getRequestBound() {
		return requestBound;
	}

	public void setRequestBound(String requestBound) {
		this.requestBound = requestBound;
	}

	public List<CameraInfo> getCameras() {
		return mCameras;
	}

	/**
	 * Stores the given list itself. A null argument is replaced by a new empty list, and setLights
	 * and setMarkers below do the same.
	 */
	public void setCameras(List<CameraInfo> mCameras) {
		this.mCameras = mCameras;
		if(this.mCameras == null) {
			this.mCameras = new ArrayList<RouteInfo.CameraInfo>();
		}
	}

	public List<TrafficLight> getLights() {
		return mLights;
	}

	public void setLights(List<TrafficLight> mLights) {
		this.mLights = mLights;
		if(this.mLights == null) {
			this.mLights = new ArrayList<RouteInfo.TrafficLight>();
		}
	}

	public List<Marker> getMarkers() {
		return mMarkers;
	}

	public void setMarkers(List<Marker> mMarkers) {
		this.mMarkers = mMarkers;
		if(this.mMarkers == null) {
			this.mMarkers = new ArrayList<RouteInfo.Marker>();
		}
	}

	public List<RoadEvent> getRoadEvents() {
		return mRoadEvents;
	}

	public void setRoadEvents(List<RoadEvent> mRoadEvents) {
		this.mRoadEvents = mRoadEvents;
	}

	public void setRegionList(List<AdminRegion> regionList) {
		this.regionList = regionList;
	}

	public List<AdminRegion> getRegionList() {
		return regionList;
	}

	public void setServiceList(List<ServiceArea> serviceList) {
		this.serviceList = serviceList;
	}

	public List<ServiceArea> getServiceList() {
		return serviceList;
	}

	public void setHighWayList(List<HighWay> highWayList) {
		this.highWayList = highWayList;
	}

	public List<HighWay> getHighWayList() {
		return highWayList;
	}

	public void setRoad(List<Road> road) {
		this.road = road;
	}

	public List<Road> getRoad() {
		return road;
	}
	
	public void setCharacteristicList(List<RouteCharacteristic> characteristicList) {
		this.mCharacteristicList = characteristicList;
	}

	public List<RouteCharacteristic> getCharacteristicList() {
		return mCharacteristicList;
	}


	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public PoiData getStartPoiData() {
		return mStartPoiData;
	}

	public void setStartPoiData(PoiData mStartPoiData) {
		this.mStartPoiData = mStartPoiData;
	}

	public PoiData getEndPoiData() {
		return mEndPoiData;
	}

	public void setEndPoiData(PoiData mEndPoiData) {
		this.mEndPoiData = mEndPoiData;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public ArrayList<RouteSummary> getOrginDriveRoutes() {
		return orginDriveRoutes;
	}

	public void setOrginDriveRoutes(ArrayList<RouteSummary> orginDriveRoutes) {
		this.orginDriveRoutes = orginDriveRoutes;
	}

	public ArrayList<RouteSection> getOrginDrivesteps() {
		return orginDrivesteps;
	}

	public void setOrginDrivesteps(ArrayList<RouteSection> orginDrivesteps) {
		this.orginDrivesteps = orginDrivesteps;
	}

	/**
	 * Route-level point indexes, separate from the ones each Marker carries. These are only stored
	 * and returned here.
	 */
	private int fromPointIndex;
	private int toPointIndex;
	public int getFromPointIndex() {
		return fromPointIndex;
	}

	public void setFromPointIndex(int fromPointIndex) {
		this.fromPointIndex = fromPointIndex;
	}

	public int getToPointIndex() {
		return toPointIndex;
	}

	public void setToPointIndex(int toPointIndex) {
		this.toPointIndex = toPointIndex;
	}
	
	public int getfromPointIndexDisToEnd() {
		return mfromPointIndexDisToEnd;
	}

	public void setfromPointIndexDisToEnd(int mfromPointIndexDisToEnd) {
		this.mfromPointIndexDisToEnd = mfromPointIndexDisToEnd;
	}

	public List<Guidance> getGuidanceList() {
		return mGuidanceList;
	}

	public void setGuidanceList(List<Guidance> mGuidanceList) {
		this.mGuidanceList = mGuidanceList;
	}

	public int getInvaliDistance() {
		return mInvaliDistance;
	}

	public void setInvaliDistance(int mInvaliDistance) {
		this.mInvaliDistance = mInvaliDistance;
	}

	public int getTimeAdvantage() {
		return mTimeAdvantage;
	}

	public void setTimeAdvantage(int mTimeAdvantage) {
		this.mTimeAdvantage = mTimeAdvantage;
	}

	public String getTipStr() {
		return mTipStr;
	}

	public void setTipStr(String mTipStr) {
		this.mTipStr = mTipStr;
	}

	public RouteUpdateType getRouteUpdateType() {
		return mRouteUpdateType;
	}

	public void setRouteUpdateType(RouteUpdateType mRouteUpdateType) {
		this.mRouteUpdateType = mRouteUpdateType;
	}

	public boolean isJamPopVisiable() {
		return jamPopVisiable;
	}

	public void setJamPopVisiable(boolean jamPopVisiable) {
		this.jamPopVisiable = jamPopVisiable;
	}

	public PathAssemblyResult getPathAssemblyResult() {
		return mPathAssemblyResult;
	}

	/**
	 * getLineString reads this first, but only while its cache is empty. Setting it after a line
	 * string has been built changes nothing that getLineString returns.
	 */
	public void setPathAssemblyResult(PathAssemblyResult mPathAssemblyResult) {
		this.mPathAssemblyResult = mPathAssemblyResult;
	}

	private PathAssemblyResult mPathAssemblyResult;  
	private boolean isStartAndEndDifferentCity; 
	private boolean jamPopVisiable;
	public boolean isStartAndEndDifferentCity() {
		return isStartAndEndDifferentCity;
	}

	public void setStartAndEndDifferentCity(boolean isStartAndEndDifferentCity) {
		this.isStartAndEndDifferentCity = isStartAndEndDifferentCity;
	}

	public RouteProtoc.ReqSourceType getSourceType() {
		return sourceType;
	}

	public void setSourceType(RouteProtoc.ReqSourceType sourceType) {
		this.sourceType = sourceType;
	}

	/**
	 * Shallow clone: the copy shares mCoord and the three Integer lists with the original.
	 */
	public static final class GasStation implements java.io.Serializable,Cloneable{
        private static final long serialVersionUID = 1L;
        public GasStation clone() {
             try {
                 return (GasStation)super.clone();
             } catch (CloneNotSupportedException e) {
                 return this;
             }
        }
        private int mPointIndex;
        private Coordinate mCoord;
        private String mName;
        private int mDistance;
        private int mType;
        private List<Integer> mRangeTimeList;
        private List<Integer> mPointIndexList;
        private List<Integer> mDistanceList;
        public int getPointIndex() {
			return mPointIndex;
		}
		public void setPointIndex(int mPointIndex) {
			this.mPointIndex = mPointIndex;
		}
		public Coordinate getCoord() {
			return mCoord;
		}
		public void setCoord(Coordinate mCoord) {
			this.mCoord = mCoord;
		}
		public String getName() {
			return mName;
		}
		public void setName(String mName) {
			this.mName = mName;
		}
		public int getDistance() {
			return mDistance;
		}
		/**
		 * Package-private, unlike the other setters in this class.
		 */
		void setDistance(int mDistance) {
			this.mDistance = mDistance;
		}
		
		public void setType(int type) {
			this.mType = type;
		}
		public int getType() {
			return mType;
		}
        
		public List<Integer> getRangeTimeList() {
            return mRangeTimeList;
        }
        public void setRangeTimeList(List<Integer> mRangeTimeList) {
            this.mRangeTimeList = mRangeTimeList;
        }
        public List<Integer> getPointIndexList() {
            return mPointIndexList;
        }
        public void setPointIndexList(List<Integer> mPointIndexList) {
            this.mPointIndexList = mPointIndexList;
        }
        public List<Integer> getDistanceList() {
            return mDistanceList;
        }
        public void setDistanceList(List<Integer> mDistanceList) {
            this.mDistanceList = mDistanceList;
        }
        /**
         * Returns -1 for a null or empty list, otherwise the smallest entry. Example: [300, 120,
         * 450] returns 120, and a single entry [75] returns 75.
         */
        public int getMinDistanceInList() {
            if(mDistanceList == null || mDistanceList.size() == 0) {
                return -1;
            }
            // Starting from Integer.MAX_VALUE lets the first entry always become the minimum.
            int minDistance = Integer.MAX_VALUE;
            for(int i = 0; i < mDistanceList.size(); i++) {
                if(minDistance > mDistanceList.get(i)) {
                    minDistance = mDistanceList.get(i);
                }
            }
            return minDistance;
        }
        
    }
    
    /**
     * One segment of the route. RouteInfo.getLineString merges these segments' line strings and
     * display layers into the whole-route line.
     */
    public static final class RouteStep implements java.io.Serializable,Cloneable{
        private static final long serialVersionUID = 1L;

		private int mLength; // 路段长度
		private String mOldDesc;
        private String mDesc; // 路段描述
        private String mRoadName;
        private PreparedLineString mLineString; // 路段线串
        private int mTuringPointIndex; 
        /**
         * Starts empty rather than null, so getSubSteps returns a list until setSubSteps stores
         * null.
         */
        private List<RouteStep> mSubSteps = new ArrayList<RouteStep>(); // 子步骤
        private Bound mBound; // 外接矩形
        private List<TagInfo> mHighLightTags;  // 每个路段需要高亮显示的一些tag
        private Poi mViaPoi;

    	public Poi getViaPoi() {
			return mViaPoi;
		}

		public void setViaPoi(Poi mViaPoi) {
			this.mViaPoi = mViaPoi;
		}

		/**
		 * Copies the bound and line string through their clone methods, clones the via POI, and
		 * recursively clones sub-steps. The highlight tag list is rebuilt, but it holds the same
		 * TagInfo objects.
		 */
		public RouteStep clone() {
             try {
                 RouteStep newRouteStep = (RouteStep)super.clone();
                 if (mBound!=null) {
                	 newRouteStep.mBound = (Bound)mBound.clone();
				}
                 if (mLineString!=null) {
                	 newRouteStep.mLineString = (PreparedLineString)mLineString.clone();
				}
                 if (mViaPoi!=null) {
                	 newRouteStep.mViaPoi = mViaPoi.clone();
				}
                 if (mHighLightTags!=null) {
                	 newRouteStep.mHighLightTags = new ArrayList<Walk.TagInfo>(mHighLightTags.size());
                	 for (TagInfo item : mHighLightTags) {
                		 newRouteStep.mHighLightTags.add(item);
					}
				}
                 if (mSubSteps!=null) {
                	 newRouteStep.mSubSteps = new ArrayList<RouteStep>(mSubSteps.size());
                	 for (RouteStep item : mSubSteps) {
                		 // The recursion goes as deep as the sub-step nesting, and each level is
                		 // copied separately.
                		 newRouteStep.mSubSteps.add(item.clone());
					}
				}
                 return newRouteStep;
             } catch (CloneNotSupportedException e) {
                 return this;
             }
        }

		public List<TagInfo> getTags() {
			return mHighLightTags;
		}

		public void setTags(List<TagInfo> mHighLightTags) {
			this.mHighLightTags = mHighLightTags;
		}

		public int getLength() {
			return mLength;
		}

		public void setLength(int mLength) {
			this.mLength = mLength;
		}

		public String getOldDesc() {
			return mOldDesc;
		}

		public void setOldDesc(String mOldDesc) {
			this.mOldDesc = mOldDesc;
		}

		public String getDesc() {
			return mDesc;
		}

		public void setDesc(String mDesc) {
			this.mDesc = mDesc;
		}

		public int getTuringPointIndex() {
			return mTuringPointIndex;
		}

		public void setTuringPointIndex(int mTuringPointIndex) {
			this.mTuringPointIndex = mTuringPointIndex;
		}

		public List<RouteStep> getSubSteps() {
			return mSubSteps;
		}

		public void setSubSteps(List<RouteStep> mSubSteps) {
			this.mSubSteps = mSubSteps;
		}

		public Bound getBound() {
			return mBound;
		}

		public void setBound(Bound mBound) {
			this.mBound = mBound;
		}

		/**
		 * RouteInfo.getLineString reads size, getCoordinate and getDisplayLayer from this object,
		 * so the number of display layers may be smaller than the number of points.
		 */
		public PreparedLineString getLineString() {
			return mLineString;
		}

		public void setLineString(PreparedLineString mLineString) {
			this.mLineString = mLineString;
		}

		public String getRoadName() {
			return mRoadName;
		}

		public void setRoadName(String mRoadName) {
			this.mRoadName = mRoadName;
		}
    }
}
