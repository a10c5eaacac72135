package com.evrovan.map.android.sogounav.config;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * The addresses of the services the app talks to, and the settings that go with them (thread
 * pools, folders, pack types, the app's ids with the sign-in, share and push services).
 * <p>
 * Every service address is the server base followed by the service's path, e.g. base + "/drive/route".
 * The base is the system property "sogounav.server" when it is set (the start command and the
 * tests point it at the local server, e.g. http://127.0.0.1:8080), else DEFAULT_SERVER; setServer
 * changes it while the app runs. Addresses are built when asked for, so a change applies to every
 * query made after it.
 */
public class MapConfig {

    /** The system property that holds the server base. */
    public static final String SERVER_PROPERTY = "sogounav.server";

    public static final String DEFAULT_SERVER = "http://mapi.navi.example";

    /** Domains whose pages may call the app's JavaScript interface. */
    public static final String[] DefaultDomains = {"navi.example"};

    private static final String PRODUCT_ID = "2";
    private static final String PRODUCT_NAME = "sogounav";
    private static final String CLIENT_ID = "2001";
    private static final String CLIENT_SECRET = "navi-client";
    private static final String APP_ID = "navi";
    private static final String APP_KEY = "navi-app";

    private static volatile String sServer;

    private static final MapConfig sInstance = new MapConfig();

    public static MapConfig getConfig() {
        return sInstance;
    }

    public static MapConfig getInstance() {
        return sInstance;
    }

    /** The server base, without a trailing slash. */
    public static String getServer() {
        String server = sServer;
        if (server == null) {
            server = normalize(System.getProperty(SERVER_PROPERTY));
            if (server == null) {
                server = DEFAULT_SERVER;
            }
            sServer = server;
        }
        return server;
    }

    /** Points every service at a new base; null or "" goes back to the property or the default. */
    public static void setServer(String base) {
        sServer = normalize(base);
    }

    private static String normalize(String base) {
        if (EmptyUtils.isEmpty(base)) {
            return null;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    static String url(String path) {
        return getServer() + path;
    }

    public static String getProductId() {
        return PRODUCT_ID;
    }

    public String getProductName() {
        return PRODUCT_NAME;
    }

    /** The default channel zone id when none is stored. */
    public String getDzid() {
        return "0";
    }

    /** The default edition when none is stored. */
    public String getBsnsEdt() {
        return "0";
    }

    public static String getClientId() {
        return CLIENT_ID;
    }

    public static String getClientSecret() {
        return CLIENT_SECRET;
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static String getAppKey() {
        return APP_KEY;
    }

    public static String getWxAppId() {
        return APP_ID;
    }

    public static String getQQMobileAppId() {
        return APP_ID;
    }

    public static String getQQWAPAppId() {
        return APP_ID;
    }

    public static String getWeiboAppId() {
        return APP_ID;
    }

    public static String getXiaomiAppId() {
        return APP_ID;
    }

    public static String getXiaomiAppKey() {
        return APP_KEY;
    }

    public static String getPassportQuickLoginCmccAppid() {
        return APP_ID;
    }

    public static String getPassportQuickLoginCmccAppkey() {
        return APP_KEY;
    }

    public static String getPassportQuickLoginTelecomAppid() {
        return APP_ID;
    }

    public static String getPassportQuickLoginTelecomAppkey() {
        return APP_KEY;
    }

    public static String getPassportQuickLoginUnicomAppid() {
        return APP_ID;
    }

    public static String getPassportQuickLoginUnicomAppkey() {
        return APP_KEY;
    }

    public String getPassportQuickLoginCmccAgreement() {
        return url("/web/agreement/cmcc");
    }

    public String getPassportQuickLoginTelecomAgreement() {
        return url("/web/agreement/telecom");
    }

    public String getPassportQuickLoginUnicomAgreement() {
        return url("/web/agreement/unicom");
    }

    private final DriveQueryInfo mDriveQueryInfo = new DriveQueryInfo();
    public DriveQueryInfo getDriveQueryInfo() { return mDriveQueryInfo; }

    private final PoiSearchInfo mPoiSearchInfo = new PoiSearchInfo();
    public PoiSearchInfo getPoiSearchInfo() { return mPoiSearchInfo; }

    private final PoiDetailInfo mPoiDetailInfo = new PoiDetailInfo();
    public PoiDetailInfo getPoiDetailInfo() { return mPoiDetailInfo; }

    private final ParkLeftInfo mParkLeftInfo = new ParkLeftInfo();
    public ParkLeftInfo getParkLeftInfo() { return mParkLeftInfo; }

    private final SmallPointLoadInfo mSmallPointLoadInfo = new SmallPointLoadInfo();
    public SmallPointLoadInfo getSmallPointLoadInfo() { return mSmallPointLoadInfo; }

    private final TipsQueryInfo mTipsQueryInfo = new TipsQueryInfo();
    public TipsQueryInfo getTipsQueryInfo() { return mTipsQueryInfo; }

    private final SearchWordInfo mSearchWordInfo = new SearchWordInfo();
    public SearchWordInfo getSearchWordInfo() { return mSearchWordInfo; }

    private final ReGeocodeInfo mReGeocodeInfo = new ReGeocodeInfo();
    public ReGeocodeInfo getReGeocodeInfo() { return mReGeocodeInfo; }

    private final CityQueryInfo mCityQueryInfo = new CityQueryInfo();
    public CityQueryInfo getCityQueryInfo() { return mCityQueryInfo; }

    private final LimitCitiesInfo mLimitCitiesInfo = new LimitCitiesInfo();
    public LimitCitiesInfo getLimitCitiesInfo() { return mLimitCitiesInfo; }

    private final CarLimitNoticeInfo mCarLimitNoticeInfo = new CarLimitNoticeInfo();
    public CarLimitNoticeInfo getCarLimitNoticeInfo() { return mCarLimitNoticeInfo; }

    private final CarLimitWebInfo mCarLimitWebInfo = new CarLimitWebInfo();
    public CarLimitWebInfo getCarLimitWebInfo() { return mCarLimitWebInfo; }

    private final WeatherInfo mWeatherInfo = new WeatherInfo();
    public WeatherInfo getWeatherInfo() { return mWeatherInfo; }

    private final SocialNavQueryInfo mSocialNavQueryInfo = new SocialNavQueryInfo();
    public SocialNavQueryInfo getSocialNavQueryInfo() { return mSocialNavQueryInfo; }

    private final FeedbackServiceInfo mFeedbackServiceInfo = new FeedbackServiceInfo();
    public FeedbackServiceInfo getFeedbackServiceInfo() { return mFeedbackServiceInfo; }

    private final SynchronizationInfo mSynchronizationInfo = new SynchronizationInfo();
    public SynchronizationInfo getSynchronizationInfo() { return mSynchronizationInfo; }

    private final HistorySyncInfo mHistorySyncInfo = new HistorySyncInfo();
    public HistorySyncInfo getHistorySyncInfo() { return mHistorySyncInfo; }

    private final SettingSyncInfo mSettingSyncInfo = new SettingSyncInfo();
    public SettingSyncInfo getSettingSyncInfo() { return mSettingSyncInfo; }

    private final RoadRemindChangeQueryInfo mRoadRemindChangeQueryInfo = new RoadRemindChangeQueryInfo();
    public RoadRemindChangeQueryInfo getRoadRemindChangeQueryInfo() { return mRoadRemindChangeQueryInfo; }

    private final RoadRemindGetAndSyncQueryInfo mRoadRemindGetAndSyncQueryInfo = new RoadRemindGetAndSyncQueryInfo();
    public RoadRemindGetAndSyncQueryInfo getRoadRemindGetAndSyncQueryInfo() { return mRoadRemindGetAndSyncQueryInfo; }

    private final TrafficRecordInfo mTrafficRecordInfo = new TrafficRecordInfo();
    public TrafficRecordInfo getTrafficRecordInfo() { return mTrafficRecordInfo; }

    private final UserCenter mUserCenter = new UserCenter();
    public UserCenter getUserCenter() { return mUserCenter; }

    private final PhoneUpdateInfo mPhoneUpdateInfo = new PhoneUpdateInfo();
    public PhoneUpdateInfo getPhoneUpdateInfo() { return mPhoneUpdateInfo; }

    private final LoginInfo mLoginInfo = new LoginInfo();
    public LoginInfo getLoginInfo() { return mLoginInfo; }

    private final ContiLoginQueryInfo mContiLoginQueryInfo = new ContiLoginQueryInfo();
    public ContiLoginQueryInfo getContiLoginQueryInfo() { return mContiLoginQueryInfo; }

    private final UserMissonUpoadScoreInfo mUserMissonUpoadScoreInfo = new UserMissonUpoadScoreInfo();
    public UserMissonUpoadScoreInfo getUserMissonUpoadScoreInfo() { return mUserMissonUpoadScoreInfo; }

    private final UserMissonSyncScoreInfo mUserMissonSyncScoreInfo = new UserMissonSyncScoreInfo();
    public UserMissonSyncScoreInfo getUserMissonSyncScoreInfo() { return mUserMissonSyncScoreInfo; }

    private final UserMissonHaveDoneInfo mUserMissonHaveDoneInfo = new UserMissonHaveDoneInfo();
    public UserMissonHaveDoneInfo getUserMissonHaveDoneInfo() { return mUserMissonHaveDoneInfo; }

    private final PersonalSoreHelpInfo mPersonalSoreHelpInfo = new PersonalSoreHelpInfo();
    public PersonalSoreHelpInfo getPersonalSoreHelpInfo() { return mPersonalSoreHelpInfo; }

    private final MessageInfo mMessageInfo = new MessageInfo();
    public MessageInfo getMessageInfo() { return mMessageInfo; }

    private final VersionInfo mVersionInfo = new VersionInfo();
    public VersionInfo getVersionInfo() { return mVersionInfo; }

    private final FordSystemUpdateInfo mFordSystemUpdateInfo = new FordSystemUpdateInfo();
    public FordSystemUpdateInfo getFordSystemUpdateInfo() { return mFordSystemUpdateInfo; }

    private final StartPageInfo mStartPageInfo = new StartPageInfo();
    public StartPageInfo getStartPageInfo() { return mStartPageInfo; }

    private final MapStyleFileInfo mMapStyleFileInfo = new MapStyleFileInfo();
    public MapStyleFileInfo getMapStyleFileInfo() { return mMapStyleFileInfo; }

    private final MapSdkInfoGeo mMapSdkInfoGeo = new MapSdkInfoGeo();
    public MapSdkInfoGeo getMapSdkInfoGeo() { return mMapSdkInfoGeo; }

    private final MapSdkInfoTranfic mMapSdkInfoTranfic = new MapSdkInfoTranfic();
    public MapSdkInfoTranfic getMapSdkInfoTranfic() { return mMapSdkInfoTranfic; }

    private final MapSdkInfoTrafficEvent mMapSdkInfoTrafficEvent = new MapSdkInfoTrafficEvent();
    public MapSdkInfoTrafficEvent getMapSdkInfoTrafficEvent() { return mMapSdkInfoTrafficEvent; }

    private final MapSdkSatelliteSource mMapSdkSatelliteSource = new MapSdkSatelliteSource();
    public MapSdkSatelliteSource getMapSdkSatelliteSource() { return mMapSdkSatelliteSource; }

    private final MapApiInfo mMapApiInfo = new MapApiInfo();
    public MapApiInfo getMapApiInfo() { return mMapApiInfo; }

    private final CityPackServiceInfo mCityPackServiceInfo = new CityPackServiceInfo();
    public CityPackServiceInfo getCityPackServiceInfo() { return mCityPackServiceInfo; }

    private final CityPackDownloadThreadPoolInfo mCityPackDownloadThreadPoolInfo = new CityPackDownloadThreadPoolInfo();
    public CityPackDownloadThreadPoolInfo getCityPackDownloadThreadPoolInfo() { return mCityPackDownloadThreadPoolInfo; }

    private final CityPackPersistenceThreadPoolInfo mCityPackPersistenceThreadPoolInfo = new CityPackPersistenceThreadPoolInfo();
    public CityPackPersistenceThreadPoolInfo getCityPackPersistenceThreadPoolInfo() { return mCityPackPersistenceThreadPoolInfo; }

    private final WebLoggerThreadPoolInfo mWebLoggerThreadPoolInfo = new WebLoggerThreadPoolInfo();
    public WebLoggerThreadPoolInfo getWebLoggerThreadPoolInfo() { return mWebLoggerThreadPoolInfo; }

    private final CdnDownloadControlInfo mCdnDownloadControlInfo = new CdnDownloadControlInfo();
    public CdnDownloadControlInfo getCdnControlInfo() { return mCdnDownloadControlInfo; }

    private final CdnDownloadControlBackInfo mCdnDownloadControlBackInfo = new CdnDownloadControlBackInfo();
    public CdnDownloadControlBackInfo getCdnControlBackInfo() { return mCdnDownloadControlBackInfo; }

    private final TinyUrlInfo mTinyUrlInfo = new TinyUrlInfo();
    public TinyUrlInfo getTinyUrlInfo() { return mTinyUrlInfo; }

    private final SpeechServerConfigInfo mSpeechServerConfigInfo = new SpeechServerConfigInfo();
    public SpeechServerConfigInfo getSpeechServerConfigInfo() { return mSpeechServerConfigInfo; }

    private final VoiceGuideInfo mVoiceGuideInfo = new VoiceGuideInfo();
    public VoiceGuideInfo getVoiceGuideInfo() { return mVoiceGuideInfo; }

    private final RouteLinkFetchInfo mRouteLinkFetchInfo = new RouteLinkFetchInfo();
    public RouteLinkFetchInfo getRouteLinkFetchInfo() { return mRouteLinkFetchInfo; }

    private final CarMachineInfo mCarMachineInfo = new CarMachineInfo();
    public CarMachineInfo getCarMachineInfo() { return mCarMachineInfo; }

    private final DataCollConfigInfo mDataCollConfigInfo = new DataCollConfigInfo();
    public DataCollConfigInfo getDataCollConfigInfo() { return mDataCollConfigInfo; }

    private final WebLogInfo mWebLogInfo = new WebLogInfo();
    public WebLogInfo getWebLogInfo() { return mWebLogInfo; }

    private final HttpFailLogInfo mHttpFailLogInfo = new HttpFailLogInfo();
    public HttpFailLogInfo getHttpFailLogInfo() { return mHttpFailLogInfo; }

    private final LogReplayInfo mLogReplayInfo = new LogReplayInfo();
    public LogReplayInfo getLogReplayInfo() { return mLogReplayInfo; }

    private final LocationInfo mLocationInfo = new LocationInfo();
    public LocationInfo getLocationInfo() { return mLocationInfo; }

    private final ReferWhiteListInfo mReferWhiteListInfo = new ReferWhiteListInfo();
    public ReferWhiteListInfo getReferWhiteListInfo() { return mReferWhiteListInfo; }

    public static class DriveQueryInfo {
        public String getUrl() { return url("/navi/route"); }
        public String getRouteUrl() { return url("/navi/route"); }
        public String getDriveStartEndPoiUrl() { return url("/drive/startend"); }
        public String getNaviTrafficQueryUrl() { return url("/drive/navitraffic"); }
        public String getTrafficSummaryQueryUrl() { return url("/drive/traffic/summary"); }
        public String getTrafficDetailQueryUrl() { return url("/drive/traffic/detail"); }
        public String getRoutematchUrl() { return url("/drive/routematch"); }
        public String getSubscribeUrl() { return url("/drive/subscribe"); }
        public String getTaxiDetailUrl() { return url("/drive/taxi"); }
        public String getNaviEndParkBgQueryUrl() { return url("/drive/endpark"); }
    }

    public static class PoiSearchInfo {
        public String getUrl() { return url("/search/poi"); }
    }

    public static class PoiDetailInfo {
        public String getPoiDetailUrl() { return url("/poi/detail"); }
    }

    public static class ParkLeftInfo {
        public String getParkLeftQueryUrl() { return url("/poi/parkleft"); }
    }

    public static class SmallPointLoadInfo {
        public String getUrl() { return url("/poi/smallpoint"); }
        public int getCorePoolSize() { return 2; }
        public int getMaxPoolSize() { return 4; }
        public long getKeepAliveTime() { return 30000L; }
    }

    public static class TipsQueryInfo {
        public String getUrl() { return url("/tips/tip"); }
    }

    public static class SearchWordInfo {
        public String getSearchWordUrl() { return url("/poi/searchword"); }
    }

    public static class ReGeocodeInfo {
        public String getReGeocoeUrl() { return url("/geo/regeocode"); }
    }

    public static class CityQueryInfo {
        public String getUrl() { return url("/geo/city"); }
    }

    public static class LimitCitiesInfo {
        public String getQueryUrl() { return url("/carlimit/cities"); }
    }

    public static class CarLimitNoticeInfo {
        public String getNavLimitNoticeUrl() { return url("/carlimit/notice"); }
    }

    public static class CarLimitWebInfo {
        public String getLimitRulesUrl() { return url("/carlimit/rules"); }
        public String getLimitTailDetailUrl() { return url("/carlimit/taildetail"); }
    }

    public static class WeatherInfo {
        public String getWeatherUrl() { return url("/weather"); }
    }

    public static class SocialNavQueryInfo {
        public String getUrl() { return url("/social/nav"); }
    }

    public static class FeedbackServiceInfo {
        public String getFeedbackUrl() { return url("/feedback/submit"); }
        public String getFeedbackCheckNewUrl() { return url("/feedback/checknew"); }
        public String getFeedbackListUrl() { return url("/feedback/list"); }
        public String getFeedbackDetailUrl() { return url("/feedback/detail"); }
    }

    public static class SynchronizationInfo {
        public String getUploadUrl() { return url("/sync/favor"); }
        public String getDownloadUrl() { return url("/sync/favor"); }
        public String getUpdateUrl() { return url("/sync/favor"); }
    }

    public static class HistorySyncInfo {
        public String getUploadUrl() { return url("/sync/history"); }
        public String getDownloadUrl() { return url("/sync/history"); }
        public String getUpdateUrl() { return url("/sync/history"); }
    }

    public static class SettingSyncInfo {
        public String getSettingUploadUrl() { return url("/setting/upload"); }
        public String getDownloadUrl() { return url("/setting/download"); }
    }

    public static class RoadRemindChangeQueryInfo {
        public String getUrl() { return url("/roadremind/change"); }
    }

    public static class RoadRemindGetAndSyncQueryInfo {
        public String getUrl() { return url("/roadremind/query"); }
    }

    public static class TrafficRecordInfo {
        public String getBrandUrl() { return url("/car/brand"); }
        public String getModelUrl() { return url("/car/model"); }
        public String getUploadUrl() { return url("/car/upload"); }
        public String getViolationUrl() { return url("/violation/query"); }
        public String getTrafficCityInfoUrl() { return url("/car/violationcity"); }
        public String getTokenUrl() { return url("/car/token"); }
        public String getCostWebUrl() { return url("/car/cost"); }
        public String getDownloadMicroCarUrl() { return url("/car/microcar"); }
        public String getViolationRecomDownloadUrl() { return url("/car/violationrecom"); }
    }

    public static class UserCenter {
        public static String getBindPhoneNumUrl() { return url("/user/bindphone"); }
        public static String getSendVerifCodeUrl() { return url("/user/verifcode"); }
        public static String getUserBaseInfo() { return url("/user/info"); }
        public static String getCheckPhoneBindStatus() { return url("/user/phonestatus"); }
        public static String getLogMobileInfo() { return url("/user/logmobile"); }
        public static String getModifyHeadPhoto() { return url("/user/headphoto"); }
        public static String getModifyNickname() { return url("/user/name"); }
        public static String getUpdatePhoneNum() { return url("/user/updatephone"); }
    }

    public static class PhoneUpdateInfo {
        public String getPhoneUpdateQueryUrl() { return url("/user/phoneupdate"); }
    }

    public static class LoginInfo {
        public String getServerNormal() { return url("/user/login"); }
    }

    public static class ContiLoginQueryInfo {
        public String getContiLoginUrl() { return url("/user/contilogin"); }
        public String getMemberInfoUrl() { return url("/user/member"); }
    }

    public static class UserMissonUpoadScoreInfo {
        public String getUrl() { return url("/user/mission/upload"); }
    }

    public static class UserMissonSyncScoreInfo {
        public String getUrl() { return url("/user/mission/sync"); }
    }

    public static class UserMissonHaveDoneInfo {
        public String getUrl() { return url("/user/mission/done"); }
    }

    public static class PersonalSoreHelpInfo {
        public String getPersonalCenterHelpUrl() { return url("/web/personalhelp"); }
    }

    public static class MessageInfo {
        public String getReqMsgUrl() { return url("/message/list"); }
        public String getDeleteMsgUrl() { return url("/message/delete"); }
        public String getUpdateMsgUrl() { return url("/message/read"); }
        public String getMsgVersionUrl() { return url("/message/version"); }
    }

    public static class VersionInfo {
        public static String getVersionInfoUrl() { return url("/update/check"); }
        public static String getAppDownloadUrl() { return url("/app/download"); }
        public static String getPrivacyProtocolUrl() { return url("/web/privacy"); }
        public static String getRegisterProtocolUrl() { return url("/web/register"); }
        public static String getUseHelpUrl() { return url("/web/help"); }
    }

    public static class FordSystemUpdateInfo {
        public String getUpdateUrl() { return url("/app/fordupdate"); }
    }

    public static class StartPageInfo {
        public String getStartPageUrl() { return url("/app/startpage"); }
    }

    public static class MapStyleFileInfo {
        public String getCheckUrl() { return url("/mapstyle/check"); }
        public String getDownUrl() { return url("/mapstyle/download"); }
    }

    public static class MapSdkInfoGeo {
        public String getUrl() { return url("/tile/geo"); }
        public String getStyleUrl() { return url("/tile/geo/style"); }
        public String getType() { return "geo"; }
    }

    public static class MapSdkInfoTranfic {
        public String getUrl() { return url("/tile/traffic"); }
        public String getStyleUrl() { return url("/tile/traffic/style"); }
        public String getType() { return "traffic"; }
    }

    public static class MapSdkInfoTrafficEvent {
        public String getUrl() { return url("/tile/event"); }
        public String getStyleUrl() { return url("/tile/event/style"); }
        public String getType() { return "event"; }
    }

    public static class MapSdkSatelliteSource {
        public String getSatelliteUrlFormat() { return url("/tile/satellite?x=%d&y=%d&z=%d"); }
        public String getSatelliteRoadUrlFormat() { return url("/tile/satelliteroad?x=%d&y=%d&z=%d"); }
    }

    public static class MapApiInfo {
        public String getPreUrl() { return url("/mapapi"); }
    }

    public static class CityPackServiceInfo {
        public String getNavMapCityPackListUrl() { return url("/citypack/list"); }
        public String getProvincePackListUrl() { return url("/citypack/list"); }
        public String getCityPacksFolder() { return "citypacks"; }
        public String getCityPacksMetaFolder() { return "citypacks/meta"; }
        public String getNavCityPacksFolde() { return "navpacks"; }
        public String getNavCityPakcsMetaFolder() { return "navpacks/meta"; }
        public String getOffSearchPacksFolde() { return "offsearch"; }
        public int getMapPackType() { return 1; }
        public int getNavmapPackType() { return 5; }
        private volatile String mUserSetNavPackListUrl;

        /** The nav pack list address chosen on the debug page, or null. */
        public String getUserSetNavPackListUrl() {
            return mUserSetNavPackListUrl;
        }

        public void setUserSetNavPackListUrl(String url) {
            mUserSetNavPackListUrl = url;
        }
    }

    public static class CityPackDownloadThreadPoolInfo {
        public int getCorePoolSize() { return 1; }
        public int getMaxPoolSize() { return 2; }
        public long getKeepAliveTime() { return 60000L; }
    }

    public static class CityPackPersistenceThreadPoolInfo {
        public int getCorePoolSize() { return 1; }
        public int getMaxPoolSize() { return 1; }
        public long getKeepAliveTime() { return 60000L; }
    }

    public static class WebLoggerThreadPoolInfo {
        public int getCorePoolSize() { return 1; }
        public int getMaxPoolSize() { return 2; }
        public long getKeepAliveTime() { return 60000L; }
    }

    public static class CdnDownloadControlInfo {
        public String getUrl() { return url("/cdn/control"); }
    }

    public static class CdnDownloadControlBackInfo {
        public String getUrl() { return url("/cdn/controlback"); }
    }

    public static class TinyUrlInfo {
        public String getUrl() { return url("/tiny/parse"); }
        public String getDetailInfoUrl() { return url("/tiny/detail"); }
        public String getDirectTinyDetailInfoUrl() { return url("/tiny/directdetail"); }
        public String getCreatePrefix() { return url("/tiny/create?"); }
        public String getBuslineCreatePrefix() { return url("/tiny/create/busline?"); }
        public String getCreateDriveTinyUrl() { return url("/tiny/create/drive"); }
        public String getBuslineUrl() { return url("/tiny/busline"); }
        public String getPrefix() { return url("/t/"); }
        public String getDriveTinyPrefix() { return url("/t/d/"); }
        public String getDriveTinyRequestPrefix() { return url("/tiny/drive?"); }
        public String getDirectTinyPrefixs() { return url("/t/") + "|" + url("/t/d/"); }
        public String getDirectTinyPrefixsSplit() { return "\\|"; }
    }

    public static class SpeechServerConfigInfo {
        public String getServerIpUrl() { return url("/speech/serverip"); }
        public String getServerFavCheckUrl() { return url("/speech/fav/check"); }
        public String getServerFavUploadUrl() { return url("/speech/fav/upload"); }
        public String getServerNavEndCheckUrl() { return url("/speech/navend/check"); }
        public String getServerNavEndUploadUrl() { return url("/speech/navend/upload"); }
        public String getServerQueryTrafficUrl() { return url("/speech/traffic"); }
        private volatile int mUseRealAddress;

        /** Which speech server the debug page chose: 0 the configured one, 1 and 2 others. */
        public int getUseRealAddress() {
            return mUseRealAddress;
        }

        public void setUseRealAddress(int useRealAddress) {
            mUseRealAddress = useRealAddress;
        }
    }

    public static class VoiceGuideInfo {
        public String getUrl() { return url("/speech/guide"); }
        public String getGuideVideoUrl() { return url("/speech/guide/video"); }
    }

    public static class RouteLinkFetchInfo {
        public String getBoundUrl() { return url("/routelink/bound"); }
        public String getNodeIdUrl() { return url("/routelink/node"); }
        public String getCacheDir() { return "routelink"; }
    }

    public static class CarMachineInfo {
        public String getMachineActUrl() { return url("/carmachine/activate"); }
        public String getMachineBookingUrl() { return url("/carmachine/booking"); }
        public String getMachineBookingPeriodUrl() { return url("/carmachine/bookingperiod"); }
        public String getMachineExpireUrl() { return url("/carmachine/expire"); }
        public String getMachineGetPay4OilUrl() { return url("/carservice/query"); }
        public String getMachineGetPoiWeatherUrl() { return url("/carmachine/poiweather"); }
        public String getMachinePayUrl() { return url("/carmachine/pay"); }
        public String getMachinegetRescuerPositionUrl() { return url("/carmachine/rescuer"); }
    }

    public static class DataCollConfigInfo {
        public String getUrl() { return url("/collect/config"); }
    }

    public static class WebLogInfo {
        public String getUrl() { return url("/log/web"); }
    }

    public static class HttpFailLogInfo {
        public String getUrl() { return url("/log/httpfail"); }
    }

    public static class LogReplayInfo {
        public String getUrl() { return url("/log/replay"); }
    }

    public static class LocationInfo {
        public String getUrl() { return url("/location"); }
    }

    public static class ReferWhiteListInfo {
        public String getUrl() { return url("/whitelist"); }
    }

    /** The key of the web location service. */
    public static class SgLocInfo {
        private volatile String mKey = "";

        public String getKey() {
            return mKey;
        }

        public void setKey(String key) {
            mKey = key == null ? "" : key;
        }
    }

    private final SgLocInfo mSgLocInfo = new SgLocInfo();

    public SgLocInfo getSgLocInfo() {
        return mSgLocInfo;
    }
}
