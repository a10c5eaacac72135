/*
 * Holds, as public string constants, the package or process name of each app on the device
 * together with the fully qualified class names of its main activity and, where present, its
 * service. There are no methods and no instance state; each group of constants is read on its own,
 * and a Process value pairs with the Activity or Service values of the same group. Several groups
 * reuse one package or one activity class, and some entries are empty strings.
 */
package teldavik.com.Config;

/**
 * All fields are static final Strings set from literals, so Java treats them as compile-time
 * constants and copies their values into every class that reads them; a changed value only reaches
 * callers once they are recompiled.
 */
public class AppInfo 
{
    /**
     * The service class sits under a different package prefix than the activity and process
     * strings, so neither can be derived from the others and all three must be edited together.
     */
    public static final String ServiceSetup = "teldavik.engine.SystemSetting.SystemSettingService";
    public static final String ActivitySetup = "teldavik.app.SystemSettingUI.MainActivity";
    public static final String ProcessSetup = "teldavik.app.SystemSettingUI";
 
    /**
     * These two strings are repeated verbatim in ProcessSirius and ActivitySirius further down, so
     * editing this pair does not update that one.
     */
    public static final String ProcessMainMenu = "com.hla.launcher3";
    public static final String ActivityMainMenu = "com.teldavik.cmm.launcher.MainLauncher";
    
    /**
     * The same package string is assigned to ProcessBTAudio below; the two groups differ only in
     * the activity class they name.
     */
    public static final String ProcessUSBAudio = "com.teldavik.media";
    public static final String ActivityUSBAudio = "com.teldavik.media.activity.MusicPlayerActivity";
    /**
     * Unlike the activity, the service class is not under the process package string.
     */
    public static final String ServiceUSBAudio = "teldavik.dls.musicService.MusicService";
    
    public static final String ProcessUSBVideo = "teldavik.dls.app.videoui";
    public static final String ActivityUSBVideo = "teldavik.dls.app.videoui.activities.MainActivity";
    public static final String ServiceUSBVideo = "video.teldavik.VideoService";
    
    public static final String ProcessRadio = "teldavik.app.radio";
    public static final String ActivityRadio = "teldavik.com.app.radio.RadioUi.RadioUIActivity";
    public static final String ServiceRadio = "teldavik.radioservice.service.RadioService";
    
    public static final String ProcessGuide = "teldavik.dls.guide";
    public static final String ActivityGuide = "teldavik.dls.guide.MyActivity";

    public static final String ProcessACenter = "teldavik.dls.AccountCenterUI";
    public static final String ActivityACenter = "teldavik.dls.AccountCenterUI.MyActivity";
    /**
     * Empty, as are several other Service and Activity entries in this class.
     */
    public static final String ServiceACenter = "";
    
    public static final String ProcessDisc = "teldavik.Application.Disc";
    /**
     * All three disc activity constants hold the same class name, so choosing between them by
     * constant alone selects one and the same activity.
     */
    public static final String ActivityDiscAudio = "teldavik.Application.Disc.DiscMainActivity";
    public static final String ActivityDiscVideo = "teldavik.Application.Disc.DiscMainActivity";
    public static final String ActivityRearDisc = "teldavik.Application.Disc.DiscMainActivity";
    public static final String ServiceDisc = "teldavik.engine.Disc.DiscService";
    
    public static final String ProcessAuxIn = "teldavik.Application.AuxIn";
    public static final String ActivityAuxIn = "teldavik.Application.AuxIn.AuxInActivity";
    /**
     * Unlike the disc group, the rear entry here names a separate class from the front activity.
     */
    public static final String ActivityRearAuxIn = "teldavik.Application.AuxIn.RearAuxInActivity";
    
    public static final String ProcessAuxIn1 = "teldavik.Application.AuxIn1";
    public static final String ActivityAuxIn1 = "teldavik.Application.AuxIn1.AuxInActivity1";
    public static final String ActivityRearAuxIn1 = "teldavik.Application.AuxIn1.RearAuxInActivity1";
    public static final String ServiceAuxIn1 = "";
    
    /**
     * The activity and service classes use a different package prefix than this process string, so
     * the process cannot be derived from the class names.
     */
    public static final String ProcessiPod = "teldavik.app.iPod";
    /**
     * All four activity constants in this group name the same class.
     */
    public static final String ActivityiPodAudio = "teldavik.Application.iPod.iPodMainActivity";
    public static final String ActivityiPodVideo = "teldavik.Application.iPod.iPodMainActivity";
    public static final String ActivityReariPod = "teldavik.Application.iPod.iPodMainActivity";
    public static final String ActivityiPodPandora = "teldavik.Application.iPod.iPodMainActivity";
    public static final String ServiceiPod = "teldavik.engine.iPod.iPodService";
    
    public static final String ProcessEQ = "teldavik.application.Equalizer";
    public static final String ActivityEQ = "teldavik.application.Equalizer.EqualizerActivity";
    
    public static final String ProcessDLNA = "teldavik.Application.Dlna";
    public static final String ActivityDLNA = "teldavik.Application.Dlna.DlnaUIActivity";
    public static final String ServiceDLNA = "teldavik.com.DlnaService.DlnaService";
    
