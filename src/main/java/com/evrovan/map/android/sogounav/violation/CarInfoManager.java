/*
 * Keeps the user's car list in memory and in AppPreferences, and syncs it with a server through
 * UserCarInfoTask. carList is a static cache filled once by loadCarList; the add, update and
 * remove methods change it and write it back through saveCarList, which refuses lists longer than
 * maxCarCount. uploadCar sends one car with an ADD, DETELE or UPDATE status and applies the same
 * change locally only after the server returns status 0 with at least one car. downloadCars
 * replaces the local list with a non-empty server list and then notifies the registered
 * CarDataListeners. Server status codes are mapped to CarSyncListener callbacks, and unlisted
 * codes become onFailure.
 */
package com.evrovan.map.android.sogounav.violation;

import com.evrovan.map.android.maps.asynctasks.UserCarInfoTask;
import com.evrovan.map.android.maps.util.AppPreferences;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfo;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfoParam;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfoQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.QueryCipher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * user car data manager
 */
public class CarInfoManager {
    
    /**
     * The cap checked by isFull and saveCarList. With 2, a third addCar shows a toast and returns
     * false.
     */
    public static int maxCarCount = 2;

    /**
     * Resolved once when the class loads; when it is null, loading, saving and clearing do nothing
     * and loadCarList returns null.
     */
    private static AppPreferences carStore = ServiceLocator.getMapHelper();
    /**
     * Null until first loaded and reset to null by clearCarList; all other methods share this one
     * instance.
     */
    private static PersonalCarList carList;

    /**
     * Notified after each download. CopyOnWriteArrayList iterators walk a snapshot, so listeners
     * added or removed during a notification do not disturb it.
     */
    private static CopyOnWriteArrayList<CarDataListener> listeners = new CopyOnWriteArrayList<CarDataListener>();

    public static synchronized PersonalCarList loadCarList() {
        // Once loaded, the same list instance is returned on every call, so changes made through
        // it are seen by every later caller.
        if (carList != null) {
            return carList;
        }
        if (carStore == null) {
            return null;
        }
        String car = carStore.getPersonalCar();
        // With nothing stored, an empty list is created, so a missing store entry still yields a
        // non-null list.
        if (car != null) {
            carList = new PersonalCarList(car);
        } else {
            carList = new PersonalCarList();
        }
        return carList;
    }

    public static synchronized PersonalCarInfo getCar(int index) {
        if (carList == null) {
            carList = loadCarList();
        }
        if (carList == null || carList.getCars() == null) {
            return null;
        }
        // An index at or past the end returns null; for example, index 1 with one stored car gives
        // null.
        if (index >= carList.getCars().size()) {
            return null;
        }
        return carList.getCars().get(index);
    }

    /**
     * The list is serialized with toString. A list longer than maxCarCount is neither stored nor
     * cached; with a cap of 2, a three-car list is silently ignored.
     */
    public static synchronized void saveCarList(PersonalCarList specifiedCarList) {
        if (carStore == null) {
            return;
        }
        if (specifiedCarList != null && specifiedCarList.getCars() != null && maxCarCount >= specifiedCarList.getCars().size()) {
            carStore.setPersonalCar(specifiedCarList.toString());
            carList = specifiedCarList;
        }
    }

    /**
     * After this the cache is null, so the next access reloads from the now cleared store and gets
     * an empty list.
     */
    public static void clearCarList(){
        if (carStore == null) {
            return;
        }
        carStore.clearPersonalCar();
        carList = null;
    }

