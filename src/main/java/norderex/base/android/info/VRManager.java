/*
 * Defines VRManager as an empty public class with no fields or methods.
 */
package norderex.base.android.info;

public class VRManager {

}
