/*
 * Defines the codes and data carriers that sources (tuner, satellite radio, media, Bluetooth) use
 * to feed an info bar: message and call-state bytes, refresh bit flags and nested holder classes.
 * Each Info class turns itself into an android Bundle with EnBundle and is rebuilt by the static
 * DeBundle, using fixed string keys that both sides must share. Byte sub-codes such as PlayState,
 * TunerAction and BTAction extend ByteEnum and start at their Unknown value. DeBundle replaces
 * that default with 0 whenever a key is missing, because Bundle returns 0 for absent numeric keys.
 */
package teldavik.com.global;

import android.os.Bundle;

import teldavik.com.global.Communication.AppDefine.eSourceDefine;

public interface InfoBarDefine
{
	/*messages between info bar and Tuner*/
	public final static byte WP_TUNER2INFOBAR   = 0x01;

	/*messages between info bar and SatRadio*/
	public final static byte WP_SATRADIO2INFOBAR    = 0x02;

	/*messages between info bar and MEDIA*/
	public final static byte WP_MEDIA2INFOBAR   = 0x03;

	/*messages between info bar and BT*/
	public final static byte WP_BT2INFOBAR      = 0x04;

	/*message between info bar and AppManager*/
	public final static byte WP_PLAYTIME        = 0x00;
	/**
	 * Reuses 0x01 and 0x02 from the source message codes above, so a code's meaning depends on
	 * which message group it arrives in.
	 */
	public final static byte WP_INFO_ANSWER     = 0x01;
	public final static byte WP_INFO_HUNGUP     = 0x02;
	
	/*SOURCE BOOT end*/
	public final static byte WP_SRC_START       = 0x01;
	public final static byte WP_SRC_END         = 0x02;
	
	/**
	 * The short and long info lengths are 20 and 80, and the ID3 length below is 40.
	 */
	public final static byte INFO_LENGTH_Short  = 0x14;
	public final static byte INFO_LENGTH_Long   = 0x50;
	public final static int PLAY_INFO_ID3_Length = 0x28;
	
	/**
	 * Every bit is set, which equals -1 as an int, so it matches each RF_ flag below. The flags
	 * are single bits that can be combined: RF_ID3 | RF_PLAYSTATE gives 0x101, and (flags &
	 * RF_DISCTYPE) != 0 tests one of them.
	 */
	public static final int RF_ALL          = 0xFFFFFFFF;
	public static final int RF_ID3          = 0x00000001;
	public static final int RF_CURRENTNUM   = 0x00000008;
	public static final int RF_TOTALNUM     = 0x00000010;
	public static final int RF_FILETYPE     = 0x00000040;
	public static final int RF_DISCTYPE     = 0x00000020;
	public static final int RF_DISCSTATE    = 0x00000200;
	public static final int RF_PLAYSTATE    = 0x00000100;
	public static final int RF_INFOTEXT     = 0x00000080;
	
	/**
	 * An int code, unlike the byte codes above.
	 */
	public final static int  WM_INFOBAR2BT      = 0x08CA;

	//AppManager interface
	//Common information
	public static class PlayInfo
	{
		/**
		 * Holder with public fields and no Bundle conversion; playInfo stays null until set.
		 */
		public byte        infoFlag;
		public byte        playSrc;
		public byte        ReflashFlag;
		public byte        playState;
		public byte        FileType;
		public byte        DiscType;
		public String      playInfo = null;
		public short       CurNum;
		public short       TotalNum;
	};

	//BT Action
	//Common information
	public final static byte  hangup      = 0x00;
	public final static byte  ringing     = 0x01;
	public final static byte  dialling    = 0x02;
	public final static byte  connected   = 0x03;

