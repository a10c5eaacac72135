/*
 * Holds shared constants for this app: broadcast action strings, package and activity names to
 * launch, media and update paths, recovery arguments, product codes, ports and feature switches.
 * Two helpers check Build.PRODUCT against the known product codes, and two pass messages straight
 * to android.util.Log. Every member is static, and the non-final fields can be reassigned by any
 * caller.
 */
package teldavik.com.Config;

import android.os.Build;
import android.util.Log;

public class TeldaVikConfig {
	/**
	 * These are compile-time constants, so their values are copied into each class that reads
	 * them, and changing one needs those classes recompiled.
	 */
	public static final boolean FLAG_A = true;
	public static final boolean FLAG_B = false;
	public static final boolean FLAG_C = false;
	public static final boolean FLAG_D = false;
	public static final boolean FLAG_E = true;
	public static final boolean FLAG_F = true;

	/** 导航包名 */
	public static final String NAVI_PACKAGE_NAME = "com.evrovan.map.android.sogounav";
	/**
	 * The activity class is under a different package prefix than the application package, so its
	 * full class name is kept separately and cannot be built from the package name.
	 */
	public static final String NAVI_CLASS_PACKAGE_NAME = "com.evrovan.map.android.sogounav";
	public static final String NAVI_ACTIVITY_NAME = "com.evrovan.map.android.maps.SplashActivity";
	/** 升级包名 */
	public static final String UPDATE_PACKAGE_NAME = "com.update";
	/**
	 * As with navigation, the activity's class name does not start with the update package name,
	 * so both are needed to address it.
	 */
	public static final String UPDATE_ACTIVITY_NAME = "com.teldavik.update.SWUpdateActivity";
	
	/** 广播 */
	public static final String ACTION_MAIN_SERVICE_START = "com.teldavik.action.MainServiceStart";
	public static final String ACTION_ENTER_STANDBY = "com.teldavik.action.EnterStandby";
	public static final String ACTION_EXIT_STANDBY = "com.teldavik.action.ExitStandby";
	/**
	 * Receivers match action strings exactly, so the spelling inside the value is what both sides
	 * must share, whatever the constant is called.
	 */
	public static final String ACTION_NOTIFY_SOUNDING = "com.teldavik.action.NodifySounding";
	public static final String ACTION_NOTIFY_SOUNDED = "com.teldavik.action.NodifySounded";	
	/**
	 * These two SDL actions, like the volume key ones, have no ".action." segment, unlike most
	 * others here.
	 */
	public static final String ACTION_SDL_SOURCE_ENTER = "com.teldavik.SDL.SourceEnter";
	public static final String ACTION_SDL_SOURCE_EXIT = "com.teldavik.SDL.SourceExit";
	/**
	 * Action strings match only when exactly equal, case included. These two use "com.TeldaVik"
	 * unlike the rest, and both sides must keep the same spelling.
	 */
	public static final String ACTION_ENTER_NAVI_UI = "com.TeldaVik.action.EnterNaviUI";
	public static final String ACTION_EXIT_NAVI_UI = "com.TeldaVik.action.ExitNaviUI";
	/**
	 * The value is matched exactly by receivers, so it must stay spelled as it is here even where
	 * the constant name reads differently.
	 */
	public static final String ACTION_RADIO_UI_PAUSE = "com.teldavik.action.RadioUIPuase";
	public static final String ACTION_RADIO_UI_START = "com.teldavik.action.RadioUIStart";
	public static final String ACTION_CONTROL_CENTER_START = "com.teldavik.action.ControlCenterStart";
	public static final String ACTION_START_UPDATE = "com.teldavik.action.StartUpdate";
	public static final String ACTION_TITLE_CHANGE = "com.teldavik.action.TitleChange";
	public static final String ACTION_VOLUME_KEY_PRESS = "com.teldavik.VolumeKeyPress";
	public static final String ACTION_VOLUME_KEY_RELEASE = "com.teldavik.VolumeKeyRelease";
	public static final String ACTION_ENTER_FACTORY_TEST = "com.teldavik.action.enter_factory_test";
	public static final String ACTION_EXIT_FACTORY_TEST = "com.teldavik.action.exit_factory_test";
	public static final String ACTION_LOGIN_SUCCESS = "com.teldavik.login.success";
	public static final String ACTION_SWITCH_TO_MEDIA_CONTROL = "com.teldavik.action.switch_to_media_control";
	public static final String ACTION_EXIT_MEDIA_CONTROL = "com.teldavik.action.exit_media_control";
	public static final String ACTION_NOT_LOGIN_BAIDU = "com.teldavik.not.login.baidu";
	public static final String ACTION_LOGIN_BAIDU = "com.teldavik.login.baidu";
	/**
	 * These three actions sit outside the com.teldavik namespace used by most of the others.
	 */
	public static final String ACTION_BAIDU_LOGIN = "com.baidu.action.login";
	public static final String ACTION_BAIDU_LOGOUT = "com.baidu.action.logout";
	public static final String ACTION_BAIDU_LOGIN_USER_MSG = "com.baidu.action.login.user_msg";
	public static final String EXTRA_USER_NAME = "user_name";
	public static final String ACTION_BACK_TO_PHONE = "com.teldavik.phone.BACK_TO_PHONE";
	/**
	 * This is a custom category string, distinct from the platform's
	 * "android.intent.category.HOME".
	 */
	public static final String CATEGORY_ANDROID_HOME = "android.intent.category.ANDROID_HOME";
	public static final String ACTION_PIC_KEY_SEND = "com.teldavik.picKeySend";

