/*
 * Holds one SDL soft button's id, text, highlight flag, button type and system action. The class
 * has only getters, and none of the fields is assigned in the code shown.
 */
package com.evrovan.map.android.maps.sdl;

import com.smartdevicelink.proxy.rpc.enums.SoftButtonType;
import com.smartdevicelink.proxy.rpc.enums.SystemAction;

/**
 * SDL的软按钮实体类
 */
public class SoftButtonInfo {

    private int id;
    private String text;
    private boolean highlighted;
    private SoftButtonType type;
    private SystemAction systemAction;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public SoftButtonType getType() {
        return type;
    }

    public SystemAction getSystemAction() {
        return systemAction;
    }
}
