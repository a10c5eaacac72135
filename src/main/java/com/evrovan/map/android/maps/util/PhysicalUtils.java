/*
 * Screen and ground geometry helpers for the map view, all driven by the map controller that
 * SysUtils returns at call time. The two collisionGeo overloads project the corners of a screen
 * Rect onto the ground with rayGround and build a Vector by which a point or Bound sticks out of
 * that window; moveCamera then passes such a Vector to the controller. The reverse direction,
 * geographic coordinates to screen pixels via rayScreen, serves caculateAnchorPosition and
 * convertBound2ScreenRect. collisionScreen does a similar overlap test in pure pixel space. A
 * separate ray-casting test, InPolygon, decides whether a coordinate lies inside a polygon.
 */
package com.evrovan.map.android.maps.util;

import android.graphics.Rect;

import com.evrovan.map.android.maps.util.domain.Line;
import com.evrovan.map.android.maps.util.domain.Point;
import com.evrovan.map.android.maps.util.domain.Vector;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.utils.PointUtils;

import java.util.List;

/**
 * Every method shown is static and keeps no controller between calls, so when SysUtils has no
 * controller each method falls back to null, a zero vector or no action.
 */
public class PhysicalUtils {
    /**
     * 获得屏幕上与区域相交的裁剪
     * @param parent 屏幕区域
     * @param son 子区域
     * @return 被碰撞的屏幕
     */
    public static Rect collisionScreen(Rect parent, Rect son){
        // A null rectangle on either side gives null rather than an empty offset.
        if(null == parent || null == son){
            return null;
        }
        // Sizes come from edge differences, so an inverted Rect gives a negative size and always
        // takes the first branch.
        int sW = son.right - son.left;
        int sH = son.bottom - son.top;
        int pW = parent.right - parent.left;
        int pH = parent.bottom - parent.top;
        // When son fits inside parent, each axis gets the shift that brings son fully inside:
        // positive when it pokes out on the left or top, negative when it pokes out on the right
        // or bottom, zero when already inside.
        if(sW <= pW && sH <= pH){
            int cW = 0;
            int cH = 0;
            Rect out = new Rect();
            if(son.left <= parent.left){
                cW = parent.left - son.left;  
            }else if(son.left >= parent.right){
                cW = parent.right - son.left - sW;
            }else if(son.left + sW >= parent.right){
                // Example: parent (0,0,100,100), son left 90 and width 20: 90+20 >= 100, so cW =
                // 100-90-20 = -10, moving son 10 px left so its right edge meets parent.right.
                cW = parent.right - son.left - sW;
            }

            if(son.top <= parent.top){
                cH = parent.top - son.top;
            }else if(son.top >= parent.bottom){
                cH = parent.bottom - son.top - sH;
            }else if(son.top + sH >= parent.bottom){
                cH = parent.bottom - son.top - sH;
            }
            // Only left and top of the returned Rect carry meaning, holding the x and y shifts;
            // right and bottom stay 0.
            out.left = cW;
            out.top = cH;
            return out;
        }else if(sW > pW && sH <= pH){
            Rect out = new Rect();
            int cW = 0;
            int cH = 0;
            if(son.left <= parent.left){
                cW = parent.left - son.left;
            }else if(son.left >= parent.right){
                cW = parent.right - son.left;
            }else{
                cW = parent.left - son.left;
            }

            if(son.top <= parent.top){
                cH = parent.top - son.top;
            }else if(son.top >= parent.bottom){
                cH = parent.bottom - son.top - sH;
            }else if(son.top + sH >= parent.bottom){
                cH = parent.bottom - son.top - sH;
            }
            out.left = cW;
            out.top = cH;
            return out;
        }

        // A son taller than the parent gets no shift at all.
        return null;
    }

