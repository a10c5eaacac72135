package com.evrovan.map.android.sogounav.webclient;

/** The JSON keys of the messages between a web page's script and BaseWebPage (same protocol as JSMsgKey). */
public class WebKeys {
	public static final String actionKey = "action";
	public static final String titleKey = "title";
	public static final String photoKey = "photo";
	public static final String localPageIdKey = "localPageId";
	public static final String webInfoKey = "webInfo";
	public static final String poiInfoKey = "poiInfo";
	public static final String appInfoKey = "appInfo";
	public static final String sharedInfoKey = "shareInfo";

	public static class WebInfoKeys {
		public static final String urlKey = "url";
		public static final String titleKey = "title";
		public static final String typeKey = "type";
		public static final String toolBarKey = "toolBar";
		public static final String backButtonStyleKey = "backBtnStyle";
		public static final String backButtonTextKey = "backBtnText";
		public static final String pageTypeKey = "pageType";
	}

	public static class PoiInfoKeys {
		public static final String nameKey = "name";
		public static final String addressKey = "address";
		public static final String dataIdKey = "dataId";
		public static final String cpIdKey = "cpId";
		public static final String uidKey = "uid";
		public static final String typeKey = "type";
		public static final String phoneKey = "phone";
		public static final String coordXKey = "x";
		public static final String coordYKey = "y";
	}

	public static class AppInfoKeys {
		public static final String nameKey = "name";
		public static final String sizeKey = "size";
		public static final String urlKey = "url";
		public static final String versionCodeKey = "versionCode";
		public static final String versionNameKey = "versionName";
		public static final String updateTimeKey = "updateTime";
		public static final String changeLogKey = "changeLog";
	}

	public static class ShareInfoKeys {
		public static final String titleKey = "title";
		public static final String urlKey = "url";
		public static final String imgUrlKey = "imgUrl";
		public static final String descKey = "desc";
		public static final String previewImageUrlKey = "previewImgUrl";
		public static final String actionNameKey = "actionName";
	}

	public static class PageTypeKeys {
		public static final String activityKey = "activity";
		public static final String detailKey = "detail";
		public static final String topicKey = "topic";
	}

	public static class ResultKeys {
		public static final String successKey = "success";
		public static final String whichActionKey = "whichAction";
		public static final String tinyUrlKey = "tinyUrl";
		public static final String paramsKey = "params";
	}

	public static class ListChangeKeys {
		public static final String addsKey = "adds";
		public static final String removesKey = "removes";
	}
}