	///////////****************Widget Bundle**************//////////////////
	/*Info widget source define*/
	static class SYSINFO_STATE
	{
		public static final byte BT_INFO = 0;
		public static final byte MUTE_INFO = 1;
		public static final byte REG_INFO = 2;
		public static final byte PTY_INFO = 3;
		public static final byte AF_INFO = 4;
		
		
		public static final byte TA_INFO = 5;
		
		
		public static final byte TP_INFO = 6;
		public static final byte TA_CANCEL = 7;
	};
	
	static class InfoMedia
	{
		public eSourceDefine         SourceID;
		public int                  RefreshFlag;
		public PlayState            PlayState = new PlayState();
		public int                  TotalNum;
		public int                  CurNum;
		public FileType             FileType  = new FileType();
		public DiscType             DiscType  = new DiscType();
		public String               Title = null;
		public String               Artist = null;
		public String               Album = null;
		public String               InforText = null;
		
		/**
		 * Reads every key back: a missing int or byte key yields 0 and a missing string key yields
		 * null, which matches the null strings that EnBundle leaves out.
		 */
		public static InfoMedia DeBundle(Bundle bundle)
		{
			InfoMedia obj = new InfoMedia();
			
	        // SourceID travels as its enum ordinal, so sender and receiver need the same
	        // eSourceDefine order; a missing key gives ordinal 0.
	        obj.SourceID       = eSourceDefine.Get(bundle.getInt("SourceID"));
	        obj.RefreshFlag    = bundle.getInt("RefreshFlag");
	        // Set narrows the value through ByteEnum; an absent key gives 0, which is Stop and not
	        // the Unknown value the constructor set.
	        obj.PlayState.Set(bundle.getByte("PlayState"));
	        obj.TotalNum    = bundle.getInt("TotalNum");
	        obj.CurNum      = bundle.getInt("CurNum");
	        obj.FileType.Set(bundle.getByte("FileType"));
	        obj.DiscType.Set(bundle.getByte("DiscType"));
	        obj.Title       = bundle.getString("Title");
	        obj.Artist      = bundle.getString("Artist");
	        obj.Album       = bundle.getString("Album");
	        obj.InforText   = bundle.getString("InforText");
	        
	        return obj;
		}
		
		/**
		 * Numeric fields are always written and strings only when non-null; SourceID must be set
		 * first because its ordinal is taken unconditionally.
		 */
		public Bundle EnBundle()
		{	
			Bundle bundle = new Bundle();
	        bundle.putInt("SourceID", SourceID.ordinal());
	        
	        bundle.putInt("RefreshFlag", this.RefreshFlag);
	        bundle.putByte("PlayState", this.PlayState.Get());
	        
	        bundle.putInt("TotalNum", this.TotalNum);
	        bundle.putInt("CurNum",  this.CurNum);
	        
	        bundle.putByte("DiscType", this.DiscType.Get());
	        bundle.putByte("FileType",this.FileType.Get());
	        
	        // DeBundle turns an absent key back into null, so a null field round-trips unchanged.
	        if(this.Title != null)
	        {
	        	bundle.putString("Title", this.Title);
	        }
	        if(this.Artist != null)
	        {
	        	bundle.putString("Artist", this.Artist);
	        }
	        if(this.Album != null)
	        {
	        	bundle.putString("Album",this.Album);
	        }
	        if(this.InforText != null)
	        {
	        	bundle.putString("InforText",this.InforText);
	        }
	        
	        return bundle;
		}
	};
	
	/**
	 * Codes 0 to 4 cover generic file kinds, and 0x20 to 0x27 (32 to 39) cover iPod browse
	 * categories; the constructor starts at Unknow, which is 0.
	 */
	static class FileType extends ByteEnum
	{
		public final static byte Unknow = 0;
		public final static byte Folder = 1;
		public final static byte Audio = 2;
		public final static byte Video = 3;
		public final static byte Picture = 4;
		