    /**
     * 获得偶按中点的锚点位置像素坐标
     * @param coord 中点的大地坐标
     * @param offsetY 中点和要中点不重叠的矩形上下偏移了多少像素
     * @param width 要中点不重叠的矩形宽度
     * @param height 要中点不重叠的矩形高度
     * @return  中点是偶按中点的锚点位置像素坐标
     */
    public static Pixel caculateAnchorPosition(Coordinate coord, final int offsetY, final int width, final int height){
        // The coordinate is first turned into engine coordinates and projected to a screen pixel;
        // a null at any step yields null.
        if(null == coord){
            return null;
        }
        MapWrapperController mapCtrl = SysUtils.getMapCtrl();
        if(null == mapCtrl){
            return null;
        }
        Pixel center = mapCtrl.rayScreen(PointUtils.transGeometryCoordToEngineCoord(coord));
        if(null == center){
            return null;
        }
        Pixel anchor = new Pixel();
        // width/2 is integer division, so an odd width rounds down: center x 200 with width 101
        // gives left 200-50 = 150.
        double left = center.getX() - width/2;
        // The rectangle's bottom edge sits offsetY pixels above the point: center y 300, offsetY
        // 10, height 40 gives top 250.
        double top = center.getY() - offsetY - height;
        anchor.setX(left);
        anchor.setY(top);
        return anchor;
    }

    /**
     * 获得屏幕像素转换成大地坐标的Vector，用于碰撞过程中的计算
     * @param screen 屏幕像素
     * @param margin screen的边界范围
     * @return 目前总是返回null
     */
    public static Vector convert2GeoVector(Pixel screen, Rect margin){
        // The controller is fetched before the argument checks, and any null argument or a missing
        // controller returns null.
        MapWrapperController mapCtrl = SysUtils.getMapCtrl();
        if(screen == null || margin == null || mapCtrl == null){
            return null;
        }
        Pixel up = new Pixel();
        up.setX(screen.getX() + margin.left);
        up.setY(screen.getY() + margin.top);
        mapCtrl.rayGround(screen);
        return null;
    }

