/*
 * Maps the page's MapStateListener callbacks onto search page actions: onStart posts a log and
 * goes back, onStop starts picking an end point from the map, and onReset opens the search input.
 * When SDL is active, onReset shows an SDL input display instead, and a non-empty result comes
 * back through VoiceInputListener into doSearch.
 */
package com.evrovan.map.android.sogounav.search;

import android.os.Bundle;

import com.evrovan.map.android.maps.b.MapStateListener;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.sdl.SDLService;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

class SearchPageListener implements MapStateListener {

    final SearchIntermiPage page;
    /**
     * Created once with this listener as its owner and passed to every SDL input display request.
     */
    SDLService.InputListener voiceListener;

    SearchPageListener(SearchIntermiPage page) {
        this.page = page;
        voiceListener = new VoiceInputListener(this);
    }

    @Override
    public void onStart() {
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_search_page_back_btn));
        page.onBackPressed();
    }

    @Override
    public void onStop() {
        // 从地图选点
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_search_button_map));
        page.pickEndPointFromMap();

    }

    @Override
    public void onReset() {
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_SearchEditText));
        if (MapUtils.isSdlActive()) {
            // Reads strings from page.context, so the page must have run onCreate first.
            SdlManager.getInstance().showInputDisplay(page.context.getString(R.string.sogounav_search_hint), page.context.getString(R.string.sogounav_search_hint_tts_ford), voiceListener);
            return;
        }
        doSearch(null);
    }

    /**
     * Non-empty keywords add direct.for.search; null or empty ones start the page without that
     * flag, as the plain search entry does.
     */
    final void doSearch(String kw) {
        Bundle args = new Bundle();
        if (EmptyUtils.isNotEmpty(kw)) {
            args.putBoolean("direct.for.search", true);
        }
        SearchPage.startWithAction("sogoumap.action.normal", MapUtils.getStringById(R.string.sogounav_search_intermi_navigation_hint), kw, args, null);
    }
}
