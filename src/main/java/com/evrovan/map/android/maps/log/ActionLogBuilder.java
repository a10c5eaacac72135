package com.evrovan.map.android.maps.log;

/**
 * actionlog.ActionLogBuilder under the package some callers import.
 */
public class ActionLogBuilder extends com.evrovan.map.android.maps.actionlog.ActionLogBuilder {

    public static ActionLogBuilder create() {
        return new ActionLogBuilder();
    }

    @Override
    public ActionLogBuilder setViewId(int resId) {
        setId(resId);
        return this;
    }
}