    /**
     * 计算大地坐标窗口和目标点的碰撞的向量
     * @param margin 大地坐标窗口
     * @param target 要计算碰撞向量的目标点
     * @return 让目标点和窗口不碰撞的向量
     */
    public static Vector collisionGeo(Rect margin, Coordinate target){
        // Unlike the Bound overload, null inputs here give a zero vector, not null, so callers can
        // pass the result to moveCamera directly.
        Vector vector = new Vector(0.0, 0.0, 0.0);
        try{
            MapWrapperController mapCtrl = SysUtils.getMapCtrl();
            if(mapCtrl == null || margin == null || target == null){
                return vector;
            }
            //取窗口的四条边界的线段
            Coordinate leftUp = PointUtils.transEngineCoordToGeometryCoord(mapCtrl.rayGround(new Pixel(margin.left, margin.top)));
            Coordinate leftDown = PointUtils.transEngineCoordToGeometryCoord(mapCtrl.rayGround(new Pixel(margin.left, margin.bottom)));
            Coordinate rightUp = PointUtils.transEngineCoordToGeometryCoord(mapCtrl.rayGround(new Pixel(margin.right, margin.top)));
            Coordinate rightDown = PointUtils.transEngineCoordToGeometryCoord(mapCtrl.rayGround(new Pixel(margin.right, margin.bottom)));
            // The ground corners are copied into Points for the Line helpers; the projected window
            // need not be axis-aligned, so each edge later gets its own slope.
            Point pLeftUp = new Point(leftUp.getX(), leftUp.getY(), leftUp.getZ());
            Point pLeftDown = new Point(leftDown.getX(), leftDown.getY(), leftDown.getZ());
            Point pRightUp = new Point(rightUp.getX(), rightUp.getY(), rightUp.getZ());
            Point pRightDown = new Point(rightDown.getX(), rightDown.getY(), rightDown.getZ());

            // vUp/vDown are the midpoints of the top and bottom edges, hLeft/hRight those of the
            // left and right edges; joined, they give the window's two center lines.
            Point vUp = new Point((leftUp.getX()+rightUp.getX())/2F, (leftUp.getY()+rightUp.getY())/2F, (leftUp.getZ()+rightUp.getZ())/2F);
            Point vDown = new Point((leftDown.getX()+rightDown.getX())/2F, (leftDown.getY()+rightDown.getY())/2F, (leftDown.getZ()+rightDown.getZ())/2F);

            Point hLeft = new Point((leftUp.getX()+leftDown.getX())/2F, (leftUp.getY()+leftDown.getY())/2F, (leftUp.getZ()+leftDown.getZ())/2F);
            Point hRight = new Point((rightDown.getX()+rightUp.getX())/2F, (rightDown.getY()+rightUp.getY())/2F, (rightDown.getZ()+rightUp.getZ())/2F);

            // slope() returns Double.MAX_VALUE for equal x values, which is how a vertical edge is
            // represented to Line.
            double vLineLeft=slope(pLeftUp,pLeftDown);//垂直线的斜率有穷大
            double vLineRight=slope(pRightUp,pRightDown);
            double hLineTop=slope(pLeftUp,pRightUp);
            double hLineDown=slope(pLeftDown,pRightDown);

            double vLine=slope(vUp,vDown);
            double hLine=slope(hLeft,hRight);

            Point targetPoint = new Point(target.getX(), target.getY(), target.getZ());
            //由垂直线被左右两条边界的截点横坐标的差值，来判断左侧超出了屏幕还是右侧超出了
            Line vLine1 = new Line(pLeftUp, hLineTop);
            Line vLine2 = new Line(pLeftDown, hLineDown);
            // A line through the target parallel to the window's vertical center line meets the
            // top edge at v1 and the bottom edge at v2.
            Line vCTarget = new Line(targetPoint, vLine);
            Point v1 = vLine1.intersection(vCTarget);
            Point v2 = vLine2.intersection(vCTarget);
            // The target lies outside the vertical span only if it is above both or below both
            // points. Example: target y 10, v1.y 8, v2.y 2 gives |10-8| < |10-2|, so vector =
            // target - v1 with y = 2.
            if(targetPoint.y > v1.y && targetPoint.y > v2.y || (targetPoint.y < v1.y && targetPoint.y < v2.y)){
                if(Math.abs(targetPoint.y - v1.y) > Math.abs(targetPoint.y - v2.y)){
                    vector.x = targetPoint.x - v2.x;
                    vector.y = targetPoint.y - v2.y;
                }else{
                    vector.x = targetPoint.x - v1.x;
                    vector.y = targetPoint.y - v1.y;
                }
            }
            // c is the target pulled back by the vertical correction, which puts it on the nearer
            // edge before the horizontal test.
            Point c = new Point(target.getX()-vector.x, target.getY()-vector.y, target.getZ());
            Line hLine1 = new Line(c, hLine);
            Line vLineLeftLine = new Line(pLeftUp, vLineLeft);
            Line vLineRightLine = new Line(pRightUp, vLineRight);
            // A line through c parallel to the horizontal center line meets the left and right
            // edges at hLeftPoint and hRightPoint.
            Point hLeftPoint = vLineLeftLine.intersection(hLine1);
            Point hRightPoint = vLineRightLine.intersection(hLine1);

            // The horizontal overshoot is added to the vertical one, so the final vector is the
            // sum of both corrections.
            if(c.x > hLeftPoint.x && c.x > hRightPoint.x || c.x < hLeftPoint.x && c.x < hRightPoint.x){
                if(Math.abs(c.x - hLeftPoint.x) > Math.abs(c.x - hRightPoint.x)){
                    vector.x += c.x - hRightPoint.x;
                    vector.y += c.y - hRightPoint.y;
                }else{
                    vector.x += c.x - hLeftPoint.x;
                    vector.y += c.y - hLeftPoint.y;
                }
            }
        }catch(Exception e){
            //计算失败时返回已算出的向量
        }
        // Any exception in the projection or intersection steps is caught above, so the vector
        // built up to that point is returned.
        return vector;
    }

