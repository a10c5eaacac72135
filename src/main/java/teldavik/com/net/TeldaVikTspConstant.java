/*
 * Holds one shared string constant, the header code its name marks as success.
 */
package teldavik.com.net;

public class TeldaVikTspConstant {
    public static final String HEAD_CODE_SUCCESS = "E00000000";
}