		//IPOD type
		public final static byte IPOD_PlayList = 0x20;
		public final static byte IPOD_Songs = 0x21;
		public final static byte IPOD_Artist = 0x22;
		public final static byte IPOD_Album = 0x23;
		public final static byte IPOD_Genre = 0x24;
		public final static byte IPOD_Composer = 0x25;
		public final static byte IPOD_Audiobook = 0x26;
		public final static byte IPOD_Podcast = 0x27;
		
		public FileType(){ this.Set(Unknow); }
	};
	
	/**
	 * Disc codes run from 0 to 9; Unknown is 0, so a default DiscType and one read from a missing
	 * bundle key hold the same value.
	 */
	static class DiscType extends ByteEnum
	{
		public final static byte Unknown = 0;
		public final static byte Data_disc = 1 ;	//data disc, it may be audio, video, picture file
		public final static byte CDDA = 2;
		public final static byte Video_DVD = 3;
		public final static byte Video_VCD = 4;
		public final static byte Picture = 5;
		public final static byte NoDisc = 6;
		public final static byte BadDisc = 7;
		public final static byte SoftwareUpdate = 8;
		
		public final static byte Unsupported = 0x09;
		
		public DiscType(){ this.Set(Unknown); }
	};
		
	
	/**
	 * Unknown is -1, the byte 0xFF; because ByteEnum.Set and isEqual cast a long to byte,
	 * isEqual(0xFF) and isEqual(-1) both match it.
	 */
	static class PlayState  extends ByteEnum
	{
		public final static byte Unknown =-1; //0xFF
		public final static byte Stop = 0;
		public final static byte Play = 1;
		public final static byte Pause = 2;
		public final static byte Scan = 3;
		public final static byte Slow = 4;
		public final static byte Reverse = 5;
		public final static byte Still = 6;
		public final static byte Rew = 7;
		public final static byte FF = 8;
		public final static byte Loading = 9;
		public final static byte Ejecting = 10;		//0x0A
		
		public PlayState(){ this.Set(Unknown); }
	};
	
	static class InfoTuner
	{
		public eSourceDefine    SourceID;
		public String            InforText = null;
		public String            BandText = null;
		public TunerAction      Action = new TunerAction();
		
		/**
		 * Follows the same rules as InfoMedia.DeBundle: missing strings become null and a missing
		 * action key becomes 0.
		 */
		public static InfoTuner DeBundle(Bundle bundle)
		{
			InfoTuner obj = new InfoTuner();
			
	        obj.SourceID       = eSourceDefine.Get(bundle.getInt("SourceID"));
	        obj.InforText   = bundle.getString("InforText");
	        obj.BandText    = bundle.getString("BandText");
	        // The action is stored under the key TunerAction; an absent key gives 0, which is
	        // Seeking rather than Unknown.
	        obj.Action.Set(bundle.getByte("TunerAction"));
	        
	        return obj;
		}
		
		public Bundle EnBundle()
		{	
			Bundle bundle = new Bundle();
	        bundle.putInt("SourceID", SourceID.ordinal());
	        if(this.InforText != null)
	        {
	        	bundle.putString("InforText", this.InforText);
	        }
	        if(this.BandText != null)
	        {
	        	bundle.putString("BandText", this.BandText);
	        }
	        // Action is always written, so a tuner bundle carries Unknown (-1) when no action was
	        // set.
	        bundle.putByte("TunerAction", Action.Get());
	        
	        
	        return bundle;
		}
	};
	
	static class  TunerAction  extends ByteEnum
	{
		public final static byte Seeking	=	0;
		public final static byte AS	=	1;
		public final static byte PS		=	2;
		public final static byte SCAN		=	3;
		public final static byte AF	        =	4;
		public final static byte TA	        =	5;
		public final static byte REG	=	6;
		public final static byte Unknown                          = -1; //0xFF
		
		public TunerAction(){ this.Set(Unknown); }
	};
	
	/**
	 * Carries only text fields besides SourceID, so no sub-code defaults apply.
	 */
	static class InfoSatRadio
	{
		public eSourceDefine    SourceID;
		public String            ChannelName = null;
		public String            Artist = null;
		public String            Title = null;
		public String            BandText = null;
		public String            Category = null;

