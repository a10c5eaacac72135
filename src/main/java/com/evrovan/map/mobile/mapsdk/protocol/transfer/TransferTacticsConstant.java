/*
 * Maps each transit tactic enum to the numeric code the server protocol expects, folding the
 * noWubway flag into the low bit for some tactics.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

/**
 * 公交推荐策略常量封装类
 * 服务端协议中策略值是数字，类型需要注意，不易区别理解,此处封装列举定义
 */
public class TransferTacticsConstant {

    /**
     * 公众交通工具推荐策略类型
     *
     */
    public enum TransferTacticType {
        /**
         * 组合换乘
         */
        TYPE_COMBINATION,
        /**
         * 最少换乘
         */
        TYPE_LESS_TRANSFER,
        /**
         * 最少步行
         */
        TYPE_LESS_FOOT,
        /**
         * 最短时间
         */
        TYPE_FAST,
        /**
         * 直达优先
         */
        TYPE_EXPRESS,
        /**
         * 公交优先
         */
        TYPE_BUS_ONLY,
        /**
         * 地铁优先
         */
        TYPE_SUBWAY_PREFERRED
    }

    /**
     * 策略类型转换为策略数值
     * @param type 策略类型
     * @param noWubway 是否屏蔽无轨电车
     * @return 策略数值
     */
    public static int toTacticValue(final TransferTacticType type, boolean noWubway) {
        int tacticValue = 0;
        int noWubwayBit = noWubway ? 1 : 0;
        // A null type throws NullPointerException at this switch.
        switch (type) {
            // Combination keeps 0 whatever the flag.
            case TYPE_COMBINATION :
                break;
            // Express 22, bus only 81 and subway preferred 10 are fixed codes that ignore
            // noWubway.
            case TYPE_EXPRESS :
                tacticValue = 22;
                break;
            case TYPE_LESS_TRANSFER :
                // OR-ing sets the low bit: less transfer gives 20 or 21, less foot 40 or 41, and
                // fast 80 or 81.
                tacticValue = noWubwayBit | 0x14;
                break;
            case TYPE_LESS_FOOT :
                tacticValue = noWubwayBit | 0x28;
                break;
            case TYPE_FAST :
                tacticValue = noWubwayBit | 0x50;
                break;
            case TYPE_BUS_ONLY :
                tacticValue = 81;
                break;
            case TYPE_SUBWAY_PREFERRED :
                tacticValue = 10;
                break;
            default:
                tacticValue = noWubwayBit;
                break;
        }
        return tacticValue;
    }
}
