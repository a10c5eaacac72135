/*
 * Shows the car models of one brand in a list and passes the chosen model on to the page that
 * started the brand choice flow. The arguments must carry the brand id and name, otherwise the
 * page goes back at once. GetModelTask runs the model query off the main thread; on success it
 * stores the result in modelList and posts to handler, which hands the list to the adapter. A tap
 * packs the brand and model data into a bundle and starts the page class stored in the arguments.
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
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.TaskUtil;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarModel;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarModelParams;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarModelQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.List;

public class CarTypeChoosePage extends BasePage implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Context mContext;
    private View top;
    private ListView mListview;
    private ModelListAdapter mAdapter;
    private List<CarModel> modelList;
    private ImageButton mTitleBarLeftButton;
    private String brandId;
    private String brandName;

    private LayoutInflater mLayoutInflater;

    /**
     * Bundle keys written for the destination page when a model is picked.
     */
    public static String EXTRA_MODEL_URL = "url";
    public static String EXTRA_MODEL_ID = "carid";
    public static String EXTRA_BRAND_ID = "brandid";
    public static String EXTRA_MODEL_NAME = "cartype";
    public static String EXTRA_BRAND_NAME = "brandname";

    /**
     * Message codes sent from GetModelTask to handler.
     */
    private final int GET_MODEL_SUCCESS = 1;
    private final int GET_MODEL_FAIL = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = SysUtils.getMainActivity();
        if (mContext == null) {
            mContext = SysUtils.getApp();
        }
        // modelList is still null here; the adapter gets real data only after the query returns
        // through handler.
        mAdapter = new ModelListAdapter(mContext, modelList);

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            onBackPressed();
            return;
        }
        if (bundle.containsKey(BrandChoosePage.EXTRA_BRAND_ID) && bundle.containsKey(BrandChoosePage.EXTRA_BRAND_NAME)) {
            brandId = bundle.getString(BrandChoosePage.EXTRA_BRAND_ID);
            brandName = bundle.getString(BrandChoosePage.EXTRA_BRAND_NAME);
            CarModelParams params = new CarModelParams();
            // Screen size is sent with the query only when the main activity is available;
            // otherwise width and height stay unset.
            MainActivity mMainActivity = SysUtils.getMainActivity();
            if (mMainActivity != null) {
                int width = mMainActivity.getWindowManager().getDefaultDisplay().getWidth();
                params.setHeight(mMainActivity.getWindowManager().getDefaultDisplay().getHeight());
                params.setWidth(width);
            }
            params.setBrandId(brandId);
            // Shows a cancelable progress dialog while the models load.
            new GetModelTask(mContext, true, true).execute(params);

        } else {
            onBackPressed();
        }
    }

    public void onStart() {
        super.onStart();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        top = mLayoutInflater.inflate(R.layout.sogounav_personal_model_choose, container, false);

        mListview = (ListView) top.findViewById(R.id.sogounav_PersonalModelChooseList);
        mListview.setAdapter(mAdapter);
        mListview.setOnItemClickListener(this);
        mTitleBarLeftButton = (ImageButton) top.findViewById(R.id.sogounav_PersonalTitleBarLeftButton);
        mTitleBarLeftButton.setOnClickListener(this);

        return top;
    }

    @Override
    protected void initPageData() {
    }

    @Override
    protected void restorePageStateAfterConfigChange() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, indexes modelList, so the adapter's ids must match list
        // indices.
        CarModel carModel = modelList.get((int) id);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_BRAND_ID, brandId);
        bundle.putString(EXTRA_BRAND_NAME, brandName);
        bundle.putString(EXTRA_MODEL_ID, carModel.getId());
        bundle.putString(EXTRA_MODEL_NAME, carModel.getName());
        // Only the first image URL is passed on, and a model without images sends an empty string.
        bundle.putString(EXTRA_MODEL_URL, carModel.getImgUrls().isEmpty() ? "" : carModel.getImgUrls().get(0));

        // The page to open is the class stored under BrandChoosePage.EXTRA_PAGE_CLASS_FROM in this
        // page's arguments; without it a toast is shown and nothing opens.
        Class page = (Class) getArguments().getSerializable(BrandChoosePage.EXTRA_PAGE_CLASS_FROM);

        if (page != null)
            startPage(page, bundle);
        else
            SogouMapToast.makeText("未知页面来源", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sogounav_PersonalTitleBarLeftButton:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Both codes just hand modelList to the adapter; after a failure that is whatever list was
     * stored before, possibly none.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
				case GET_MODEL_SUCCESS:
					mAdapter.setData(modelList);
					break;
				case GET_MODEL_FAIL:
					mAdapter.setData(modelList);
					break;
				default:
					break;
			}
		}
	};

    public class GetModelTask extends SogouMapTask<CarModelParams, Void, CarModelQueryResult> {

		public GetModelTask(Context context, boolean showProgressDialog, boolean cancelalble) {
		
			super(context, showProgressDialog, cancelalble);
			setMessage("正在获取数据");

		}

		@Override
		protected CarModelQueryResult executeInBackground(CarModelParams... param) throws Throwable {
			CarModelParams p = param[0];
			return ComponentHolder.getCarModelService().query(p);
		}

		@Override
		protected void onSuccess(CarModelQueryResult result) {
		
			super.onSuccess(result);
			// A null result shows a toast and leaves modelList and the adapter unchanged.
			if (NullUtils.isNull(result)) {
				SogouMapToast.makeText("返回结果为空", Toast.LENGTH_LONG).show();
				return;
			}
			modelList = result.getCarModel();
			handler.sendEmptyMessage(GET_MODEL_SUCCESS);
		}

		@Override
		protected void onFailed(Throwable e) {
		
			// The error toast is shown and the adapter refreshed before the base failure handling
			// runs.
			TaskUtil.showQueryErrorToast(mContext, e);
			handler.sendEmptyMessage(GET_MODEL_FAIL);
			super.onFailed(e);
		}

	}

}
