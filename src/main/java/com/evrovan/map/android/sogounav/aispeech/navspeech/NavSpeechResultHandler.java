/*
 * Keeps one shared panel that lists voice-search POI results during navigation and ties the list's
 * selection to the map and to rerouting. doInit inflates the panel from a ViewStub, binds its
 * views, creates the adapter with this object as its click listener, and leaves the panel hidden.
 * Until doInit succeeds, setItemSelect returns at once because the parent view is null.
 * setPoiResult and the adapter callbacks all go through setItemSelect, which reveals the panel on
 * first show, highlights the row and draws the chosen point through AiSpeechUtils. The cancel and
 * go buttons hide the panel and either leave preview or reroute the NavPage through the chosen
 * POI.
 */
package com.evrovan.map.android.sogounav.aispeech.navspeech;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.aispeech.AiSpeechUtils;
import com.evrovan.map.android.sogounav.aispeech.CycleWave;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.widget.LoadMoreListView;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.List;

public class NavSpeechResultHandler implements NavSpeechSearchResultAdapter.OnResultClickListener{
    private static NavSpeechResultHandler mInstance;
    /**
     * Index of the selected top-level POI in mPoiResult; it is reset to 0 by each new non-empty
     * result list.
     */
    private int mCurrentSelectIndex;
    /**
     * Index into the selected POI's structured sub-POI list, or -1 when the top-level POI itself
     * is chosen.
     */
    private int mCurrentSubSelectIndex = -1;
    /**
     * Index into the chosen sub-POI's group POIs, or -1 when the sub-POI itself is chosen;
     * getCurrSelectStructPoi reads it only when the sub index is not -1.
     */
    private int mCurrentSubGroupSelectIndex= -1;
    /**
     * Holds the caller's list by reference, so clearData empties that same list object.
     */
    private List<Poi> mPoiResult;

    private LoadMoreListView mListview;
    private ViewGroup mParrentView;
    private View mSetViaNav;
    private View mCancelView;
    private NavSpeechSearchResultAdapter mAdapter;

    private TextView mNaviInfoLeftDis;
    private ImageView mNaviInfoImg;
    private TextView mNaviNextRoadName;
    private TextView mNaviPreNextRoadName;
    private View mButtonLay;

    private ImageView mVoiceDogView;
    private CycleWave mCycleWave;
    /**
     * The last loaded show animation; the same instance is started on the list and on the button
     * row.
     */
    private Animation anim;

    private NavSpeechResultShowListener mListener;

    /**
     * Creates the single instance lazily; the inner null check stops two threads that both passed
     * the outer check from each creating an instance.
     */
    public static NavSpeechResultHandler getInstance(){
        if(mInstance == null){
            synchronized (NavSpeechResultHandler.class){
                if(mInstance == null){
                    mInstance = new NavSpeechResultHandler();
                }
            }
        }
        return mInstance;
    }

    private NavSpeechResultHandler(){

    }

    /**
     * A null or empty list is ignored, so the previous results and selection stay. Otherwise the
     * selection resets to the first POI at top level, and the list goes to the adapter before
     * selecting so that the highlight applies to the new rows.
     */
    public void setPoiResult(List<Poi> result){
        if(result == null || result.size() <= 0){
            return;
        }
        this.mPoiResult = result;
        this.mCurrentSelectIndex = 0;
        this.mCurrentSubSelectIndex = -1;
        this.mCurrentSubGroupSelectIndex = -1;
        if(mAdapter != null) {
            mAdapter.refreshData(result);
        }
        setItemSelect(mCurrentSelectIndex, mCurrentSubSelectIndex, mCurrentSubGroupSelectIndex);
    }

