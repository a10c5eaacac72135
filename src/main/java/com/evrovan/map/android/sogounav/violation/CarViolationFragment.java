/*
 * Shows the traffic violations of the user's saved cars one car at a time, and handles the edit,
 * delete, add, download and pay actions from that page. When a car is shown, reloadViolations puts
 * one query per city of that car into pendingQueries, and processNextQuery sends them one at a
 * time through a delayed Handler message that starts a TrafficViolationsTask. Each task result
 * comes back to the four-argument onResult, which merges it into the car stored by CarInfoManager,
 * updates failedCities, failCode and plateStatus, may queue a follow-up query for the same city,
 * and then starts the next query. cancelQueries runs before every action that leaves the page or
 * changes the car list, so no queued message starts another task for a car that is no longer
 * selected.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.Callback2;
import com.evrovan.map.android.maps.asynctasks.TrafficViolationsTask;
import com.evrovan.map.android.maps.asynctasks.ViolationTokenQueryTask;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.sogounav.webclient.WebPageFragment;
import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficViolationsParams;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfoParam;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationCityInfo;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationTokenQueryParam;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationTokenQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.QueryCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as listener for two sources: the page view's button events arrive through onResult(int,
 * Bundle), and each TrafficViolationsTask reports through the four-argument onResult; both share
 * the car list, the selected index and the failure state held in the fields.
 */
public class CarViolationFragment extends BasePage implements TrafficViolationsTask.TrafficViolationsListener, ListenerHolder.Listener{

    /**
     * 页面view
     */
    private ViolationDetailPageView pageView;
    /**
     * 程序上下文
     */
    private Context context;
    /**
     * 窗口view的生成器
     */
    private LayoutInflater inflater;
    /**
     * 查询违章消息处理器，用于延时发起查询，并可取消未处理的查询请求。
     */
    private Handler handler;
    /**
     * 车辆列表
     */
    private List<PersonalCarInfo> cars;
    /**
     * 当前选中车辆的索引
     */
    public int selectedCarIndex;
    /**
     * 查违章的结果Task对象
     */
    private TrafficViolationsTask queryTask;
    /**
     * 获取违章结果失败的城市列表
     */
    private List<String> failedCities = new ArrayList<String>();
    /**
     * 获取违章结果失败的failcode
     */
    private int failCode;
    /**
     * 车牌和车牌状态对应关系
     */
    HashMap<String, Boolean> plateStatus = new HashMap<String, Boolean>();

    /**
     * 当前车辆待查询的城市队列
     */
    private List<ViolationQueryParams> pendingQueries = new ArrayList<ViolationQueryParams>();
    /**
     * The query whose message was last taken from the head of pendingQueries; the result handler
     * adds the server's sleep values to its count and may put it back on the queue, so it has to
     * be the query that produced the result being handled.
     */
    private ViolationQueryParams currentQuery;

