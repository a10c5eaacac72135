/*
 * Inverts a coordinate transform numerically, using the forward transform supplied through
 * ReversTransform.
 */
package com.evrovan.map.mobile.utils;

class ReachTransform {
    static final double eps = 1e-8;
    static final int max_trys = 8;

    interface ReversTransform {
        double[] transform(double x, double y);
    }

    // 迭代逼近逆变换：反复修正输入点，直到正变换结果与目标点足够接近
    public static double[] transform(double lon, double lat, ReversTransform tran) {
        // Starts from the target point and shifts the guess by the remaining error on each round.
        // If the forward transform adds 0.01 to x, the first round maps lon to lon+0.01 and moves
        // the guess to lon-0.01, and the next round matches. It stops once both errors are within
        // 1e-8 or after 8 rounds, and returns the last guess in either case.
        double[] t = new double[] { 0, 0 };
        double[] pre = new double[] { lon, lat };
        double dif_x, dif_y;
        int i = 0;
        do {
            t = tran.transform(pre[0], pre[1]);
            dif_x = lon - t[0];
            dif_y = lat - t[1];
            pre[0] += dif_x;
            pre[1] += dif_y;
        } while (++i < max_trys && (Math.abs(dif_y) > eps || Math.abs(dif_x) > eps));

        return pre;
    }
}
