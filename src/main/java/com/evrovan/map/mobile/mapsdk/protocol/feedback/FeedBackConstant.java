/*
 * Collects the integer codes shared by the feedback classes: camera types, approval states,
 * feedback kinds, report types, closure reasons and lanes. It also holds label arrays and lookup
 * methods that turn a code into its display label. Each lookup subtracts a fixed offset from the
 * code to get an array index. When the index falls outside the array, that lookup contributes an
 * empty string, so 0 or unknown codes give "".
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

/*
 * 终端 后台返回数据的标示扽
 */
public class FeedBackConstant {
	public static final int CAMERA_TYPE_OVER_SPEED = 0x01;//超速摄像
	public static final int CAMERA_TYPE_RUN_RED_LIGHTS = 0x02;//闯红灯摄像
	public static final int CAMERA_TYPE_OVER_BUG_LANE = 0x03;//公交车道摄像

	/**
	 * Approval states are -2, -1, 0, 2 and 3, with no 1, so unlike the other code groups they
	 * cannot index a label array.
	 */
	public static final int APPROVE_COMMIT_FAILED = -1;// 提报失败
	public static final int APPROVEING = 0;// 审核中
	public static final int APPROVE_FAILED = 0x02;// 审核失败
	public static final int APPROVE_SUCCESS = 0x03;// 审核成功
	public static final int APPROVE_COMMITING = -2;// 只有终端才有的，表示提报未成功，审核中
	
	public static final int FEEDBACK_TYPE_NORMAL = 0x00;// 正常的用户反馈类型
	public static final int FEEDBACK_TYPE_NAV = 0x01;// 导航组件的反馈类型
	public static final int FEEDBACK_TYPE_REPORT = 0x02;// 导航提报类型
	
	/**
	 * Codes 1–3 are road problems, 4–6 broadcast problems and 7–9 camera problems. getBroadProblem
	 * and getCameraType depend on these ranges starting at 4 and at 7.
	 */
	public static final int REPORTTYPE_ROAD_CLOSED = 0x01;// 封路、修路
	public static final int REPORTTYPE_ROAD_BUMPED = 0x02;// 颠簸路
	public static final int REPORTTYPE_ROAD_NARROW = 0x03;// 窄路
	public static final int REPORTTYPE_BROAD_WRONG = 0x04;// 播报错误
	public static final int REPORTTYPE_BROAD_CHANCE = 0x05;// 播报时机不对
	public static final int REPORTTYPE_BROAD_HARD = 0x06;// 播报听不懂
	public static final int REPORTTYPE_CAMERA_LACK = 0x07;// 缺失
	public static final int REPORTTYPE_CAMERA_MUCH = 0x08;// 多余
	public static final int REPORTTYPE_CAMERA_LIMIT_WRONG = 0x09;// 限速值不准
	/**
	 * The array is indexed by report type minus 1, so its nine entries line up with REPORTTYPE_*
	 * 1..9. The three broadcast codes share one label, and so do the three camera codes.
	 */
	public static String[] NAVREPORT_TYPES = new String[]{"封/修路", "颠簸路", "窄路", "播报", "播报", "播报", "摄像头", "摄像头", "摄像头"};
	
	public static final int CLOSURE_REASON_ROAD_BUILD = 0x01;//道路施工
	public static final int CLOSURE_REASON_TRAFFIC_CONTROL = 0x02;//交通管制
	public static final int CLOSURE_REASON_BAD_WEATHER = 0x03;//事故、天气
	public static String[] CLOSURE_REASON = new String[]{"道路施工", "交通管制", "事故、天气"};
	
	public static final int LANE_AHEAD = 0x01;//前方
	public static final int LANE_OPPOSITE = 0x02;//对面
	public static final int LANE_TWO_WAY = 0x03;//双向
	public static String[] CLOSURE_LANE = new String[]{"前方", "对面", "双向"};
	
	public static String[] CAMERA_TYPE = new String[]{"超速摄像", "闯红灯摄像", "公交车道摄像"};
	public static String[] CAMERA_ERROR_TROUBLE_TYPE = new String[]{"缺失", "多余", "限速值不准"};
	
	public static String[] BROAD_PROBLEM = new String[]{"播报错误", "播报时机不对", "播报听不懂"};
	
	/**
	 * For example, navReportType 3 gives index 2, the narrow-road label, while 0 or 10 fail the
	 * range test and return "".
	 */
	public static String getNavreportType(int navReportType) {
		if (0 <= navReportType -1 && navReportType -1< NAVREPORT_TYPES.length) {
			return NAVREPORT_TYPES[navReportType -1];
		}
		return "";
	}
	
	public static String getClosureReson(int reason) {
		if (0 <= reason -1 && reason -1< CLOSURE_REASON.length) {
			return CLOSURE_REASON[reason -1];
		}
		return "";
	}
	
	public static String getClosureLane(int lane) {
		if (0 <= lane -1 && lane -1< CLOSURE_LANE.length) {
			return CLOSURE_LANE[lane -1];
		}
		return "";
	}
	
	/**
	 * Builds the label from two parts: the camera kind from type (1..3), followed by the camera
	 * problem from navReportType (7..9). For type 2 and navReportType 9, the result is the
	 * red-light camera label directly followed by the wrong-limit label. If either part is out of
	 * range only the other appears, and if both are out of range the result is "".
	 */
	public static String getCameraType(int type, int navReportType) {
		String res = "";
		if (0 <= type -1 && type -1< CAMERA_TYPE.length) {
			res = CAMERA_TYPE[type -1];
		}
		if (0 <= navReportType -7 && navReportType -7< CAMERA_ERROR_TROUBLE_TYPE.length) {
			res += CAMERA_ERROR_TROUBLE_TYPE[navReportType -7];
		}
		return res;
	}
	
	/**
	 * Broadcast report types 4..6 map to indices 0..2. For example, 6 gives the third label, while
	 * road or camera types return "".
	 */
	public static String getBroadProblem(int navReportType) {
		if (0 <= navReportType -4 && navReportType -4< BROAD_PROBLEM.length) {
			return BROAD_PROBLEM[navReportType -4];
		}
		return "";
	}
	
}