    /**
     * Computes how far a geographic Bound pokes out of the ground window of a screen Rect. Y is
     * handled first; the bound is moved by that result, then x is measured. Returns null for a
     * null argument or missing controller, otherwise a vector whose components are zero where the
     * bound already fits.
     */
    public static Vector collisionGeo(Rect margin, Bound target){
        Vector vector = null;
        MapWrapperController mapCtrl = SysUtils.getMapCtrl();
        if(null == margin || null == target || mapCtrl == null){
            return vector;
        }
        vector  = new Vector(0, 0, 0);
        //取窗口的四条边界的线段
        Coordinate leftUp = PointUtils.transEngineCoordToGeometryCoord(mapCtrl.rayGround(new Pixel(margin.left, margin.top)));
        Coordinate leftDown = PointUtils.transEngineCoordToGeometryCoord(mapCtrl.rayGround(new Pixel(margin.left, margin.bottom)));
        Coordinate rightUp = PointUtils.transEngineCoordToGeometryCoord(mapCtrl.rayGround(new Pixel(margin.right, margin.top)));
        Coordinate rightDown = PointUtils.transEngineCoordToGeometryCoord(mapCtrl.rayGround(new Pixel(margin.right, margin.bottom)));
        Point pLeftUp = new Point(leftUp.getX(), leftUp.getY(), leftUp.getZ());
        Point pLeftDown = new Point(leftDown.getX(), leftDown.getY(), leftDown.getZ());
        Point pRightUp = new Point(rightUp.getX(), rightUp.getY(), rightUp.getZ());
        Point pRightDown = new Point(rightDown.getX(), rightDown.getY(), rightDown.getZ());

        // Only the four edge slopes are needed here; the test lines through the bound are built
        // directly with slope 0 or Double.MAX_VALUE.
        double vLineLeft=slope(pLeftUp,pLeftDown);//垂直线的斜率有穷大
        double vLineRight=slope(pRightUp,pRightDown);
        double hLineTop=slope(pLeftUp,pRightUp);
        double hLineDown=slope(pLeftDown,pRightDown);

        Coordinate center = target.getCenter();
        // All four corners use minZ, since only x and y take part in the intersections.
        Point targetMinXMaxY = new Point(target.getMinX(), target.getMaxY(), target.getMinZ());
        Point targetMinXMinY = new Point(target.getMinX(), target.getMinY(), target.getMinZ());
        Point targetMaxXMaxY = new Point(target.getMaxX(), target.getMaxY(), target.getMinZ());
        Point targetMaxXMinY = new Point(target.getMaxX(), target.getMinY(), target.getMinZ());
        Point targetCenter = new Point(center.getX(), center.getY(), center.getZ());
        // targetCenterA is a separate copy, so the y shift below moves it while targetCenter keeps
        // the original center.
        Point targetCenterA = new Point(targetCenter.x, targetCenter.y, targetCenter.z);
        //top，down方向
        if(true){
            // Despite their names, lLeftLine runs along the window's top edge and lRightLine along
            // its bottom edge.
            Line lLeftLine = new Line(pLeftUp, hLineTop);
            Line lRightLine = new Line(pLeftDown, hLineDown);
            Line lVerticalCenterLine = new Line(targetCenter, 0);
            // A slope of Double.MAX_VALUE makes a vertical line, matching what slope() returns for
            // equal x.
            Line vLine = new Line(targetCenter, Double.MAX_VALUE);
            Point topPoint = lLeftLine.intersection(vLine);
            Point downPoint = lRightLine.intersection(vLine);
            if(null != topPoint && null != downPoint){
                // The top branch is taken when the center is at or above the top edge or nearer to
                // it than to the bottom edge.
                if(targetCenter.y >= topPoint.y || topPoint.y - targetCenter.y < targetCenter.y - downPoint.y){
                    //左上方向
                    if(hLineTop == 0){
                        // For a top edge y = a + kx, a corner at maxY overshoots by maxY - a - kx;
                        // with k >= 0 that is largest at minX, so the top-left corner is tested.
                        Line topTarget = new Line(targetMinXMaxY, Double.MAX_VALUE);
                        Point pTopTarget = lLeftLine.intersection(topTarget);
                        if(null != pTopTarget && pTopTarget.y < targetMinXMaxY.y){
                            // vector.y is positive here: the amount the chosen corner rises above
                            // the top edge. A corner already below the edge leaves it 0.
                            vector.y = targetMinXMaxY.y - pTopTarget.y;
                        }
                    }else if(hLineTop > 0){
                        Line topTarget = new Line(targetMinXMaxY, Double.MAX_VALUE);
                        Point pTopTarget = lLeftLine.intersection(topTarget);
                        if(null != pTopTarget && pTopTarget.y < targetMinXMaxY.y){
                            vector.y = targetMinXMaxY.y - pTopTarget.y;
                        }
                    }else if(hLineTop < 0){
                        // A falling top edge is lowest on the right, so the top-right corner
                        // overshoots first.
                        Line topTarget = new Line(targetMaxXMaxY, Double.MAX_VALUE);
                        Point pTopTarget = lLeftLine.intersection(topTarget);
                        if(null != pTopTarget && pTopTarget.y < targetMaxXMaxY.y){
                            vector.y = targetMaxXMaxY.y - pTopTarget.y;
                        }
                    }
                }else if(targetCenter.y <= downPoint.y || targetCenter.y - downPoint.y < topPoint.y - targetCenter.y){
                    //右下方
                    if(hLineDown == 0){
                        // Below the bottom edge the overshoot is negative; for a rising edge the
                        // bottom-right corner sticks out furthest, otherwise the bottom-left.
                        Line downTarget = new Line(targetMinXMinY, Double.MAX_VALUE);
                        Point pDownTarget = lRightLine.intersection(downTarget);
                        if(null != pDownTarget && pDownTarget.y > targetMinXMinY.y){
                            vector.y = targetMinXMinY.y - pDownTarget.y;
                        }
                    }else if(hLineDown > 0){
                        Line topTarget = new Line(targetMaxXMinY, Double.MAX_VALUE);
                        Point pDownTarget = lRightLine.intersection(topTarget);
                        if(null != pDownTarget && pDownTarget.y > targetMaxXMinY.y){
                            vector.y = targetMaxXMinY.y - pDownTarget.y;
                        }
                    }else if(hLineDown < 0){
                        Line topTarget = new Line(targetMinXMinY, Double.MAX_VALUE);
                        Point pDownTarget = lRightLine.intersection(topTarget);
                        if(null != pDownTarget && pDownTarget.y > targetMinXMinY.y){
                            vector.y = targetMinXMinY.y - pDownTarget.y;
                        }
                    }
                }
                //计算y方向移动后的目标坐标
                targetMinXMaxY.y += -vector.y;
                // Every corner and targetCenterA move by -vector.y, so the horizontal pass works
                // on the bound as it would sit after the vertical correction.
                targetMinXMinY.y += -vector.y;
                targetMaxXMaxY.y += -vector.y;
                targetMaxXMinY.y += -vector.y;
                targetCenterA.y += -vector.y;
            }
        }
        //左，右方向
        if(true){
            // A horizontal line through the shifted center gives the points where it crosses the
            // left and right edges.
            Line bTopLine = new Line(targetCenterA, 0);
            Line bVerticalLine = new Line(targetCenterA, Double.MAX_VALUE);
            Point leftPoint = new Line(pLeftUp, vLineLeft).intersection(bTopLine);
            Point rightPoint = new Line(pRightUp, vLineRight).intersection(bTopLine);
            if(null != leftPoint && null != rightPoint){
                // The left branch is taken when the shifted center is at or left of the left edge
                // or nearer to it than to the right edge.
                if(targetCenterA.x<=leftPoint.x || targetCenterA.x - leftPoint.x < rightPoint.x - targetCenterA.x){
                    //左侧
                    if(vLineLeft > 0){
                        // For a left edge with positive slope, x along the edge grows with y, so
                        // the top-left corner lies furthest outside; with negative slope, the
                        // bottom-left does.
                        Line topTarget = new Line(targetMinXMaxY, 0);
                        Point pTopTarget = new Line(pLeftUp, vLineLeft).intersection(topTarget);
                        if(null != pTopTarget && pTopTarget.x > targetMinXMaxY.x){
                            // vector.x is negative: the distance the chosen corner lies left of
                            // the edge. A left edge of slope 0 matches none of the branches and
                            // leaves x at 0.
                            vector.x = targetMinXMaxY.x - pTopTarget.x;
                        }
                    }else if(vLineLeft < 0){
                        Line topTarget = new Line(targetMinXMinY, 0);
                        Point pTopTarget = new Line(pLeftUp, vLineLeft).intersection(topTarget);
                        if(null != pTopTarget && pTopTarget.x > targetMinXMinY.x){
                            vector.x = targetMinXMinY.x - pTopTarget.x;
                        }
                    }else if(vLineLeft == Double.MAX_VALUE){
                        Line topTarget = new Line(targetMinXMaxY, 0);
                        Point pTopTarget = new Line(pLeftUp, vLineLeft).intersection(topTarget);
                        if(null != pTopTarget && pTopTarget.x > targetMinXMaxY.x){
                            vector.x = targetMinXMaxY.x - pTopTarget.x;
                        }
                    }
                }else if(targetCenterA.x>=rightPoint.x || rightPoint.x - targetCenterA.x < targetCenterA.x - leftPoint.x){
                    //右侧
                    if(vLineRight > 0){
                        // For the right edge the mirrored rule applies: positive slope tests the
                        // bottom-right corner, negative slope the top-right, and vector.x comes
                        // out positive.
                        Line topTarget = new Line(targetMaxXMinY, 0);
                        Point pTopTarget = new Line(pRightUp, vLineRight).intersection(topTarget);
                        if(null != pTopTarget && pTopTarget.x < targetMaxXMinY.x){
                            vector.x = targetMaxXMinY.x - pTopTarget.x;
                        }
                    }else if(vLineRight < 0){
                        Line topTarget = new Line(targetMaxXMaxY, 0);
                        Point pTopTarget = new Line(pRightUp, vLineRight).intersection(topTarget);
                        if(null != pTopTarget && pTopTarget.x < targetMaxXMaxY.x){
                            vector.x = targetMaxXMaxY.x - pTopTarget.x;
                        }
                    }else if(vLineRight == Double.MAX_VALUE){
                        Line topTarget = new Line(targetMaxXMaxY, 0);
                        Point pTopTarget = new Line(pRightUp, vLineRight).intersection(topTarget);
                        if(null != pTopTarget && pTopTarget.x < targetMaxXMaxY.x){
                            vector.x = targetMaxXMaxY.x - pTopTarget.x;
                        }
                    }
                }
            }
        }


        // The two components are independent, so one can be set while the other remains 0.
        return vector;
    }

