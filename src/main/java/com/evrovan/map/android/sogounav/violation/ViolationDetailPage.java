/*
 * Shows the traffic violations for the user's saved cars and runs the per-city violation queries
 * for the selected car. The car list comes from CarViolationManager in initView, which runs on
 * each start. One QueryJob is queued per city, and jobs run one at a time: a Handler message
 * starts a ViolationsQueryTask, and its onGetViolationsFinish callback stores the result and then
 * pulls the next job. A "queued" reply sends the job back to the end of the queue with a server
 * job id and delay. The menu handles editing, adding and deleting cars, app downloads and a
 * pay-on-behalf flow, which fetches a token and then opens a web page.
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

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.ViolationsQueryTask;
import com.evrovan.map.android.maps.asynctasks.ViolatiotPayCostTokenTask;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.BasePageView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AiSpeechUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.sogounav.webclient.WebDetailPage;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficViolationsParams;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfoParam;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationCityInfo;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationTokenQueryParam;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationTokenQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.URLEncoder;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViolationDetailPage extends BasePage implements BasePageView.OnViewClickListener, ViolationsQueryTask.GetViolationsListener {

    /**
     * Bundle key read in the download-app click (viewId 6); a value of 1 selects the micro car
     * URL, and any other value or a missing bundle selects the recommended download URL.
     */
    public static final String KEY_DOWNLOAD_WHICH_APP = "key.download.which.app";

    // 车辆信息有误（过期）时的失败码
    public final static int CarInfoErroCode = 11320000;
    /** 累计sleep时间超过此值，不再查询 */
    private static final int REQUERY_SLEEP_TIME_LIMIT = 100;

    /**
     * Message id used both to post a delayed query job and to remove pending posts in
     * cancelBefore.
     */
    private static final int MSG_WHAT_QUERY_A_JOB = 20;
    /**
     * Result of the last successful city reply for the current car; it is true only when no
     * car-info error code was returned and no failed cities remain.
     */
    private boolean hasUse = false;
    /**
     * Maps a plate number to that car's latest hasUse flag; the view receives it in every
     * refreshView call.
     */
    HashMap<String,Boolean> cityUsefull=new HashMap<String ,Boolean>();

    /**
     * Index into carInfoList of the car being shown and queried; initView and delCar reset it to 0
     * when it is out of range or after a deletion.
     */
    public int curPagerIndex; // 当前的车辆下标
    private List<PersonalCarInfo> carInfoList; // 车辆列表数据
    /**
     * Names of the cities whose latest reply had status "fail" for the current car, with no
     * duplicates; startANewQuery clears the list.
     */
    private List<String> failCities = new ArrayList<String>(); // 查询失败的城市
    /**
     * Fail code from the most recent city reply; CarInfoErroCode here switches the view to the
     * expired-car-info state.
     */
    private int failCode;
    private ViolationDetailPageView pageView;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private Handler mHandler;
    /**
     * FIFO queue of pending city queries; queryAJob takes from the head, and re-queued "queued"
     * jobs are added at the tail.
     */
    private List<QueryJob> queryJobList = new ArrayList<QueryJob>();

    /** 当前正在查询的任务  */
    private QueryJob curQueryJob;
     /**
      * Task currently running for curQueryJob, kept so that cancelBefore can cancel it.
      */
     private ViolationsQueryTask queryTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        return pageView.createView(mLayoutInflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the application context when no main activity is available, so dialogs and
        // toasts always have a context.
        mContext = SysUtils.getMainActivity();
        if (mContext == null) {
            mContext = SysUtils.getApp();
        }
        // Handler used to delay and serialize query jobs; see queryAJob and MyHandler.
        mHandler = new MyHandler();
        if(this.cityUsefull!=null){
            cityUsefull=null;
        }
        // Each onCreate starts with an empty plate-to-usefulness map, so flags from an earlier
        // instance are not shown.
        cityUsefull = new HashMap<String,Boolean>();
        pageView = new ViolationDetailPageView(this, mContext);
        pageView.setOnClickListener(this);
        // Only reads the requested car index here; the car list and the first query wait for
        // onStart, when initView runs.
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onNewArguments(Bundle args) {
        super.onNewArguments(args);
        // Replaces the stored arguments before initData, so that carIndex is read from the new
        // bundle; initView picks it up on the next start.
        setArguments(args);
        initData();
    }
    @Override
    public void onStart() {
        super.onStart();
        initView();
    }

    private void initData() {
        // With no arguments, curPagerIndex keeps its previous value (0 on a fresh page).
        Bundle bundle = getArguments();
        if (bundle != null) {
            curPagerIndex = bundle.getInt("carIndex", 0);
        }
    }

    private void initView() {
        // Runs on every start, so returning from the add/edit page reloads the car list from the
        // manager and restarts the query.
        pageView.hidePopMenu();
        PersonalAllCarInfo personalAllCarInfo = CarViolationManager.getPersonalAllCarInfo();
        if (personalAllCarInfo != null) {
            carInfoList = personalAllCarInfo.getLstPersonalCarInfos();
            if (carInfoList == null || carInfoList.size() == 0) {
                // The page closes when there is no car data at all.
                finish();
                return;
            }
            // 如果是编辑
            if ("update".equals(getArguments().getString("extra.add.car.action.type"))) {
                curPagerIndex = getArguments().getInt("carIndex");
            }

            // Clamps a stale index, for example 2 after a deletion left only two cars, back to the
            // first car.
            if (curPagerIndex < 0 || curPagerIndex >= carInfoList.size()) {
                curPagerIndex = 0;
            }
            pageView.setCarInfos(curPagerIndex, carInfoList);
            startANewQuery();
        } else {
            finish();
        }
    }

    public void onCarSelected(int position) {
        // Logs each selection, even when the page is already on that car.
        SogouMapLog.e("^^^^^^^^^^^", "onCarSelected, position:" + position);
        // Selecting the car that is already shown does nothing; otherwise its list is rebuilt and
        // its city queries restart.
        if (curPagerIndex != position) {
            curPagerIndex = position;
            pageView.generateViolationList(carInfoList, curPagerIndex);

            startANewQuery();
        }
    }

    /**
     * 将当前车辆标记为已读，并检查该车是否有信息过期的城市
     *
     * @return 是否需要提示过期警告
     */
    private boolean checkCarViolation() {
        // Reads the manager's list rather than carInfoList, and marks the car as read as a side
        // effect even when no warning is needed.
        boolean needWarn = false;
        PersonalAllCarInfo personalAllCarInfo = CarViolationManager.getPersonalAllCarInfo();
        if (personalAllCarInfo != null && personalAllCarInfo.getLstPersonalCarInfos() != null) {
            PersonalCarInfo personalCarInfo = personalAllCarInfo.getLstPersonalCarInfos().get(curPagerIndex);
            if (personalCarInfo != null) {
                personalCarInfo.setReaded(true); // 标识已读
                PersonalCarViolationInfo personalCarViolationInfo = personalCarInfo.getPersonalViolationInfo();
                if (personalCarViolationInfo != null) {
                    List<ViolationCity> cities = personalCarViolationInfo.getViolationsCity();
                    if (cities != null) {
                        for (int i = 0; i < cities.size(); i++) {
                            // Returns on the first city carrying the car-info error code; the rest
                            // of the cities are not checked.
                            if (CarInfoErroCode == cities.get(i).getFailcode()) { // 有车过期
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return needWarn;
    }

    @Override
    public void onClick(int viewId, Bundle b, BasePageView.OnClickCallBack callback) {
        // This log unit is only sent at the end of the switch, so the early return in the case 4
        // branch skips it.
        UILogUnit mLog = UILogUnit.create();
        switch (viewId) {
            case 0:
                onBackPressed();
                break;
            case 1:
                pageView.showPopMenu(carInfoList.size());
                break;
            case 2:
                pageView.hidePopMenu();
                // These extras are for AddCarPage; the current index is also written to this
                // page's own arguments so the same car can be selected again on return.
                b.putInt("carIndex", curPagerIndex);
                b.putString("extra.add.car.action.type", "update");
                // Stops pending and running queries before leaving, so no callback updates the
                // list while the car is being edited.
                cancelBefore();
                Bundle argums = getArguments();
                argums.putInt("carIndex", curPagerIndex);
                setArguments(argums);
                if (checkCarViolation()) {
                    // 车辆信息过期
                    Serializable type = AddCarPage.CarInfoValidType.InfoPastDue;
                    // Tells AddCarPage that the car's stored info has expired, based on
                    // checkCarViolation.
                    b.putSerializable("extra.getviolations.failcode", type);
                }
                LogUtils.sendUserLog("e", "8301");
                SysUtils.startPage(AddCarPage.class, b);
                break;
            case 3:
                pageView.hidePopMenu();
                // This second log unit records whether the delete dialog was cancelled (type 0) or
                // confirmed (type 1).
                final UILogUnit delMenuLog = UILogUnit.create();
                CommonDialog dialog = new CommonDialog.Builder(mContext)
                        .setTitle(R.string.sogounav_usercenter_del_car_confirm)
                        .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                HashMap<String, String> mMap = new HashMap<String, String>();
                                mMap.put("type", "0");
                                delMenuLog.setInfo(mMap);
                                LogProcess.setUILog(delMenuLog);
                            }
                        })
                        .setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancels queries before the delete request, so that no late
                                // result is written against an index that is about to be removed.
                                cancelBefore();
                                delCar(curPagerIndex);
                                dialog.dismiss();
                                HashMap<String, String> mMap = new HashMap<String, String>();
                                mMap.put("type", "1");
                                delMenuLog.setInfo(mMap);
                                LogProcess.setUILog(delMenuLog);
                            }
                        })
                        .create();
                dialog.show();
                break;
            case 4:
                // The limit is checked before the menu is hidden, so the menu stays open while the
                // toast explains the maximum count.
                if (CarViolationManager.isOutOfMaxCount()) {
                    String msg = SysUtils.getString(R.string.sogounav_usercenter_violation_add_two_cars_at_most, CarViolationManager.MAX_COUNT);
                    SogouMapToast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                    return;
                }
                pageView.hidePopMenu();
                b.putString("extra.add.car.action.type", "add");
                cancelBefore();
                LogUtils.sendUserLog("e", "8304");
                SysUtils.startPage(AddCarPage.class, b);
                break;
            case 5:
                startANewQuery();
                break;
            case 6:
                cancelBefore();
                // 下载应用
                final int appType = b != null ? b.getInt(KEY_DOWNLOAD_WHICH_APP) : 0;
                startDownloadApp(appType);
                break;
            case 7:
                // The car index comes from the clicked item's bundle, not from curPagerIndex.
                violationPayOfCostClicked(b.getInt("car_index"));
                break;
        }
        LogProcess.setUILog(mLog);
    }

    /* 删除车辆信息 */
    private void delCar(final int index) {
        // Sends a DELETE status for the car at index to the cloud; each callback below then
        // re-reads the manager's list, since the deletion changes the indexes.
        CarViolationManager.setCarInfoToCloud(index, UserCarInfoParam.StatusType.DETELE, CarViolationManager.getPersonalCarInfo(index), true, false, new CarViolationManager.UserCarInfoListener() {
            @Override
            public void onSuccess() {
                LogUtils.sendUserLog("e", "8303");
                SogouMapToast.makeText("删除成功", 0).show();
                // After deletion the page always returns to the first remaining car.
                curPagerIndex = 0;
                PersonalAllCarInfo personalAllCarInfo = CarViolationManager.getPersonalAllCarInfo();
                if (personalAllCarInfo != null) {
                    carInfoList = personalAllCarInfo.getLstPersonalCarInfos();
                } else {
                    carInfoList = new ArrayList<PersonalCarInfo>();
                }
                // Restarts queries for the new first car; with an empty list nothing is queued.
                startANewQuery();
                // Once the last car is deleted, the page closes and the main page opens.
                if (!hasCar()) {
                    finish();
                    SysUtils.startPage(MainPage.class, null);
                } else {
                    // Rebuilds the failed-city banner from the stored results of the newly
                    // selected car.
                    initFailCitiesInfo();
                    pageView.refreshView(carInfoList, curPagerIndex,cityUsefull);
                }
            }

            @Override
            public void onUnLogin() {
                SogouMapToast.makeText("请先登录", 0).show();
            }

            @Override
            public void onFail() {
                SogouMapToast.makeText("删除失败,请稍后再试", 0).show();
            }

            @Override
            public void onUnknowCar() {
                // The server does not know this car, so it is removed only locally and the view is
                // refreshed without a new query.
                CarViolationManager.deleteCarInfo(index);
                curPagerIndex = 0;
                PersonalAllCarInfo personalAllCarInfo = CarViolationManager.getPersonalAllCarInfo();
                if (personalAllCarInfo != null) {
                    carInfoList = personalAllCarInfo.getLstPersonalCarInfos();
                } else {
                    carInfoList = new ArrayList<PersonalCarInfo>();
                }
                pageView.refreshView(carInfoList, curPagerIndex,cityUsefull);
                if (!hasCar()) {
                    finish();
                    SysUtils.startPage(MainPage.class, null);
                }
            }
        });
    }

    /**
     * 查询失败的城市列表显示
     */
    private void initFailCitiesInfo() {
        // Rebuilt from stored results rather than live replies, for example after a deletion
        // changes the current car.
        failCities.clear();
        failCode = 0;
        if (carInfoList != null && carInfoList.size() > curPagerIndex) {
            PersonalCarInfo personalCarInfo = carInfoList.get(curPagerIndex);
            PersonalCarViolationInfo personalCarViolationInfo = personalCarInfo.getPersonalViolationInfo();
            if (personalCarViolationInfo != null) {
                List<ViolationCity> cities = personalCarViolationInfo.getViolationsCity();
                if (cities != null) {
                    int size = cities.size();
                    for (int i = 0; i < size; i++) {
                        ViolationCity city = cities.get(i);
                        if (city != null) {
                            String cityName = city.getCity();
                            // A single city carrying the error code is enough to put the whole car
                            // into the expired-info state.
                            if (city.getFailcode() == CarInfoErroCode) {
                                failCode = CarInfoErroCode;
                            }
                            // Only cities whose status is "fail" are listed; empty or repeated
                            // names are skipped. For example, statuses "fail", "fail" and
                            // "success" for the cities A, A and B give the list [A].
                            if ("fail".equals(city.getStatus()) && !failCities.contains(cityName) && !TextUtils.isEmpty(cityName)) {
                                failCities.add(cityName);
                            }
                        }
                    }
                }
            }
        }
        pageView.showFailCities(failCities, failCode);
    }

    public boolean hasCar() {
        return carInfoList != null && carInfoList.size() > 0;
    }

    /**
     * Cancels earlier work and resets the fail state first, so that replies from the previous car
     * cannot mix into this one; then queues every city of the current car and starts the first
     * job.
     */
    public void startANewQuery() {
        cancelBefore();
        failCities.clear();
        failCode = 0;
        pageView.hideFailCities();
        if (carInfoList != null && carInfoList.size() > 0) {
            enqueneCarQueryTask(carInfoList.get(curPagerIndex));
        }
        queryAJob();
    }

    private void cancelBefore(){
        // Removes delayed job messages that have not fired yet, empties the queue and cancels the
        // task already running; all three are needed to stop a query chain, because each reply
        // pulls the next job.
        mHandler.removeMessages(MSG_WHAT_QUERY_A_JOB);
        this.queryJobList.clear();
        if (queryTask != null) {
            queryTask.cancelTask();
        }
    }

    /**
     * 为车辆的每个城市创建查询任务并加入队列
     *
     * @param personalCarInfo
     */
    private void enqueneCarQueryTask(PersonalCarInfo personalCarInfo) {
        // Creates one first-round job (type "1", empty job id) per non-empty city name. For
        // example, the cities ["A", "", "B"] give two jobs, queried in that order.
        if (personalCarInfo != null) {
            List<String> cities = personalCarInfo.getCityName();
            if (cities != null) {
                int size = cities.size();
                for (int i = 0; i < size; i++) {
                    String cityName = cities.get(i);
                    if (!TextUtils.isEmpty(cityName)) {
                        TrafficViolationsParams params = new TrafficViolationsParams();
                        params.setCarId(personalCarInfo.getCarId());
                        params.setUserSearch(1);
                        // The city name is trimmed and then escaped twice; the plate goes through
                        // URLEncoder.escapeTwice instead, while engine, body and phone numbers are
                        // sent as they are.
                        params.setCity_name(URLEscape.escapeTwice(cityName.trim()));
                        params.setLicense_plate_num(URLEncoder.escapeTwice(personalCarInfo.getPlateNumber()));
                        params.setEngine_num(personalCarInfo.getEngineNumber());
                        params.setBody_num(personalCarInfo.getBodyNumber());
                        params.setPhoneNum(personalCarInfo.getPhoneNum());
                        params.setType("1");
                        params.setJob_id("");
                        queryJobList.add(new QueryJob(params));
                    }
                }
            }
        }
    }

    private void enqueneSleepQueryTask(QueryJob queryJob, String jobID, String cityName, int sleep) {
        // Reuses and changes the job's own params object: switches to a follow-up query (type "2")
        // carrying the server job id, and the new sleep becomes this job's delay before it runs
        // again.
        TrafficViolationsParams params = queryJob.params;
        params.setCity_name(URLEscape.escapeTwice(cityName.trim()));
        params.setType("2");
        params.setJob_id(jobID == null ? "" : jobID);

        queryJob.sleep = sleep;
        // The job goes to the tail, so the car's other cities are queried before it is retried.
        queryJobList.add(queryJob);
    }

    private void queryAJob() {
        // With an empty queue nothing happens; the loading view was already hidden by the previous
        // reply.
        if (queryJobList != null && queryJobList.size() > 0) {
            pageView.showLoadingView();
            // The job is removed before it runs and kept in curQueryJob, so that a "queued" reply
            // can add to its sleep total and re-queue it.
            curQueryJob = queryJobList.remove(0);
            if (curQueryJob != null) {
                Message msg = mHandler.obtainMessage(MSG_WHAT_QUERY_A_JOB, curQueryJob);
                // The job's sleep value is used as the message delay in milliseconds.
                mHandler.sendMessageDelayed(msg, curQueryJob.sleep);
            }
        }
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_QUERY_A_JOB) {
                // Starts a new task for each job and keeps it in queryTask so that cancelBefore
                // can stop it; the page receives the reply in onGetViolationsFinish.
                QueryJob queryJob = (QueryJob) msg.obj;
                if (queryJob != null) {
                    queryTask = new ViolationsQueryTask(mContext, false, true, ViolationDetailPage.this);
                    queryTask.execute(queryJob.params);
                }
            }
        }
    }

    private List<ViolationInfo> setDefaultViolation() {
        // test for dynamic list
        List<ViolationInfo> infos = new ArrayList<ViolationInfo>();
        for (int i = 0; i < 5; i++) {
            ViolationInfo info = new ViolationInfo();
            info.setAddress("北京-海淀中关村" + i);
            info.setCity("北京");
            info.setTime("2015-01-06");
            info.setViolation_type("闯红灯");
            info.setFine("100元");
            info.setAgency("交警");
            if (i > 1) {
                info.setHandle("false");
            } else {
                info.setHandle("true");
            }
            infos.add(info);
        }
        return infos;
    }

    @Override
    public void onGetViolationsFinish(List<ViolationInfo> myViolationList, List<ViolationCityInfo> violationCityInfos, int errorCode, boolean hasSuccess) {
        // A reply is ignored when the current index no longer fits the list; in that case
        // queryAJob is not called and the chain stops.
        if (carInfoList != null && carInfoList.size() > curPagerIndex) {
            PersonalCarInfo personalCarInfo = carInfoList.get(curPagerIndex);
            if (hasSuccess) {
                PersonalCarViolationInfo personalCarViolationInfo = personalCarInfo.getPersonalViolationInfo();
                if (personalCarViolationInfo == null) {
                    personalCarViolationInfo = new PersonalCarViolationInfo();
                }
                // Converts the protocol city records into the stored ViolationCity form before
                // merging them into the car's saved violation info.
                ArrayList<ViolationCity> violationCities = new ArrayList<ViolationCity>();
                if (violationCityInfos != null && violationCityInfos.size() > 0) {
                    for (int i = 0; i < violationCityInfos.size(); i++) {
                        ViolationCityInfo violationCityInfo = violationCityInfos.get(i);
                        ViolationCity violationCity = new ViolationCity();
                        violationCity.setCity(violationCityInfo.getCity());
                        violationCity.setFailcode(violationCityInfo.getFailcode());
                        violationCity.setFrom(violationCityInfo.getFrom());
                        violationCity.setVehicleStatus(violationCityInfo.getVehicleStatus());
                        violationCity.setStatus(violationCityInfo.getStatus());
                        violationCities.add(violationCity);
                    }
                }
                /*更新到管理器中*/
                personalCarViolationInfo.addViolations(violationCities, myViolationList);
                personalCarInfo.setPersonalViolationInfo(personalCarViolationInfo);
                // The merged result is written back to the manager, so that other pages and later
                // starts see it.
                CarViolationManager.updateCarInfo(curPagerIndex, personalCarInfo);
                /*显示失败的输入*/
                if (violationCityInfos != null && violationCityInfos.size() > 0) {
                    // Only the first city record decides the status handling below, since each job
                    // queries one city.
                    final ViolationCityInfo violationCityInfo = violationCityInfos.get(0);
                    failCode = violationCityInfo.getFailcode();
                    String city = violationCityInfo.getCity();
                    if ("success".equals(violationCityInfo.getStatus())) {
                        failCities.remove(city);
                        hasUse=true;
                        // hasUse ends up false whenever the error code is present or any failed
                        // city remains. For example, a success reply with failCode 0 and
                        // failCities [A] stays false, while failCode 0 with no failed cities gives
                        // true.
                        if(failCode==CarInfoErroCode && (personalCarInfo.getPersonalViolationInfo()==null || personalCarInfo.getPersonalViolationInfo().getViolations()==null || personalCarInfo.getPersonalViolationInfo().getViolations().size()==0)){
                           hasUse=false;
                        }else{
                            if(failCode==CarInfoErroCode || (failCities!=null && failCities.size()>0)){
                                hasUse=false;
                            }
                        }
                        cityUsefull.put(carInfoList.get(curPagerIndex).getPlateNumber(), hasUse);
                        pageView.refreshView(carInfoList, curPagerIndex,cityUsefull);
                    } else if ("fail".equals(violationCityInfo.getStatus())) {
                        if (!failCities.contains(city)) {
                            failCities.add(city);
                        }
                    } else if ("queued".equals(violationCityInfo.getStatus())) { // 等待中，再次进入队列
                        String jobID = violationCityInfo.getJobId();
                        int sleep = violationCityInfo.getSleep();
                        // Sleep values add up across retries of the same job. For example, replies
                        // of 30 each give totals of 30, 60 and 90, which are re-queued, and then
                        // 120, which reaches the limit of 100, so the job is dropped.
                        curQueryJob.sleepTotal += sleep;
                        // A reply without a job id is not retried either.
                        if (!TextUtils.isEmpty(jobID) && curQueryJob.sleepTotal < REQUERY_SLEEP_TIME_LIMIT) {
                            enqueneSleepQueryTask(curQueryJob, jobID, city, sleep);
                        }
                    }
                }
            } else if (personalCarInfo == null || personalCarInfo.getPersonalViolationInfo() == null ||
                    personalCarInfo.getPersonalViolationInfo().getViolations() == null || personalCarInfo.getPersonalViolationInfo().getViolations().size() == 0) {
                pageView.showQueryFailView();
            }
            // With the error code and nothing stored, the expired-info view replaces the
            // failed-city list. On a failed request failCode keeps its previous value.
            if (failCode == CarInfoErroCode && (personalCarInfo.getPersonalViolationInfo() == null || personalCarInfo.getPersonalViolationInfo().getViolations() == null || personalCarInfo.getPersonalViolationInfo().getViolations().size() == 0)) {
                pageView.showCarInfoErroAndNoValitonInfo();
            } else {
                pageView.showFailCities(failCities, failCode);
            }
            pageView.hideLoadingView();

            // Speech handling of the result runs once the last queued job has replied.
            boolean queryFinish = queryJobList == null || queryJobList.size() <= 0;
            if(queryFinish){
                AiSpeechUtils.doProcessQueryResultInSpeech();
            }
            // Pulls the next job; this call is what keeps the query chain running.
            queryAJob();
        }
    }

    public static void startDownloadApp(int which) {
        // Static, so that other pages can open the download page too; the page shown is a
        // WebDetailPage built from a JSWebInfo.
        final JSWebInfo info = new JSWebInfo();
        info.mTitle = "下载";
        info.mType = 0;
        if (which == 1) { // 微车
            info.mURL = MapConfig.getInstance().getTrafficRecordInfo().getDownloadMicroCarUrl();
        } else { // 推荐下载
            info.mURL = MapConfig.getInstance().getTrafficRecordInfo().getViolationRecomDownloadUrl();
        }
        info.mBackBtnStyle = 0;
        Bundle args = new Bundle();
        args.putSerializable("extra.jsweb.info", info);
        SysUtils.startPage(WebDetailPage.class, args);
    }
    @Override
    public boolean onBackPressed() {
        // The first back press only closes an open popup menu; later presses stop queries and then
        // leave.
        if (pageView.hidePopMenu()) {
            return true;
        }
        cancelBefore();
        return super.onBackPressed();
    }

    /**
     * 点击代缴
     */
    private void violationPayOfCostClicked(int index){
        // The phone check uses the car currently shown, while the dialog and the token request use
        // the index passed from the click.
        if (carInfoList != null && carInfoList.size() > curPagerIndex) {
            PersonalCarInfo info = carInfoList.get(curPagerIndex);
            if (info==null){
                return;
            }
            // A phone number is required before the pay-on-behalf dialog opens; without one the
            // user is pointed to the edit page.
            if (NullUtils.isNull(info.getPhoneNum())){
                SogouMapToast.makeText(mContext,"根据政策规定，需要您填写手机号码，请到编辑页面填写",1).show();
                return;
            }
            showCostDialog(index);
        }
    }
    /**
     * Holds the most recent cost dialog; the checkbox listener reads this field to reach its
     * positive button.
     */
    CommonDialog dialog;
    private void showCostDialog(final int index){
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sogounav_common_dlg_violation_of_pay_cost, null);
        dialog = new CommonDialog.Builder(SysUtils.getMainActivity(),R.style.sogounav_DialogTheme)
                .setTitle(R.string.sogounav_violation_cost_title)
                .setCustomContent(view)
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
                        onPositiveClicked(index);
                    }
                })
                .create();
        CheckBox checkBox = (CheckBox)view.findViewById(R.id.sogounav_car_pager_cost_tips_check_box);
        // Ties the commit button to the confirmation checkbox: unticking disables it and ticking
        // enables it again.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (isChecked){
                    button.setEnabled(true);
                }else{
                    button.setEnabled(false);
                }
            }
        });
        // The box starts ticked, so commit is enabled when the dialog first shows.
        checkBox.setChecked(true);
        dialog.show();
    }

    private void onPositiveClicked(final int index){
        // An index beyond the list sends no request at all.
        if (carInfoList != null && carInfoList.size() > index) {
            PersonalCarInfo carInfo = carInfoList.get(index);
            ViolationTokenQueryParam param = new ViolationTokenQueryParam();
            param.setCarId(carInfo.getCarId());
            param.setBodyNum(carInfo.getBodyNumber());
            // The city short name and plate are escaped twice, as in the city queries; the other
            // fields are sent as they are.
            param.setCityShort(URLEscape.escapeTwice(carInfo.getCityShortName()));
            param.setEngineNum(carInfo.getEngineNumber());
            param.setLicensePlateNum(URLEscape.escapeTwice(carInfo.getPlateNumber()));
            param.setTel(carInfo.getPhoneNum());
            new ViolatiotPayCostTokenTask(mContext,true,true,new SogouMapTask.TaskListener<ViolationTokenQueryResult>(){
                @Override
                protected void onSuccess(String key, ViolationTokenQueryResult result) {
                    super.onSuccess(key, result);
                    // The returned token is passed to the cost web page for the same car index.
                    gotoCostWebPage(result.getToken(),index);
                }

                @Override
                protected void onFailed(String key, Throwable throwable) {
                    super.onFailed(key, throwable);
                    SogouMapToast.makeText(mContext,"代缴服务暂时不可用",1).show();
                }
            }).execute(param);
        }
    }

    private void gotoCostWebPage(String token,int index){
        if (carInfoList != null && carInfoList.size() > index) {
            PersonalCarInfo info = carInfoList.get(index);
            // The dummy "1=1" parameter lets every real parameter be appended with "&". The plate
            // and city short name are escaped twice, and the token and the other values are
            // appended unchanged.
            StringBuffer url = new StringBuffer(MapConfig.getInstance().getTrafficRecordInfo().getCostWebUrl() + "?1=1");
            url.append("&carId=" + info.getCarId());
            url.append("&tel=" + info.getPhoneNum());
            url.append("&cityShort=" + URLEscape.escapeTwice(info.getCityShortName()));
            url.append("&licensePlate=" + URLEscape.escapeTwice(info.getPlateNumber()));
            url.append("&engineNum=" + info.getEngineNumber());
            url.append("&bodyNum=" + info.getBodyNumber());
            url.append("&token=" + token);
            Bundle bundle = new Bundle();
            JSWebInfo jsWebInfo = new JSWebInfo();
            jsWebInfo.mTitle = "违章缴费";
            jsWebInfo.mType = 0;
            jsWebInfo.mBackBtnStyle = 0;
            // Opens the payment page as a WebDetailPage with the title "违章缴费" and type,
            // back-button style and toolbar all set to 0.
            jsWebInfo.mToolBar = 0;
            jsWebInfo.mURL = url.toString();
            bundle.putSerializable("extra.jsweb.info", jsWebInfo);
            SysUtils.startPage(WebDetailPage.class, bundle);
        }
    }

    @Override
    protected void initPageData() {

    }

    @Override
    protected void restorePageStateAfterConfigChange() {

    }

}
