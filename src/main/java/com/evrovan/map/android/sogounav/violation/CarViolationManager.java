/*
 * Keeps the signed-in user's car list (at most MAX_COUNT cars) in a lazily loaded static cache
 * backed by a preference string, and syncs it with a server. Local edits go through addCarInfo,
 * updateCarInfo and deleteCarInfo, and each one writes back through saveCarInfo. setCarInfoToCloud
 * uploads one car and applies the matching local change only after the server returns status 0
 * with at least one car. getCarInfoFromCloud replaces the whole local list with the server's list,
 * then tells the per-call listener and every registered global listener how the sync ended.
 */
package com.evrovan.map.android.sogounav.violation;

import android.widget.Toast;

import com.evrovan.map.android.maps.asynctasks.UserCarInfoTask;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.Preference;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfo;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfoParam;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfoQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 车辆违章管理器
 */
public class CarViolationManager {
    // 最多添加的车辆数
    public static int MAX_COUNT = 2;

    /**
     * Cached car list shared by all static methods; null means it is not loaded yet, and
     * getPersonalAllCarInfo fills it on first use.
     */
    private static PersonalAllCarInfo personalAllCarInfo;

    // 保存车辆的数据
    private static Preference pref = ComponentHolder.getPreference();

    /**
     * Copy-on-write list, so listeners can be added or removed while notifyGlobalListener is
     * iterating without a ConcurrentModificationException; addListener refuses null and duplicate
     * entries.
     */
    private static CopyOnWriteArrayList<GlobalUserCarInfoListener> mUserCarInfoListenerList;

    static {
        mUserCarInfoListenerList = new CopyOnWriteArrayList<GlobalUserCarInfoListener>();
    }

    // 获取个人车辆信息
    public synchronized static PersonalAllCarInfo getPersonalAllCarInfo() {
        // Returns the cache once it is set; otherwise the preference string decides the result,
        // and a missing string gives a new empty PersonalAllCarInfo rather than null.
        if (personalAllCarInfo != null)
            return personalAllCarInfo;

        // The preference object is fetched once at class load; if it is null, nothing can be
        // loaded and callers get null.
        if (pref == null)
            return null;

        String carInfo = pref.getPersonalCarInfo();
        if (carInfo != null) {
            personalAllCarInfo = new PersonalAllCarInfo(carInfo);
        } else {
            personalAllCarInfo = new PersonalAllCarInfo();
        }
        return personalAllCarInfo;
    }

    // 根据车辆引索来获取个人车辆
    public synchronized static PersonalCarInfo getPersonalCarInfo(int index) {
        // Loads the cache if needed. An index at or beyond the list size returns null, so with 2
        // cars index 2 gives null.
        if (personalAllCarInfo == null)
            personalAllCarInfo = getPersonalAllCarInfo();

        if (personalAllCarInfo == null || personalAllCarInfo.getLstPersonalCarInfos() == null)
            return null;

        if (index >= personalAllCarInfo.getLstPersonalCarInfos().size())
            return null;

        return personalAllCarInfo.getLstPersonalCarInfos().get(index);
    }

    // 保存车辆信息
    public synchronized static void saveCarInfo(PersonalAllCarInfo personalAllCarInfo) {
        if (pref == null)
            return;

        // Persists and adopts the list only when it is non-null and holds no more than MAX_COUNT
        // cars; with MAX_COUNT 2, a 3-car list is neither saved nor cached.
        if (personalAllCarInfo != null && personalAllCarInfo.getLstPersonalCarInfos() != null
            && MAX_COUNT >= personalAllCarInfo.getLstPersonalCarInfos().size()) {
            pref.savePersonalCarInfo(personalAllCarInfo.toString());
            CarViolationManager.personalAllCarInfo = personalAllCarInfo;
        }
    }

    // 删除全部个人车辆（要小心使用）
    public static void clearPersonalCarInfo() {
        // Unlike clearCarViolationCache, this also removes the stored string, so the next load
        // starts from whatever the preference then returns.
        if (pref == null)
            return;

        pref.removePersonalCarInfo();
        personalAllCarInfo = null;
    }

