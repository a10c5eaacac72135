/*
 * Projects position fixes forward in time to produce extra "inserted" points between real GPS
 * fixes. insertLocProvider_Test keeps the last two real fixes and derives a speed from them. It
 * asks putil for a delay and a projected position, then schedules a timer task. That task moves a
 * clone of the fix to the projected position, records it in locAllLs and feeds it back into
 * insertLocProvider_Test, so each inserted point schedules the next until a new fix cancels the
 * timer. main reads raw fixes from a log file into locReadLs and writes them out as a JSON array,
 * and insertLocMain replays them with their original spacing.
 */
package com.evrovan.map.mobile.location;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class InsertLocManagerTools {

	/**
	 * Shared by all instances; a cancelled Timer can't accept new tasks, so every accepted point
	 * cancels it and creates a fresh one.
	 */
	static Timer timer = new Timer();
	/**
	 * Set from the current speed on each accepted point; it is both the timer delay and the window
	 * used to drop early echoes of insert points.
	 */
	private long delayTime = 0;//延迟加载时间
	/**
	 * Holds real, non-inserted fixes only, trimmed to the two most recent so calcuSpeedByGPS
	 * compares exactly the previous and the current fix.
	 */
	private ArrayList<Location> locGpsLs = new ArrayList<InsertLocManagerTools.Location>();//gps实时定位点集合
	/**
	 * Receives every point the timer produces, plus the fixes replayed by insertLocMain.
	 */
	private ArrayList<Location> locAllLs = new ArrayList<InsertLocManagerTools.Location>();//插点后的所有点集合
	private ArrayList<Location> locReadLs = new ArrayList<InsertLocManagerTools.Location>();//读取原始点log
	
	/**
	 * Wall-clock ms when the last insert point was scheduled; it is also stamped into that point's
	 * mInsertUnique so its return can be recognised.
	 */
	private long mLastInsertLocation = 0;
	
	float oriDegree = 0;
	double speed = 0;
	
	/**
	 * Synchronized because it is entered both by callers and from the timer thread through
	 * testControl.
	 */
	protected synchronized void insertLocProvider_Test(final Location originalLoc) {
		// A point carrying the current unique stamp that returns less than delayTime-20 ms after
		// scheduling is dropped; with delayTime 1000, an echo after 500 ms is ignored and one
		// after 990 ms is processed.
		long startTime = System.currentTimeMillis();
		//校验唯一性 ，且差值在3s时点置空
		if (mLastInsertLocation == originalLoc.getmInsertUnique()
				&& startTime - mLastInsertLocation < delayTime - 20) {
			// Reachable only when delayTime exceeds 3020 ms; a gap of 3 s or more then also
			// empties the pool of real fixes.
			if (startTime - mLastInsertLocation >= 3000) {
				locGpsLs.clear();
			}
			System.out.println("差值处理：验证唯一性失败，忽略此点Location:"
					+ originalLoc.getmInsertUnique());
			return;
		}

		// Any pending insert point is abandoned, because the point arriving now replaces it.
		timer.cancel();
		
		//非插点加入数据池
		if (originalLoc.getmInsert() != 1){
			locGpsLs.add(originalLoc);
		}
			
		//gps 数据前后相差3秒，清空数据池
		if (locGpsLs != null) {
			if (locGpsLs.size() > 1) {
				Location loc1 = locGpsLs.get( locGpsLs.size() - 2);
				Location loc2 = locGpsLs.get( locGpsLs.size() - 1);
				// Fixes at 10000 and 13500 ms differ by 3500 > 3000, so both are discarded and the
				// speed falls back to the fix's own value.
				if (loc2.getmElapsedTime() - loc1.getmElapsedTime() > 3 * 1000) {
					locGpsLs.clear();
				}
			}
			// Keeps at most two entries, removing the oldest first.
			while(locGpsLs.size()>2){
				locGpsLs.remove(0);
			}
		}
		
		//当前点估算
		final Location oriLocation = originalLoc.clone();
		double lat = oriLocation.getmLatitude();
		double lon = oriLocation.getmLongitude();
		oriDegree = oriLocation.getmBearing();
		speed = oriLocation.getmAdjustSpeed();
		//gps计算速度
		speed = calcuSpeedByGPS(speed, locGpsLs);
		delayTime = putil.calcuDelayTimeBySpeed(speed);//延迟时间
		final double[] delta = putil.calcuInsertMer(this.oriDegree,lat, lon, speed, delayTime);
		//插入二次修改后的定位点
		final double istl_lat = delta[0] ;
		final double istl_lon = delta[1] ;
		//插入点更新
		mLastInsertLocation = System.currentTimeMillis();
		// This stamp is what the duplicate check compares when the point comes back through
		// testControl.
		oriLocation.setmInsertUnique(mLastInsertLocation);
		
		oriLocation.setmAdjustSpeed(speed);
		// A fresh timer is needed because the previous one was cancelled above.
		timer = new Timer();
		timer.schedule(new TimerTask(){

			@Override
			public void run() {
				try{
					updateInsertLocation(oriLocation,istl_lat,istl_lon);
					locAllLs.add(oriLocation);
					testControl(oriLocation);
				}catch(InterruptedException e){
					e.printStackTrace();
				}
				
			}
			
			private void updateInsertLocation(Location oriLocation,
					double istl_lat, double istl_lon) {
				oriLocation.setmLatitude(istl_lat);
				oriLocation.setmLongitude(istl_lon);
				// The projected point is dated delayTime ms after the fix it came from.
				oriLocation.setmElapsedTime(oriLocation.getmElapsedTime() + delayTime);
				oriLocation.setmInsert(1);
				System.out.println("生成插入点，LocUnique" + oriLocation.getmInsertUnique() + ",speed:" + oriLocation.getmAdjustSpeed()+ ",延迟时间为：" + delayTime);
			}
			
		}, delayTime);
	
	}
	/**
	 * Hands a point back to insertLocProvider_Test; both the timer task and insertLocMain use it.
	 */
	private void testControl(final Location oriLocation) throws InterruptedException {
		insertLocProvider_Test(oriLocation);
	}
	/**
	 * Checks the speed formula on fixed coordinates: their Convertor.DistanceMer distance divided
	 * by 1.72 s, printed only when positive.
	 */
	public static void test(){
		double lat1 = 4837476.5;
		double lon1 = 12950376;
		double lat = 4837443.5;
		double lon = 12950377;
		//距离计算
		double distance = Convertor.DistanceMer(lon1, lat1, lon, lat);
		//实际速度计算
		double calcuSpeed = 0;
		//gps计算速度
		long currentTime = 1720;
		float deltaTime = currentTime / (float)1000;
		if (deltaTime > 0) {
			calcuSpeed = ((double) distance) / deltaTime;
			if (calcuSpeed > 0 ){
				System.out.println(calcuSpeed);
			}
		}
	
	}
	/**
	 * Parses the log lines containing the marker into locReadLs and writes those points as JSON to
	 * a file named with the current time.
	 */
	public static void main(String[] args) throws ParseException, IOException {
		 
		 try {
			InsertLocManagerTools test = new InsertLocManagerTools();
			test.locReadLs.clear();
			test.readOriLocFile("D:\\log_2015-06-17-12-36-25-938.txt","&msg=loc.raw");
			System.out.println ( test.locReadLs.size() );
			String path = "D:\\insertLoc-" + System.currentTimeMillis();
			test.writeAllLocFile(path,test.locReadLs);
			System.out.println ("finish");
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Cancelling the shared timer ends its non-daemon thread so the program can exit.
			timer.cancel();
		}
		
	}
	/**
	 * Replays locReadLs in real time. Before each point it sleeps for the elapsed-time gap since
	 * the previous one, e.g. 1500 ms for points at 1000 and 2500, then records the point and
	 * passes it on.
	 */
	private static void insertLocMain(InsertLocManagerTools test) throws InterruptedException {
		try{
			for (int i = 0; i < test.locReadLs.size(); i++) {
				Location location = test.locReadLs.get(i);
				Location lastLocation = null;
				long sleep = 0 ;
				if (i != 0){
					lastLocation = test.locReadLs.get(i - 1);
					sleep = location.getmElapsedTime() - lastLocation.getmElapsedTime();
				}
				
				// A negative gap makes sleep throw IllegalArgumentException, which is caught below
				// and ends the replay.
				Thread.currentThread().sleep(sleep);
				test.locAllLs.add(location);
				test.testControl(location);	

				System.out.println( location.getmElapsedTime() + ",after:" +sleep);
				
				
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 读取原始log日志中定位点
	 * @param filePath
	 * @param mark
	 * @return
	 * @throws IOException
	 */
	private ArrayList<Location> readOriLocFile( String filePath, String mark) throws IOException {
		
		ArrayList<Location> locGpsLs = new ArrayList<InsertLocManagerTools.Location>();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(new File(filePath)));
			String line = "";
			// Each matching line yields one point in locReadLs; a parse failure is caught outside
			// the loop, so reading stops there and points already added are kept.
			while ((line = br.readLine()) != null) {
				if (line.contains(mark)) {
					Location origialLoc = new Location();
					analyseInsertLog(line,origialLoc);
					locReadLs.add(origialLoc);
					
				}
			}
			

		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (null != br) {
				br.close();
			}
		}
		return locGpsLs;
	}
	/**
	 * 解析插点的Log
	 * @param contentStr
	 * @param oriLocation
	 * @throws ParseException
	 */
	private void analyseInsertLog(String contentStr,
			Location oriLocation) throws ParseException {
		// Fields are cut between markers, so the text must hold &t= before &x= before &y= before
		// &r=, and &p= before &conf.
		contentStr = contentStr.substring(contentStr.indexOf("msg=loc.raw"));
		String x = contentStr.substring(contentStr.indexOf("&x=") + 3,contentStr.indexOf("&y="));
		String y = contentStr.substring(contentStr.indexOf("&y=") + 3,contentStr.indexOf("&r="));
		String provider = contentStr.substring(contentStr.indexOf("&p=") + 3,contentStr.indexOf("&conf"));
		String t = contentStr.substring(contentStr.indexOf("&t=") + 3, contentStr.indexOf("&x="));
		
		// x is stored as longitude and y as latitude.
		oriLocation.setmLatitude(Double.valueOf(y));
		oriLocation.setmLongitude(Double.valueOf(x));
		oriLocation.setmElapsedTime(Long.valueOf(t));
		// A provider containing INSERT marks a point produced by insertion.
		if (provider.contains("INSERT")){
			oriLocation.setmInsert( 1);
		}
	}
	
	private void writeAllLocFile( String filePath,	ArrayList<Location> locAllLs) throws IOException {
	
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(new File(filePath));
			// For a null or empty list the file is still created but left empty.
			if (locAllLs != null && locAllLs.size() > 0) {
				JSONArray array = new JSONArray();
				for (int i = 0 ; i < locAllLs.size(); i++) {
					Location insertLoc = locAllLs.get(i);
					JSONObject jsonObject = new JSONObject(); 
					jsonObject.put("lon", insertLoc.getmLongitude());
					jsonObject.put("lat", insertLoc.getmLatitude());
					jsonObject.put("bear", insertLoc.getmBearing());
					jsonObject.put("speed", insertLoc.getmAdjustSpeed());
					jsonObject.put("time", insertLoc.getmElapsedTime());
					jsonObject.put("insert", insertLoc.getmInsert());
					array.put(jsonObject);
				}
				fos.write(array.toString().getBytes());
				
			}
		} catch (Exception e) {
			// Any failure, JSON errors included, surfaces as IOException, and the stream is closed
			// either way.
			throw new IOException(e);
		}finally {
			if (fos != null){
				fos.close();
			}
		}
		System.out.println("write File finish!");
	}
	
	/**
	 * Parses a differently shaped line: the text before "event: 805" is the timestamp, and each
	 * value ends one character before the next marker, dropping a separator.
	 */
	private void analyseContent(String contentStr,
			Location oriLocation) throws ParseException {
		String time = contentStr.substring(0, 	contentStr.indexOf("event: 805"));
		contentStr = contentStr.substring(contentStr.indexOf("&x="));
		String x = contentStr.substring(contentStr.indexOf("&x=") + 3,contentStr.indexOf("&y=")-1);
		String y = contentStr.substring(contentStr.indexOf("&y=") + 3,contentStr.indexOf("&LID")-1);
		String bearing = contentStr.substring(contentStr.indexOf("&Bearing=") + 9,contentStr.indexOf("&Speed=")-1);
		String speed = contentStr.substring(contentStr.indexOf("&Speed=") + 7,contentStr.indexOf("&navid")-1);
		
		oriLocation.setmLatitude(Double.valueOf(y));
		oriLocation.setmLongitude(Double.valueOf(x));
		oriLocation.setmBearing(Float.valueOf(bearing));
		oriLocation.setmAdjustSpeed(Double.valueOf(speed));
		oriLocation.setmElapsedTime(changeTimeStrToTimeLong(time));
	
	
	}
	
	private static long changeTimeStrToTimeLong(String times)	throws ParseException {
		// Null or blank input gives 0 instead of a parse error.
		if (times == null || times.trim().equalsIgnoreCase("")){
			return 0;
		}else{
			times = times.trim();
		}
		
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
		
		return sf1.parse(times).getTime();
	}
	private static String changeTimeLongToStr(long time) {
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss SSS");
		String format = sf1.format(new Date(time));
		System.out.println(format);
		return format;
	}
	/**
	 * Non-static inner class, so each instance needs an enclosing InsertLocManagerTools.
	 */
	class Location  implements Cloneable{

		private double mLatitude;
		private double mLongitude;
		private float  mBearing;
		private long mElapsedTime;
		private double  mAdjustSpeed;
	
		/**
		 * 1 marks an inserted point, 0 a real fix.
		 */
		private int mInsert;
		private long mInsertUnique;
	
		public Location() {
			mElapsedTime = 0;
			mInsert = 0;
			mInsertUnique = 0;
		}
		public long getmElapsedTime() {
			return mElapsedTime;
		}
		public void setmElapsedTime(long mElapsedTime) {
			this.mElapsedTime = mElapsedTime;
		}
		public double getmAdjustSpeed() {
			return mAdjustSpeed;
		}
		public void setmAdjustSpeed(double mAdjustSpeed) {
			this.mAdjustSpeed = mAdjustSpeed;
		}
		public int getmInsert() {
			return mInsert;
		}
		public void setmInsert(int mInsert) {
			this.mInsert = mInsert;
		}
		public long getmInsertUnique() {
			return mInsertUnique;
		}
		public void setmInsertUnique(long mInsertUnique) {
			this.mInsertUnique = mInsertUnique;
		}
		public double getmLatitude() {
			return mLatitude;
		}
		public void setmLatitude(double mLatitude) {
			this.mLatitude = mLatitude;
		}
		public double getmLongitude() {
			return mLongitude;
		}
		public void setmLongitude(double mLongitude) {
			this.mLongitude = mLongitude;
		}
		public float getmBearing() {
			return mBearing;
		}
		public void setmBearing(float mBearing) {
			this.mBearing = mBearing;
		}
		@Override
		public Location clone() {
			Location o = new Location();
			o.setmElapsedTime( this.mElapsedTime) ;
			o.setmAdjustSpeed( this.mAdjustSpeed) ;
			o.setmInsert( this.mInsert) ;
			o.setmInsertUnique( this.mInsertUnique) ;
			o.setmBearing( this.mBearing) ;
			o.setmLatitude(this.mLatitude);
			o.setmLongitude(this.mLongitude);
			return o;
		}
		
		
	}
	
	/**
	 * gps数据计算当前的点点的速度
	 * @param speed
	 * @param locAL
	 * @return
	 */
	protected static double calcuSpeedByGPS(double speed,
			ArrayList<Location> locAL) {
		// Uses only the first two entries: the Convertor.DistanceMer distance divided by the time
		// gap in seconds, e.g. 20 over 2000 ms gives 10 per second. With fewer than two points, a
		// non-positive gap or a non-positive result, the passed speed is returned unchanged.
		Location lastLoc = null;
		Location currentLoc = null;
		//距离计算
		double distance = 0;
		//gps计算速度
		long lastTime;
		long currentTime;
		float deltaTime;
		
		if (locAL != null) {
			if(locAL.size() > 1){
				lastLoc = locAL.get(0);
				currentLoc = locAL.get(1);
				//距离计算
				distance = Convertor.DistanceMer(lastLoc.getmLongitude(), lastLoc.getmLatitude(), 
						currentLoc.getmLongitude(), currentLoc.getmLatitude());
				
				//gps计算速度
				lastTime = lastLoc.getmElapsedTime();
				currentTime = currentLoc.getmElapsedTime();
				// Float division keeps the fraction of gaps under a second.
				deltaTime = (currentTime - lastTime) / (float)1000;
				if (deltaTime > 0) {
					double calcuSpeed = ((double) distance) / deltaTime;
					if (calcuSpeed > 0 ){
						speed = calcuSpeed;
					}
				}
				
			}
			
		}

		return speed;
	}
	

}
