/*
 * Lets the user rename a favorite, which is either a point of interest or a saved line, and posts
 * a UI log event for each dialog action. Each log event carries a "type" extra of "1" for points
 * and "0" for lines. Show, edit click, clear and cancel each run the base editor's handling first
 * and then log. Saving updates the shared info object in place, marks it unsynced and hands it to
 * FavoriteAgent. For points it also goes to the car sync. The listener is told the edit is
 * finished, and then the confirm is logged.
 */
package com.evrovan.map.android.sogounav.favorite.remark;

import android.content.Context;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.car.CarMachineUtils;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncAbstractInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncLineInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashMap;

public class FavorRenameDialog extends FavoriteNameEditor {

    /**
     * The favorite being renamed. onSave changes it in place, so any other holder of the same
     * object sees the new name.
     */
    private FavorSyncAbstractInfo info;
    /**
     * Kept here, as well as being passed to the base, so that onSave can call onFinished once the
     * favorite is updated.
     */
    private NameEditListener listener;

    public FavorRenameDialog(Context context, FavorSyncAbstractInfo info, NameEditListener listener) {
        super(context, listener);
        this.info = info;
        this.listener = listener;
        // Empty input is accepted because onSave treats an empty name as clearing the custom name.
        setAllowEmpty(true);
    }

    @Override
    protected String getCurrentName() {
        // With no favorite, the editor starts blank.
        if (info == null) {
            return "";
        }
        // A custom name wins over the point's own name. A line without a custom name starts blank.
        if (!EmptyUtils.isEmpty(info.getCustomName())) {
            return info.getCustomName();
        } else if (info instanceof FavorSyncPoiBase) {
            return ((FavorSyncPoiBase) info).getPoi().getName();
        }
        return "";
    }

    @Override
    public void setAllowEmpty(boolean empty) {
        super.setAllowEmpty(empty);
    }

    @Override
    protected void onClear() {
        super.onClear();
        HashMap<String, String> extras = new HashMap<>();
        // Points log type "1" and lines log type "0". Any other info type logs with no extras.
        if (info instanceof FavorSyncPoiBase) {
            extras.put("type", "1");
        } else if (info instanceof FavorSyncLineInfo) {
            extras.put("type", "0");
        }
        LogProcess.postUiLog(UiLogEntry.create().
                setResId(R.id.sogounav_favor_remark_dialog_input_delete).
                setExtras(extras));
    }

    @Override
    void onSave(String name) {
        // Points take one of two paths, depending on whether they carry a uid or a data id.
        if (info instanceof FavorSyncPoiBase) {
            boolean needSync = true;
            FavorSyncPoiBase infoBase = (FavorSyncPoiBase) info;
            // A point with neither a uid nor a data id gets the new name written into the point
            // itself. An empty name, or one equal to the current point name, skips the upload and
            // the sync. For example, "Home" typed on a point already named "Home" leaves needSync
            // false.
            if (EmptyUtils.isEmpty(infoBase.getPoi().getUid())
                    && EmptyUtils.isEmpty(infoBase.getPoi().getDataId())) {
                if (EmptyUtils.isEmpty(name)
                        ||(!EmptyUtils.isEmpty(infoBase.getPoi().getName())
                        && infoBase.getPoi().getName().equals(name))) {
                    needSync = false;
                } else {
                    infoBase.getPoi().setName(name);
                    FavoriteAgent.uploadPoiToAispeech(infoBase, "1");
                }

            } else {
                // A point with an id keeps its own name and stores the rename as a custom name.
                // Empty input, or input equal to the original point name, clears the custom name.
                // Input equal to the existing custom name changes nothing and skips the sync.
                // Anything else becomes the custom name.
                String old = infoBase.getCustomName();
                String initial = infoBase.getPoi().getName();
                if (EmptyUtils.isEmpty(name)) {
                    infoBase.setCustomName("");
                } else if (!EmptyUtils.isEmpty(old) && old.equals(name)) {
                    needSync = false;
                } else if (!EmptyUtils.isEmpty(initial) && initial.equals(name)) {
                    infoBase.setCustomName("");
                } else {
                    infoBase.setCustomName(name);
                }
                if (needSync) {
                    FavoriteAgent.uploadPoiToAispeech(infoBase, "2");
                }
            }
            // Any change marks the point unsynced and passes it to removePoiFavorite and then to
            // the car sync with 1.
            if (needSync) {
                infoBase.setSynced(false);
                FavoriteAgent.removePoiFavorite(infoBase);
                CarMachineUtils.getInstance().syncFavorPoi(infoBase, 1);
            }
        } else if (info instanceof FavorSyncLineInfo) {
            // A line is always marked unsynced and passed on, even when the typed name matches the
            // old one.
            String old = info.getCustomName();
            if (EmptyUtils.isEmpty(name)) {
                info.setCustomName("");
            } else if (EmptyUtils.isEmpty(old) || !old.equals(name)) {
                info.setCustomName(name);
            }
            info.setSynced(false);
            FavoriteAgent.removeLineFavorite((FavorSyncLineInfo)info);
        }
        // The listener runs after the favorite is updated and before the confirm event is logged.
        if (listener != null) {
            listener.onFinished();
        }
        HashMap<String, String> extras = new HashMap<>();
        if (info instanceof FavorSyncPoiBase) {
            extras.put("type", "1");
        } else if (info instanceof FavorSyncLineInfo) {
            extras.put("type", "0");
        }
        LogProcess.postUiLog(UiLogEntry.create().
                setResId(R.id.sogounav_favor_remark_dialog_confirm).
                setExtras(extras));
    }

    @Override
    protected void onEditClick() {
        super.onEditClick();
        HashMap<String, String> extras = new HashMap<>();
        if (info instanceof FavorSyncPoiBase) {
            extras.put("type", "1");
        } else if (info instanceof FavorSyncLineInfo) {
            extras.put("type", "0");
        }
        LogProcess.postUiLog(UiLogEntry.create().
                setResId(R.id.sogounav_favor_remark_dialog_input_click).
                setExtras(extras));
    }

    @Override
    public void show() {
        super.show();
        HashMap<String, String> extras = new HashMap<>();
        if (info instanceof FavorSyncPoiBase) {
            extras.put("type", "1");
        } else if (info instanceof FavorSyncLineInfo) {
            extras.put("type", "0");
        }
        LogProcess.postUiLog(UiLogEntry.create().
                setResId(R.id.sogounav_favor_remark_dialog_show).
                setExtras(extras));
    }

    @Override
    protected int getTitleRes() {
        return R.string.sogounav_favorites_rename_poi;
    }

    @Override
    protected int getConfirmLabel() {
        return R.string.sogounav_common_confirm;
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        HashMap<String, String> extras = new HashMap<>();
        if (info instanceof FavorSyncPoiBase) {
            extras.put("type", "1");
        } else if (info instanceof FavorSyncLineInfo) {
            extras.put("type", "0");
        }
        LogProcess.postUiLog(UiLogEntry.create().
                setResId(R.id.sogounav_favor_remark_dialog_cancel).
                setExtras(extras));
    }
}
