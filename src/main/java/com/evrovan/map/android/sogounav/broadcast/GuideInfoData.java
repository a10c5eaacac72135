package com.evrovan.map.android.sogounav.broadcast;

/**
 * Plain holder for one guidance update. Numeric fields start at -1 and strings at null, meaning
 * not set. sendNavState skips fields left in that state, so keep -1 as the default for any new
 * field it forwards.
 */
public class GuideInfoData { 
	//电子眼类型
	    public static final int SPEED_LIMIT_CAMERA = 0;   // 限速摄像
	    public static final int TRAFFIC_CAMERA = 1;       // 交通摄像
	    public static final int TRAFFIC_LIGHT_CAMERA = 2; // 闯红灯摄像
	    public static final int VIOLATION_SPEED=3;//超速
		
	    public int type = -1;
	    public String curRoadName = null;  // 当前道路
	    public String nextRoadName = null; // 下一道路
	    public int sapaDist = -1;          // SAPA距离（服务区）
	    public int sapaType = -1;          // SAPA类型
	    public int sapaNum = -1;           // SAPA编号
	    public String sapaName = null;     // SAPA名称
	    public int cameraDist = -1;        // 电子眼距离
	    public int cameraType = -1;        // 电子眼类型
	    public int cameraSpeed = -1;       // 电子眼限速/kmh
		public int cameraIndex = -1;       // 前方第几个电子眼
		
	    /**
	     * sendNavState turns this name into an id only when it matches one of the names below
	     * exactly. A new icon name needs both a row here and a branch there, or no direction is
	     * sent.
	     */
	    public String icon = null;         // 转向图标名称，对应id见下表
	    public int routeRemainDis = -1;    // 总剩余距离                                                       
	    public int routeRemainTime = -1;   // 总剩余时间/秒                                               
	    public int segRemainDis = -1;      // 距离路口距离                                                                   
	    public int segRemainTime = -1;     // 距离路口时间/秒                                             
	    public int carDirection = -1;      // 车标角度                                                         
	    public double carLatitude = -1;    // 车标纬度
	    public double carLongitude = -1;   // 车标经度
	    public int limitedSpeed = -1;      // 限速                                                             
	    public int curSegNum = -1;         // 当前片段号                                                       
	    public int curPointNum = -1;       // 当前动作点号                                                     
	    /**
	     * Forwarded by sendNavState as MSG_ID_GUIDANCEINFO_EXITINDEXROADS. roundAllNum is not
	     * forwarded.
	     */
	    public int roundAboutNum = -1;     // 转盘第几个路口                                                     
	    public int roundAllNum = -1;       // 转盘总路口数                                                     
	    public int routeAllDis = -1;       // 总距离                                                           
	    public int routeAllTime = -1;      // 总时间  /秒                                                   
	    public int curSpeed = -1;          // 当前速度                                                         
	    public int trafficLightNum = -1;   // 交通灯个数
	    public int roadType = -1;          // 道路类型                                                         
	    public String garminUri = null;    // garmin转向Uri
	    public int garminLeftDis = -1;
	    public String laneIcon = null;     // 车道线转向图标 
	    
	    /*
	     * 1 sogounav_navi_back_left 向左后转
			2 sogounav_navi_back_right  向右后转
			3 sogounav_navi_direct_end  到达终点
			4 sogounav_navi_direct_go  沿当前道直行
			5 sogounav_navi_direct_go_straight 直行
			6 sogounav_navi_direct_go2_left 左转
			7 sogounav_navi_direct_go2_right 右转
			8 sogounav_navi_direct_go3_middle  沿中间直行
			9 sogounav_navi_direct_gon_left  沿左边直行
			10 sogounav_navi_direct_gon_right   沿右边直行
			11 sogounav_navi_direct_toundabout 进入环形路口
			12 sogounav_navi_direct_tunnel  进入隧道
			13 sogounav_navi_direct_turn_back  向后转
			14 sogounav_navi_direct_turn_left  向左转
			15 sogounav_navi_direct_turn_little_left  向左前方行驶
			16 sogounav_navi_direct_turn_little_right  向右前方行驶
			17 sogounav_navi_direct_turn_right 向右转
			18 sogounav_navi_gateway_left_to_straight   靠左侧通过大门
			19 sogounav_navi_gateway_right_to_straight  靠右侧通过大门
			20 sogounav_navi_title_charge  收费站
			21 sogounav_navi_title_entrance  进入高架
			22 sogounav_navi_title_entrance_left  从左侧进入高架
			23 sogounav_navi_title_entrance_right  从右侧进入高架
			24 sogounav_navi_title_exit  到达高架出口
			25 sogounav_navi_title_exit_left   从高架左侧出口
			26 sogounav_navi_title_exit_right  从高架右侧出口
	    */

	    public static final int BUS_LANE_CAMERA = 4;      // 公交，挂拖车车道摄像 
		
		/**
		 * Unlike the other fields, this has no unset value; it starts false.
		 */
		public  boolean arriveStatus = false;  
	
}
