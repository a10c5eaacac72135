/*
 * Declares the click actions of a page's top title bar: back, search, clearing history or input,
 * tapping the edit box and map select.
 */
package com.evrovan.map.android.maps.listener;

public interface PageTopTitleClickListener {

    public void onBackClick();

    public void onSearchClick();

    public void onHistoryClearClick();

    public void onInputTextClear();

    public void onEditTextClick();

    public void onMapSelectClick();

}
