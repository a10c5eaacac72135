/*
 * Builds and decodes compact command records for four app lifecycle events: source enter, source
 * exit, page show and page hide. Each static Gen method fills a fresh instance with a command
 * type, puts the primary app's enum ordinal in wParam, puts either packed flags or a second app's
 * ordinal in lParam, and logs it. The is* methods let a receiver tell the command types apart and
 * unpack the flags.
 */
package teldavik.com.global.Communication;

import teldavik.com.ApplicationApi.TraceManager;

public class AppCommandLine {
	public static final String OBJECT_NAME="teldavik.com.Application.AppCommandline";
	
	//CmdType
	private static final int SOURCE_ENTER_CMD=1;
	private static final int SOURCE_EXIT_CMD=2;
	private static final int PAGE_SHOW_CMD=3;
	private static final int PAGE_HIDE_CMD=4;
	
	/**
	 * All three ints start at -1, so a record not built by a Gen method matches none of the
	 * isSourceEnter/isSourceExit/isPageShow/isPageHide tests.
	 */
	public int CmdType=-1;
	public int wParam=-1;
	public int lParam=-1;//bit 0: isParking, bit 1: isFrontShow, or the cover app's ordinal
	public byte[] value=null;
	
	public static AppCommandLine GenCmdSourceEnter(AppDefine.eAppServiceType beCoverApp,boolean needResume,boolean isFrontShow){
		AppCommandLine cmdLine=new AppCommandLine();
		cmdLine.CmdType=SOURCE_ENTER_CMD;
		cmdLine.wParam=beCoverApp.ordinal();
		// Packs needResume into bit 0 and isFrontShow into bit 1; for example true, true gives 1 |
		// (1<<1) = 3, and false, true gives 2.
		cmdLine.lParam=0x01 & (needResume?1:0);
		cmdLine.lParam=cmdLine.lParam | ((0x01 & (isFrontShow?1:0)) << 1);
		TraceManager.LogE("AppCommandLine", "SourceEnter: "+beCoverApp+" isParking:"+needResume+" isFrontShow:"+isFrontShow);
		return cmdLine;
	}
	
	public static AppCommandLine GenCmdSourceExit(AppDefine.eAppServiceType beCoverApp,AppDefine.eAppServiceType coverApp){
		AppCommandLine cmdLine=new AppCommandLine();
		cmdLine.CmdType=SOURCE_EXIT_CMD;
		cmdLine.wParam=beCoverApp.ordinal();
		cmdLine.lParam=coverApp.ordinal();
		TraceManager.LogE("AppCommandLine", "SourceExit: "+beCoverApp+" "+coverApp);
		return cmdLine;		
	}
	
	public static AppCommandLine GenCmdPageShow(AppDefine.eAppServiceType selfApp,boolean needRestore){
		AppCommandLine cmdLine=new AppCommandLine();
		cmdLine.CmdType=PAGE_SHOW_CMD;
		cmdLine.wParam=selfApp.ordinal();
		cmdLine.lParam=0x01 & (needRestore?1:0);
		TraceManager.LogE("AppCommandLine", "PageShow: "+selfApp+" isParking:"+needRestore);
		return cmdLine;		
	}
	
	public static AppCommandLine GenCmdPageHide(AppDefine.eAppServiceType selfApp,AppDefine.eAppServiceType coverApp){
		AppCommandLine cmdLine=new AppCommandLine();
		cmdLine.CmdType=PAGE_HIDE_CMD;
		cmdLine.wParam=selfApp.ordinal();
		cmdLine.lParam=coverApp.ordinal();
		TraceManager.LogE("AppCommandLine", "PageHide: "+selfApp+" "+coverApp);
		return cmdLine;		
	}
	
	/**
	 * Reads bit 0, which the enter and show builders fill from needResume or needRestore; for exit
	 * and hide records lParam holds an ordinal, so this returns that ordinal's low bit.
	 */
	public boolean isParking(){
		return (lParam & 1)==1;
	}
	
	public boolean isFrontShow(){
		// Reads bit 1, which only GenCmdSourceEnter sets; with lParam 3, (3 & 2) >> 1 = 1 gives
		// true.
		return ((lParam & 2)>>1)==1;
	}
	
	public boolean isSourceEnter(){
		return CmdType==SOURCE_ENTER_CMD;
	}
	
	public boolean isSourceExit(){
		return CmdType==SOURCE_EXIT_CMD;
	}
	
	public boolean isPageShow(){
		return CmdType==PAGE_SHOW_CMD;
	}
	public boolean isPageHide(){
		return CmdType==PAGE_HIDE_CMD;
	}
}