    @Override
    public void onItemClick(int position) {
        // Tapping the row that is already selected does nothing and is not logged. A newly tapped
        // row always starts at top level, with both sub indices at -1.
        if(mCurrentSelectIndex != position){
            setItemSelect(position, -1, -1);
            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_speech_result_item_click));
        }
    }

    @Override
    public void onChangeStructView(int position, int mCurrentSubIndex, Poi poi, Poi.StructuredPoi currSelectPoi, boolean redraw) {

    }

    @Override
    public void onStructuredDataClick(int position, int subIndex, int subGroupIndex, Object data, boolean isBranch) {
        // The indices are stored before setItemSelect runs. Its scroll check then sees this
        // position as already selected, so it does not jump back to the top-level row when a
        // sub-POI was picked.
        this.mCurrentSelectIndex = position;
        this.mCurrentSubSelectIndex = subIndex;
        this.mCurrentSubGroupSelectIndex = subGroupIndex;
        setItemSelect(mCurrentSelectIndex, mCurrentSubSelectIndex, subGroupIndex);
    }

    /**
     * Needs a parent view from doInit; without one it returns before recording the indices. It
     * shows the panel if it is hidden, highlights the row, scrolls when needed, stores the indices
     * and redraws the map marker.
     */
    public void setItemSelect(int index, int mCurrentSubIndex, int mCurrentSubGroupIndex){


        if(mParrentView == null) {
            return;
        }

        // The load-more footer is switched off on every selection, whether or not the panel was
        // already visible.
        mListview.setShouldShowLoadMoreView(false);

        // Only the change from hidden to visible logs the show event, closes any pop layer,
        // animates and adjusts the map margin; later selections skip this block.
        if(mParrentView.getVisibility() == View.GONE){
            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_speech_result_show));

            mParrentView.setVisibility(View.VISIBLE);
            if (PopLayerHelper.getInstance().isShowing()) {
                PopLayerHelper.getInstance().hide();
            }
            //动画
            if (SysUtils.isLandscape()) {
                anim = AnimationUtils.loadAnimation(SysUtils.getApp(),
                        R.anim.sogounav_pop_layer_show_land);
            } else {
                anim = AnimationUtils.loadAnimation(SysUtils.getApp(),
                        R.anim.sogounav_pop_layer_show);
            }

            if (anim != null) {
                mListview.clearAnimation();
                mListview.startAnimation(anim);

                mButtonLay.clearAnimation();
                mButtonLay.startAnimation(anim);
            }

            setPorMapMagin();

            if(mListener != null){
                // The voice indicator views are handed to AISpeechControler only when a listener
                // is registered, together with the show callback.
                AISpeechControler.getInstance().setDog(mCycleWave, mVoiceDogView, mVoiceDogView);
                mListener.onSpeechResultShow();
            }
        }
        mAdapter.setItemSelected(index, mCurrentSubIndex, mCurrentSubGroupIndex);

        // 选中点为之前选中的点且在第一级，但展开过子导航结构poi，此时不滚到第一级，滚动到展开的子导航结构poi里的显示位置
        if(this.mCurrentSelectIndex != index || mCurrentSubIndex == -1){
            // Example: with row 2 stored and sub-POI 1 of row 2 chosen, the index equals 2 and the
            // sub index is 1, so there is no scroll. Choosing row 3, or row 2 at top level,
            // scrolls to that row.
            mListview.setSelection(index);
        }

        this.mCurrentSelectIndex = index;
        this.mCurrentSubSelectIndex = mCurrentSubIndex;
        this.mCurrentSubGroupSelectIndex = mCurrentSubGroupIndex;

        // The size check keeps the index inside the list, for example after clearData has emptied
        // it. When the sub index is -1, the group index is passed as -1 too, whatever the caller
        // gave.
        if(mPoiResult != null && mPoiResult.size() > 0 && mPoiResult.size() > mCurrentSelectIndex) {
            if (mCurrentSubIndex == -1) {
                AiSpeechUtils.drawBlueOverPoint(mPoiResult.get(mCurrentSelectIndex), mCurrentSelectIndex, -1, -1, true);
            } else {
                AiSpeechUtils.drawBlueOverPoint(mPoiResult.get(mCurrentSelectIndex), mCurrentSelectIndex, mCurrentSubIndex, mCurrentSubGroupIndex, true);
            }
        }
    }

    /**
     * In portrait, reserves map space equal to the result list height plus the button row height;
     * landscape leaves the margin untouched. A missing map controller or a non-positive sum skips
     * the update.
     */
    public void setPorMapMagin(){
        if(!SysUtils.isLandscape()){
            int margin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_navispeech_searchresult_height) + SysUtils.getDimensionPixelSize(R.dimen.sogounav_navspeech_searchresult_btn_height);
            MapWrapperController ctl = SysUtils.getMapCtrl();
            if(ctl != null && margin > 0){
                ctl.updateMargin(4, margin);
            }
        }
    }

    /**
     * Can run more than once, because doConfigurationChanged calls it again. Each successful call
     * builds a new adapter, so the result list has to be passed in again afterwards.
     */
    public void doInit(ViewStub viewStub){
        if(viewStub == null){
            return;
        }

        // The inflated layout is found through the main activity, not through the return value of
        // inflate. If the activity or parent is missing, the method returns and every view field
        // keeps its old value.
        viewStub.inflate();
        Activity activity = SysUtils.getMainActivity();
        if(activity == null){
            return;
        }
        mParrentView = (ViewGroup)activity.findViewById(R.id.sogounav_navispeech_result_parent);
        if(mParrentView == null){
            return;
        }

        mSetViaNav = mParrentView.findViewById(R.id.sogounav_go);
        mCancelView = mParrentView.findViewById(R.id.sogounav_cancel);
        mListview = (LoadMoreListView) mParrentView.findViewById(R.id.sogounav_load_more_list_view);
        mButtonLay  = mParrentView.findViewById(R.id.sogounav_go_layout);
        mNaviInfoLeftDis = (TextView) mParrentView.findViewById(R.id.sogounav_navinfo_left_dis);
        mNaviInfoImg = (ImageView)mParrentView.findViewById(R.id.sogounav_navinfo_img);
        mNaviNextRoadName = (TextView)mParrentView.findViewById(R.id.sogounav_navinfo_nextroad_name);
        mNaviPreNextRoadName = (TextView)mParrentView.findViewById(R.id.sogounav_navinfo_nextroad_pre);

        mVoiceDogView = (ImageView)mParrentView.findViewById(R.id.sogounav_nav_voice_dog);
        mCycleWave = (CycleWave)mParrentView.findViewById(R.id.sogounav_speech_dog_cyclewave_page);

        mAdapter = new NavSpeechSearchResultAdapter(this);
        mListview.setAdapter(mAdapter);

        // Cancel hides the panel, puts the speech controller to sleep, leaves route preview on a
        // NavPage, and removes the extra map features while famous POIs are shown.
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_speech_result_continue_nav));

                hideParent();
                AISpeechControler.getInstance().forceSleep(4);

                Page currPage = SysUtils.getCurrentPage();
                if(currPage != null  && (currPage instanceof NavPage)){
                    ((NavPage)currPage).exitPreview();
                }

                if(AiSpeechUtils.isShowFamousPoi()){
                    AiSpeechUtils.removeMapFeatures();
                }
            }
        });

        mSetViaNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_speech_result_set_via));

                // The panel is hidden even when the selected index is out of range; in that case
                // no reroute happens.
                hideParent();
                Poi endPoi = new Poi();
                if(mPoiResult != null && mPoiResult.size() > mCurrentSelectIndex && mCurrentSelectIndex >= 0){
                    Poi destPoi = mPoiResult.get(mCurrentSelectIndex);
                    // A chosen sub-POI or group POI supplies the full name and coordinate;
                    // otherwise the top-level POI supplies its own.
                    Poi.StructuredPoi selectedStrucPoi = getCurrSelectStructPoi(destPoi);
                    if(NullUtils.isNotNull(selectedStrucPoi)){
                        endPoi.setName(selectedStrucPoi.getFullName());
                        endPoi.setCoord(selectedStrucPoi.getCoord());
                    } else {
                        endPoi.setName(destPoi.getName());
                        endPoi.setCoord(destPoi.getCoord());
                    }

                    // The speech controller is put to sleep before the reroute. The reroute
                    // callback's message is shown as a short toast.
                    AISpeechControler.getInstance().forceSleep(2);
                    Page currPage = SysUtils.getCurrentPage();
                    if(currPage != null && (currPage instanceof NavPage)){
                        ((NavPage)currPage).rerouteViaPoi(endPoi, NavPage.REROUTE_PRIMARY, 0, new NavPage.ResultCallback(){
                            @Override
                            public void onResult(String message, String errorInfo){
                                SogouMapToast.makeText(SysUtils.getApp(), message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });

        mParrentView.setVisibility(View.GONE);
    }

    /**
     * Resolves the selection two levels deep from the stored indices. Example: sub 1 with group -1
     * returns subPois[1], and sub 1 with group 0 returns subPois[1].groupPois[0]. Returns null
     * when the sub index is -1 or a list is missing or too short, so the caller falls back to the
     * top-level POI.
     */
    private Poi.StructuredPoi getCurrSelectStructPoi(Poi poi){
        Poi.StructuredPoi retStructPoi = null;

        if(mCurrentSubSelectIndex != -1 && NullUtils.isNotNull(poi)){
            if(NullUtils.isNotNull(poi.getStructuredData(true))
                    && NullUtils.isNotNull(poi.getStructuredData(true).getSubPois())
                    && poi.getStructuredData(true).getSubPois().size() > mCurrentSubSelectIndex){
                Poi.StructuredPoi  structPoi = poi.getStructuredData(true).getSubPois().get(mCurrentSubSelectIndex);
                if(mCurrentSubGroupSelectIndex == -1){
                    retStructPoi = structPoi;
                } else {
                    if(NullUtils.isNotNull(structPoi) && NullUtils.isNotNull(structPoi.getGroupPois())
                            && structPoi.getGroupPois().size() > mCurrentSubGroupSelectIndex){
                        retStructPoi = structPoi.getGroupPois().get(mCurrentSubGroupSelectIndex);
                    }
                }

            }
        }
        return retStructPoi;
    }

    /**
     * True only after doInit has bound the panel and a selection has revealed it.
     */
    public boolean isNavSpeechResultShow(){
        return mParrentView != null && mParrentView.getVisibility() == View.VISIBLE;
    }

    public  void hideParent(){
        // Acts only on a visible panel, so repeated calls fire onSpeechResultHide once. In
        // portrait the NavPage restores its own map margin, replacing the one set by
        // setPorMapMagin.
        if(mParrentView != null && mParrentView.getVisibility() == View.VISIBLE){
            mParrentView.setVisibility(View.GONE);

            //设置地图边距
            if(!SysUtils.isLandscape()){
                Page currPage = SysUtils.getCurrentPage();
                if(currPage != null && (currPage instanceof NavPage)){
                    ((NavPage)currPage).setMapMargin();
                }
            }
            if(mListener != null){
                mListener.onSpeechResultHide();
            }

        }
    }

    public void destory(){
        // Hides first so the hide listener still fires before it is dropped. Afterwards
        // setItemSelect does nothing until doInit runs again.
        hideParent();
        clearData();
        if(mParrentView != null){
            mParrentView.removeAllViews();
        }
        mParrentView = null;
        mListview = null;
        mAdapter = null;
        mSetViaNav = null;
        mCancelView = null;
        mButtonLay = null;
        mNaviInfoLeftDis = null;
        mNaviInfoImg = null;
        mNaviNextRoadName = null;
        mNaviPreNextRoadName = null;
        mVoiceDogView = null;
        mCycleWave = null;
        mListener = null;
    }

    private void clearData(){
        if(mPoiResult != null){
            mPoiResult.clear();
        }
    }

    public void doConfigurationChanged(){
        if(mParrentView == null ){
            return;
        }
        Activity activity = SysUtils.getMainActivity();
        if(activity == null){
            return;
        }

        // The selection and visibility are captured before the rebuild, because doInit leaves the
        // new panel hidden.
        final int currentItemIndex = mCurrentSelectIndex;
        boolean parentShow = (mParrentView != null && mParrentView.getVisibility() == View.VISIBLE);

        if(mParrentView != null){
            mParrentView.removeAllViews();
        }

        // Rebuilds the panel and passes the stored results to the new adapter.
        doInit((ViewStub)activity.findViewById(R.id.sogounav_navspeech_result));
        if(mAdapter != null) {
            mAdapter.refreshData(mPoiResult);
        }

        if(mPoiResult != null && mPoiResult.size() > 0){
            if(parentShow) {
                // Restores the selection after a 200 ms delay, and only if the panel was showing;
                // setItemSelect then reveals the hidden panel again. The top-level index is fixed
                // at capture, while the sub indices are read when the task runs.
                MainHandler.post2Main(new Runnable() {
                    @Override
                    public void run() {
                        setItemSelect(currentItemIndex, mCurrentSubSelectIndex, mCurrentSubGroupSelectIndex);
                    }
                }, 200);
            }
        }
    }

    /**
     * Updates the next-manoeuvre strip, skipping any view that doInit has not bound. A zero or
     * negative icon id falls back to the start icon. The next-road row is hidden whenever
     * NullUtils reports nextRoad as missing.
     */
    public void updateNavinfo(int distToNext, int iconId, String currentRoad, String nextRoad, String nextnextRoad){
        if(mNaviInfoLeftDis != null){
            mNaviInfoLeftDis.setText(SpeechPoiTrafficUtils.parseDistToNextPoint(distToNext));
        }

        if(mNaviInfoImg != null){
            if(iconId <= 0 ){
                iconId = R.drawable.sogounav_navi_start;
            }
            mNaviInfoImg.setImageDrawable(SysUtils.getDrawable(iconId));
        }

        if(mNaviPreNextRoadName != null){
            if(NullUtils.isNotNull(nextRoad)) {
                mNaviPreNextRoadName.setText(nextRoad);
                mNaviPreNextRoadName.setVisibility(View.VISIBLE);
            } else {
                mNaviPreNextRoadName.setVisibility(View.GONE);
            }
        }

        if(mNaviNextRoadName != null){
            mNaviNextRoadName.setText(nextnextRoad);
        }
    }

    public void setNavSpeechResultShowListener(NavSpeechResultShowListener listener){
        this.mListener = listener;
    }

    /**
     * onSpeechResultShow fires only from setItemSelect, when the panel goes from hidden to
     * visible; onSpeechResultHide fires from hideParent.
     */
    public interface NavSpeechResultShowListener{
        public void onSpeechResultShow();
        public void onSpeechResultHide();
    }

}
