/*
 * Exposes the view a host should display for a dialog.
 */
package com.evrovan.map.android.sogounav.widget.dialog;

import android.view.View;

public interface ViewProvider {

    View getContentView();

}
