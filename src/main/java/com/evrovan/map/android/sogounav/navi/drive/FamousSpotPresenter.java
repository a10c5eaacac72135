/*
 * Turns a tapped point of interest into a spoken description during navigation and reports
 * playback state and progress to a SpotListener. selectSpot either pauses the spot that is already
 * playing, plays text already in the LRU cache, or starts a PoiDetailQueryTask. That task's
 * SpotFetchListener caches the returned text and plays it. playSpotTts speaks only on a NavPage
 * while navigating, and it swaps a fresh SpotTtsListener into NavTtsPlayer. That listener matches
 * the player's current text against the cached text, so callbacks for other utterances are
 * ignored. release cancels the fetch, empties the cache and detaches the listener.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.collection.LruCache;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.asynctasks.PoiDetailQueryTask;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDeatilQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDetailQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.tts.offline.listener.TTSPlayerListener;

import java.lang.ref.WeakReference;

public class FamousSpotPresenter {
    /**
     * Maps a POI data id to its spoken description text and keeps at most 10 entries, dropping the
     * least recently used one first.
     */
    private LruCache<String, String> poiCache = new LruCache<String, String>(10);
    //0:空闲 1:获取中 2:播放中
    private int spotState = 0;
    private SpotListener listener;
    private SpotTtsListener ttsListener;
    private String currentDataId;
    /**
     * Only one query runs at a time, because selectSpot cancels a running task before it starts
     * another.
     */
    PoiDetailQueryTask fetchTask;

    public FamousSpotPresenter(SpotListener listener) {
        this.listener = listener;
    }

    public void selectSpot(Poi poi) {
        if (poi == null || TextUtils.isEmpty(poi.getDataId())) {
            return;
        }
        // Tapping the spot that is playing (state 2) pauses it and reports state 0. Tapping it
        // while it is still being fetched (state 1) falls through and fetches again, unless its
        // text is already cached.
        if (poi.getDataId().equals(currentDataId) && spotState == 2) {//正在播放
            NavTtsPlayer.getInstance().pausePlay();
            setSpotState(0);
        } else {
            if (poiCache == null) {
                poiCache = new LruCache<String, String>(10);
            }
            // Set before either branch, so every later state and progress report carries the id of
            // the latest tap.
            currentDataId = poi.getDataId();
            if (EmptyUtils.isNotEmpty(poiCache.get(poi.getDataId()))) {//先从缓存中取出
                playSpotTts(poiCache.get(poi.getDataId()));
            } else {
                // Cancels the earlier query so that only the newest selection's request is in
                // flight.
                if (fetchTask != null && fetchTask.isRunning()) {
                    fetchTask.cancel(true);
                }
                fetchTask = new PoiDetailQueryTask(MapUtils.getMainActivity(), new SpotFetchListener(poi));
                PoiDeatilQueryParams queryParams = new PoiDeatilQueryParams();
                queryParams.setDataId(poi.getDataId());
                fetchTask.startTask(new PoiDeatilQueryParams[]{queryParams});
                // Reports state 1 (fetching) once the query has been started.
                setSpotState(1);
            }
        }
    }

    private class SpotFetchListener implements PoiDetailQueryTask.PoiDetailListener {

        /**
         * Holds the tapped POI weakly, so a pending query does not keep it alive.
         */
        WeakReference<Poi> poiRef;


        SpotFetchListener(Poi poi) {
            poiRef = new WeakReference<Poi>(poi);
        }

        @Override
        public void onSuccess(PoiDetailQueryResult result) {
            Logger2.error("alongFamousSpot", "FetchPoiSimpleStrListener>>>>>" + "result=" + result);
            // Caches only when the text, the request and its data id are all present.
            if (result != null && EmptyUtils.isNotEmpty(result.getPoiDetailSimpleStretail())
                    && result.getRequest() != null && EmptyUtils.isNotEmpty(result.getRequest().getDataId()) && poiCache != null) {
                poiCache.put(result.getRequest().getDataId(), result.getPoiDetailSimpleStretail());
            }

            if (result != null && result.getRequest() != null) {
                // Looks up the id carried by the finished request rather than currentDataId, so it
                // plays the text that belongs to this response.
                playSpotTts(poiCache.get(result.getRequest().getDataId()));
            }


        }

        @Override
        public void onCancel() {
            Logger2.error("alongFamousSpot", "FetchPoiSimpleStrListener>>>>>" + "onCancelled");
            // A cancelled query resets the state to 0, so the UI stops showing the fetching state.
            setSpotState(0);
        }

        @Override
        public void onError2() {
            // A failed query shows a short toast and then resets the state to 0.
            CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_option_navalong_spot_Faile,
                    Toast.LENGTH_SHORT).show();
            Logger2.error("alongFamousSpot", "FetchPoiSimpleStrListener>>>>>" + "onQueryFailed");
            setSpotState(0);
        }

    }

    private class SpotTtsListener implements TTSPlayerListener {

        /**
         * Runs when playSpotTts constructs the listener. It captures the cached text of the spot
         * selected at that moment, which every callback then compares with the player's current
         * text.
         */
        String spotId = poiCache.get(currentDataId);
        /**
         * The total length from onSynEnd, stored as an int and passed as the dur argument of every
         * later progress report.
         */
        int progress;

        SpotTtsListener() {

        }

        @Override
        public void onStart() {
            Logger2.info("alongFamousSpot", "SpotTTSPlayerListener>>>>>>" + "onStart");
            if (spotId != null && spotId.equals(NavTtsPlayer.getInstance().getCurrentText())) {
                // Posted to the UI thread. State 2 is set only when the utterance that started is
                // this spot's text, and the first progress report is (0, progress).
                UiThread2.runAtFront(new Runnable() {
                    @Override
                    public void run() {
                        setSpotState(2);
                        if (listener != null) {
                            listener.onProgressChanged(currentDataId, 0, progress);
                        }
                    }
                });
            }
        }

        @Override
        public void onError(int i) {
            Logger2.warn("alongFamousSpot", "SpotTTSPlayerListener>>>>>>" + "onError");
            finishSpot();
        }

        @Override
        public void onEnd(String text, String url) {
            Logger2.warn("alongFamousSpot", "SpotTTSPlayerListener>>>>>>" + "onEnd: " + text);
            finishSpot();
        }

        @Override
        public void onSegSyn(byte[] bytes) {

        }

        @Override
        public void onSynEnd(final Float aFloat) {
            Logger2.warn("alongFamousSpot", "SpotTTSPlayerListener>>>>>>" + "onSynEnd: "+aFloat);
            // Synthesis has finished: stores the total, for example 12.7f becomes 12, and reports
            // position 0 against it.
            if (spotId != null && spotId.equals(NavTtsPlayer.getInstance().getCurrentText()) && listener != null) {
                UiThread2.runAtFront(new Runnable() {
                    @Override
                    public void run() {
                        progress = aFloat.intValue();
                        listener.onProgressChanged(currentDataId, 0, progress);
                    }
                });
            }
        }

        @Override
        public void onSpeakProgress(final Float aFloat) {
            Logger2.info("alongFamousSpot", "SpotTTSPlayerListener>>>>>>" + "onSpeakProgress: " + aFloat);
            // Reports the current speaking position against the total stored by onSynEnd, which
            // stays 0 if onSynEnd has not run yet.
            if (spotId != null && spotId.equals(NavTtsPlayer.getInstance().getCurrentText()) && listener != null) {
                UiThread2.runAtFront(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgressChanged(currentDataId, aFloat.intValue(), progress);
                    }
                });
            }

        }

        @Override
        public void onPause() {
        }

        /**
         * Error and end share this path. The state reset is posted to the UI thread, but the
         * listener is removed at once, and only when the finished text is this spot's.
         */
        private void finishSpot() {
            if (spotId != null && spotId.equals(NavTtsPlayer.getInstance().getCurrentText())) {
                UiThread2.runAtFront(new Runnable() {
                    @Override
                    public void run() {
                        setSpotState(0);
                    }
                });
                unregisterTts();
            }
        }
    }

    /**
     * Any exception during cleanup is swallowed, so release never throws.
     */
    public void release() {
        try {
            if (fetchTask != null && fetchTask.isRunning()) {
                fetchTask.cancel(true);
            }
            fetchTask = null;
            if (poiCache != null) {
                poiCache.evictAll();
            }
            unregisterTts();
        } catch (Exception e) {
        }
    }

    /**
     * Detaches the current listener from the shared player. The field keeps its value, so a
     * repeated call removes the same object again.
     */
    private void unregisterTts() {
        NavTtsPlayer player = NavTtsPlayer.getInstance();
        if (ttsListener != null) {
            player.removeListener(ttsListener);
        }
    }

    private void playSpotTts(String tts) {
        Page page = MapUtils.getCurrentPage();
        // Outside navigation, or on any other page, nothing is spoken, no listener is registered
        // and the state is left as it was.
        if (LocationController.getInstance().isNavigating() && page instanceof NavPage) {
            // Stops any current speech first, so the spot text replaces it rather than queuing
            // behind it.
            NavTtsPlayer.getInstance().forceStop();
            ((NavPage) page).playTip(tts, 30, 0, 0);
            // The old listener is removed before the new one is added, so only one SpotTtsListener
            // is ever registered from here.
            unregisterTts();
            ttsListener = new SpotTtsListener();
            NavTtsPlayer.getInstance().addListener(ttsListener);
        }
    }

    /**
     * A value other than 0, 1 or 2 leaves spotState unchanged, but the listener is still notified
     * with the old value.
     */
    private void setSpotState(int flag) {
        switch (flag) {
            case 0:
                spotState = 0;
                break;
            case 1:
                spotState = 1;
                break;
            case 2:
                spotState = 2;
                break;
        }

        if (listener != null) {
            listener.onStateChanged(currentDataId, spotState);
        }
    }

    /**
     * onStateChanged receives 0 for idle, 1 for fetching and 2 for playing. onProgressChanged
     * receives the current position and the total from TTS callbacks, both cut to int.
     */
    public static interface SpotListener {
        public void onStateChanged(String currentDataId, int state);

        public void onProgressChanged(String currentDataId, int progress, int dur);

    }

}
