/*
 * Callback receiving the source page and a result Bundle; Serializable, so instances can be stored
 * in a Bundle.
 */
package com.evrovan.map.android.sogounav.search;

import android.os.Bundle;

import com.evrovan.map.mobile.app.Page;

import java.io.Serializable;

public interface SearchNavCallback extends Serializable {
    void onResult(Page fromPage, Bundle bundle);
}