    //当前车辆的查询结果状态, 写入plateStatus
    private boolean hasPendingFailures = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // pageView is only created in onCreate, so onCreate must have run before this.
        this.inflater = inflater;
        return pageView.createView(this.inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delete dialog and the toasts are built from this context; the application is only
        // the fallback when no main activity is available.
        context = MapUtils.getMainActivity();
        if (context == null) {
            context = MapUtils.getApplication();
        }
        // All query messages go through this one handler, so cancelQueries can drop every waiting
        // one with a single removeMessages call.
        handler = new QueryHandler();
        if (plateStatus != null) {
            plateStatus = null;
        }
        // Resets plateStatus to an empty map before the view is built, so the view starts without
        // any per-plate status.
        plateStatus = new HashMap<String, Boolean>();
        pageView = new ViolationDetailPageView(this, context);
        // The view gets this page both as its owner and as the listener whose onResult(int,
        // Bundle) receives its button events.
        pageView.setListener(this);
        // Reads the selected car index from the page arguments; onResume reads it again because
        // the arguments can be replaced there.
        loadSelectedCar();

    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);

    }

    @Override
    public void onResume(Bundle bundle) {
        super.onResume(bundle);
        // The resume bundle becomes the page arguments before carIndex is read from them, so an
        // index handed back by another page replaces the current one.
        setPageArguments(bundle);
        loadSelectedCar();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // Each time the page becomes visible the car list is reloaded from storage and the
        // selected car's violations are queried again.
        refreshCars();
    }

    /**
     * 从传入的param中加载当前选中的车辆索引
     */
    private void loadSelectedCar() {
        Bundle data = getPageArguments();
        if (data != null) {
            // Without arguments the current selectedCarIndex is kept; arguments lacking carIndex
            // set it to 0.
            selectedCarIndex = data.getInt("carIndex", 0);
        }
    }

    /**
     * 重新获取车辆列表数据, 并且根据车辆列表状态设置页面各控件状态.<br/>
     * 如果不存在车辆列表信息, 则结束当前页面.<br/>
     */
    private void refreshCars() {

        // Closes the more-actions popup first so it does not stay open over a reloaded list.
        pageView.hideMorePopup();
        // The list comes from CarInfoManager each time, not from the cars field, so changes made
        // on the add or edit page are picked up.
        PersonalCarList carList = CarInfoManager.loadCarList();
        if (carList != null) {
            cars = carList.getCars();
            // A missing or empty list leaves nothing to show, so the page closes instead of
            // displaying an empty selection.
            if (cars == null || cars.size() == 0) {
                finishPage();
            } else {
                //如果是修改车辆后返回当前页面, 则使用传入的车辆索引
                if ("update".equals(getPageArguments().getString("extra.add.car.action.type"))) {
                    selectedCarIndex = getPageArguments().getInt("carIndex");
                }
                // Clamps a stale index: index 2 after the list shrank to two cars (valid 0 and 1)
                // becomes 0, so cars.get in reloadViolations stays in range.
                if (selectedCarIndex < 0 || selectedCarIndex >= cars.size()) {
                    selectedCarIndex = 0;
                }
                // The view gets the list and selection before the queries start, so the car shows
                // at once and its violations fill in as each city answers.
                pageView.setCars(selectedCarIndex, cars);
                reloadViolations();
            }
        } else {
            finishPage();
        }
    }

    /**
     * 当某辆车被选中时, 重新获取这辆车的违规数据, 并刷新视图
     *
     * @param position 0开始的车辆索引
     */
    public void selectCar(int position) {
        Logger2.error("^^^^^^^^^^^", "onCarSelected, position:" + position);
        // Selecting the car that is already shown does nothing, so a repeated tap does not cancel
        // and restart the running queries.
        if (selectedCarIndex != position) {
            selectedCarIndex = position;
            // The view switches to the new car first; reloadViolations then cancels the old car's
            // queries and queues the new car's cities.
            pageView.showCarViolations(cars, selectedCarIndex);
            reloadViolations();
        }
    }

    /**
     * 判断当前车辆的信息是否过期
     */
    private boolean isPastDue() {
        // Reads the car from storage rather than from the cars field, indexed by selectedCarIndex,
        // so both lists are taken to be in the same order.
        PersonalCarList carList = CarInfoManager.loadCarList();
        boolean isPastDue = false;
        if (carList != null && carList.getCars() != null) {
            PersonalCarInfo car = carList.getCars().get(selectedCarIndex);
            if (car != null) {
                car.setReaded(true);
                PersonalCarViolationInfo personalViolationInfo = car.getPersonalViolationInfo();
                if (personalViolationInfo != null) {
                    List<ViolationCity> vCities = personalViolationInfo.getViolationsCity();
                    if (vCities != null) {
                        // The answer is true as soon as any stored city result carries failcode
                        // 11320000; cities with failcodes 0 and 11320000 give true, and the loop
                        // stops at the second.
                        for (int k = 0; k < vCities.size(); k++) {
                            ViolationCity vCity = vCities.get(k);
                            int failcode = vCity.getFailcode();
                            if (failcode == 11320000) {
                                isPastDue = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isPastDue;
    }

    @Override
    public void onResult(int type, Bundle data) {
        // One UI log entry is created per event and posted after the switch; case 4 returns before
        // posting when the car list is full.
        UiLogEntry logEntry = UiLogEntry.create();
        switch (type) {
            case 0: //点击返回按钮
                this.onBackPressed();
                break;
            case 1: //点击更多按钮
                pageView.showMorePopup(cars.size());
                break;
            case 2: //点击修改车辆信息
            {
                //添加跳转到编辑页面的的流程：点击修改编辑后，修改车辆信息
                pageView.hideMorePopup();
                data.putInt("carIndex", selectedCarIndex);
                data.putString("extra.add.car.action.type", "update");
                cancelQueries();
                //将车辆索引写回页面参数
                Bundle arguments = getPageArguments();
                // Writing the index into this page's own arguments lets loadSelectedCar restore
                // the same car when the page resumes.
                arguments.putInt("carIndex", selectedCarIndex);
                setPageArguments(arguments);
                //信息过期后跳转页面
                if (isPastDue()) {
                    data.putSerializable("extra.getviolations.failcode", AddCarPage.CarInfoValidType.InfoPastDue);
                }
                SessionLog.logKeyValues("e", "8301");
                MapUtils.openPage(AddCarPage.class, data);
            }
            break;
            case 3: //点击删除当前车按钮
            {
                pageView.hideMorePopup();
                // This entry is captured by both button listeners, which add a type extra of "0"
                // for cancel or "1" for confirm before posting it.
                final UiLogEntry log = UiLogEntry.create();
                new CommonDialog.Builder(context)
                        .setTitle(R.string.sogounav_usercenter_del_car_confirm)
                        .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                HashMap<String, String> extras = new HashMap<String, String>();
                                extras.put("type", "0");
                                log.setExtras(extras);
                                LogProcess.postUiLog(log);
                            }
                        })
                        .setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Queries are cancelled before deletion is requested, so no queued
                                // query is started for the car being deleted.
                                cancelQueries();
                                deleteCar(selectedCarIndex);
                                dialog.dismiss();
                                HashMap<String, String> extras = new HashMap<String, String>();
                                extras.put("type", "1");
                                log.setExtras(extras);
                                LogProcess.postUiLog(log);
                            }
                        })
                        .create().show();
            }
            break;
            case 4: //点击添加
            {
                // When the list is full a toast shows CarInfoManager.maxCarCount and nothing else
                // happens: the popup stays open and no page opens.
                if (CarInfoManager.isFull()) {
                    CustomToast.showTextInContext(context, MapUtils.getFormattedString(R.string.sogounav_usercenter_violation_add_two_cars_at_most, CarInfoManager.maxCarCount), Toast.LENGTH_LONG).show();
                    return;
                }
                pageView.hideMorePopup();
                data.putString("extra.add.car.action.type", "add");
                cancelQueries();
                SessionLog.logKeyValues("e", "8304");
                MapUtils.openPage(AddCarPage.class, data);
            }
            break;
            case 5: //重新加载违章数据
                // Restarts all city queries of the current car from scratch.
                reloadViolations();
                break;
            case 6: //点击下载链接
                cancelQueries();
                // A missing bundle counts as app choice 0, which openDownloadPage maps to the
                // recommended download address.
                openDownloadPage(data != null ? data.getInt("key.download.which.app") : 0);
                break;
            case 7: //点击缴费
                // The bundle must carry car_index; checkPhoneThenPay checks the selected car's
                // phone and then offers payment for the car at car_index.
                checkPhoneThenPay(data.getInt("car_index"));
                break;
            default:
        }
        LogProcess.postUiLog(logEntry);
    }

    /**
     * 删除车辆
     */
    private void deleteCar(final int index) {

        // The car is read before the upload so the delete request carries its data; the outcome
        // arrives later through one of the four callbacks, each handling the list change on its
        // own.
        final PersonalCarInfo car = CarInfoManager.getCar(index);
        CarInfoManager.uploadCar(index, UserCarInfoParam.StatusType.DETELE, car, true, false, new CarInfoManager.CarSyncListener() {
            @Override
            public void onSuccess() {
                SessionLog.logKeyValues("e", "8303");
                CustomToast.showText("删除成功", Toast.LENGTH_SHORT).show();
                // After a successful delete the selection returns to the first car and the list is
                // reloaded; a null list becomes an empty one so hasCars can decide below.
                selectedCarIndex = 0;
                PersonalCarList carList = CarInfoManager.loadCarList();
                if (carList != null) {
                    cars = carList.getCars();
                } else {
                    cars = new ArrayList<PersonalCarInfo>();
                }
                // Runs before the empty check; with an empty list it only cancels, clears the
                // failure state and finds nothing to send.
                reloadViolations();
                // When the last car was deleted the page closes and the main page opens.
                if (!hasCars()) {
                    finishPage();
                    // 进入首页
                    MapUtils.openPage(MainPage.class, null);
                } else {
                    // With cars left, the failure tip is rebuilt from the stored results of the
                    // new first car and the view gets the new list with the per-plate status.
                    refreshFailedCities();
                    pageView.setCarsWithSelection(cars, selectedCarIndex, plateStatus);
                }
            }

            @Override
            public void onFailure() {
                CustomToast.showText("删除失败,请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginRequired() {
                CustomToast.showText("请先登录", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataInvalid() {
                // When the car data is reported invalid, the car is removed locally and the list
                // is refreshed as after a success, but no new query and no failure tip rebuild are
                // started.
                CarInfoManager.removeCar(index);
                selectedCarIndex = 0;
                PersonalCarList carList = CarInfoManager.loadCarList();
                if (carList != null) {
                    cars = carList.getCars();
                } else {
                    cars = new ArrayList<PersonalCarInfo>();
                }
                pageView.setCarsWithSelection(cars, selectedCarIndex, plateStatus);
                if (!hasCars()) {
                    finishPage();
                    // 进入首页
                    MapUtils.openPage(MainPage.class, null);
                }
            }
        });
    }

    /**
     * 刷新失败的城市列表.
     */
    private void refreshFailedCities() {
        // Rebuilds the failure state from the stored per-city results of the selected car, not
        // from live query results.
        failedCities.clear();
        failCode = 0;
        // An index past the end of the list leaves the state empty, and the view is given an empty
        // list with failcode 0.
        if (cars != null && cars.size() > selectedCarIndex) {
            PersonalCarInfo car = cars.get(selectedCarIndex);
            PersonalCarViolationInfo info = car.getPersonalViolationInfo();
            if (info != null) {
                List<ViolationCity> vc = info.getViolationsCity();
                if (vc != null) {
                    int count = vc.size();
                    for (int i = 0; i < count; i++) {
                        ViolationCity city = vc.get(i);
                        if (city != null) {
                            String cityName = city.getCity();
                            // 获取Failcode
                            if (city.getFailcode() == 11320000) {
                                failCode = 11320000;
                            }
                            // Each failed city name is listed once and empty names are skipped;
                            // statuses fail, fail, success for cities A, A, B give the list [A].
                            if ("fail".equals(city.getStatus()) && !failedCities.contains(cityName) && !TextUtils.isEmpty(cityName)) {
                                failedCities.add(cityName);
                            }
                        }
                    }
                }
            }
        }
        pageView.showCityFailTip(failedCities, failCode);
    }

    /**
     * Used after deletes to decide whether the page can stay open.
     */
    public boolean hasCars() {
        return cars != null && cars.size() > 0;
    }

    /**
     * 重新加载违章数据.
     */
    public void reloadViolations() {
        // Cancelling first drops the previous car's waiting queries and detaches the running task
        // before the failure state and tip are cleared.
        cancelQueries();
        failedCities.clear();
        failCode = 0;
        pageView.hideCityFailTip();
        if (cars != null && cars.size() > 0) {
            // Only the selected car is queued; selectedCarIndex must be inside the list here,
            // which refreshCars and the delete callbacks keep by resetting it.
            PersonalCarInfo car = cars.get(selectedCarIndex);
            queueQueries(car);
        }
        // Called even when nothing was queued; with an empty queue it does nothing.
        processNextQuery();
    }

    /**
     * 取消所有查询
     */
    private void cancelQueries() {
        // 取消所有未处理的回调
        handler.removeMessages(20);
        // The queue is cleared in place because the result handler reads this same list to decide
        // whether the round of cities is over.
        pendingQueries.clear();
        // 取消正在查询的分段查询
        if (queryTask != null) {
            // The running task is not stopped here; only its listener is detached, and the next
            // handled message replaces queryTask with a new task.
            queryTask.detachListener();
        }
    }

    /**
     * 将一辆车所在的每个城市的待查信息提交到队列中
     *
     * @param car 车辆信息
     */
    private void queueQueries(PersonalCarInfo car) {
        // A null car or a car without a city list queues nothing.
        if (car == null) {
            return;
        }
        List<String> cities = car.getCityName();
        if (cities == null)
            return;
        int count = cities.size();
        for (int i = 0; i < count; i++) {
            String cityName = cities.get(i);
            // Blank city names are skipped, so a car with cities A, empty, B queues two queries.
            if (!TextUtils.isEmpty(cityName)) {
                TrafficViolationsParams queryParams = new TrafficViolationsParams();
                queryParams.setCarId(car.getCarId());
                queryParams.setUserSearch(1);
                // City and plate go through CharsetConverter before being sent; the city is
                // trimmed first.
                queryParams.setCity_name(CharsetConverter.convert(cityName.trim()));
                queryParams.setLicense_plate_num(CharsetConverter.convert(car.getPlateNumber()));
                queryParams.setEngine_num(car.getEngineNumber());
                queryParams.setBody_num(car.getBodyNumber());
                queryParams.setPhoneNum(QueryCipher.encryptQuery(car.getPhoneNum()));
                // Every first-round query is type "1" with an empty job id; enqueueJob later turns
                // the same params object into a type "2" follow-up with the server's job id.
                queryParams.setType("1");
                queryParams.setJob_id("");
                pendingQueries.add(new ViolationQueryParams(queryParams));
            }
        }
    }

    /**
     * Reuses the query object for a follow-up request: its params switch to type "2" with the
     * server's job id (empty when null), its index becomes the delay in milliseconds before the
     * next send, and it goes to the back of the queue behind the cities still waiting. Its
     * accumulated count is kept, which is what bounds the number of follow-ups.
     */
    private void enqueueJob(ViolationQueryParams queryOb, String jobId, String cityName, int index) {
        TrafficViolationsParams queryParams = queryOb.params;
        queryParams.setCity_name(CharsetConverter.convert(cityName.trim()));
        queryParams.setType("2");
        queryParams.setJob_id(jobId == null ? "" : jobId);
        queryOb.index = index;
        pendingQueries.add(queryOb);


    }

    private void processNextQuery() {
        // Runs one query at a time: the head is removed and a delayed message posted; the next
        // call comes from the end of the result handler, after this query has answered.
        if (pendingQueries != null && pendingQueries.size() > 0) {
            pageView.showLoading();
            currentQuery = pendingQueries.remove(0);
            if (currentQuery == null) {
                return;
            }
            // The delay is the query's index, read by Handler as milliseconds; for a follow-up
            // from enqueueJob it is the server's sleep value, so sleep 30 waits 30 ms. Code 20 is
            // the one cancelQueries removes and QueryHandler accepts.
            Message task = handler.obtainMessage(20, currentQuery);
            handler.sendMessageDelayed(task, currentQuery.index);
        }

    }

    /**
     * 对获取的违章信息做处理.
     *
     * @param detailTrafficViolationList 详细车辆违规信息对象集合
     * @param cityList                   完整城市违规列表信息
     * @param totalCount                 总数
     * @param isContent                  是否有查询结果
     */
    @Override
    public void onResult(List<ViolationInfo> detailTrafficViolationList, List<ViolationCityInfo> cityList, int totalCount, boolean isContent) {
        // A result arriving after the list shrank below the selected index returns without calling
        // processNextQuery, so no further query starts from it.
        if (cars == null || cars.size() <= selectedCarIndex) {
            return;
        }
        // The result is written to whichever car is selected when it arrives.
        PersonalCarInfo car = cars.get(selectedCarIndex);
        PersonalCarViolationInfo info = null;
        if (isContent) {
            // 处理违章结果
            info = car.getPersonalViolationInfo();
            if (info == null) {
                info = new PersonalCarViolationInfo();
            }
            // 如果存在cityList
            ArrayList<ViolationCity> vCities = new ArrayList<ViolationCity>();
            if (cityList != null && cityList.size() > 0) {
                for (int i = 0; i < cityList.size(); i++) {
                    ViolationCityInfo city = cityList.get(i);
                    ViolationCity newCity = new ViolationCity();
                    newCity.setCity(city.getCity());
                    newCity.setFailcode(city.getFailcode());
                    newCity.setFrom(city.getFrom());
                    newCity.setVehicleStatus(city.getVehicleStatus());
                    newCity.setStatus(city.getStatus());
                    vCities.add(newCity);
                }
            }
            info.addViolations(vCities, detailTrafficViolationList);
            car.setPersonalViolationInfo(info);
            // The merged info is written back through CarInfoManager at the selected index, so
            // isPastDue and refreshCars read it from storage later.
            CarInfoManager.updateCar(selectedCarIndex, car);
            // 检查队列中是否有查询结果不为可用的城市, 将这些城市添加到错误列表
            if (cityList != null && cityList.size() > 0) {
                // Only the first city entry of the result decides the failure handling below.
                ViolationCityInfo vc = cityList.get(0);
                // 获取failcode
                failCode = vc.getFailcode();
                String cityName = vc.getCity();
                if ("success".equals(vc.getStatus())) {
                    failedCities.remove(cityName);
                    // The plate status stored below ends true only when this city succeeded,
                    // failCode is not 11320000 and failedCities is empty: failCode 0 with
                    // failedCities [A] stores false, failCode 0 with an empty list stores true,
                    // and failCode 11320000 always stores false.
                    hasPendingFailures = true;
                    if (failCode == 11320000 &&
                            (car.getPersonalViolationInfo() == null ||
                                    car.getPersonalViolationInfo().getViolations() == null || car.getPersonalViolationInfo().getViolations().size() == 0)) {
                        hasPendingFailures = false;
                    } else if(hasPendingFailures&& failCode!=11320000){
                        if (failedCities != null &&  failedCities.size() > 0) {
                            hasPendingFailures = false;
                        }
                    }else{
                        hasPendingFailures = false;
                    }
                    plateStatus.put(cars.get(selectedCarIndex).getPlateNumber(), hasPendingFailures);
                    pageView.setCarsWithSelection(cars, selectedCarIndex, plateStatus);
                } else if ("fail".equals(vc.getStatus())) {
                    // A failed city is listed once and shown in the tip below; no retry is queued
                    // for it.
                    if (!failedCities.contains(cityName)) failedCities.add(cityName);
                } else if ("queued".equals(vc.getStatus())) {
                    String jobId = vc.getJobId();
                    int sleepInterval = vc.getSleep();
                    //累计等待时间达到上限后不再继续查询该城市
                    currentQuery.count += sleepInterval;
                    if (!TextUtils.isEmpty(jobId) && currentQuery.count < 100) {
                        enqueueJob(currentQuery, jobId, cityName, sleepInterval);
                    }
                }
            }
        } else {
            // Without content, the failure view appears only when the car has no stored
            // violations, so earlier results stay visible.
            if (car == null || car.getPersonalViolationInfo() == null || car.getPersonalViolationInfo().getViolations() == null || car.getPersonalViolationInfo().getViolations().size() == 0) {
                pageView.showLoadFailure();
            }
        }
        //查询结果显示
        if (failCode == 11320000 &&
                (car.getPersonalViolationInfo() == null ||
                        car.getPersonalViolationInfo().getViolations() == null || car.getPersonalViolationInfo().getViolations().size() == 0)) {
            pageView.showInfoErrorAndNothing();
        } else {
            pageView.showCityFailTip(failedCities, failCode);
        }
        // Loading is hidden after every result; processNextQuery shows it again if another query
        // follows.
        pageView.hideLoading();
        // A follow-up queued above keeps the queue non-empty, so the announcement waits until that
        // follow-up has answered.
        if(pendingQueries == null || pendingQueries.size() <= 0){
            //如果没有等待的请求，表示这一组城市的违章查询结束了
            SpeechHelper.announceViolationInfo();
        }
        processNextQuery();
    }

    /**
     * 打开下载页面
     */
    public static void openDownloadPage(int which) {
        JSWebInfo jsWebInfo = new JSWebInfo();
        jsWebInfo.mTitle = "下载";
        jsWebInfo.mType = 0;
        // App choice 1 opens the micro-car download address from the config; any other value opens
        // the recommended download address.
        if (which == 1) {
            jsWebInfo.mURL = MapConfig.getInstance().getTrafficRecordInfo().getDownloadMicroCarUrl();
        } else {
            jsWebInfo.mURL = MapConfig.getInstance().getTrafficRecordInfo().getViolationRecomDownloadUrl();
        }
        jsWebInfo.mBackBtnStyle = 0;
        Bundle bun = new Bundle();
        bun.putSerializable("extra.jsweb.info", jsWebInfo);
        MapUtils.openPage(WebPageFragment.class, bun);
    }

    @Override
    public boolean onBackPressed() {
        // A back press that closes the open popup is consumed; only a later press cancels the
        // queries and leaves the page.
        if (pageView.hideMorePopup()) {
            return true;
        }
        cancelQueries();
        return super.onBackPressed();
    }

    /**
     * 在缴费之前，检查号码
     */
    private void checkPhoneThenPay(int carIndex) {
        if (cars == null || cars.size() <= selectedCarIndex) {
            return;
        }
        PersonalCarInfo car = cars.get(selectedCarIndex);
        if (car == null) {
            return;
        }
        // A missing phone number stops here with a toast, and no dialog opens.
        if (EmptyUtils.isEmpty(car.getPhoneNum())) {
            CustomToast.showTextInContext(context, "根据政策规定，需要您填写手机号码，请到编辑页面填写", Toast.LENGTH_LONG).show();
            return;
        }
        showCostDialog(carIndex);
        }

    /**
     * 缴费提示对话框
     */
    CommonDialog costDialog;

    private void showCostDialog(final int carIndex) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.sogounav_common_dlg_violation_of_pay_cost, null);
        // The dialog is built on the main activity rather than on the stored context.
        costDialog = new CommonDialog.Builder(MapUtils.getMainActivity(), R.style.sogounav_DialogTheme)
                .setTitle(R.string.sogounav_violation_cost_title)
                .setCustomContent(contentView)
                .setCancelableOnTouch(true)
                .setNegativeButton(R.string.sogounav_violation_cost_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.sogounav_violation_cost_commit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestToken(carIndex);
                    }
                }).create();

        CheckBox costCheckBox = (CheckBox) contentView.findViewById(R.id.sogounav_car_pager_cost_tips_check_box);
        // The confirm button is enabled only while the box is checked, so requestToken can only
        // run after the box is ticked.
        costCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Button costButton = costDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (isChecked) {
                    costButton.setEnabled(true);
                } else {
                    costButton.setEnabled(false);
                }
            }
        });
        costCheckBox.setChecked(false);
        // The confirm button starts disabled.
        costDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        costDialog.show();
    }

    /**
     * 请求token
     *
     * @param carIndex 车辆索引
     */
    private void requestToken(final int carIndex) {
        if (cars == null || cars.size() <= carIndex) {
            return;
        }
        PersonalCarInfo car = cars.get(carIndex);
        // The token request carries the same car identifiers that openCostWeb later puts in the
        // payment address; plate and city short name go through CharsetConverter.
        ViolationTokenQueryParam param = new ViolationTokenQueryParam();
        param.setCarId(car.getCarId());
        param.setBodyNum(car.getBodyNumber());
        param.setCityShort(CharsetConverter.convert(car.getCityShortName()));
        param.setEngineNum(car.getEngineNumber());
        param.setLicensePlateNum(CharsetConverter.convert(car.getPlateNumber()));
        param.setTel(car.getPhoneNum());
        // On success the returned token opens the payment page for the same carIndex; on error a
        // toast reports the service as unavailable.
        ViolationTokenQueryTask queryTask = new ViolationTokenQueryTask(context, true, true, new Callback2<ViolationTokenQueryResult>() {
            @Override
            protected void onResult2(String originalQuery, ViolationTokenQueryResult result) {
                super.onResult2(originalQuery, result);
                openCostWeb(result.getToken(), carIndex);
            }

            @Override
            protected void onError(String originalQuery, Throwable ex) {
                super.onError(originalQuery, ex);
                CustomToast.showTextInContext(context, "代缴服务暂时不可用", Toast.LENGTH_LONG).show();
            }
        });
        queryTask.startTask(param);
    }

    /**
     * 打开收费页面
     */
    private void openCostWeb(String token, int carIndex) {

        // Checks the index again because cars can be replaced by a delete while the token request
        // runs.
        if (cars == null || cars.size() <= carIndex) {
            return;
        }
        PersonalCarInfo car = cars.get(carIndex);
        StringBuffer url = new StringBuffer();
        // The "?1=1" start lets every following parameter be appended with a leading "&".
        url.append(MapConfig.getInstance().getTrafficRecordInfo().getCostWebUrl()).append("?1=1");
        url.append("&carId=").append(car.getCarId());
        url.append("&tel=").append(car.getPhoneNum());
        url.append("&cityShort=").append(CharsetConverter.convert(car.getCityShortName()));
        url.append("&licensePlate=").append(CharsetConverter.convert(car.getPlateNumber()));
        url.append("&engineNum=").append(car.getEngineNumber());
        url.append("&bodyNum=").append(car.getBodyNumber());
        url.append("&token=").append(token);
        Bundle data = new Bundle();
        JSWebInfo info = new JSWebInfo();
        info.mTitle = "违章缴费";
        info.mType = 0;
        info.mBackBtnStyle = 0;
        info.mToolBar = 0;
        info.mURL = url.toString();
        // The address is handed over in a JSWebInfo under the same key that openDownloadPage uses.
        data.putSerializable("extra.jsweb.info", info);
        MapUtils.openPage(WebPageFragment.class, data);
    }

    /**
     * Created with no looper argument, so it runs on the thread that created it in onCreate; each
     * accepted message starts one TrafficViolationsTask with this page as listener.
     */
    class QueryHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 20) {
                ViolationQueryParams query = (ViolationQueryParams) msg.obj;
                if (query == null) {
                    return;
                }
                // A new task is made per message and kept in queryTask so cancelQueries can detach
                // it; other codes and null queries are ignored.
                queryTask = new TrafficViolationsTask(context, false, true, CarViolationFragment.this);
                queryTask.startTask(query.params);
            }
        }
    }
}
