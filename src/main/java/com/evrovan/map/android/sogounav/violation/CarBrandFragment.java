/*
 * Shows the car brand list page and passes the chosen brand on to the model page. onCreate builds
 * the choose view and wires its listener, onCreateView inflates it, and onActivityCreated attaches
 * an empty adapter and starts the brand query. The query task stores its result in the shared
 * brands field and posts a message to the handler, which pushes that field into the adapter.
 * Selecting a row opens CarModelFragment with the brand id, the shortened name and the originating
 * page class.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.ErrorToaster;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarBrand;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarBrandParams;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarBrandQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.List;

/**
 * 车型品牌列表页面
 * 
 */
public class CarBrandFragment extends BasePage {
    /**
     * Bundle keys read by CarModelFragment; KEY_PAGE_FROM carries a page class that is forwarded
     * through each step.
     */
    public static String KEY_BRAND_ID = "id";
    public static String KEY_NAME = "name";
    public static String KEY_PAGE_FROM = "class.page.from";

    private CarBrandChooseView brandView;
    /**
     * Set only when a query returns a non-empty result; item clicks index into it.
     */
    private List<CarBrand> brands;
    private CarBrandAdapter brandAdapter;
    private final int MSG_SUCCESS = 1;
    private final int MSG_FAILURE = 2;
    private LayoutInflater inflater;
    /**
     * The main activity when one is available, else the application; used for the query dialog and
     * the error toasts.
     */
    private Context context;
    private BrandItemListener itemListener = new BrandItemListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context =  MapUtils.getMainActivity();
        if(context == null){
            context = MapUtils.getApplication();
        }
        this.brandView = new CarBrandChooseView(this,context);
        brandView.setListener(itemListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts with a null list, so the list shows no rows until the query result arrives.
        brandAdapter = new CarBrandAdapter(null);
        loadBrands();
        // In the fragment lifecycle this runs after onCreateView, so the list view looked up by
        // createView already exists.
        brandView.setBrandAdapter(brandAdapter);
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
        this.inflater = inflater;
        return brandView.createView(inflater,container,savedInstanceState);
    }

    private void loadBrands(){
        CarBrandParams params = new CarBrandParams();
        MainActivity mainActivity = MapUtils.getMainActivity();
        if(mainActivity!=null) {
            // Screen width and height go into the request only when the main activity is found;
            // otherwise the params keep their defaults.
            int width = mainActivity.getWindowManager().getDefaultDisplay().getWidth();
            params.setHeight(mainActivity.getWindowManager().getDefaultDisplay().getHeight());
            params.setWidth(width);
        }
        // queryBrands reads only the first element of this array.
        new BrandQueryTask(context,true, true).startTask(new CarBrandParams[]{params});
    }

    private class BrandItemListener implements ListenerHolder.Listener{
        @Override
        public void onResult(int command, Bundle bundle) {
            switch (command){
                case 0: // back button
                    onBackPressed();
                    break;
                case 1: // list item selected
                    // The index is the row position sent by the choose view, so it lines up with
                    // brands.
                    int index = bundle.getInt("index");
                    CarBrand selectedBrand = brands.get(index);
                    Bundle args = new Bundle();
                    args.putString(KEY_BRAND_ID,selectedBrand.getId());
                    // Names of two characters or fewer give an empty name; longer ones lose their
                    // first two characters, matching what the adapter shows.
                    if(selectedBrand.getName().length()>2){
                        args.putString(KEY_NAME,selectedBrand.getName().substring(2,selectedBrand.getName().length()));
                    }else{
                        args.putString(KEY_NAME,"");
                    }
                    // Forwarded unchanged so CarModelFragment can open that page once a model is
                    // picked.
                    args.putSerializable(KEY_PAGE_FROM,getPageArguments().getSerializable(KEY_PAGE_FROM));
                    openPage(CarModelFragment.class,args);
                    break;
                default:
                    break;
            }
        }
    }

    public class BrandQueryTask extends DialogAsyncTask {

        public BrandQueryTask(Context context, boolean setDialog, boolean autoTips) {
            super(context, setDialog, autoTips);
            setDialogMessage("正在获取数据");
        }

        @Override
        protected Object runQuery(Object... objects) {
            return queryBrands((CarBrandParams[]) objects);
        }

        @Override
        protected void onResultReady(Object o) {
            onBrandsLoaded((CarBrandQueryResult) o);
        }

        protected CarBrandQueryResult queryBrands(CarBrandParams... params) {
            CarBrandParams brandParams = params[0];
            // Called from runQuery; the service result is cast to the brand result type.
            CarBrandQueryResult result = (CarBrandQueryResult) ServiceLocator.getTrafficBrandService().query(brandParams);
            return result;
        }

        protected void onBrandsLoaded(CarBrandQueryResult result) {
            // Lets the base task finish its own result handling before this page acts on the
            // result.
            super.onResultReady(result);
            // An empty result leaves brands and the adapter as they were and only shows a toast.
            if (EmptyUtils.isEmpty(result)) {
                MessageToastManager.makeText("返回结果为空", 1).show();
                return;
            }
            brands = result.getCarBrand();
            // The adapter is refreshed through the handler, not directly from the task.
            handler.sendEmptyMessage(MSG_SUCCESS);
        }

        @Override
        protected void onErrorReceived(Throwable throwable) {
            ErrorToaster.showError(context, throwable);
            handler.sendEmptyMessage(MSG_FAILURE);
            super.onErrorReceived(throwable);
        }
    }
    /**
     * Built with no looper argument, so it runs on the thread that constructed the fragment. Both
     * messages push whatever brands holds, so a failure redraws the last loaded list, or no rows
     * if none was loaded.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_SUCCESS:
                    brandAdapter.updateBrands(brands);
                    break;
                case MSG_FAILURE:
                    brandAdapter.updateBrands(brands);
                    break;
            }

        }
    };
}
