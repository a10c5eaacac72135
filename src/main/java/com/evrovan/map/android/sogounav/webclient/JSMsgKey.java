package com.evrovan.map.android.sogounav.webclient;

/** The JSON keys and actions of the messages between a web page's script and WebPage (same protocol as WebKeys). */
public class JSMsgKey {
	public static final String sWTON_Action = WebKeys.actionKey;
	public static final String sTitle = WebKeys.titleKey;
	public static final String sPhoto = WebKeys.photoKey;
	public static final String sLocalPageId = WebKeys.localPageIdKey;
	public static final String sWeb_Info = WebKeys.webInfoKey;
	public static final String sPOI_Info = WebKeys.poiInfoKey;
	public static final String sApp_Info = WebKeys.appInfoKey;
	public static final String sShare_Info = WebKeys.sharedInfoKey;

	public static class ActionKey {
		public static final String sAction_SetNavigationBarTitle = "setNavigationBarTitle";
		public static final String sAction_ShowOnMap = "showOnMap";
		public static final String sAction_OpenWeb = "openWeb";
		public static final String sAction_OpenWithBrowser = "openWithBrowser";
		public static final String sAction_ClickedGoButton = "clickedGoButton";
		public static final String sAction_OpenSearchResultFromKey = "openSearchResultFromKey";
		public static final String sAction_OpenSearchResultFromUidList = "openSearchResultFromUidList";
		public static final String sAction_GetAward = "getAward";
		public static final String sAction_UserLogin = "userLogin";
		public static final String sAction_ShowSubject = "showSubject";
		public static final String sAction_ShowActivity = "showActivity";
		public static final String sAction_DownloadApp = "downloadApp";
		public static final String sAction_AwardNeedLogin = "AwardNeedLogin";
		public static final String sAction_CheckAppUpgrade = "checkAppUpgrade";
		public static final String sAction_LotteryAward = "lotteryAward";
		public static final String sAction_ShareClickedinWeb = "shareClickedinWeb";
		public static final String sAction_BackPageRefresh = "backPageRefresh";
		public static final String sAction_Submit_Success_Then_Call_Client = "submitSuccessThenCallClient";
		public static final String sAction_Action_Success_Then_Call_Web_JS = "actionSuccessThenCallWebJs";
		public static final String sAction_Refresh_Page = "refreshWebPage";
		public static final String sAction_Start_Road_Remind_Setting_Page = "startRoadRemindSettingPage";
		public static final String sAction_TodayAndTomScore = "todayAndTomScore";
		public static final String sAction_RouteLine_Clicked = "routelineClicked";
		public static final String sAction_OpenTaskPage = "openScoreTaskPage";
		public static final String sAction_OpenScoreDetailPage = "openScoreDetailPage";
		public static final String sAction_ModifyParams = "modifyparameter";
		public static final String sACtion_TakePhoto = "takePhoto";
		public static final String sACtion_UploadPhoto = "uploadPhoto";
		public static final String sAction_SetPoiData = "setPoiData";
		public static final String sAction_getCarMachineParam = "getCarMachineParam";
	}

	public static class WebKey {
		public static final String sWeb_URL = WebKeys.WebInfoKeys.urlKey;
		public static final String sWeb_Title = WebKeys.WebInfoKeys.titleKey;
		public static final String sWeb_Type = WebKeys.WebInfoKeys.typeKey;
		public static final String sWeb_ToolBar = WebKeys.WebInfoKeys.toolBarKey;
		public static final String sWeb_BackBtnStyle = WebKeys.WebInfoKeys.backButtonStyleKey;
		public static final String sWeb_BackBtnText = WebKeys.WebInfoKeys.backButtonTextKey;
		public static final String sWeb_PageType = WebKeys.WebInfoKeys.pageTypeKey;
	}

	public static class PoiKey {
		public static final String sPoi_Name = WebKeys.PoiInfoKeys.nameKey;
		public static final String sPoi_Address = WebKeys.PoiInfoKeys.addressKey;
		public static final String sPoi_DataId = WebKeys.PoiInfoKeys.dataIdKey;
		public static final String sPoi_Cpid = WebKeys.PoiInfoKeys.cpIdKey;
		public static final String sPoi_Uid = WebKeys.PoiInfoKeys.uidKey;
		public static final String sPoi_Type = WebKeys.PoiInfoKeys.typeKey;
		public static final String sPoi_Phone = WebKeys.PoiInfoKeys.phoneKey;
		public static final String sPoi_CoorX = WebKeys.PoiInfoKeys.coordXKey;
		public static final String sPoi_CoorY = WebKeys.PoiInfoKeys.coordYKey;
	}

	public static class AppKey {
		public static final String sApp_Name = WebKeys.AppInfoKeys.nameKey;
		public static final String sApp_Size = WebKeys.AppInfoKeys.sizeKey;
		public static final String sApp_Url = WebKeys.AppInfoKeys.urlKey;
		public static final String sApp_VersionCode = WebKeys.AppInfoKeys.versionCodeKey;
		public static final String sApp_VersionName = WebKeys.AppInfoKeys.versionNameKey;
		public static final String sApp_UpdateTime = WebKeys.AppInfoKeys.updateTimeKey;
		public static final String sApp_ChangeLog = WebKeys.AppInfoKeys.changeLogKey;
	}

	public static class ShareKey {
		public static final String sShare_Title = WebKeys.ShareInfoKeys.titleKey;
		public static final String sShare_URL = WebKeys.ShareInfoKeys.urlKey;
		public static final String sShare_ImgURL = WebKeys.ShareInfoKeys.imgUrlKey;
		public static final String sShare_Desc = WebKeys.ShareInfoKeys.descKey;
		public static final String sShare_PreviewImgUrl = WebKeys.ShareInfoKeys.previewImageUrlKey;
		public static final String sShare_Action_Name = WebKeys.ShareInfoKeys.actionNameKey;
	}

	public static class TypeKey {
		public static final String sType_Activity = WebKeys.PageTypeKeys.activityKey;
		public static final String sType_Detail = WebKeys.PageTypeKeys.detailKey;
		public static final String sType_Topic = WebKeys.PageTypeKeys.topicKey;
	}

	public static class CommonKey {
		public static final String sCommon_Success = WebKeys.ResultKeys.successKey;
		public static final String sCommon_Which_Action = WebKeys.ResultKeys.whichActionKey;
		public static final String sCommon_TinyUrl = WebKeys.ResultKeys.tinyUrlKey;
	}

	public static class ModifyParam {
		public static final String sModifyParam_Add = WebKeys.ListChangeKeys.addsKey;
		public static final String sModifyParam_Remove = WebKeys.ListChangeKeys.removesKey;
	}
}
