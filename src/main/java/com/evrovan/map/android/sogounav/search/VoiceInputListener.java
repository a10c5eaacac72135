/*
 * Receives the result of an SDL input display for the search page: non-empty input runs the
 * owner's search, empty input shows a toast, and a cancel is ignored.
 */
package com.evrovan.map.android.sogounav.search;

import com.evrovan.map.android.maps.sdl.SDLService;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

class VoiceInputListener implements SDLService.InputListener {

    final SearchPageListener owner;

    VoiceInputListener(SearchPageListener owner) {
        this.owner = owner;
    }

    @Override
    public void onInputResult(String input) {
        if (EmptyUtils.isNotEmpty(input)) {
            owner.doSearch(input);
            return;
        }
        // Null or empty input ends here, and no search is started.
        CustomToast.showText(MapUtils.getStringById(R.string.sogounav_search_empty_keyword), 0).show();
    }

    @Override
    public void onInputCancel() {

    }
}
