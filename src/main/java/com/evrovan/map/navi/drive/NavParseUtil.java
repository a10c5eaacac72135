/*
 * Formats navigation figures for display and tests whether a point lies in a polygon; all methods
 * are static and share only the constants. parseDistanceTraffic rounds metres by range and
 * switches to kilometres, and parseTime rounds milliseconds to minutes split into hours.
 * parseUpTime turns a remaining duration into an arrival clock time, adding a day prefix by
 * comparing against local end-of-day times, with getDaysBetween counting calendar days. InPolygon
 * casts a horizontal ray leftward from the point and counts edge crossings, using IsOnline,
 * Multiply and Intersect.
 */
package com.evrovan.map.navi.drive;

import android.text.SpannableString;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.utils.ConvertorLLMer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NavParseUtil {
	
	/**
	 * Left end x of the test ray in InPolygon; polygon vertices at or left of this x are not
	 * reached by the ray.
	 */
	private static final float INFINITY = 10000000000.0f;
	
	/**
	 * Tolerance for treating a cross product as zero (collinear) and an edge as horizontal.
	 */
	private static final double ESP = 1.0e-5;
	
	/**
	 * Endpoints are public and InPolygon replaces them by reference, so a segment can alias the
	 * caller's Coordinate objects.
	 */
	static class LineSegment {

		public Coordinate pt1 = new Coordinate();
		public Coordinate pt2 = new Coordinate();
		
		public LineSegment() {
			
		}
	}
	
    
    /**
     * Special turn tags.
     * @hide
     */
     public static final class TurnTag {
         public static final int LEFT_TO_STRAIGHT = 0x19; //需要由左转变为直行
         public static final int RIGHT_TO_STRAIGHT = 0x1a; //需要由右转变为直行
         public static final int TURN_TAG_ROAD_NAME_UNCHANGED = 0x24; // 直行时路名不改变时的图标
     }

     /**
     * The turn direction.
     * @hide
     */
     public static final class TurnTo {
         public static final int TURN_LEFT_MUCH = 3; //大左
         public static final int TURN_LEFT = 2; //左转
         public static final int TURN_LEFT_LITTLE = 1; //小左
		 public static final int GO_STRAIGHT = 0; //直走
         public static final int TURN_RIGHT_LITTLE = -1; //小右
         public static final int TURN_RIGHT = -2; //右转
         public static final int TURN_RIGHT_MUCH = -3; //大右
         public static final int TURN_BACK = 4; //掉头
     }

     /**
     * The type of maneuver.
     * @hide
     */
     public static final class TurnType {
         public static final int CROSS_ROAD = 0; //路口
         public static final int FORK_ROAD = 1; //岔路
         public static final int ROUND_ABOUT = 2; //环岛
         public static final int WAY_OUT = 3; //驶出
         public static final int WAY_IN = 4; //驶入
         public static final int OTHER = 5; //OTHER
         public static final int START = 6; //START
         public static final int END = 7; //END
    }

	 /**
	  * Input is metres: under 100 shown exact, 100–499 rounded to the nearest 10 (347 gives 350),
	  * 500–999 to the nearest 100 (949 gives 900).
	  */
	 public static CharSequence parseDistanceTraffic(int distance) {
		String strDistance = null;
		String unit = null;
		if(distance < 1000){
			unit = "米";
			if(distance < 100){
				strDistance = ""
						+ distance;
			}else if(distance < 500){
				int left = distance%10;
				if(left >= 5){
					strDistance = ""
					+ (distance - left + 10);
				}else{
					strDistance = ""
					+ (distance - left);
				}
			}else{
				int left = distance%100;
				if(left >= 50){
					strDistance = ""
					+ (distance - left + 100);
				}else{
					strDistance = ""
					+ (distance - left);
				}
			}
			// Only the 950–999 range rounds up to 1000, which is shown as "1公里" instead.
			if(strDistance.equals("1000")){
				strDistance = "1";
				unit = "公里";
			}
		}else{
			unit = "公里";
			// One decimal, left-justified to width 4, so 1234 gives "1.2" and 2000 gives "2.0",
			// which the trimming below turns into "2".
			strDistance = String.format("%1$-4.1f", (float)distance/1000f);
			
			//去除
			//1）末尾空格;
			//2）末尾的0
			//3）末尾的.
			strDistance = strDistance.replaceAll("\\s+$", "").replaceAll("0+$", "");
			
			// Reached when the trailing-zero strip leaves a bare dot, as with "2." from "2.0".
			if(strDistance.charAt(strDistance.length()-1) == '.') {
				strDistance = strDistance.substring(0, strDistance.length() - 1);
			}
		}
		
		return (strDistance + unit);
	}
	
	 /**
	  * Minutes are truncated, then raised by one when the leftover seconds are 30 or more:
	  * 3,690,000 ms is 61 min 30 s, giving 62, shown as "1 小时 2 分钟".
	  */
	 public static CharSequence parseTime(long time){
		 //1000*60=60 000单位毫秒
		 int min = (int)(time/(1000*60));
		 //四舍五入
		 if(((time/(1000))%60) >= 30){
			 min++; 
		 }
		 int hour = min/60;
		 int minute = min%60;
		 
		 StringBuilder buffer = new StringBuilder(10);
		 String leftHour = null, leftMinute = null;
		 if(hour > 0){
			 leftHour =  "" + hour;
			 buffer.append(leftHour);
			 buffer.append(" 小时 ");
		 }
		 // With hours present the minute part is kept even when zero, so 7,200,000 ms reads "2 小时
		 // 0 分钟".
		 if(minute > 0 || hour > 0){
			 leftMinute = "" + minute;
		 }
		 // With no hours, a zero minute part is shown as "1", so the output never reads zero
		 // minutes alone; under 30 s gives "1 分钟".
		 buffer.append(leftMinute == null? "1": leftMinute);
		 buffer.append(" 分钟");
			
		 return new SpannableString(buffer);
	}
	 
	 public static String parseUpTime(long time) {
		 SimpleDateFormat simpleDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 // The zeros are literal text in this pattern, so it yields the date at midnight, which is
		 // then rewritten to 23:59:59.
		 SimpleDateFormat simpleDay = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
		 SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		 
		 
		 // Used for the 12-hour (720-minute) cutoff below.
		 long min = time/(1000*60);
		 Date currentDate = new Date(System.currentTimeMillis());
		 Date cdate = new Date(System.currentTimeMillis() + time);
		 
		 String time1 = dateFormat.format(cdate);
		 String today = simpleDay.format(System.currentTimeMillis()).replace("00:00:00", "23:59:59");
		 String nextDay = simpleDay.format(System.currentTimeMillis() + 1000*3600*24).replace("00:00:00", "23:59:59");
		 String next2Day = simpleDay.format(System.currentTimeMillis() + 1000*3600*24*2).replace("00:00:00", "23:59:59");
		 Date todayDate = null;
		 Date nextDate = null;
		 Date next2Date = null;
		 // On a parse failure some dates stay null and the method returns an empty string.
		 try {
			todayDate = simpleDateTime.parse(today);
			nextDate = simpleDateTime.parse(nextDay);
			next2Date = simpleDateTime.parse(next2Day);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		String daystr = "";
		if (todayDate != null && nextDate != null && next2Date != null) {
			// Under 720 minutes only the clock time is returned, even if arrival falls after
			// midnight; longer trips are compared with the milliseconds left until each end-of-day
			// mark.
			if (min < 720 || (min >= 720 && time < todayDate.getTime() - currentDate.getTime())) {
				// 12小时内或今天之内，只显示时分
				return time1;
			} else if(time < nextDate.getTime() - currentDate.getTime()){
				//明天之内，显示明天时分
				daystr = "明天"+time1;
			} else if(time < next2Date.getTime() - currentDate.getTime()){
				//后天之内，显示后天时分
				daystr = "后天"+time1;
			} else {
				//之后显示第N天时分，N为相隔天数
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis() + time);
				long current = System.currentTimeMillis();
				Calendar now = Calendar.getInstance();
				now.setTimeInMillis(current);
				// Arguments may be in either order; getDaysBetween swaps them.
				int between_days = getDaysBetween(calendar, now);

				// N is the number of calendar days from today to the arrival day.
				daystr = "第"+between_days+"天"+time1;
			}
			
			return daystr;
		} else {
			return "";
		}

	}
	 	
	 
	/**
	 * Counts calendar-day boundaries, not 24-hour spans.
	 */
	private static int getDaysBetween(Calendar d1, Calendar d2) {  
        if (d1.after(d2)) {
            java.util.Calendar swap = d1;  
            d1 = d2;  
            d2 = swap;  
        }  
        // Within one year this is the whole answer; across years it starts negative and the loop
        // below corrects it.
        int days = d2.get(Calendar.DAY_OF_YEAR) - d1.get(Calendar.DAY_OF_YEAR);  
        int y2 = d2.get(Calendar.YEAR);  
        if (d1.get(Calendar.YEAR) != y2) {  
            // Cloned so stepping the year does not change the caller's Calendar.
            d1 = (java.util.Calendar) d1.clone();  
            // Adds the actual length of each year from d1's year up to y2: day 364 of a 365-day
            // year to day 2 of the next gives 2 − 364 + 365 = 3.
            do {  
   
            	//加上该年的总天数
   
                days += d1.getActualMaximum(Calendar.DAY_OF_YEAR);  
                d1.add(Calendar.YEAR, 1);  
            } while (d1.get(Calendar.YEAR) != y2);  
        }  
        return days;  
    }  
    

    
    public static double DistanceMer(double fromx, double fromy, double tox, double toy){
    	return ConvertorLLMer.DistanceMer(fromx, fromy, tox, toy);
    }

	/**
	 * True only when the route, its path assembly result and that result's mNaviData are all
	 * non-null.
	 */
	public static boolean isCurrentOffLineScheme(RouteInfo route){
		return route != null &&  route.getPathAssemblyResult() != null && 
		route.getPathAssemblyResult().mNaviData != null;
	}
	
	//判断是否在多边形内
	public static boolean InPolygon(List<Coordinate> ptList, Coordinate pt) {
		
		// Any exception, such as a null list, yields false; an empty list runs no loop and also
		// yields false.
		try{
			
			int nCount = ptList.size();
			
			int nCross = 0;
			int i;
			LineSegment l1 = new LineSegment();
			// The ray runs from the query point leftward to x = −INFINITY at the same y.
			l1.pt1 = pt;
			l1.pt2.setY(pt.getY());
			l1.pt2.setX(-INFINITY);
			
			for(i = 0; i < nCount; i++) {
				LineSegment l2 = new LineSegment();
				l2.pt1 = ptList.get(i);
				// The modulo wraps the last vertex back to the first, closing the polygon.
				l2.pt2 = ptList.get((i + 1) % nCount);
				//如果点在多边形上
				if(IsOnline(pt, l2)) {
					return true;
				}
				//水平边跳过
				if(Math.abs(l2.pt1.getY() - l2.pt2.getY()) < ESP) {
					continue;
				}
			
				// A vertex on the ray counts only when it is the edge's upper end, so a ray
				// through a shared vertex counts once and a ray touching a peak or valley counts
				// zero or two times.
				if(IsOnline(l2.pt1, l1)) {
					if(l2.pt1.getY() > l2.pt2.getY()) {
						nCross++;
					}
				} else if(IsOnline(l2.pt2, l1)) {
					if(l2.pt2.getY() > l2.pt1.getY()) {
						nCross++;
					}
				} else if(Intersect(l1,l2)) {
					nCross++;
				}
			}
			
			// An odd number of crossings means the point is inside.
			if(nCross % 2 == 1) {
				return true;
			} else {
				return false;
			}
		}catch(Exception e){
			return false;
		}
		
	}

	//判断点是否在线段上
	private static boolean IsOnline(Coordinate pt, LineSegment l) {
		// Collinear when the cross product is near zero; the two sign products then check that pt
		// lies within the segment's x and y ranges.
		double result = Multiply(l.pt1, l.pt2, pt);
		if(Math.abs(result)< ESP &&
				 ((pt.getX() - l.pt1.getX()) * (pt.getX() - l.pt2.getX()) <= 0) &&
				 ((pt.getY() - l.pt1.getY()) * (pt.getY() - l.pt2.getY()) <= 0)) {
			return true;
		} else {
			return false;
		}
	}

	//矢量叉乘CROSS Product
	private static double Multiply(Coordinate p1, Coordinate p2,  Coordinate p0){
		// Cross product of (p1 − p0) and (p2 − p0); its sign tells which side of p0→p1 the point
		// p2 lies on, e.g. p0 (0,0), p1 (1,0), p2 (0,1) gives 1.
		return ((p1.getX() - p0.getX()) * (p2.getY() - p0.getY()) - (p2.getX() - p0.getX()) * (p1.getY() - p0.getY()));
	}

	//判断线段l1,l2是否相交
	private static boolean  Intersect(LineSegment l1, LineSegment l2) {
		// Bounding-box overlap test rejects segments that cannot meet before the cross-product
		// test.
		if(Math.max(l1.pt1.getX(), l1.pt2.getX()) >= Math.min(l2.pt1.getX(), l2.pt2.getX()) &&
				Math.max(l2.pt1.getX(), l2.pt2.getX()) >= Math.min(l1.pt1.getX(), l1.pt2.getX()) &&
				Math.max(l1.pt1.getY(), l1.pt2.getY()) >= Math.min(l2.pt1.getY(), l2.pt2.getY()) &&
				Math.max(l2.pt1.getY(), l2.pt2.getY()) >= Math.min(l1.pt1.getY(), l1.pt2.getY())) {
			
			// Each segment's endpoints must straddle or touch the other's line; the ≥ 0
			// comparisons count touching as intersecting.
			if(Multiply(l2.pt1, l1.pt2, l1.pt1) * Multiply(l1.pt2, l2.pt2, l1.pt1) >= 0 &&
					 Multiply(l1.pt1, l2.pt2, l2.pt1) * Multiply(l2.pt2, l1.pt2, l2.pt1) >= 0)
			{
				return true;
			}  else {
				return false;
			}
		} else {
			return false;
		}
		
	}
	
}