    /**
     * Both ordered branches give the same dy/dx, e.g. (0,0) and (2,4) give 2; equal x gives
     * Double.MAX_VALUE, and a null point gives 0.
     */
    public static double slope(Point p1,Point p2){//求直线的斜率
        double  k=0;
        if(p1 == null || p2 == null){
            return 0.0;
        }
        if(p1.x>p2.x)
        {
            k=(p1.y-p2.y)/(p1.x-p2.x);
        }
        else if(p1.x<p2.x)
        {
            k=(p2.y-p1.y)/(p2.x-p1.x);
        }
        else
        {
            k=Double.MAX_VALUE;
        }
        return k;
    }

    public static void moveCamera(Vector vector) {
        if(null != vector){
            // A zero vector skips the controller call entirely, so a bound that already fits
            // causes no camera move.
            if(vector.x != 0 || vector.y != 0){
                MapWrapperController mapCtrl = SysUtils.getMapCtrl();
                if(null != mapCtrl){
                    mapCtrl.moveCamera(vector.x, vector.y);
                }
            }
        }
    }

    public static Rect convertBound2ScreenRect(Bound bound) {
        MapWrapperController mapCtrl = SysUtils.getMapCtrl();
        if(null == bound || null == mapCtrl){
            return null;
        }
        // The bound's top-left (minX, maxY) and bottom-right (maxX, minY) are projected at z 0 to
        // form the screen rectangle.
        Coordinate leftTop = new Coordinate(bound.getMinX(), bound.getMaxY(), 0);
        Coordinate rightBottom = new Coordinate(bound.getMaxX(), bound.getMinY(), 0);
        Pixel s1 = mapCtrl.rayScreen(PointUtils.transGeometryCoordToEngineCoord(leftTop));
        Pixel s2 = mapCtrl.rayScreen(PointUtils.transGeometryCoordToEngineCoord(rightBottom));
        if(null == s1 || null == s2){
            return null;
        }
        // The int casts truncate, so a pixel at 10.7 becomes 10.
        return new Rect((int)s1.getX(), (int)s1.getY(), (int)s2.getX(), (int)s2.getY());
    }

