package com.evrovan.map.android.maps.uilog;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;

/**
 * The UI log (LogProcess) under the name some callers use.
 */
public class UiLogger {

    public static void setPageId(int pageId) {
        LogProcess.setPageId(pageId);
    }

    public static void postUiLog(UiLogEntry entry) {
        LogProcess.postUiLog(entry);
    }
}
