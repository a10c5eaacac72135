/*
 * Builds the service tab: it inflates its layout, shows the user's head image and name (or a
 * not-logged-in placeholder), and fills a grid of service shortcuts from the inner GridAdapter.
 * The constructor runs findViews before initData because initData writes into the views that
 * findViews looks up. onRestart runs initData again, so the header picks up a login or logout made
 * elsewhere. doConfigurationChanged sets the grid to two columns in portrait and four in
 * landscape. A tap on the head image opens the login page, and a tap on grid position 3 opens the
 * downloaded city pack page.
 */
package com.evrovan.map.android.sogounav.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloadedFragment;
import com.evrovan.map.android.sogounav.login.pages.LoginPage;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPageView;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainTabServiceView extends BaseView{
    
	/**
	 * Filled by getHeadPhoto; when it is null, initData shows the logged-in default drawable
	 * instead.
	 */
	private Bitmap headBitmap;
	/**
	 * Holds the current account, refreshed by setPersonalInfo; a null account means no head image
	 * lookup is attempted.
	 */
	private PersonalCenterPageView.PersonalInfo mPersonalInfo = new PersonalCenterPageView.PersonalInfo();
	private ImageView mUserImgBtn;
	private TextView mUserNameTV;
	private GridView mCarServiceGV;
	private View mAddCarInfoBtn;
	private ListView mCarInfoLV;
	
	/**
	 * Column counts applied in doConfigurationChanged: COLUMN_V in portrait and COLUMN_H in
	 * landscape.
	 */
	private static final int COLUMN_V = 2;
    private static final int COLUMN_H = 4;
    private Context mContext;
	
	public MainTabServiceView(Context context, Page page) {
        super(context, page);
        mContext = context;
        // The layout is attached to this view itself, so the findViewById calls in findViews
        // search it.
        inflate(context, R.layout.sogounav_main_tab_service_view, this);
        findViews();
        initData();
    }

    private void findViews() {

    	mUserImgBtn = (ImageView) findViewById(R.id.sogounav_user_head_img);
    	mUserNameTV = (TextView) findViewById(R.id.sogounav_user_name_tv);
    	mAddCarInfoBtn = findViewById(R.id.sogounav_car_service_add_info_btn);
    	// Both views share one listener that dispatches on view id, and any id without a case
    	// falls to default and does nothing.
    	mUserImgBtn.setOnClickListener(onClickListener);
    	mAddCarInfoBtn.setOnClickListener(onClickListener);
    	
        mCarServiceGV = (GridView) findViewById(R.id.sogounav_car_service_grid_view);
        mCarInfoLV = (ListView) findViewById(R.id.sogounav_car_info_list_view);

        // The adapter's insertion order fixes the grid positions, so the position switch below
        // depends on GridAdapter's constants matching list indexes; city pack download is at index
        // 3.
        mCarServiceGV.setAdapter(new GridAdapter(mContext));
        mCarServiceGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the grid index and is compared directly against the GridAdapter
                // constants; any other position does nothing.
                switch (position) {
                case GridAdapter.CAR_CITY_PACK_DOWNLOAD:    //城市包下载
                    SysUtils.startPage(CityPackDownloadedFragment.class, null);
                    break;
                default:
                    break;
                }
            }
        });

       
    }
    
    View.OnClickListener onClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sogounav_user_head_img:
				SysUtils.startPage(LoginPage.class, null);
				break;
			default:
				break;
			}

		}
	};
    
    /**
     * When logged in, it reloads the account and shows the cached head image if one loads,
     * otherwise the logged-in default drawable. The name shows the account name, else the account,
     * else keeps its previous text. When logged out, it shows the not-logged-in drawable and the
     * login string.
     */
    private void initData(){
        if(UserManager.isLoggedIn()){
        	setPersonalInfo();
            // getHeadPhoto dereferences the account and its sgid, so both checks must pass before
            // it is called.
            if(mPersonalInfo.account != null && !NullUtils.isNull(mPersonalInfo.account.getSgid())){//已经获取过头像，直接显示
            	getHeadPhoto();
     			if(headBitmap!=null){
     				mUserImgBtn.setImageBitmap(headBitmap);
     			 }else{
                    mUserImgBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_service_login_default));
                }
            }else{//未获取过头像
                 mUserImgBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_service_login_default));
            }
			if(mUserNameTV != null){
				// Example: an empty account name with a non-empty account shows the account; if
				// both are empty, the text view keeps whatever it showed before.
				if(!SysUtils.getAccountName().equals("")){
					mUserNameTV.setText(SysUtils.getAccountName());
				}else if(!SysUtils.getAccount().equals("")){
					mUserNameTV.setText(SysUtils.getAccount());
				}
			}
		}else{
			mUserImgBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_service_notlogin_default));
			mUserNameTV.setText( SysUtils.getString(R.string.sogounav_login));
		}
    }

    /**
     * If reading the user data throws, the exception is printed and swallowed, and the account
     * keeps its previous value.
     */
    private void setPersonalInfo() {
        try {
            if (UserManager.isLoggedIn())
                mPersonalInfo.account = UserManager.getUserData();
            else
            	mPersonalInfo.account = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * The file path is the image directory, a separator and the sgid; for example, directory
     * "/x/img" and sgid "abc" give "/x/img/abc". The result may be null, and the caller checks for
     * that.
     */
    private void getHeadPhoto() {
			headBitmap = BitmapUtils.getImage(SysUtils.getImgDirPath()+File.separator+mPersonalInfo.account.getSgid());
    }
    
    /**
     * Re-reads the login state and account so the header matches any change made while the page
     * was away.
     */
    public void onRestart(){
        initData();
    }

    @Override
    public void doConfigurationChanged() {
        if (SysUtils.isLandscape()) {
            onScreenOrientationLandscape();
        } else {
            onScreenOrientationPortrait();
        }
    }

    private void onScreenOrientationLandscape() {
        mCarServiceGV.setNumColumns(COLUMN_H);
    }

    private void onScreenOrientationPortrait() {
        mCarServiceGV.setNumColumns(COLUMN_V);
    }
	
    /**
     * Holds six fixed entries in insertion order, and the public constants name positions in that
     * list; for example, CAR_CITY_PACK_DOWNLOAD = 3 is the fourth item added.
     */
    class GridAdapter extends BaseAdapter {
        private List<Item> list = new ArrayList<Item>();
        private Context context;
        public static final int CAR_ILLEGAL_INQUIRY = 1;
        public static final int CAR_CITY_PACK_DOWNLOAD = 3;
        public static final int CAR_NAV_RECORD = 4;
        public static final int CAR_FOORPRINT = 5;
        public static final int CAR_VEHICLE_RESCUE = 2;
        public static final int CAR_TRAFFIC_RADIO = 0;
        
        public GridAdapter(Context context) {
            this.context = context;

            Item carTrafficRadio = new Item(
                    R.drawable.sogounav_col_ic_around_wash_normal,
                    R.string.sogounav_nearby_item_car_wash);
            Item carIllegalInquiry = new Item(
                    R.drawable.sogounav_col_ic_service_police_normal,
            		R.string.sogounav_car_service_illegal_inquiry);
            Item carVehicleRescue = new Item(
                    R.drawable.sogounav_col_ic_service_help_normal,
                    R.string.sogounav_car_service_vehicle_rescue);
            Item carCityPackDownload = new Item(
            		R.drawable.sogounav_col_ic_service_download_normal,
                    R.string.sogounav_car_service_city_pack_download);
            Item carMaintenance = new Item(
                    R.drawable.sogounav_col_ic_service_service_normal,
                    R.string.sogounav_car_service_maintenance);
            Item carShop = new Item(
                    R.drawable.sogounav_col_ic_around_4s_normal,
                    R.string.sogounav_nearby_item_4s_shop);

            // These adds set grid positions 0 to 5, so reordering them changes which cell the
            // click switch treats as city pack download.
            list.add(carTrafficRadio);
            list.add(carIllegalInquiry);
            list.add(carVehicleRescue);
            list.add(carCityPackDownload);
            list.add(carMaintenance);
            list.add(carShop);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Item getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position, which matches the position-based click handling.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A recycled cell reuses the holder stored in its tag and skips the findViewById
            // lookups; a new cell inflates the item layout with no parent and stores a fresh
            // holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sogounav_nearby_item_view, null);
                holder = new ViewHolder();
                holder.nearbyImage = (ImageView) convertView.findViewById(R.id.sogounav_nearby_image);
                holder.nearbyKeyWord = (TextView) convertView.findViewById(R.id.sogounav_nearby_keyword);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Item item = getItem(position);
            // Each bind resets both the image and the text, so a recycled cell never keeps the
            // previous item's content.
            holder.nearbyImage.setImageDrawable(SysUtils.getDrawable(item.imageId));
            holder.nearbyKeyWord.setText(SysUtils.getString(item.keywordId));
            return convertView;
        }

        public class ViewHolder {
            public ImageView nearbyImage;
            public TextView nearbyKeyWord;
        }

        private class Item {
            public int imageId;
            public int keywordId;

            Item(int imageId, int keywordId) {
                this.imageId = imageId;
                this.keywordId = keywordId;
            }
        }
    }
}
