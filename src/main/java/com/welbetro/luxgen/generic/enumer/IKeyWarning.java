/*
 * IKey warning codes 0 to 3, each equal to its constant's ordinal and read through getValue().
 */
package com.welbetro.luxgen.generic.enumer;

public enum IKeyWarning {

    /** 無資訊 */
    NoInfo(0),

    /** 警告:車頭內無智慧型鑰匙 */
    Warning(1),

    /** 未定義 */
    Undefine(2),
    /** 無效 */
    Invalid(3);

    /**
     * Assigned only in the constructor, though the field is not declared final.
     */
    private int value;

    IKeyWarning(int value) {
        this.value = value;
    }

    /** 取得 value */
    public int getValue() {
        return value;
    }

}
