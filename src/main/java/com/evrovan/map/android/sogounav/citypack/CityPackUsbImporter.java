/*
 * Singleton that reacts to a USB mount broadcast by offering to import offline map data, and shows
 * the import in a dialog. handleUsbMountIntent reads the mount state and path from the intent
 * extras; it opens the dialog on a mount and closes it with a toast on an unmount during an
 * import. The dialog's show listener sets the importing flag and its dismiss listener clears it,
 * so the flag is true while the dialog is showing, both before and after the user confirms.
 * Confirming turns the dialog into a progress view and runs a task through CityPackTasks that
 * pauses downloads and then reports progress into the message text on the UI thread.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.citypack.CityPackTasks;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class CityPackUsbImporter {

    public interface ProgressListener {
        /**
         * Called from inside the import task; an implementation must post to the UI thread before
         * touching views, as the one in showImportDialog does.
         */
        public void onProgress(int value);
    }

    /**
     * Created lazily by getInstance with double-checked locking on the class.
     */
    private static CityPackUsbImporter instance;

    /**
     * The dialog currently tracked, replaced by each showImportDialog call and cleared by
     * dismissDialog.
     */
    private CommonDialog usbDialog;
    private String importPath;
    /**
     * Volatile so isImporting can read it without locking; writes go through the synchronized
     * setImporting.
     */
    private volatile boolean importing;

    private CityPackUsbImporter() {
    }

    public static CityPackUsbImporter getInstance() {
        if (instance == null) {
            synchronized (CityPackUsbImporter.class) {
                if (instance == null) {
                    instance = new CityPackUsbImporter();
                }
            }
        }
        return instance;
    }

    public synchronized void setImporting(boolean isInprogress) {
        importing = isInprogress;
        Logger2.debug("CityPackImportFromUsb", "handleIntent>>>>setIsImportingOfflineMapFromUsb = " + isInprogress);
    }

    public boolean isImporting() {
        return importing;
    }

    synchronized public void checkIntentPath(boolean isMountEvent, Intent intent) {
        if (intent == null || intent.getData() == null || intent.getData().getPath() == null) {
            return;
        }
    }

    public void handleUsbMountIntent(Intent usbIntent) {
        if (usbIntent == null) {
            return;
        }
        // The path is only checked for being non-empty; it is not stored.
        boolean mountState = usbIntent.getBooleanExtra("usb.mount.state", false);
        String path = usbIntent.getStringExtra("usb.offlinemap.path");
        Logger2.debug("CityPackImportFromUsb", "processUsbMountAction>>>>mountState=" + mountState + "..path=" + path);
        // A second mount while the dialog is up is ignored, and an unmount with no import running
        // does nothing.
        if (!importing && mountState && EmptyUtils.isNotEmpty(path)) {
            showImportDialog();
        } else if (!mountState && importing) {
            dismissDialog();
            MessageToastManager.CustomToast.showTextInContext(
                    MapUtils.getApplication(),
                    MapUtils.getStringById(R.string.sogounav_check_usb_turn_off),
                    0).show();

        }
    }

    private void dismissDialog() {
        // Only a showing dialog is dismissed and released; one that is not showing keeps its
        // reference.
        if (usbDialog != null && usbDialog.isShowing()) {
            usbDialog.dismiss();
            usbDialog = null;
        }
    }

    public void showImportDialog() {
        Logger2.debug("CityPackImportFromUsb", "showImportFromUsbDlg>>>>show");
        int layoutId = R.layout.sogounav_carmachine_common_dlg_layout;
        View root = View.inflate(MapUtils.getMainActivity(), layoutId, null);
        final TextView titleView = (TextView) root.findViewById(R.id.sogounav_carmachine_dlg_title);
        final TextView messageView = (TextView) root.findViewById(R.id.sogounav_carmachine_dlg_msg);
        // A dialog left showing is closed before the new one is built, so two are not stacked.
        dismissDialog();
        if (titleView != null) {
            titleView.setText(MapUtils.getStringById(R.string.sogounav_check_usb_offLine_map_title));
        }
        if (messageView != null) {
            messageView.setText(MapUtils.getStringById(R.string.sogounav_check_usb_offLine_map_msg));
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(MapUtils.getMainActivity());
        builder.setView(root);
        // A dialog of its own window: it stays up after confirm to show the progress, and its
        // show and dismiss listeners below follow it.
        builder.setManaged(false);
        builder.setPositiveButton(MapUtils.getStringById(R.string.sogounav_check_usb_offLine_map_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {

                // After confirm the same dialog is reused: the ignore button and its divider are
                // hidden, and the confirm button is relabelled as cancel with a listener that only
                // dismisses, which in turn clears the importing flag through the dismiss listener.
                if (usbDialog != null) {
                    View negative = usbDialog.findViewById(R.id.sogounav_CommonDialogNegativeButton);
                    if (negative != null && negative instanceof Button) {
                        negative.setVisibility(View.GONE);
                    }

                    View line = usbDialog.findViewById(R.id.sogounav_CommonDialog_bottom_line_2);
                    if (line != null) {
                        line.setVisibility(View.GONE);
                    }
                    View positive = usbDialog.findViewById(R.id.sogounav_CommonDialogPositiveButton);
                    if (positive != null && positive instanceof Button) {
                        ((Button) positive).setText(MapUtils.getStringById(R.string.sogounav_check_usb_offLine_map_cancel));
                        positive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                    if (titleView != null) {
                        titleView.setCompoundDrawables(null, null, MapUtils.getSkinDrawable(R.drawable.sogounav_about_logo), null);
                    }
                }
                //执行导入
                CityPackTasks.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Running downloads are paused first; any exception in the task is
                            // only printed, and the dialog is left as it is.
                            CityPackDownloader.getInstance().pauseDownloadTask();
                            notifyProgress(new ProgressListener() {
                                @Override
                                public void onProgress(final int value) {
                                    // The progress callback runs on the task's thread, so the text
                                    // update is posted to the UI thread and skipped once usbDialog
                                    // has been cleared.
                                    UiThread2.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (usbDialog != null && messageView != null) {
                                                    // The value is formatted into the message as a plain
                                                    // number, such as 30 from notifyProgress.
                                                    messageView.setText(String.format("正在导入离线资源（%s），\n请勿断开U盘连接！", String.valueOf(value)));

                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
        builder.setNegativeButton(MapUtils.getStringById(R.string.sogounav_check_usb_offLine_map_ignore),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        usbDialog = builder.create();
        // Touching outside the dialog does not close it.
        usbDialog.setCanceledOnTouchOutside(false);
        usbDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal, from a button or from dismissDialog, resets the import state.
                importPath = null;
                setImporting(false);
            }
        });
        usbDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // importing turns true as soon as the dialog is visible, before the user confirms,
                // which makes handleUsbMountIntent ignore further mount events.
                setImporting(true);
            }
        });
        usbDialog.show();
    }

    private void notifyProgress(ProgressListener listener) {
        // Reports a single fixed value of 30, once, synchronously on the calling thread.
        if (listener != null) {
            listener.onProgress(30);
        }
    }

}
