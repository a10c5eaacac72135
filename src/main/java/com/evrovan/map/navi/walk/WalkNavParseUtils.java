/*
 * Static helpers that turn walking-guidance data into text and simple decisions. They compute the
 * angle between two coordinates and compass words for it, and a prefix and direction phrase from a
 * WalkNavPoint's turn code and tags. They also join guidance text from template tables, decide
 * whether a turn gets a hint sound, test for tag 7, and format a route length. TurnTo holds the
 * turn codes the switches use: left turns are positive, right turns negative, and magnitude grows
 * with sharpness.
 */
package com.evrovan.map.navi.walk;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.walk.WalkNavPoint;
import com.evrovan.naviservice.protoc.GuidanceProtoc;

import java.util.HashMap;
import java.util.List;

/**
 * 步行导航解析路径相关的处理放在这里,提供静态方法。
 */
public class WalkNavParseUtils {

    /**
     * 弧度转角度的转换系数
     */
    private static final double rad2deg = 180 / Math.PI;

    /**
     * Angle counter-clockwise from +X in degrees, range (-180, 180], truncated toward zero; e.g.
     * (0,0)→(0,1) gives 90.
     */
    public static int getAngle(Coordinate location1, Coordinate location2) {
        double dy = location2.getY() - location1.getY();
        double dx = location2.getX() - location1.getX();
        double radian = Math.atan2(dy, dx);
        return (int) (radian * rad2deg);
    }

    /**
     * Expects degrees as from getAngle (0 = 东, 90 = 北, ±180 = 西, -90 = 南). The ranges overlap so
     * diagonals get two characters: 45 gives 东北, 135 gives 西北, -100 gives 南 and exactly 60 gives
     * 北.
     */
    public static String getCompassString(int angle) {
        String compass = "";
        if ((angle >= 0 && angle < 60) || (angle <= 0 && angle > -60)) {
            compass += "东";
        }
        if ((angle > 0 && angle > 120) || (angle < 0 && angle < -120)) {
            compass += "西";
        }
        if (angle > -150 && angle < -30) {
            compass += "南";
        }
        if (angle > 30 && angle < 150) {
            compass += "北";
        }
        return compass;
    }

    /***
     *
     * <p>Title: getArrailPreText</p>
     * <p>Description:步行Tag值的定义，获取与Tag有关的修饰字段 </p>
     * @param walkNavPoint
     * @return
     */
    public static String getArrailPreText(WalkNavPoint walkNavPoint) {
        String preText = "前方路口";
        if (walkNavPoint == null) {
            return preText;
        }
        int turnType = walkNavPoint.getTurnTo();
        // Back turns skip the tag check. For others, the first tag 5 or 6 returns 前方路口, so even a
        // straight point with such a tag gets that prefix instead of 继续.
        if (turnType != TurnTo.TURN_RIGHT_BACK && turnType != TurnTo.TURN_LEFT_BACK) {
            if (walkNavPoint.getTagList() != null) {
                for (Integer tag : walkNavPoint.getTagList()) {
                    if (tag == 5) {
                        preText = "前方路口";
                        return preText;
                    }

                    if (tag == 6) {
                        preText = "前方路口";
                        return preText;
                    }
                }
            }
        }
        switch (turnType) {
            case TurnTo.GO_STRAIGHT:
                preText = "继续";
                break;
            case TurnTo.TURN_LEFT_BACK:
            case TurnTo.TURN_RIGHT_BACK:
                preText = "前方";
                break;
            case TurnTo.TURN_LEFT:
            case TurnTo.TURN_RIGHT:
            case TurnTo.TURN_LEFT_LITTLE:
            case TurnTo.TURN_LEFT_MUCH:
            case TurnTo.TURN_RIGHT_LITTLE:
            case TurnTo.TURN_RIGHT_MUCH:
            default:
                preText = "前方路口";
                break;
        }
        return preText;
    }

    /***
     *
     * <p>Title: getDirectionStr</p>
     * <p>Description: 步行Direction值定义，获取与Direction转换文本</p>
     * @param walkNavPoint
     * @return
     */
    public static String getDirectionStr(WalkNavPoint walkNavPoint) {
        if (walkNavPoint == null) {
            return "直行";
        }
        int turnType = walkNavPoint.getTurnTo();
        // Back turns skip the tags; otherwise the first tag of 5 or 6 in list order wins over the
        // turn code. Codes without a case, such as TURN_START or TURN_END, produce an empty
        // string.
        if (turnType != TurnTo.TURN_RIGHT_BACK && turnType != TurnTo.TURN_LEFT_BACK) {
            if (walkNavPoint.getTagList() != null) {
                for (Integer tag : walkNavPoint.getTagList()) {
                    if (tag == 5) {
                        return "左转过马路";
                    }

                    if (tag == 6) {
                        return "右转过马路";
                    }
                }
            }
        }
        switch (turnType) {
            case TurnTo.GO_STRAIGHT:
                return "直行";
            case TurnTo.TURN_LEFT_LITTLE:
                return "向左前方直行";
            case TurnTo.TURN_LEFT_MUCH:
                return "向左后方直行";
            case TurnTo.TURN_RIGHT_LITTLE:
                return "向右前方直行";
            case TurnTo.TURN_RIGHT_MUCH:
                return "向右后方直行";
            case TurnTo.TURN_LEFT:
                return "左转";
            case TurnTo.TURN_LEFT_BACK:
                return "左转过马路,然后往回走";
            case TurnTo.TURN_RIGHT:
                return "右转";
            case TurnTo.TURN_RIGHT_BACK:
                return "右转过马路,然后往回走";
        }
        return "";
    }

