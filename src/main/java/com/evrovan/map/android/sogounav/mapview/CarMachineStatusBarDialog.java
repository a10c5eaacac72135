/*
 * Shows a top-right dialog with the current time, date and satellite count, plus a
 * phone-connection status area that opens the connection page. The constructor inflates the layout
 * and wires click handling. Each call to show() then sizes the window, and callers push fresh
 * values through updataSatelliteCount and updateStatusBarDlgContent. updateStatusBarDlgContent
 * rewrites a TextView only when its text differs, and it refreshes the connection text only while
 * its layout is visible.
 */
package com.evrovan.map.android.sogounav.mapview;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.connect.ConnectPage;
import com.evrovan.map.connect.ConnectionManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

/**
 * 车机状态栏对话框
 */
public class CarMachineStatusBarDialog extends CommonDialog implements View.OnClickListener{

	/**
	 * 获取整个状态栏的布局
	 */
	private View mView;
	/**
	 * Root of the dialog content inside mView; any click that reaches it closes the dialog.
	 */
	private View mRootView;
	/**
	 * 关闭状态栏按钮
	 */
	private View mCloseBarBtn;
	/**
	 * 得到关联状态的图标、气泡角、时间、卫星数量及详情跳转
	 */
	private ImageView mStatusBarConnectImg;
	private TextView mConnectText;
	private TextView mStatusBarTime;
	private TextView mStatusBarDate;
	private TextView mStatusBarSatelliteCount;
	private ImageView mStatusBarDetailBtn;
	private View mStatusBarStatusLayout;
	private View mStatusBarDivider;
	/**
	 * 上下文
	 */
	private Context mContext;

	public CarMachineStatusBarDialog(Context context, int theme){
		super(context, theme);
		mContext = context;
		onCreate();
	}
	/**
	 * 加载布局并初始化各组件
	 */
	private void onCreate() {
		mView = LayoutInflater.from(mContext).inflate(R.layout.sogounav_carmachine_status_dialog, null);
		setContentView(mView);
		findViews();
		captureEvents();
	}
	/**
	 * 根据各项组件的id，实例化对象
	 */
	private void findViews() {
		mRootView = mView.findViewById(R.id.sogounav_status_bar_dlg_root);
		mCloseBarBtn = mView.findViewById(R.id.sogounav_statusbar_close);
		mStatusBarTime = (TextView) mView.findViewById(R.id.sogounav_status_bar_time);
		mStatusBarDate = (TextView) mView.findViewById(R.id.sogounav_status_bar_date);
		mStatusBarSatelliteCount = (TextView) mView.findViewById(R.id.sogounav_status_bar_satellite_count);
		mStatusBarDivider = mView.findViewById(R.id.sogounav_status_bar_divider);
		mStatusBarConnectImg = (ImageView) mView.findViewById(R.id.sogounav_connect_img);
		mConnectText = (TextView) mView.findViewById(R.id.sogounav_connect_text);
		mStatusBarDetailBtn = (ImageView) mView.findViewById(R.id.sogounav_connect_detail_btn);
		mStatusBarStatusLayout = mView.findViewById(R.id.sogounav_connect_statusLayout);
		// The divider and the connection-status layout start hidden, so updateStatusBarDlgContent
		// skips the connection text until something makes that layout visible.
		mStatusBarDivider.setVisibility(View.GONE);
		mStatusBarStatusLayout.setVisibility(View.GONE);
	}
	/**
	 * 监听各组件的单击事件
	 */
	private void captureEvents(){
		mCloseBarBtn.setOnClickListener(this);
		mStatusBarDetailBtn.setOnClickListener(this);
		mStatusBarStatusLayout.setOnClickListener(this);
		mRootView.setOnClickListener(this);
	}
	/**
	 * 点击“详情”跳转手机车机连接显示页面，点击连接状态栏也跳转同样页面
	 * 点击“关闭”按钮或对话框根布局，则关闭当前页
	 */
	@Override
	public void onClick(View v) {
		// The detail button and the status layout dismiss first and then open ConnectPage through
		// SysUtils, so the dialog is gone before the page starts; the root and the close button
		// only dismiss.
		switch(v.getId()){
		case R.id.sogounav_connect_detail_btn:
		case R.id.sogounav_connect_statusLayout:
			CarMachineStatusBarDialog.this.dismiss();
			SysUtils.startPage(ConnectPage.class, null);
			break;
		case R.id.sogounav_status_bar_dlg_root:
		case R.id.sogounav_statusbar_close:
			dismiss();
			break;
	    default:
	    	break;
		}
	}

	/**
	 * Anchors the window at the top-right. In landscape it also offsets the window by the top
	 * margin on both axes, fixes its width and fills the remaining height. Example: a screen
	 * height of 720, a top margin of 20, a bottom margin of 20 and a status bar of 40 give 720 -
	 * 20 - 20 - 40 = 640 pixels. In portrait only the gravity changes.
	 */
	public void setWindowLayout(){
		Window win = getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.gravity = Gravity.TOP | Gravity.RIGHT;
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;
        Rect frame = new Rect();
        // The top of the main activity's visible display frame is taken as the status bar height,
        // so this needs SysUtils.getMainActivity() to return an activity.
        SysUtils.getMainActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // 横屏下
        if (SysUtils.isLandscape()) {
        	params.x = SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_map_content_land_margin_top);
            params.y = SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_map_content_land_margin_top);
            params.width = SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_status_bar_land_dlg_width);
            params.height = screenHeight - params.y - SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_map_content_land_margin_bottom) - statusBarHeight;
        }
        win.setAttributes(params);
	}
	@Override
    public void show() {
        super.show();
        this.setWindowLayout();
    }
	/**
	 * 更新卫星个数
	 */
	public void updataSatelliteCount(int satelliteCount){
		if(null != mStatusBarSatelliteCount) {
			mStatusBarSatelliteCount.setText(String.valueOf(satelliteCount));
		}
	}
	/**
	 * 更新状态栏内容
	 * @param gpsTime
	 * @param gpsDate
	 */
	public void updateStatusBarDlgContent(String gpsTime, String gpsDate) {
		// 更新GPS信号对应的时间
		if(!NullUtils.isNull(gpsTime) && !NullUtils.isNull(gpsDate)) {
			// Both strings must pass NullUtils.isNull before anything changes; a missing time or
			// date leaves the whole dialog as it was.
			if(!gpsTime.equals(mStatusBarTime.getText().toString())){
				mStatusBarTime.setText(gpsTime);
			}
			if(!gpsDate.equals(mStatusBarDate.getText().toString())){
				mStatusBarDate.setText(gpsDate);
			}			
			if(null != mStatusBarStatusLayout && mStatusBarStatusLayout.getVisibility()== View.VISIBLE) {
				if(null !=mConnectText ) {
					// The text depends only on whether ConnectionManager currently reports any
					// connection: connected or not connected.
					String phoneConnectedStatusString = ConnectionManager.getInstance().hasConnections()?"手机已连接":"手机未连接" ;
					if(!phoneConnectedStatusString.equals(mConnectText.getText().toString())){
						mConnectText.setText(phoneConnectedStatusString);
					}	
				}
			}
		}
	}
	@Override
	public void dismiss() {
		super.dismiss();
	}
}
