/*
 * Shows the models of one brand and hands the chosen model to the page that started the brand
 * flow. It needs the brand id and name under CarBrandFragment's keys and goes back if either is
 * missing; otherwise it queries that brand's models along with the screen size. The result lands
 * in the models field and reaches the adapter through the handler. A row click bundles brand and
 * model details under this class's own keys and opens the page class forwarded as KEY_PAGE_FROM.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.ErrorToaster;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarModel;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarModelParams;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarModelQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.List;

/**
 * 车型选择列表页面
 * 
 */
public class CarModelFragment extends BasePage implements View.OnClickListener,
AdapterView.OnItemClickListener {

    /**
     * Keys of the bundle sent to the next page; they differ from the incoming keys, e.g. the brand
     * id arrives as "id" and leaves as "brandid".
     */
    public static String KEY_BRAND_ID = "brandid";
    public static String KEY_BRAND_NAME = "brandname";
    public static String KEY_CAR_ID = "carid";
    public static String KEY_CAR_TYPE = "cartype";
    public static String KEY_URL = "url";

    private View rootView;
    private ListView listView;
    /**
     * Null until a query returns a non-empty result.
     */
    private List<CarModel> models;
    private CarModelAdapter modelAdapter;
    private ImageButton backButton;
    private String brandId,brandName;
    private final int MSG_SUCCESS = 1;
    private final int MSG_FAILURE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // models is still null here, so the adapter starts empty and is filled later through
        // setCars.
        modelAdapter = new CarModelAdapter(models);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getPageArguments();
        // With no arguments there is no brand to query, so the page closes itself.
        if (args == null) {
            onBackPressed();
            return;
        }
        // Both keys must be present; CarBrandFragment always puts both, using an empty name for
        // brand names of two characters or fewer.
        if (!args.containsKey(CarBrandFragment.KEY_BRAND_ID) || !args.containsKey(CarBrandFragment.KEY_NAME)) {
            onBackPressed();
            return;
        }
        brandId=args.getString(CarBrandFragment.KEY_BRAND_ID);
        brandName = args.getString(CarBrandFragment.KEY_NAME);
        CarModelParams modelParams = new CarModelParams();
        MainActivity mainActivity = MapUtils.getMainActivity();
        if(mainActivity!=null) {
            int width = mainActivity.getWindowManager().getDefaultDisplay().getWidth();
            modelParams.setHeight(mainActivity.getWindowManager().getDefaultDisplay().getHeight());
            modelParams.setWidth(width);
        }
        // The brand id limits the model query to the chosen brand.
        modelParams.setBrandId(brandId);
        // The dialog context is whatever main activity MapUtils returns at this moment.
        new ModelQueryTask(MapUtils.getMainActivity(), true, true).startTask(new CarModelParams[]{modelParams});
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
    }

    @Override
    protected void onOrientationChanged() {

    }

    @Override
    protected void onLayoutRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sogounav_personal_model_choose, container, false);
        listView = (ListView) rootView.findViewById(R.id.sogounav_PersonalModelChooseList);
        // Attached before the query returns; setCars fills it later.
        listView.setAdapter(modelAdapter);
        listView.setOnItemClickListener(this);
        backButton = (ImageButton) rootView.findViewById(R.id.sogounav_PersonalTitleBarLeftButton);
        backButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The click id is used as the index into models, so models must be loaded by now. A
        // model without image URLs passes an empty URL. Brand id and name are passed on from the
        // arguments.
        CarModel selectedModel = models.get((int)id);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BRAND_ID, brandId);
        bundle.putString(KEY_BRAND_NAME, brandName);
        bundle.putString(KEY_CAR_ID, selectedModel.getId());
        bundle.putString(KEY_CAR_TYPE, selectedModel.getName());
        bundle.putString(KEY_URL, selectedModel.getImgUrls().isEmpty() ? "" : selectedModel.getImgUrls().get(0));
        Bundle bundle2 = getPageArguments();
        // The class was forwarded from CarBrandFragment's arguments; without it no page opens and
        // a toast reports an unknown source page.
        Class<?> next = (Class<?>) bundle2.getSerializable(CarBrandFragment.KEY_PAGE_FROM);
        if(next!=null) {
            openPage(next, bundle);
        }else{
            MessageToastManager.makeText("未知页面来源", 1).show();
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sogounav_PersonalTitleBarLeftButton) {
            onBackPressed();
        }
    }

    public class ModelQueryTask extends DialogAsyncTask {

        public ModelQueryTask(Context context, boolean setDialog, boolean autoTips) {
            super(context, setDialog, autoTips);
            setDialogMessage("正在获取数据");
        }

        @Override
        protected Object runQuery(Object... objects) {
            return queryModels((CarModelParams[]) objects);
        }

        @Override
        protected void onResultReady(Object o) {
            onModelsLoaded((CarModelQueryResult) o);
        }

        protected CarModelQueryResult queryModels(CarModelParams... params) {
            CarModelParams modelParams = params[0];
            // Called from runQuery with the first params element; the service result is cast to
            // the model result type.
            CarModelQueryResult result = (CarModelQueryResult) ServiceLocator.getTrafficModelService().query(modelParams);
            return result;
        }

        protected void onModelsLoaded(CarModelQueryResult result) {
            // Lets the base task finish its own result handling before the models are stored.
            super.onResultReady(result);
            // An empty result keeps models and the adapter unchanged and only shows a toast.
            if (EmptyUtils.isEmpty(result)) {
                MessageToastManager.makeText("返回结果为空", 1).show();
                return;
            }
            models= result.getCarModel();
            handler.sendEmptyMessage(MSG_SUCCESS);
        }

        @Override
        protected void onErrorReceived(Throwable throwable) {
            // The error toast uses the application context rather than the dialog context.
            ErrorToaster.showError(MapUtils.getApplication(), throwable);
            handler.sendEmptyMessage(MSG_FAILURE);
            super.onErrorReceived(throwable);
        }
    }
    /**
     * Built with no looper argument, so it runs on the thread that constructed the fragment. Both
     * messages push whatever models holds, so a failure redraws the last loaded list, or no rows
     * if none was loaded.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_SUCCESS:
                    modelAdapter.setCars(models);
                    break;
                case MSG_FAILURE:
                    modelAdapter.setCars(models);
                    break;
            }

        }
    };
}