	/** 媒体目录 */
	public static final String EXTSD_COLLECTION_PATH = "/extsd/media/collection/";
	/**
	 * Each media path ends with a slash, so a file name can be appended directly.
	 */
	public static final String EXTSD_MUSIC_DOWNLOAD_PATH = "/extsd/media/musicdownload/";
	public static final String RESC_COLLECTION_PATH = "/resc/media/collection/";

	/** 升级包参数 */
	public static final String UPDATE_PACKAGE_UDISK = "--update_package=/udisk/update/update.zip";
	/**
	 * Each value is one complete recovery argument in "--update_package=path" form, and
	 * WIPE_FACTORY below is a bare flag in the same style.
	 */
	public static final String UPDATE_PACKAGE_UDISK2 = "--update_package=/udisk2/update/update.zip";
	public static final String UPDATE_PACKAGE_EXT_SDCARD2 = "--update_package=/ext_sdcard2/update/update.zip";
	public static final String UPDATE_PACKAGE_MAP = "--update_package=/udisk/update/update-map.zip";
	public static final String UPDATE_PACKAGE_RESOURCE = "--update_package=/udisk/update/update-resource.zip";
	public static final String UPDATE_PACKAGE_MCU = "--update_package=/udisk/update/update-mcu.zip";
	public static final String UPDATE_PACKAGE_CANBOX = "--update_package=/udisk/update/update-canbox.zip";
	public static final String WIPE_FACTORY = "--wipe_factory";

	/** 服务器地址 */
	public static final String SERVER_IP = "192.168.86.136";
	/** 超时时间 */
	public static final int TIMEOUT_MS = 600; 
	
	/** udisk挂载盘 */
	public static final String UDISK_MOUNT_PREFIX = "#*udisk";  
	/** extsd挂载盘 */
	public static final String EXTSD_MOUNT_PREFIX = "#*extsd";
	/** udisk裁剪目录 */
	public static final String UDISK_MOUNT_PREFIX_BANG = "#*udisk!";
	/** extsd裁剪目录 */
	public static final String EXTSD_MOUNT_PREFIX_BANG = "#*extsd!";
	
	/** 调色盘存储色值 */
	public static  int[] PALETTE_COLORS = new int[] { -15892485, -779264,
			-5668902, -2707572, -12157696, -15646809, -13849089,
			-13224394 };
	public static final boolean FLAG_AF = true;
	public static final boolean FLAG_AG = false;
	/** 全屏广播命令 */
	public static final String TOUCH_SCREEN_ANY_WHERE_ACTION = "ACTION_TOUCH_SCREEN_ANY_WHERE";
	/** 需要返回Activity的ID */
	public static final String ACTIVITY_ID_EXTRA = "ActivityID";

