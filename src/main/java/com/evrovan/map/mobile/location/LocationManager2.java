/*
 * A singleton that owns the location client and the dispatcher built on it, and that feeds fixes
 * from added LocationSource2 objects into the client. start builds a fresh client each time,
 * registers the HTTP parser and wraps the client in a new dispatcher. Listening, requests and
 * listener registration are forwarded to that dispatcher, and most calls do nothing until start
 * has run. The listening and hasLocation flags track whether any source listens and has delivered
 * a fix, and they feed isReceiving and the readiness checks.
 */
package com.evrovan.map.mobile.location;

import android.content.Context;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.datacollect.navigation.DataCallback;
import com.evrovan.map.mobile.locate.EntityParser;
import com.evrovan.map.mobile.locate.LocationClient;
import com.evrovan.map.mobile.locate.ParsedResult;
import com.evrovan.map.mobile.location.core.LocationDispatcher;
import com.evrovan.map.mobile.locationnavidata.NaviData;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;

/**
 * 定位管理
 */
public class LocationManager2 {

    /**
     * LocationManager2对象单例
     */    
    private static LocationManager2 instance;
    
    private Context context;
    private LocationClient locator;
    private LocationDispatcher provider;
    /**
     * Holds 1 while a request from startRequest is active and 0 after stop.
     */
    private int mode;
    /**
     * Only startListening sets this and only stopListening clears it; start uses it to restore
     * listening on its new dispatcher.
     */
    private boolean started = false;
    private boolean listening = false;
   
	private LinkedList<LocationSource2> sources = new LinkedList<LocationSource2>();
	private LocationSource2.LocationListener2 listener = new LocationSource2.LocationListener2() {
		@Override
		public void onLocationChanged(LocationSource2 src, android.location.Location l) {
			if (l == null) {
				return;
			}
			hasLocation = true;
			if (locator != null) {
				// Source fixes enter the client as a Location built with 1 and 1 and given
				// confidence 3. hasLocation is set even when no client exists yet.
				Location loc = new Location(1, 1, l);
				loc.setConfidence(3);
				locator.pushLocation(loc);
			}
		}

		@Override
		public void onListeningChanged(LocationSource2 src, boolean flag) {
			// When no source listens any more, hasLocation is cleared, so isReceiving stays false
			// until a new fix arrives.
			listening = flag;
			for (LocationSource2 s : sources) {
				if (s != src && s.isListening()) {
					listening = true;
				}
			}
			if (!listening) {
				hasLocation = false;
			}
		}

		@Override
		public void onError(int code, String msg) {
			if (provider != null) {
				provider.notifySensorStatus(code, msg);
			}
		}
	};
	private boolean hasLocation = false;
	
	/**
	 * 获取LocationManager2对象
	 * @param context Context
	 * @return LocationManager2对象
	 */
    public final static LocationManager2 getInstance(Context context) {
    	// The instance is built lazily on the first call, and later calls ignore their context
    	// until release clears it.
    	if (null == instance) {
    		instance = new LocationManager2(context);
    	}
    	
    	return instance;
    }

    public static LocationManager2 from(Context context) {
        return getInstance(context);
    }

    private LocationManager2(Context context) {
        this.context = context;
    }

    /**
     * 启动定位服务
     * @param params 扩展参数
     * @param background 为 true 时启用传感器
     */
    public final void start(String service, Map<String, String> params, boolean background){
    	// A running setup is torn down first, and listening is resumed at the end only if it was
    	// on, so a restart keeps the listening state.
    	boolean wasStarted = started;
    	if (wasStarted) {
    		stopListening();
    		locator.stop();
    	}
    	locator = new LocationClient(context);
    	if (null != params) {
    		// Each pair becomes key=value followed by &, so {a=1, b=2} gives a=1&b=2& in the map's
    		// iteration order, with the trailing & included.
    		StringBuilder sb = new StringBuilder();
    		Map.Entry<String, String> item;
    		for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext();) {
    			item = it.next();
    			sb.append(item.getKey()).append("=").append(item.getValue()).append("&");
    		}
    		LocationClient.handleGo2MapParam("go2map-extra", sb.toString());
    	    LocationClient.handleGo2MapParam("go2map-ismapapp", "true");
        }
		// Sensors are only ever switched on here, so passing false leaves the new client's default
		// setting.
		if (background) {
			locator.setSensorEnabled(true);
		}
    	locator.setFlags(7);
		
