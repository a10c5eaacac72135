package com.evrovan.map.android.sogounav.qrcode.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Forwards possible result points found while decoding to the viewfinder view.
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

    /**
     * Each candidate point reported during decoding is handed on to this view unchanged.
     */
    private final ViewfinderView viewfinderView;

    public ViewfinderResultCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint dot) {
        viewfinderView.addPossibleResultPoint(dot);
    }

}
