/*
 * Plain holder of byte status fields for system indicators such as Bluetooth, mute, RDS, Wi-Fi and
 * theme; each starts at zero and callers read or write it directly.
 */
package teldavik.com.global;

public class SysInfo
{

	public byte BTState = 0x00;
	public byte BTSignal = 0x00;
	public byte BTBattery = 0x00;
	public byte ClockMode = 0x00;
	public byte MuteState = 0x00;
	public byte ParkingState = 0x00;
	public byte GPSState = 0x00;
	public byte CallState = 0x00;
	public byte Reverse = 0x00;
	public byte RDSState = 0x00;
	public byte REGState = 0x00;
	public byte PTYState = 0x00;
	public byte AFState = 0x00;
	public byte TAState = 0x00;
    public byte TPState = 0x00;
    public byte WifiState = 0x00;
    public byte WifiSignal = 0x00;
	
	public byte IllumiState = 0x00;
	
	public byte TACancelState = 0x00;
	public byte FRSwitchState = 0x00;
	
	public byte GuideState = 0x00;
	public byte LanguageType = 0x00;
	public byte ThemeType = 0x00;
	public byte BackgroundType = 0x00;
	
	public SysInfo()
	{

	}
	
	public void SetSystemInfo()
	{
		
	}
	
	public byte GetSystemInfo()
	{
		return 0;
	}
}