    //判断点是否在多边形内部
    private static final float INFINITY = 10000000000.0F;
    /**
     * ESP is the tolerance for collinear and horizontal checks; INFINITY gives the far-left end of
     * the ray used by InPolygon.
     */
    private static final double ESP = 1e-5;
    List<Coordinate> Polygon ;
    /**
     * Cross product of (sP1 - sP0) and (sP2 - sP0): zero when the three points are collinear, and
     * its sign gives the turn direction. With sP0 (0,0), sP1 (1,0), sP2 (0,1) it is 1.
     */
    private static double Multiply(Coordinate sP1, Coordinate sP2, Coordinate sP0)
    {
        return ( ( sP1.getX() - sP0.getX() ) * ( sP2.getY() - sP0.getY() )
                -( sP2.getX() - sP0.getX() ) * ( sP1.getY() - sP0.getY() ) ) ;
    }
    /**
     * A point is on the segment when it is collinear within ESP and falls within the segment's x
     * and y range, which the two non-positive products check.
     */
    private static boolean IsOnline(Coordinate point, LineSegment line )
    {
        return ( ( Math.abs(Multiply( line.pt1, line.pt2, point ) ) < ESP ) &&
                ( ( point.getX() - line.pt1.getX() ) * ( point.getX() - line.pt2.getX() ) <= 0 ) &&
                ( ( point.getY() - line.pt1.getY() ) * ( point.getY() - line.pt2.getY() ) <= 0 ) );
    }
    /**
     * A bounding-box overlap check comes first; the two cross-product tests then require each
     * segment's endpoints to lie on opposite sides of, or touch, the other segment's line.
     */
    private static boolean Intersect( LineSegment L1, LineSegment L2 )
    {
        return ( ( Math.max( L1.pt1.getX(), L1.pt2.getX() ) >= Math.min( L2.pt1.getX(), L2.pt2.getX() ) ) &&
                ( Math.max( L2.pt1.getX(), L2.pt2.getX() ) >= Math.min( L1.pt1.getX(), L1.pt2.getX() ) ) &&
                ( Math.max( L1.pt1.getY(), L1.pt2.getY() ) >= Math.min( L2.pt1.getY(), L2.pt2.getY() ) ) &&
                ( Math.max( L2.pt1.getY(), L2.pt2.getY() ) >= Math.min( L1.pt1.getY(), L1.pt2.getY() ) ) &&
                ( Multiply( L2.pt1, L1.pt2, L1.pt1 ) * Multiply( L1.pt2, L2.pt2, L1.pt1 ) >= 0 ) &&
                ( Multiply( L1.pt1, L2.pt2, L2.pt1 ) * Multiply( L2.pt2, L1.pt2, L2.pt1 ) >= 0 ) );
    }
    /**
     * Casts a horizontal ray from the point toward x = -INFINITY and counts the edges it crosses;
     * an odd count means inside. An empty list never enters the loop and gives false, and any
     * exception also gives false.
     */
    public static boolean InPolygon(List<Coordinate> curPolygon, Coordinate point)
    {
        try {
            int nCross = 0;
            int nCount = curPolygon.size();
            LineSegment LineA = new LineSegment();

            // pt1 is the caller's point object itself; pt2 is the segment's own Coordinate, set to
            // the same y at the far left.
            LineA.pt1 = point;
            LineA.pt2.setY(point.getY());
            LineA.pt2.setX(-INFINITY);
            for(int i = 0; i < nCount; i ++){
                LineSegment LineB = new LineSegment();
                LineB.pt1 = curPolygon.get(i);
                // The modulo closes the polygon by joining the last vertex back to the first.
                LineB.pt2 = curPolygon.get((i + 1) % nCount);

                // A point lying on any edge counts as inside straight away.
                if(IsOnline(point, LineB)){
                    return true;
                }

                // Horizontal edges are skipped, since they run parallel to the ray and cannot give
                // a single crossing.
                if(Math.abs(LineB.pt1.getY() - LineB.pt2.getY()) < ESP){
                    continue;
                }

                // When the ray passes through an edge endpoint, the crossing is counted only if
                // that endpoint is the edge's upper one, so a vertex shared by two edges is
                // counted at most once.
                if(IsOnline(LineB.pt1, LineA)){
                    if(LineB.pt1.getY() > LineB.pt2.getY()){
                        nCross++;
                    }
                }else if(IsOnline(LineB.pt2, LineA)){
                    if(LineB.pt2.getY() > LineB.pt1.getY())
                        nCross++;
                }else{
                    if(Intersect(LineA, LineB)){
                        nCross++;
                    }
                }
            }
            // Example: square (0,0),(4,0),(4,4),(0,4) with point (2,2). Both horizontal edges are
            // skipped, the edge at x = 4 lies outside the ray's x range, and the edge at x = 0 is
            // crossed, so nCross is 1 and the result is true.
            return (nCross % 2 == 1 ? true : false);
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Each end starts as a new Coordinate so pt2 can be set through setters; InPolygon replaces
     * both ends of LineB with the polygon's own list elements.
     */
    static class LineSegment{
        public Coordinate pt1 = new Coordinate();
        public Coordinate pt2 = new Coordinate();

        public LineSegment() {}
    }
}
