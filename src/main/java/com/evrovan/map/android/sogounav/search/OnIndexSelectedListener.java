/*
 * Callback that receives the index of the selected index view.
 */
package com.evrovan.map.android.sogounav.search;

public interface OnIndexSelectedListener {
    /**
     * 选中索引view
     * @param index
     */
    void onSelected(int index);
}
