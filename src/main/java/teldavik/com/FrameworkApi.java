/*
 * Declares the contract for low-level device access: GPIO pin writes with pin-number constants,
 * system helpers for changing the clock and injecting virtual keys, and a serial port whose
 * received bytes are delivered to a registered callback. It also fixes the device paths of the
 * serial lines and a navigation data directory.
 */
package teldavik.com;

import android.content.Context;

public interface FrameworkApi {
	
	public interface SystemIO{
		boolean YFGpioWritePin(int pin, boolean isWrite);
		
		public static final byte GPIO_FUNC_IN = 0x00;
		public static final byte GPIO_FUNC_OUT= 0x20;
		
		/**
		 * These are bank indices 0 to 3; NAVI_MIX_IO below uses bank times 32 plus pin, so GPIO_P2
		 * gives 1 * 32 + 27 = 59.
		 */
		public static final int GPIO_P1 = 0;
		public static final int GPIO_P2 = 1;
		public static final int GPIO_P3 = 2;
		public static final int GPIO_P4 = 3;
		
		// 蓝牙电源控制IO
		public static final int BT_POWER_HD = 1 * 8;
		/**
		 * Pins are built as a base plus an offset: with BT_POWER_HD = 8 this gives 11.
		 */
		public static final int BT_POWER_IO = BT_POWER_HD + 3;
		
		// Sirius reset
		public static final int SIRIUS_RST_IO = BT_POWER_HD + 7 + 14 ;
		
		// HD Radio reset
		public static final int HD_RADIO_RST_IO = BT_POWER_HD - 1;
		
		// GPIO2, 导航混音
		public static final int NAVI_MIX_IO = GPIO_P2 * 32 + 27 ;
	}
	
	public interface SystemMisc {

		public static final int MENU_CODE = 28;
		public static final int HOME_CODE = 158;
		public static final int BACK_CODE = 139;

		boolean Create(Context contxt);
		public boolean ChangeTimeMillis(long millis);
		public boolean SendVirtualKey(int event);
	}
	
	interface SerialInterface{
		public boolean SerialOpen(String commPath, int commBaud);
		public void    SerialClose();
		public boolean SerialWrite(byte[] data, int dataLen);
		public boolean SerialWrite(byte[] data, int offset, int len);
		/**
		 * Only one callback is held; registering again replaces the previous one.
		 */
		public void    SerialRegister(SerialCallback callback);
		public void 	 SerialStop();
	}
	
	public interface SerialCallback {
		public void OnSerialRead(byte[] data, int len);
	}
	
	public final static String MCUUart = "/dev/ttyS0";	// MCU Serial
	public final static String BTUart  = "/dev/ttyS2";	// BT Serial
	public final static String GPSUart = "/dev/ttymxc2";	// GPS Serial
	public final static String DiscUart= "/dev/ttyUSPS1";
	public final static String NaviPath= "/user/NaviData";
}