    /**
     * <p>
     * Title: getTextStr
     * </p>
     * <p>
     * Description:获取导航弹层的引导文字， 如：“电子眼距黄浦江1895米”等
     * </p>
     *
     * @param walkNavPoint
     * @return
     */
    public static String getTextStr(WalkNavPoint walkNavPoint, HashMap<Integer, String> hashMap, HashMap<Integer, String> constantTable) {
        if (walkNavPoint == null || walkNavPoint.getGuidance() == null) {
            return null;
        }
        // Null is returned only when both tables are absent or empty; if one is present, missing
        // lookups simply contribute nothing.
        if ((hashMap == null || hashMap.size() <= 0) && (constantTable == null || constantTable.size() <= 0)) {
            return null;
        }
        List<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> list = walkNavPoint.getGuidance();
        StringBuffer value = new StringBuffer();
        //目前只有一个结果到时可能要循环遍历，应对可能放回多个结果的场景
        for (int m = 0; m < list.size(); m++) {
            if (m == 0) {
                com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance guidance1 = list.get(m);
                if (guidance1 != null) {
                    if (guidance1.getGuidanceElementsList() != null) {
                        //id list 批量解析四种元素的组成来获取文本左转**到前面语音引导相同的地方
                        List<com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceElement> element_list = guidance1.getGuidanceElementsList();
                        int listsize = element_list.size();
                        for (int i = 0; i < listsize; i++) {
                            com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceElement element = element_list.get(i);
                            int templeId = element.getTemplateID();
                            com.evrovan.naviservice.protoc.GuidanceProtoc.VarType type = element.getVarType();
                            int conId = element.getVarConstantId();
                            String keyOrValue = element.getVariable();
                            String templeValue = null;
                            String conValue = null;
                            if (hashMap != null) {
                                templeValue = hashMap.get(templeId);
                            }
                            if (constantTable != null) {
                                conValue = constantTable.get(conId);
                            }
                            // NOT_DATA appends the template unchanged; CONSTANT replaces "*a" with
                            // the constant-table entry; NORMAL_DATA replaces "*a" with the
                            // element's variable. Example: template "A*aB" with variable "C"
                            // appends "ACB"; a missing template appends nothing.
                            switch (type) {
                                case NOT_DATA:
                                    value.append(templeValue == null ? "" : templeValue);
                                    break;
                                case CONSTANT:
                                    value.append(templeValue == null ? "" : templeValue.replace("*a", conValue == null ? "" : conValue));
                                    break;
                                case NORMAL_DATA:
                                    value.append(templeValue == null ? "" : templeValue.replace("*a", keyOrValue));
                                    break;
                            }
                            SogouMapLog.d("hyw", "template id " + templeId + ",var type " + keyOrValue
                                    + ", constantID " + conId);
                        }
                    }
                }
            }
        }
        return value.toString();
    }


    public static boolean shouldAddTurnHintSound(WalkNavPoint walkNavPoint) {
        if (walkNavPoint == null) {
            return false;
        }
        int turnType = walkNavPoint.getTurnTo();
        // Straight and slight turns get no hint sound; every other code, including unknown ones
        // and TURN_START/TURN_END, returns true.
        if (turnType == TurnTo.GO_STRAIGHT ||
                turnType == TurnTo.TURN_LEFT_LITTLE ||
                turnType == TurnTo.TURN_RIGHT_LITTLE) {
            return false;
        }
        return true;
    }

    /**
     * 路点的Tag列表中是否含有7
     *
     * @param walkNavPoint
     * @return
     */
    public static boolean isWalkByShape(WalkNavPoint walkNavPoint) {
        if (walkNavPoint == null || walkNavPoint.getTagList() == null) {
            return false;
        }
        for (Integer tag : walkNavPoint.getTagList()) {
            if (tag == 7) {
                return true;
            }
        }
        return false;
    }

    /***
     * <p>Title: getLengthString</p>
     * <p>Description: 根据路段的长度来获取导智
     * 航路线的，显示路段总长度，如1.3公里导航路线的显示文本信息 </p>
     * @param totalLength
     * @return
     */
    public static String getLengthString(int totalLength) {
        if (totalLength < 1000) {
            return totalLength + "米";
        } else {
            double length = 0;
            // Integer division runs before the assignment to double, rounding to the nearest 10
            // metres. Example: 1234 gives 1239/10*10 = 1230, shown as 1.23公里; 1995 gives 2000,
            // shown as 2.0公里.
            length = (totalLength + 5) / 10 * 10;
            length /= 1000;
            return length + "公里";
        }
    }

    /**
     * <pre>
     * 步行-路口引导信息各类转向定义，目前起点和终点的转向信息，也定义在这里。
     *
     * </pre>
     */
    public static final class TurnTo {
        /**
         * Magnitudes 1..4 run from slight to back-turn; getDirectionStr, getArrailPreText and
         * shouldAddTurnHintSound switch on these values.
         */
        public static final int GO_STRAIGHT = 0;
        public static final int TURN_LEFT_LITTLE = 1;
        public static final int TURN_LEFT = 2;
        public static final int TURN_LEFT_MUCH = 3;
        public static final int TURN_LEFT_BACK = 4;

        public static final int TURN_RIGHT_LITTLE = -1;
        public static final int TURN_RIGHT = -2;
        public static final int TURN_RIGHT_MUCH = -3;
        public static final int TURN_RIGHT_BACK = -4;

        /**
         * Start and end markers sit far outside the ±4 turn range, so no turn check mistakes them
         * for a turn.
         */
        public static final int TURN_START = 10000;
        public static final int TURN_END = -10000;

    }
}
