/*
 * Receives lifecycle events from dialogs that are shown through a host rather than on their own.
 */
package com.evrovan.map.android.sogounav.widget.dialog;

public interface VehicleDialogListener {
    void onDialogShown(ViewProvider dialog);
    void onDialogCancelled(ViewProvider dialog);
    void onDialogDismissed(ViewProvider dialog);
}