    public static synchronized boolean addCar(PersonalCarInfo car) {
        if (carList == null) {
            carList = loadCarList();
        }
        if (carList != null) {
            if (!isFull()) {
                try {
                    // A clone is stored so later changes to the caller's object do not reach the
                    // list. A null car or a failing clone lands in the catch and returns false.
                    carList.addCar(car.clone());
                    saveCarList(carList);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            } else {
                // When the list is full, the toast shows the maximum count and the method returns
                // false.
                MessageToastManager.CustomToast.showText(MapUtils
                        .getFormattedString(R.string.sogounav_usercenter_violation_add_two_cars_at_most, maxCarCount), 0).show();
            }
        }
        return false;
    }

    /**
     * 判断个人车辆(车辆信息)是否满了
     * @return true：满了；false：没满
     */
    public static synchronized boolean isFull(){
        if (carList == null) {
            carList = loadCarList();
        }
        if (carList != null) {
            // Full means the size is at least maxCarCount; with 2 cars and a cap of 2 this returns
            // true. When no list can be loaded it returns false.
            if (maxCarCount <= carList.getCars().size()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 获取个人车辆(车辆信息)的个数
     * @return 个人车辆(车辆信息)个数
     */
    public static synchronized int getCarCount(){
        if (carList == null) {
            carList = loadCarList();
        }
        if (carList != null && carList.getCars() != null) {
            return carList.getCars().size();
        }

        return 0;
    }

    /**
     * 是否为重复车辆
     * @param car 车辆信息对象
     * @param currentIndex 当前车辆信息序号
     * @return true：存在相同车辆信息；false：不存在相同车辆信息
     */
    public static boolean isDuplicateCar(PersonalCarInfo car, int currentIndex) {
        boolean isDuplicate = false;
        // This reads only the cached list and never loads it, so it returns false while carList is
        // still null.
        if (carList != null && car != null && carList.getCars() != null && carList.getCars().size() > 0) {
            int index = 0;
            Iterator<PersonalCarInfo> iterator = carList.getCars().iterator();
            while(iterator.hasNext()) {
                PersonalCarInfo carInfo = iterator.next();
                // The entry at currentIndex is skipped so a car being edited is not matched
                // against itself; pass an index outside the list to compare against every entry.
                // index advances on both branches to stay in step with the iterator.
                if(index == currentIndex) {
                    index++;
                    continue;
                }
                index++;
                boolean isSameCity = false;
                // An empty city or plate on the given car never matches. Both the city string and
                // the plate must be equal to count as a duplicate.
                if (!EmptyUtils.isEmpty(car.getCityNameStr())) {
                    isSameCity = carInfo.getCityNameStr().equals(car.getCityNameStr());
                }
                boolean isSamePlate = false;
                if(!EmptyUtils.isEmpty(car.getPlateNumber())) {
                    isSamePlate = carInfo.getPlateNumber().equals(car.getPlateNumber());
                }
                // This is recomputed for each entry, but the loop stops at the first match, so a
                // true result is kept. Example: list [X/plate1, Y], car X/plate1, currentIndex 1
                // gives true from entry 0.
                isDuplicate = isSamePlate && isSameCity;
                if (isDuplicate) {
                    break;
                }
            }
        }
        return isDuplicate;
    }

    public static synchronized boolean updateCar(int index, PersonalCarInfo car) {
        if (carList == null) {
            carList = loadCarList();
        }
        if (carList != null) {
            try {
                // Replaces the entry with a clone and saves; a null car or any exception from the
                // replace or clone returns false.
                carList.replaceCar(index, car.clone());
                saveCarList(carList);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    public static synchronized void removeCar(int index) {
        if (carList == null) {
            carList = loadCarList();
        }
        if (carList != null) {
            // The change is written back to storage right away.
            carList.removeCar(index);
            saveCarList(carList);
        }
    }

    /**
     * 上传车辆信息
     * @param index 车辆信息序号
     * @param status 操作类型：新增、删除、修改
     * @param car  车辆信息
     * @param listener  结果回调
     */
    public static synchronized void uploadCar(final int index, final UserCarInfoParam.StatusType status, final PersonalCarInfo car, boolean silent, boolean localSearch, final CarSyncListener listener){
        // A null car only shows a toast; no request is sent and the listener is not called.
        if (car == null) {
            MessageToastManager.CustomToast.showText("车辆信息为空", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        // 构造user car info Param
        final UserCarInfoParam param = new UserCarInfoParam();
        // These four fields identify the logged-in user and device for the server.
        param.setUserId(UserManager.getLoginId(true));
        param.setmUserTocken(UserManager.getUserData().getToken());
        param.setSgid(UserManager.getUserData().getSgid());
        param.setDeviceId(DeviceInfo2.getDeviceId(MapUtils.getMainActivity()));
        param.setStatus(status);
        param.setCarId(car.getCarId());
        // Text fields go through CharsetConverter.encode, and the phone number is encrypted with
        // QueryCipher.encryptQuery before sending.
        param.setCitys(AddCarPage.convertCityNames(car.getCityNameStr()));
        param.setCityShortName(CharsetConverter.encode(car.getCityShortName()));
        param.setLicensePlate(CharsetConverter.encode(car.getLicensePlate()));
        param.setEngineNumber(car.getEngineNumber());
        param.setBodyNumber(car.getBodyNumber());
        param.setCarBrandId(car.getCarBrandId());
        param.setCarModelId(car.getCarModelId());
        param.setCarModelName(CharsetConverter.encode(car.getCarModelName()));
        param.setCarModelImgUrl(car.getCarModelImgUrl());
        param.setPhoneNum(QueryCipher.encryptQuery(car.getPhoneNum()));
        param.setCarType(car.getCarType());
        param.setLicenseColor(car.getLicenseColor());
        param.setSeatNumber(car.getSeatNumber());
        param.setAction(UserCarInfoParam.ECarSyncActionType.UPLOAD);
        new UserCarInfoTask(MapUtils.getMainActivity(), silent, localSearch, new UserCarInfoTask.UserCarInfoCallback() {

            @Override
            public void onSuccess(UserCarInfoQueryResult result) {
                // On status 0 the local list gets the same change as the server, using the first
                // returned car.
                if (result.getStatus() == 0) {
                    if (!EmptyUtils.isEmpty(result)) {
                        List<UserCarInfo> lstCarInfo = result.getLstCarInfo();
                        if (lstCarInfo != null && lstCarInfo.size() > 0) {
                            UserCarInfo userCarInfo = lstCarInfo.get(0);
                            switch (status) {
                            case ADD:
                                // The server-assigned car id is copied into the car before it is
                                // stored, so later UPDATE or DETELE uploads carry it.
                                car.setCarId(userCarInfo.getCarId());
                                CarInfoManager.addCar(car);
                                break;
                            case DETELE:
                                CarInfoManager.removeCar(index);
                                break;
                            case UPDATE :
                                CarInfoManager.updateCar(index, car);
                                break;
                            default:
                                break;
                            }
                        }
                        // onSuccess is reported even when the returned car list is empty, in which
                        // case nothing changes locally.
                        if (null != listener) {
                            listener.onSuccess();
                        }
                    } else {
                        if (null != listener) {
                            listener.onFailure();
                        }
                    }
                } else if(result.getStatus() == 109) {
                    // The session event is logged only while the user counts as logged in;
                    // onLoginRequired is reported either way.
                    if (UserManager.isLoggedIn()) {
                        Map<String, String> eMap = new HashMap<String, String>();
                        eMap.put("e", "10999");
                        eMap.put("type", "violate");
                        SessionLog.logMapWithType(eMap, 0);
                    }

                    if (null != listener) {
                        listener.onLoginRequired();
                    }
                } else if (result.getStatus() == 111) {
                    // Codes 111, 112, 10000, 10001 and 10002 each map to their own optional
                    // callback. Code 999 and any unlisted code map to onFailure.
                    if (null != listener) {
                        listener.onLimitReached();
                    }
                } else if (result.getStatus() == 112) {
                    if (null != listener) {
                        listener.onTokenExpired();
                    }
                } else if (result.getStatus() == 999) {
                    if (null != listener) {
                        listener.onFailure();
                    }
                } else if (result.getStatus() == 10000) {
                    if (null != listener) {
                        listener.onServerBusy();
                    }
                } else if (result.getStatus() == 10001) {
                    if (null != listener) {
                        listener.onSyncConflict();
                    }
                } else if (result.getStatus() == 10002) {
                    if (null != listener) {
                        listener.onDataInvalid();
                    }
                } else {
                    if (null != listener) {
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(Throwable err) {
                // A task failure reports onFailure and leaves the local list unchanged.
                if (null != listener) {
                    listener.onFailure();
                }
            }
        }).startTask(new UserCarInfoParam[]{param});

    }

    /**
     * 下载车辆数据
     * @param listener 结果回调
     */
    public static void downloadCars(boolean silent, boolean localSearch, final CarSyncListener listener){
        // 构造user car info Param
        final UserCarInfoParam param = new UserCarInfoParam();
        // A download request carries only the session fields; no car data is sent.
        param.setUserId(UserManager.getLoginId(true));
        param.setmUserTocken(UserManager.getUserData().getToken());
        param.setSgid(UserManager.getUserData().getSgid());
        param.setDeviceId(DeviceInfo2.getDeviceId(MapUtils.getMainActivity()));
        param.setAction(UserCarInfoParam.ECarSyncActionType.DOWNLOAD);
        new UserCarInfoTask(MapUtils.getMainActivity(), silent, localSearch, new UserCarInfoTask.UserCarInfoCallback() {

            @Override
            public void onSuccess(UserCarInfoQueryResult result) {

                // A null result counts as a failure and is reported both to the listener and to
                // every CarDataListener.
                if(null != result){

                    if (result.getStatus() == 0) {
                        final List<UserCarInfo> lstCarInfo = result.getLstCarInfo();
                        // Only a non-empty server list replaces the local cars. An empty list
                        // keeps them and still reports success.
                        if (lstCarInfo != null && lstCarInfo.size() > 0) {
                            // 如果online的车辆信息个数大于0，清空本地存储之前的信息

                            // 清空本地车辆信息
                            clearCarList();

                            // 遍历添加服务端返回的车辆信息
                            for (int i = 0; i < lstCarInfo.size(); i++) {
                                // Each server car is copied into a new PersonalCarInfo and added
                                // through addCar. After clearCarList the cache is null, so the
                                // first addCar reloads an empty list from the cleared store. Cars
                                // beyond maxCarCount are refused with a toast; for example, with 3
                                // server cars and a cap of 2 the third is not stored.
                                UserCarInfo userCarInfo = lstCarInfo.get(i);

                                PersonalCarInfo car = new PersonalCarInfo();
                                car.setCarBrandId(userCarInfo.getCarBrandId());
                                car.setCarBrandName(userCarInfo.getCarBrandName());
                                car.setCarId(userCarInfo.getCarId());
                                car.setCarModelId(userCarInfo.getCarModelId());
                                car.setCarModelImgUrl(userCarInfo.getCarModelImgUrl());
                                car.setCarModelName(userCarInfo.getCarModelName());
                                car.setCityName(userCarInfo.getCitys());
                                car.setCityShortName(userCarInfo.getCityShortName());
                                car.setLicensePlate(userCarInfo.getLicensePlate());
                                car.setEngineNumber(userCarInfo.getEngineNumber());
                                car.setBodyNumber(userCarInfo.getBodyNumber());
                                car.setPhoneNum(userCarInfo.getPhoneNum());
                                car.setCarType(userCarInfo.getCarType());
                                car.setLicenseColor(userCarInfo.getLicenseColor());
                                car.setSeatNumber(userCarInfo.getSeatNumber());
                                CarInfoManager.addCar(car);
                            }
                        }
                        if (null != listener) {
                            listener.onSuccess();
                        }
                        notifyListeners(true);
                        // Returning here keeps the success path from reaching
                        // notifyListeners(false) below.
                        return;
                      
                    } else if(result.getStatus() == 109) {
                        if (UserManager.isLoggedIn()) {
                            Map<String, String> eMap = new HashMap<String, String>();
                            eMap.put("e", "10999");
                            eMap.put("type", "violate");
                            SessionLog.logMapWithType(eMap, 0);
                        }

                        if (null != listener) {
                            listener.onLoginRequired();
                        }
                    } else if (result.getStatus() == 111) {
                        if (null != listener) {
                            listener.onLimitReached();
                        }
                    } else if (result.getStatus() == 112) {
                        if (null != listener) {
                            listener.onTokenExpired();
                        }
                    } else if (result.getStatus() == 999) {
                        if (null != listener) {
                            listener.onFailure();
                        }
                    } else if (result.getStatus() == 10000) {
                        if (null != listener) {
                            listener.onServerBusy();
                        }
                    } else if (result.getStatus() == 10001) {
                        if (null != listener) {
                            listener.onSyncConflict();
                        }
                    } else if (result.getStatus() == 10002) {
                        if (null != listener) {
                            listener.onDataInvalid();
                        }
                    } else {
                        if (null != listener) {
                          listener.onFailure();
                        }
                    }
                    // Every non-zero status ends here, so CarDataListeners get onDataError after
                    // the specific callback.
                    notifyListeners(false);
                }else{
                    if (null != listener) {
                      listener.onFailure();
                    }
                    notifyListeners(false);
                }
            }

            @Override
            public void onFailure(Throwable err) {
                if (null != listener) {
                    listener.onFailure();
                }
                notifyListeners(false);
            }

        }).startTask(new UserCarInfoParam[]{param});


    }

    /**
     * Calls onDataChanged on each registered listener on success, or onDataError otherwise; only
     * the download callbacks call this.
     */
    private static void notifyListeners(boolean isSuccess) {

        if (listeners == null) {
            return;
        }

        Iterator<CarDataListener> iterator = listeners.iterator();

        if(isSuccess) {
            while (iterator.hasNext())
                iterator.next().onDataChanged();
        } else {
            while (iterator.hasNext())
                iterator.next().onDataError();
        }
    }

    /**
     * 车辆同步回调监听
     */
    public static abstract class CarSyncListener {
        
        /**
         * success callback
         */
        public abstract void onSuccess();

        /**
         * failed callback
         */
        public abstract void onFailure();


        /**
         * These optional status callbacks do nothing unless overridden; only onSuccess and
         * onFailure must be implemented.
         */
        public void onLoginRequired() {
        };

        public void onDataInvalid() {
        };

        public void onSyncConflict() {
        };

        public void onTokenExpired() {
        };

        public void onServerBusy() {
        };

        public void onLimitReached() {
        };
    }

    /**
     * 车辆数据监听器
     */
    public interface CarDataListener {

        /**
         * data changed callback
         */
        void onDataChanged();

        /**
         * data sync error callback
         */
        void onDataError();
    }

}
