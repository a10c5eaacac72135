// Stand-in for androidx.car's CarUxRestrictionsHelper (androidx.car is not served): the app only declares a field of this type.
package androidx.car.util;

public class CarUxRestrictionsHelper {
}
