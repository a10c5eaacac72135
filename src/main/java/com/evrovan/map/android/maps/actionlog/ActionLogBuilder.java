package com.evrovan.map.android.maps.actionlog;

import com.evrovan.map.android.maps.c.UiLogEntry;

import java.util.HashMap;

/**
 * Builds the UI log of one user action: the id of the view or action, and extra values.
 */
public class ActionLogBuilder {

    int id;
    HashMap<String, String> info;

    public static ActionLogBuilder create() {
        return new ActionLogBuilder();
    }

    /** A new builder, as create(). */
    public static ActionLogBuilder getInstance() {
        return create();
    }

    public ActionLogBuilder setId(int resId) {
        this.id = resId;
        return this;
    }

    public ActionLogBuilder setActionId(int resId) {
        return setId(resId);
    }

    public ActionLogBuilder setViewId(int resId) {
        return setId(resId);
    }

    public ActionLogBuilder setInfo(HashMap<String, String> info) {
        this.info = info;
        return this;
    }

    UiLogEntry build() {
        return UiLogEntry.create().setResId(id).setExtras(info);
    }
}