		public static InfoSatRadio DeBundle(Bundle bundle)
		{
			InfoSatRadio obj = new InfoSatRadio();
			
	        obj.SourceID       = eSourceDefine.Get(bundle.getInt("SourceID"));
	        obj.ChannelName   = bundle.getString("ChannelName");
	        obj.Artist    = bundle.getString("Artist");
	        obj.Title    = bundle.getString("Title");
	        obj.BandText    = bundle.getString("BandText");
	        obj.Category    = bundle.getString("Category");
	        
	        return obj;
		}
		
		public Bundle EnBundle()
		{	
			Bundle bundle = new Bundle();
	        bundle.putInt("SourceID", SourceID.ordinal());
	        if(this.ChannelName != null)
	        {
	        	bundle.putString("ChannelName", this.ChannelName);
	        }
	        if(this.Artist != null)
	        {
	        	bundle.putString("Artist", this.Artist);
	        }
	        if(this.Title != null)
	        {
	        	bundle.putString("Title", this.Title);
	        }
	        if(this.BandText != null)
	        {
	        	bundle.putString("BandText", this.BandText);
	        }
	        if(this.Category != null)
	        {
	        	bundle.putString("Category", this.Category);
	        }
	        
	        return bundle;
		}
	};
	
	static class InfoBT
	{
		public eSourceDefine    SourceID;
		public String            InforText = null;
		public String            Infor3thText = null;
		public BTAction         Action = new BTAction();
		
		public static InfoBT DeBundle(Bundle bundle)
		{
			InfoBT obj = new InfoBT();
			
	        obj.SourceID       = eSourceDefine.Get(bundle.getInt("SourceID"));
	        obj.InforText    = bundle.getString("InforText");
	        obj.Infor3thText    = bundle.getString("Infor3thText");
	        // An absent BTAction key gives 0, which is IncomingCall rather than Unknown.
	        obj.Action.Set(bundle.getByte("BTAction"));
	        
	        return obj;
		}
		
		public Bundle EnBundle()
		{	
			Bundle bundle = new Bundle();
	        bundle.putInt("SourceID", SourceID.ordinal());
	        if(this.InforText != null)
	        {
	        	bundle.putString("InforText", this.InforText);
	        }
	        if(this.Infor3thText != null)
	        {
	        	bundle.putString("Infor3thText", this.Infor3thText);
	        }
	        // Always written, so a fresh InfoBT sends -1 for Unknown.
	        bundle.putByte("BTAction", Action.Get());
	        
	        return bundle;
		}
	};
	
	/**
	 * Call codes run from 0 to 5, with 4 and 5 as the In3th variants; Unknown is -1.
	 */
	static class  BTAction  extends ByteEnum
	{
		public final static byte IncomingCall             = 0;
		public final static byte CallOut                  = 1;
		public final static byte InCalling                = 2;
		public final static byte CallEnd                  = 3;
		public final static byte In3thComingCall          = 4;
		public final static byte In3thCalling            = 5;   
		
		public final static byte Unknown                          = -1; //0xFF
		
		public BTAction(){this.Set(Unknown); }
	};
	
	/**
	 * Holds only warning text, with no SourceID; EnBundle returns an empty bundle when InfoText is
	 * null.
	 */
	static class WarningInfoStru
	{
		public String            InfoText = null;
		
		public static WarningInfoStru DeBundle(Bundle bundle)
		{
			WarningInfoStru obj = new WarningInfoStru();
			
	        obj.InfoText    = bundle.getString("InfoText");
	        
	        return obj;
		}
		
		public Bundle EnBundle()
		{	
			Bundle bundle = new Bundle();
	        if(this.InfoText != null)
	        {
	        	bundle.putString("InfoText", this.InfoText);
	        }
	        
	        return bundle;
		}
	};
};
