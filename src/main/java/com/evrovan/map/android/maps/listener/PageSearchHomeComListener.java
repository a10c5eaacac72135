/*
 * Declares the actions of the search home component: going back, opening the search edit, speech
 * and favorites, going home or to the company, and long-pressing either place.
 */
package com.evrovan.map.android.maps.listener;

import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;

public interface PageSearchHomeComListener {

    public void onClickPageBack();

    public void onSearchEditClick();

    public void onSpeechClick();

    public void onFavorClick();

    public void goHome();

    public void goCompany();

    public void onLongGoHomeOrCompany(FavorSyncMyPlaceInfo favorSyncMyPlaceInfo);

}
