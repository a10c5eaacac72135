/*
 * Shows a list of car brands fetched from a remote service and opens CarTypeChoosePage for the
 * brand the user taps. onCreate builds the BrandChoosePageView and onCreateView inflates it.
 * onActivityCreated then creates an empty BrandListAdapter, starts GetBrandTask and attaches the
 * adapter. The task queries the brand service, stores the list in brandList and posts a message to
 * handler, which hands that list to the adapter. A tap arrives from the view as a row index in a
 * Bundle and indexes the same brandList the adapter displays.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.TaskUtil;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.BasePageView;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarBrand;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarBrandParams;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarBrandQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.List;

public class BrandChoosePage extends BasePage {
    public static String EXTRA_BRAND_ID = "id";
    public static String EXTRA_BRAND_NAME = "name";
    /**
     * Key under which the caller's page class is read from this page's arguments and copied
     * unchanged into the arguments for CarTypeChoosePage.
     */
    public static String EXTRA_PAGE_CLASS_FROM = "class.page.from";

    private BrandChoosePageView pageView;
    private LayoutInflater mLayoutInflater;
    private BrandListAdapter mAdapter;
    private Context mContext;
    /**
     * Shared by the task callbacks, the handler and the click listener; it stays null until a
     * non-null reply arrives.
     */
    private List<CarBrand> brandList;

    private final int GET_BRAND_SUCCESS = 1;
    private final int GET_BRAND_FAIL = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the application context when no main activity exists. This context is used
        // for the view, the task and the error toasts.
        mContext = SysUtils.getMainActivity();
        if (mContext == null) {
            mContext = SysUtils.getApp();
        }
        pageView = new BrandChoosePageView(this, mContext);
        pageView.setOnClickListener(pageViewOnClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with no data, so the list stays empty until handler delivers
        // brandList.
        mAdapter = new BrandListAdapter(null);
        getBrandData();
        pageView.setListViewAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        return pageView.createView(mLayoutInflater, container, savedInstanceState);
    }

    private void getBrandData() {
        CarBrandParams brandParams = new CarBrandParams();
        final MainActivity act = SysUtils.getMainActivity();
        // Screen size is sent only when the main activity exists; otherwise the params go out
        // without width or height being set.
        if (act != null) {
            int screenWidth = act.getWindowManager().getDefaultDisplay().getWidth();

            int screenHeight = act.getWindowManager().getDefaultDisplay().getHeight();
            brandParams.setHeight(screenHeight);
            brandParams.setWidth(screenWidth);
        }

        new GetBrandTask(mContext, true, true).execute(brandParams);
    }

    @Override
    protected void initPageData() {
    }

    @Override
    protected void restorePageStateAfterConfigChange() {

    }

    private class PageViewOnClickListener implements BasePageView.OnViewClickListener {
        @Override
        public void onClick(int index, Bundle bundle, BasePageView.OnClickCallBack callback) {
            switch (index) {
                case BrandChoosePageView.UIComponents.UI_page_titleBarLeftButton:
                    onBackPressed();
                    break;
                case BrandChoosePageView.UIComponents.UI_page_listview_itemclick:
                    // The view stores the row id under "index", and BrandListAdapter's ids equal
                    // positions, so i is the row's position in brandList.
                    int i = bundle.getInt("index");
                    CarBrand brand = brandList.get(i);
                    Bundle mBundle = new Bundle();
                    mBundle.putString(EXTRA_BRAND_ID, brand.getId());
                    // Drops the first two characters of the name, as the adapter does when drawing
                    // the row. For example, a five-character name passes on its last three
                    // characters, and a name of two or fewer characters passes an empty string.
                    if (brand.getName().length() > 2)
                        mBundle.putString(EXTRA_BRAND_NAME, brand.getName().substring(2, brand.getName().length()));
                    else
                        mBundle.putString(EXTRA_BRAND_NAME, "");

                    // getArguments must not be null here. A missing entry yields null, which is
                    // forwarded as is.
                    mBundle.putSerializable(EXTRA_PAGE_CLASS_FROM, getArguments().getSerializable(EXTRA_PAGE_CLASS_FROM));

                    startPage(CarTypeChoosePage.class, mBundle);
                    break;
            }
        }
    }

    private PageViewOnClickListener pageViewOnClickListener = new PageViewOnClickListener();


    public class GetBrandTask extends SogouMapTask<CarBrandParams, Void, CarBrandQueryResult> {
        public GetBrandTask(Context context, boolean progress, boolean isCancel) {
            super(context, progress, isCancel);
            setMessage("正在获取数据");
        }

        @Override
        protected CarBrandQueryResult executeInBackground(CarBrandParams... params) throws Throwable {
            // Only the first element is used; getBrandData passes exactly one CarBrandParams.
            CarBrandParams dparams = params[0];
            return ComponentHolder.getCarBrandService().query(dparams);
        }

        @Override
        protected void onSuccess(CarBrandQueryResult result) {
            super.onSuccess(result);
            // A null reply shows a toast and sends no message, so the adapter stays empty.
            if (NullUtils.isNull(result)) {
                SogouMapToast.makeText("返回结果为空", Toast.LENGTH_LONG).show();
                return;
            }
            brandList = result.getCarBrand();
            // The list reaches the adapter through handler rather than directly from this
            // callback.
            handler.sendEmptyMessage(GET_BRAND_SUCCESS);
        }

        @Override
        protected void onFailed(Throwable e) {
            TaskUtil.showQueryErrorToast(mContext, e);
            // On failure the adapter gets brandList as it stands, which is null unless an earlier
            // reply set it; with a null list the adapter reports zero rows.
            handler.sendEmptyMessage(GET_BRAND_FAIL);
            super.onFailed(e);
        }
    }

    /**
     * Built with the no-argument constructor, so it dispatches on the Looper of the thread that
     * constructs the page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_BRAND_SUCCESS:
                    mAdapter.setData(brandList);
                    break;
                case GET_BRAND_FAIL:
                    mAdapter.setData(brandList);
                    break;
            }
        }
    };
}