    // 添加车辆信息
    public synchronized static boolean addCarInfo(PersonalCarInfo personalCarInfo) {
        // Lazily loads the cache first, because the count check and the append both work on the
        // cached list.
        if (personalAllCarInfo == null) {
            personalAllCarInfo = CarViolationManager.getPersonalAllCarInfo();
        }

        if (personalAllCarInfo == null)
            return false;

        // 控制个数，如果超过个数，则不给添加,并弹出toast提示
        if (isOutOfMaxCount()) {
            // The toast text is formatted with MAX_COUNT, so the shown limit follows the constant.
            SogouMapToast.makeText(SysUtils.getString(R.string.sogounav_usercenter_violation_add_two_cars_at_most, MAX_COUNT),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        try {
            // Stores a clone rather than the caller's object, then persists the whole list; a
            // CloneNotSupportedException skips the save and returns false.
            personalAllCarInfo.addCarInfo(personalCarInfo.clone());
            saveCarInfo(personalAllCarInfo);

            return true;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * True once the list has MAX_COUNT or more cars, e.g. 2 cars with MAX_COUNT 2; a null cache
     * after loading counts as not full.
     */
    public synchronized static boolean isOutOfMaxCount() {
        if (personalAllCarInfo == null) {
            personalAllCarInfo = getPersonalAllCarInfo();
        }

        return personalAllCarInfo != null && MAX_COUNT <= personalAllCarInfo.getLstPersonalCarInfos().size();
    }

    /**
     * @Description: 获取页面展示的车辆总个数
     * @return int
     */
    public synchronized static int getCarCount() {
        // Loads the cache on demand and reports 0 when there is no list.
        if (personalAllCarInfo == null) {
            personalAllCarInfo = getPersonalAllCarInfo();
        }

        if (personalAllCarInfo != null && personalAllCarInfo.getLstPersonalCarInfos() != null) {
            return personalAllCarInfo.getLstPersonalCarInfos().size();
        } else {
            return 0;
        }
    }

    /**
     * The first getPersonalAllCarInfo call loads and caches the list, so the later calls in the
     * same expression return that cached object.
     */
    public static boolean hasCar() {
        return getPersonalAllCarInfo() != null && getPersonalAllCarInfo().getLstPersonalCarInfos() != null
                && getPersonalAllCarInfo().getLstPersonalCarInfos().size() > 0;
    }

    // 检查除 index 位置外是否已有城市和车牌都相同的车辆
    public static boolean checkCarInfoSame(PersonalCarInfo newCarInfo, int index) {
        // Reads the cached field without loading it, so before any load has happened this always
        // returns false.
        if (personalAllCarInfo == null || newCarInfo == null || personalAllCarInfo.getLstPersonalCarInfos() == null
                || personalAllCarInfo.getLstPersonalCarInfos().size() <= 0) {
            return false;
        }

        // i counts positions so the entry at index is skipped, letting an edited car match its own
        // old values; an index outside the list, e.g. -1, compares against every car.
        int i = 0;
        for (PersonalCarInfo curCarInfo : personalAllCarInfo.getLstPersonalCarInfos()) {
            if (i++ == index) {
                continue;
            }
            // A duplicate needs both city and plate to be present on the new car and equal to an
            // existing car's; a matching city alone is not enough.
            if (!NullUtils.isNull(newCarInfo.getCityNameStr())
                    && curCarInfo.getCityNameStr().equals(newCarInfo.getCityNameStr())
                    && !NullUtils.isNull(newCarInfo.getPlateNumber())
                    && curCarInfo.getPlateNumber().equals(newCarInfo.getPlateNumber()))
                return true;
        }
        return false;
    }

    // 更新车辆信息
    public synchronized static boolean updateCarInfo(int index, PersonalCarInfo personalCarInfo) {
        // Replaces the entry at index with a clone of the given car and persists; a failed clone
        // returns false and saves nothing.
        if (personalAllCarInfo == null)
            personalAllCarInfo = getPersonalAllCarInfo();

        if (personalAllCarInfo == null)
            return false;

        try {
            personalAllCarInfo.updateCarInfo(index, personalCarInfo.clone());
            saveCarInfo(personalAllCarInfo);
            return true;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return false;
    }

    // 根据车辆position删除车辆
    public synchronized static void deleteCarInfo(int index) {
        // Removes by position, then persists the shortened list through saveCarInfo.
        if (personalAllCarInfo == null)
            personalAllCarInfo = getPersonalAllCarInfo();

        if (personalAllCarInfo == null)
            return;

        personalAllCarInfo.deleteCarInfo(index);
        saveCarInfo(personalAllCarInfo);
    }

    // 将车辆的相关信息上传到云端
    public synchronized static void setCarInfoToCloud(final int index, final UserCarInfoParam.StatusType statusType,
            final PersonalCarInfo pcarInfo, boolean isFullScreen, boolean canBeStoped, final UserCarInfoListener taskListener) {
        // Without a car there is nothing to upload; the user sees a toast and no listener is
        // called.
        if (pcarInfo == null) {
            SogouMapToast.makeText("车辆信息为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // User identity and device id are taken from UserManager and the main activity for every
        // request; statusType tells the server which change this upload is.
        UserCarInfoParam userCarInfoParam = new UserCarInfoParam();
        userCarInfoParam.setUserId(UserManager.getUserData().getUserId());
        userCarInfoParam.setmUserTocken(UserManager.getUserData().getUserToken());
        userCarInfoParam.setSgid(UserManager.getUserData().getSgid());
        userCarInfoParam.setDeviceId(SystemUtil.getDeviceId(SysUtils.getMainActivity()));
        userCarInfoParam.setStatus(statusType);

        userCarInfoParam.setCarId(pcarInfo.getCarId());
        userCarInfoParam.setCitys(AddCarPage.convertCityNames(pcarInfo.getCityNameStr()));
        // City short name, plate and model name are escaped twice with URLEscape.escapeTwice,
        // while the other car fields are sent as they are.
        userCarInfoParam.setCityShortName(URLEscape.escapeTwice(pcarInfo.getCityShortName()));
        userCarInfoParam.setLicensePlate(URLEscape.escapeTwice(pcarInfo.getLicensePlate()));
        userCarInfoParam.setEngineNumber(pcarInfo.getEngineNumber());
        userCarInfoParam.setBodyNumber(pcarInfo.getBodyNumber());
        userCarInfoParam.setCarBrandId(pcarInfo.getCarBrandId());
        userCarInfoParam.setCarModelId(pcarInfo.getCarModelId());
        userCarInfoParam.setCarModelName(URLEscape.escapeTwice(pcarInfo.getCarModelName()));
        userCarInfoParam.setCarModelImgUrl(pcarInfo.getCarModelImgUrl());
        userCarInfoParam.setPhoneNum(pcarInfo.getPhoneNum());
        userCarInfoParam.setAction(UserCarInfoParam.ECarSyncActionType.UPLOAD);

        // The task runs asynchronously; the callback below decides which listener method fires and
        // whether the local list changes.
        UserCarInfoTask uploadTask = new UserCarInfoTask(SysUtils.getMainActivity(), isFullScreen, canBeStoped,
                new UserCarInfoTask.UserCarInfoCallback() {

                    @Override
                    public void onSuccess(UserCarInfoQueryResult tmpResult) {
                        // A null result also enters this branch, and the inner NullUtils.isNull
                        // check then chooses between applying the change and onFail.
                        if (tmpResult == null || tmpResult.getStatus() == 0) {
                            if (!NullUtils.isNull(tmpResult)) {
                                List<UserCarInfo> tmpInfo = tmpResult.getLstCarInfo();
                                if (tmpInfo != null && tmpInfo.size() > 0) {
                                    // Only the first returned car is used. For ADD its server
                                    // carId is copied onto pcarInfo before the local add, so the
                                    // stored car carries the server id; DELETE and UPDATE use the
                                    // index captured from the call.
                                    UserCarInfo upinfo = tmpInfo.get(0);
                                    switch (statusType) {
                                    case ADD:
                                        pcarInfo.setCarId(upinfo.getCarId());
                                        CarViolationManager.addCarInfo(pcarInfo);
                                        break;
                                    case DETELE:
                                        CarViolationManager.deleteCarInfo(index);
                                        break;
                                    case UPDATE:
                                        CarViolationManager.updateCarInfo(index, pcarInfo);
                                        break;
                                    }
                                }
                                // Status 0 reports onSuccess even when the server list is empty,
                                // and in that case no local change is made.
                                if (taskListener != null) {
                                    taskListener.onSuccess();
                                }
                            } else {
                                if (taskListener != null) {
                                    taskListener.onFail();
                                }
                            }
                        } else if (tmpResult.getStatus() == 109) {
                            // The log entry is sent only when the client believes it is logged in;
                            // onUnLogin fires whether or not it is.
                            if (UserManager.isLoggedIn()) {
                                // 已登录却返回未登录状态时上报日志
                                Map<String, String> mapUnLogin = new HashMap<String, String>();
                                mapUnLogin.put("e", "10999");
                                mapUnLogin.put("type", "violate");
                                LogUtils.sendUserLog(mapUnLogin, 0);
                            }
                            if (taskListener != null) {
                                taskListener.onUnLogin();
                            }
                        } else if (tmpResult.getStatus() == 111) {
                            if (taskListener != null) {
                                taskListener.onCodeWrong();
                            }
                        } else if (tmpResult.getStatus() == 112) {
                            if (taskListener != null) {
                                taskListener.onOverdue();
                            }
                        } else if (tmpResult.getStatus() == 999) {
                            if (taskListener != null) {
                                taskListener.onFail();
                            }
                        } else if (tmpResult.getStatus() == 10000) {
                            if (taskListener != null) {
                                taskListener.onParamWrong();
                            }
                        } else if (tmpResult.getStatus() == 10001) {
                            if (taskListener != null) {
                                taskListener.onOverCar();
                            }
                        } else if (tmpResult.getStatus() == 10002) {
                            if (taskListener != null) {
                                taskListener.onUnknowCar();
                            }
                        } else {
                            // Any status not listed above, like 999, ends in onFail.
                            if (taskListener != null) {
                                taskListener.onFail();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        if (taskListener != null) {
                            taskListener.onFail();
                        }
                    }
                });

        // Starts the upload; the call returns at once and the result arrives later in the
        // callback.
        uploadTask.startTask(userCarInfoParam);
    }

    // 从云端更新车辆信息
    public static void getCarInfoFromCloud(boolean isFullScreen, boolean canBeStoped, final UserCarInfoListener taskListener) {
        // The download request carries only user and device identity plus the DOWNLOAD action,
        // with no car fields.
        UserCarInfoParam userCarInfoParam = new UserCarInfoParam();
        userCarInfoParam.setUserId(UserManager.getUserData().getUserId());
        userCarInfoParam.setmUserTocken(UserManager.getUserData().getUserToken());
        userCarInfoParam.setSgid(UserManager.getUserData().getSgid());
        userCarInfoParam.setDeviceId(SystemUtil.getDeviceId(SysUtils.getMainActivity()));
        userCarInfoParam.setAction(UserCarInfoParam.ECarSyncActionType.DOWNLOAD);

        UserCarInfoTask downTask = new UserCarInfoTask(SysUtils.getMainActivity(), isFullScreen, canBeStoped,
                new UserCarInfoTask.UserCarInfoCallback() {

                    @Override
                    public void onSuccess(UserCarInfoQueryResult tmpResult) {
                        if (tmpResult != null) {
                            if (tmpResult.getStatus() == 0) {
                                List<UserCarInfo> tmpInfo = tmpResult.getLstCarInfo();
                                if (tmpInfo != null && tmpInfo.size() > 0) {
                                    // 在拿到数据时清空全部车辆，然后根据求得数据重新添加
                                    clearPersonalCarInfo();
                                    // Each car is re-added through addCarInfo, so the MAX_COUNT
                                    // cap still applies: with MAX_COUNT 2 and 3 cars returned, the
                                    // first two are stored and the third is refused with a toast.
                                    for (int i = 0; i < tmpInfo.size(); i++) {
                                        UserCarInfo upinfo = tmpInfo.get(i);
                                        PersonalCarInfo pcarInfo = new PersonalCarInfo();
                                        pcarInfo.setCarBrandId(upinfo.getCarBrandId());
                                        pcarInfo.setCarBrandName(upinfo.getCarBrandName());
                                        pcarInfo.setCarId(upinfo.getCarId());
                                        pcarInfo.setCarModelId(upinfo.getCarModelId());
                                        pcarInfo.setCarModelImgUrl(upinfo.getCarModelImgUrl());
                                        pcarInfo.setCarModelName(upinfo.getCarModelName());
                                        pcarInfo.setCityName(upinfo.getCitys());
                                        pcarInfo.setCityShortName(upinfo.getCityShortName());
                                        pcarInfo.setLicensePlate(upinfo.getLicensePlate());
                                        pcarInfo.setEngineNumber(upinfo.getEngineNumber());
                                        pcarInfo.setBodyNumber(upinfo.getBodyNumber());
                                        pcarInfo.setPhoneNum(upinfo.getPhoneNum());
                                        CarViolationManager.addCarInfo(pcarInfo);
                                    }
                                }
                                if (taskListener != null) {
                                    taskListener.onSuccess();
                                }
                                // Global listeners learn of success only for status 0, after the
                                // per-call listener has run.
                                notifyGlobalListener(true);
                            } else if (tmpResult.getStatus() == 109) {
                                if (UserManager.isLoggedIn()) {
                                    // 已登录却返回未登录状态时上报日志
                                    Map<String, String> mapUnLogin = new HashMap<String, String>();
                                    mapUnLogin.put("e", "10999");
                                    mapUnLogin.put("type", "violate");
                                    LogUtils.sendUserLog(mapUnLogin, 0);
                                }
                                if (taskListener != null) {
                                    taskListener.onUnLogin();
                                }
                            } else if (tmpResult.getStatus() == 111) {
                                if (taskListener != null) {
                                    taskListener.onCodeWrong();
                                }
                            } else if (tmpResult.getStatus() == 112) {
                                if (taskListener != null) {
                                    taskListener.onOverdue();
                                }
                            } else if (tmpResult.getStatus() == 999) {
                                if (taskListener != null) {
                                    taskListener.onFail();
                                }
                            } else if (tmpResult.getStatus() == 10000) {
                                if (taskListener != null) {
                                    taskListener.onParamWrong();
                                }
                            } else if (tmpResult.getStatus() == 10001) {
                                if (taskListener != null) {
                                    taskListener.onOverCar();
                                }
                            } else if (tmpResult.getStatus() == 10002) {
                                if (taskListener != null) {
                                    taskListener.onUnknowCar();
                                }
                            } else {
                                if (taskListener != null) {
                                    taskListener.onFail();
                                }
                            }
                            // Every non-zero status, after its specific callback, also tells the
                            // global listeners that the sync failed.
                            if (tmpResult.getStatus() != 0) {
                                notifyGlobalListener(false);
                            }
                        } else {
                            if (taskListener != null) {
                                taskListener.onFail();
                            }
                            // A null result counts as a failure for both the per-call and the
                            // global listeners.
                            notifyGlobalListener(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        if (taskListener != null) {
                            taskListener.onFail();
                        }
                        // Network or task errors clear nothing locally; the old cached list stays
                        // as it was.
                        notifyGlobalListener(false);
                    }

                });

        downTask.startTask(userCarInfoParam);
    }

    // 同步车辆数据的回调
    public abstract static class UserCarInfoListener {
        /**
         * onSuccess and onFail must be implemented; the other callbacks default to doing nothing,
         * so callers override only the statuses they care about.
         */
        public abstract void onSuccess();

        public abstract void onFail();

        public void onUnLogin() {
        }

        public void onCodeWrong() {
        }

        public void onOverdue() {
        }

        public void onParamWrong() {
        }

        public void onOverCar() {
        }

        public void onUnknowCar() {
        }
    }

    // 同步我的车辆数据变化相关监听器（可添加多个）
    public interface GlobalUserCarInfoListener {
        /**
         * Global listeners are notified only by getCarInfoFromCloud, not by uploads or local
         * edits.
         */
        void onSuccess();

        void onFail();
    }

    public static void removeListener(GlobalUserCarInfoListener listener) {
        mUserCarInfoListenerList.remove(listener);
    }

    public static void addListener(GlobalUserCarInfoListener listener) {
        // The contains check means registering the same listener twice still gives one callback
        // per notification.
        if (listener != null && !mUserCarInfoListenerList.contains(listener)) {
            mUserCarInfoListenerList.add(listener);
        }
    }

    /**
     * 描述：提供一个用于在从网络拿出我的车辆数据结束后调用的方法
     * 
     * @param result
     */
    private static void notifyGlobalListener(boolean result) {
        if (mUserCarInfoListenerList == null)
            return;

        // The iterator walks a snapshot of the list, so a listener that removes itself during
        // onSuccess or onFail does not disturb this pass.
        Iterator<GlobalUserCarInfoListener> it = mUserCarInfoListenerList.iterator();
        if (result)
            while (it.hasNext()) {
                it.next().onSuccess();
            }
        else
            while (it.hasNext()) {
                it.next().onFail();
            }

    }

    // 清理缓存数据
    public static void clearCarViolationCache() {
        // Drops only the in-memory list; the stored string stays, so the next access reloads it
        // from the preference.
        personalAllCarInfo = null;
    }
}