    public static final String ProcessAirContition = "teldavik.Application.AirConditionRes";
    public static final String ActivityAirContiton = "teldavik.Application.AirConditionRes.AirConditionResActivity";
    public static final String ServiceAirContition = "teldavik.Application.AirConditionRes.AirConditionResService";
    
    public static final String ProcessAntiTheft = "teldavik.Application.AntiTheft";
    public static final String ActivityAntiTheft = "teldavik.Application.AntiTheft.AntiTheftActivity";
    
    public static final String ProcessCarRecord = "teldavik.Application.CarRecord";
    public static final String ActivityCarRecord = "teldavik.Application.CarRecord.CarRecordActivity";
    /**
     * Front and rear entries name the same class.
     */
    public static final String ActivityRearCarRecord = "teldavik.Application.CarRecord.CarRecordActivity";
    public static final String ServiceCarRecord = "teldavik.Application.CarRecord.CarRecordService";
    
    public static final String ProcessMirrorLink = "teldavik.Application.MirrorLink";
    public static final String ActivityMirrorLink = "teldavik.Application.MirrorLink.androidVNC";
    public static final String ServiceMirrorLink = "";
    
    public static final String ProcessService = "teldavik.dls.serviceui";
    public static final String ActivityService = "teldavik.dls.serviceui.ui.MainActivity";
    public static final String ServiceService = "teldavik.dls.serviceservice.ServiceService";
    
    public static final String ProcessGesture = "teldavik.dls.gesture";
    /**
     * The activity class sits under a different package than the process string above it.
     */
    public static final String ActivityGesture = "teldavik.dls.recent.MainActivity";
    public static final String ServiceGesture = "";
    
    public static final String ProcessCamera = "teldavik.Application.Camera";
    public static final String ActivityCamera = "teldavik.Application.Camera.CameraActivity";
    public static final String ServiceCamera = "teldavik.Application.Camera.CameraServer";
    
    public static final String ProcessSDL = "teldavik.dls.plinkui";
    public static final String ActivitySDL = "teldavik.dls.plinkui.ui.MainActivity";
    public static final String ServiceSDL = "teldavik.dls.plinkservice.PLinkService";
    
    public static final String ProcessCarInfo = "teldavik.dls.carmodule.ui";
    public static final String ActivityCarInfo = "teldavik.dls.carmodule.ui.CarModuleMainActivity";
    public static final String ServiceCarInfo = "teldavik.dls.carmoduleservice.server.CarModuleService";
    
    public static final String ProcessCarPlay = "teldavik.dls.app.carplay";
    public static final String ActivityCarPlay = "teldavik.dls.app.carplay.MainActivity";
    public static final String ServiceCarPlay = "";
    
    public static final String ProcessiKallVR = "teldavik.dls.app.ikallvrUI";
    public static final String ActivityiKallVR = "teldavik.dls.app.ikallvrUI.ui.MainActivity";
    public static final String ServiceiKallVR = "teldavik.dls.ikallvrService.iKallVRService";
    
    public static final String ProcessBluetooth = "com.teldavik.bluetoothphone";
    public static final String ActivityBTPhone = "com.teldavik.bluetoothphone.activity.MainActivity";
    /**
     * Same value as ProcessUSBAudio; both groups open activities from one package.
     */
    public static final String ProcessBTAudio = "com.teldavik.media";
    public static final String ActivityBTAudio = "com.teldavik.media.activity.BTPlayerActivity";
    public static final String ServiceBluetooth = "com.teldavik.bluetoothphone.service.PhoneService";
    
    public static final String ProcessLogin = "teldavik.dls.login";
    public static final String ActivityLogin = "teldavik.dls.login.view.LoginActivity";
    public static final String ServiceLogin = "teldavik.dls.loginService.service.LoginService";
    
    public static final String ProcessHubPhone = "teldavik.dls.hubservice";
    /**
     * This group names only a process and a service; the activity entry is empty.
     */
    public static final String ActivityHubPhone = "";
    public static final String ServiceHubPhone = "teldavik.dls.hubservice.phone.PhoneService";

    public static final String ProcessDVBT = "teldavik.Application.Cmmb";
    public static final String ActivityDVBT = "teldavik.Application.Cmmb.CmmbActivity";
    /**
     * Only the front activity is given for this group; the rear activity and service entries are
     * empty.
     */
    public static final String ActivityRearDVBT = "";
    public static final String ServiceDVBT = "";
    
    /**
     * Identical to ProcessMainMenu and ActivityMainMenu, so both groups resolve to the same
     * package and activity.
     */
    public static final String ProcessSirius = "com.hla.launcher3";
    public static final String ActivitySirius = "com.teldavik.cmm.launcher.MainLauncher";
    public static final String ServiceSirius = "";
    
    public static final String ProcessHevSys = "com.teldavik.hybird";
    public static final String ActivityHevSys = "com.teldavik.hybird.HyBirdView";
    
    public static final String ProcessWeather = "com.teldavik.weather";
    public static final String ActivityWeather = "com.teldavik.weather.WeatherActivity";
    public static final String ServiceWeather = "";
    
    /**
     * All three entries in this group are empty.
     */
    public static final String ProcessHDRadio = "";
    public static final String ActivityHDRadio = "";
    public static final String ServiceHDRadio = "";
    
    public static final String ProcessStandby = "dls.teldavik.standby";
    public static final String ActivityStandby = "dls.teldavik.standby.MainActivity";
}