    	registerQueryHandler();
		// The dispatcher wraps this exact client, so it has to be recreated whenever the client
		// is.
		provider = createProvider();
		if (wasStarted) {
			startListening();
		}
    }

    /**
     * 是否准备完成
     * @return true准备完成
     */
    public boolean isReady() {
        // This can return false only in release mode with a started client, and only when the
        // client does not support location and no source has been added.
        if (Global.navMode != Global.NavMode.release)
            return true;  // 非 release 模式不检查
        if (locator == null) {
            return true;  // 尚未启动时不检查
        } else if (!locator.isLocationSupported() && !hasSources()) {
            return false;
        }
        return true;
    }

    /**
     * 定位来源是否就绪
     * @return true就绪
     */
    public boolean isSourceReady() {
        if (locator == null) {
            return true;  // 尚未启动时不检查
        } else if (!locator.isCompassReady() && !isReceiving()) {
            return false;
        }
        return true;
    }

    /**
     * 触发定位
     * @param listener 定位结果返回回调
     * @param params 参数
     */
    public void startRequest(SgLocationListener listener, String params) {
        if (locator == null)
            return;

        mode = 1;
		locator.setSceneWithInfo(1, params);
        provider.setNavListener(listener);
    }

    /**
     * 获取当前的导航监听
     * @return SgLocationListener
     */
    public SgLocationListener getCurrentResult() {
        return provider.getDefaultListener();
    }

    /**
     * 停止定位
     */
    public void stop() {
        if (locator == null)
            return;

        mode = 0;
        locator.setScene(0);
        provider.setNavListener(null);
        provider.setPlaybackListener(null);
    }

    /**
     * 获取当前缓存的位置
     * @return LocationInfo
     */
    public static LocationInfo getLocationInfo() {
        return LocationDispatcher.getLastLocation();
    }

    /**
     * 请求位置更新
     * @param sgLocationListener 回调接口
     * @param timeout 时长
     */
    public void requestUpdates(SgLocationListener sgLocationListener, long timeout) {
        // Listening is turned on as a side effect, so a later stopListening is needed to end it.
        if(!started) {
        	startListening();
        }
        if (provider != null) {
            provider.requestLocation(sgLocationListener, timeout);
        }
    }

    /**
     * 暂停
     */
    public void pause(){
    	if (provider != null) {
    		provider.disableSensor();
        }
    }

    /**
     * 继续
     */
    public void resume(){
    	if (provider != null) {
    		provider.enableSensor();
        }
    }

    /**
     * The storage folder changed: listening, if on, is stopped and started again so the sources
     * open their data anew.
     */
    public void onReset() {
        if (started) {
            stopListening();
            startListening();
        }
    }

    /**
     * 启动监听
     */
    public void startListening() {
        if(!started) {
            started = true;
            if (provider != null) {
                provider.start();
            }
        }
    }

    /**
     * 关闭监听
     */
    public void stopListening(){
        if(started){
        	started = false;
        	if (provider != null) {
                provider.stop();
            }
        }
    }

    /**
     * 增加监听回调，通知位置信息等
     * @param listener 回调接口
     */
    public void addCallback(SgLocationListener listener) {
        if (provider != null) {
            provider.addListener(listener);
        }
    }

    /**
     * 移除监听回调
     * @param listener 回调接口
     */
    public synchronized void removeCallback(SgLocationListener listener) {
        if (provider != null) {
            provider.removeListener(listener);
        }
    }

    /**
     * 释放
     */
    public synchronized void release() {
    	// Listening stops before the client is freed, and failures are printed only when logging
    	// is on. Clearing instance makes the next getInstance build a new manager.
    	stopListening();
    	try {
			locator.release();
		} catch (Exception e) {
			if(Global.logEnabled) {
				e.printStackTrace();
			}
		}
    	provider = null;
    	instance = null;
    }

    /**
     * 实例化provider
     */
    private LocationDispatcher createProvider() {
        return new LocationDispatcher(locator);
    }

    /**
     * 设置导航数据
     */
    public void updateNaviData(NaviData data, boolean workOffline) {
        if (locator == null)
            return;
        locator.setRoute(data, workOffline);
    }



    /**
     * 注册网络请求器
     * 
     */
    public void registerQueryHandler() {
			LocationClient.setEntityParser(new EntityParser() {

				@Override
				public ParsedResult parse(String baseUrl, HttpEntity entity) {
					try {
						// A new requester serves each parse, and HTTP or parse failures are
						// printed and give null.
						return new LocationHttpRequester().request(baseUrl, entity, null);
					} catch (HttpException e) {
						e.printStackTrace();
					} catch (AbstractQuery.ParseException e) {
						e.printStackTrace();
					}
					return null;
				}
				
			});

    }
    
	public int getMode() {
		return mode;
	}

	private boolean hasSources() {
		return sources.size() > 0;
	}
	
	public boolean isReceiving() {
		return listening && hasLocation;
	}

	/**
	 * The shared listener is attached before the source is stored, and then listening is
	 * recomputed from all sources.
	 */
	public void addSource(LocationSource2 src) {
		src.addListener(listener);
		sources.add(src);
		
		updateListenState();
	}
	
	public void removeSource(LocationSource2 src) {
		src.removeListener(listener);
		sources.remove(src);
		
		updateListenState();
	}
	
	private void updateListenState() {
		// Sets listening to true when any source listens. Unlike onListeningChanged, it leaves
		// hasLocation as it is.
		listening = false;
		for (LocationSource2 src : sources) {
			if (src.isListening()) {
				listening = true;
			}
		}
	}

	public void addDataCallback(DataCallback dataCallback) {
	}

	public void removeDataCallback(DataCallback dataCallback) {
	}
	
	public void clearDataCallbacks(){
		
	}
	
}