	/** product码 */
	public static final String PRODUCT_AC8317 = "generic_ac8317";
	/**
	 * Compared against Build.PRODUCT by the two product checks below.
	 */
	public static final String PRODUCT_VW_B11 = "vw_b11";

	/**
	 * A thin wrapper around Log.e that adds nothing to the tag or message.
	 */
	public static void logError(String token, String string) {
		Log.e(token, string);
	}

	/**
	 * 判断是否是AC8317
	 * 
	 * @return boolean true=AC8317 false!=AC8317
	 */
	public static boolean isAc8317Product() {
		// The match is exact and case-sensitive: "generic_ac8317" gives true, while
		// "generic_ac8317_eng" gives false.
		return Build.PRODUCT.equals(PRODUCT_AC8317);
	}

	/**
	 * A thin wrapper around Log.d, like logError.
	 */
	public static void logDebug(String token, String string) {
		Log.d(token, string);
	}

	/**
	 * 判断是否是VW B11
	 * 
	 * @return boolean true=VW B11 false!=VW B11
	 */
	public static boolean isVwB11Product() {
		// Same exact match as isAc8317Product, against "vw_b11".
		return Build.PRODUCT.equals(PRODUCT_VW_B11);
	}
	
	public final static int OPTION_B = 9;
	public final static boolean OPTION_C = false;
	public final static boolean OPTION_D = true;
	/** 是否是VW定制专用 */
	public final static boolean OPTION_E = false;
	public final static int PORT_F = 5554;
	public final static int PORT_G = 5555;
	public final static int PORT_H = 5556;
	public final static int PORT_I = 5557;
	public final static int PORT_J = 6000;
	/**
	 * These codes are all-digit strings, so they must be compared with equals, not ==, and keep
	 * any leading digits as written.
	 */
	public final static String CODE_K = "8625";
	public final static String CODE_L = "8467";
	public final static String CODE_M = "1286";

	public static final int SIZE_N = 16;
	/** 定义车路宝离开UI的半径 */
	public static final int COUNT_O = 3;
	/** 定义车路宝离开UI的半径 */
	public static final int COUNT_P = 3;
	/** 模块源操作 */
	public static final String ACTION_STATE_CHANGED = "android.activity.action.STATE_CHANGED";
	/** 隐藏依时长 */
	public static final boolean FLAG_X = true;
	/** 老司机TBox国内版选项 */
	public static final boolean FLAG_Y = false;
	/** 老司机TBox国外版选项 */
	public static final boolean FLAG_Z = false;
	/** MCU IMAGE PATH */
	public static  String MCU_APP_IMAGE_PATH = "/mnt/udisk/McuAppUpdate.img";
	/**
	 * Not final, so any class may point these image paths elsewhere, and readers see whichever
	 * value was assigned last.
	 */
	public static  String MCU_BOOT_IMAGE_PATH = "/mnt/udisk/McuBootUpdate.img";
	/** UPDATE TYPE */
	public static String UPDATE_TYPE_APP = "APP";
	/**
	 * Also not final, so compare these update types with equals rather than relying on the
	 * identity of the initial strings.
	 */
	public static String UPDATE_TYPE_BOOT = "BOOT";
	public static String UPDATE_TYPE_APP_BOOT = "APP_BOOT";

	/** BT回拨界面信息 */
	public enum SpecifiedActivityID {
		/**
		 * Ordinals follow declaration order, so inserting a value shifts the ordinal of every
		 * value after it wherever ordinals are stored or sent.
		 */
		MessageID, InsuranceID, IllegalID, MaintenanceID, RepairID, DrivingScoreID, WeeklyExaminationID, GasStationID, CarParkID, ContantID, NumberID, FeedBack, BTAudio, EQ,
	}
}
