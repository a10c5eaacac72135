/*
 * A single shared panel shows spoken-search POI results during navigation, lets the user pick a
 * row or a nested sub/group entry, and reroutes through or to the pick. inflate2 must run first to
 * bind views and the adapter and leave the panel GONE. show4 (reached through show2/show3) then
 * stores results and options, and updateSelection makes the panel visible on its first call,
 * animates it, adjusts the map margin and notifies visibility listeners. Adapter callbacks and the
 * go button share the selectedIndex/subIndex/groupIndex triple, and a gas-type radio group reports
 * filter changes to its own listener.
 */
package com.evrovan.map.android.sogounav.aispeech.navspeech;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.maps.widget.recycle.DividerItemDecoration;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.CycleWave;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.search.MoreMenuDialog;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.widget.ToggleRadioGroup;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NavSpeechResultPanel implements NavSpeechSearchResultAdapter.ItemListener {
    /**
     * Created lazily by getInstance with a double-checked lock; every caller shares this one panel
     * and its state.
     */
    private static NavSpeechResultPanel instance;
    private ViewGroup resultParent;
    private RecyclerView resultList;
    private TextView goButton;
    private View cancelButton;
    private NavSpeechSearchResultAdapter adapter;
    private List<Poi> pois;
    /**
     * Listeners told when the panel turns visible or hidden; created on the first addPanelListener
     * and dropped by release.
     */
    private Set<PanelVisibilityListener> panelListeners;
    private LinearLayoutManager layoutManager;
    private ToggleRadioGroup gasGroup;
    private GasTypeListener gasTypeListener;
    private PoiSelectListener poiSelectListener;
    /**
     * Kept in a field so updateGasGroup can detach it while checking a button from code and attach
     * it again afterwards.
     */
    private RadioGroup.OnCheckedChangeListener gasCheckListener;
    /**
     * Set by show4 from selectGasType; -1 means the panel was shown without gas options.
     */
    private int gasType = -1;
    private int selectedIndex;
    /**
     * -1 here and in groupIndex means no nested entry is selected, only the top-level row at
     * selectedIndex.
     */
    private int subIndex = -1;
    private Animation slideAnimation;
    private View listContainer;
    private boolean hasGasOptions;
    /**
     * Chooses both the go button label and the reroute mode passed to NavPage.
     */
    private boolean endPointMode;
    private Dialog moreMenuDialog;
    private View goLayout;
    private TextView leftDistText; //导航剩余距离
    private ImageView navIcon; //导航下一转向图标
    private TextView nextRoadNameText; //导航下一转向路名
    private TextView nextRoadPreText; //导航下一转向介绍
    private ImageView voiceDogIcon;
    private CycleWave cycleWave;
    private int groupIndex = -1;

    private NavSpeechResultPanel() {

    }

    /**
     * Returns the shared panel; the second null check inside the lock keeps two racing threads
     * from both constructing one.
     */
    public static NavSpeechResultPanel getInstance() {
        if (instance == null) {
            synchronized (NavSpeechResultPanel.class) {
                if (instance == null) {
                    instance = new NavSpeechResultPanel();
                }
            }
        }
        return instance;
    }

    /**
     * Shows results as via-point candidates (endPointMode false) with playback off.
     */
    public void show2(List<Poi> results, PoiSelectListener listener, int selectGasType) {
        show3(results, false, listener, selectGasType);
    }

    public void show3(List<Poi> results, boolean endPointMode, PoiSelectListener listener, int selectGasType) {
        show4(results, endPointMode, listener, false, selectGasType);
    }

    /**
     * Ignores a null or empty list and keeps whatever was shown before. Otherwise resets the
     * selection to the first row with no sub or group entry. updateTitle and updateGasGroup touch
     * views without null checks, so inflate2 must have run first. Example: show2(list of 3, l, -1)
     * hides the gas group, labels the button for a via point, and calls l.onPoiSelected(list, 0,
     * -1, -1).
     */
    public void show4(List<Poi> results, boolean endPointMode, PoiSelectListener listener, boolean showPlayBack, int selectGasType) {
        if (results == null || results.size() <= 0) {
            return;

        }
        this.hasGasOptions = selectGasType >= 0;
        this.endPointMode = endPointMode;
        this.poiSelectListener = listener;
        this.gasType = selectGasType;

        pois = results;
        selectedIndex = 0;
        subIndex = -1;
        groupIndex = -1;

        // The adapter is still null when no view has been inflated yet.
        if (adapter != null) {
            adapter.setItemsWithPlayback(results, showPlayBack);
        }

        updateSelection(selectedIndex, subIndex, groupIndex);
        updateTitle();
        updateGasGroup();
    }

    private void updateTitle() {
        goButton.setText(MapUtils.getStringById(endPointMode ? R.string.sogounav_nav_set_end_point : R.string.sogounav_nav_set_via_point));
    }

    @Override
    public void onItemClick(int position) {
        // Tapping the already-selected row does nothing and logs nothing; a new row clears any sub
        // or group selection.
        if (selectedIndex != position) {
            updateSelection(position, -1, -1);
            LogProcess.postUiLog(UiLogEntry.create()//
                    .setResId(R.id.sogounav_nav_speech_result_item_click));
        }
    }

    @Override
    public void onStructuredPoiClick(int groupIndext, int subIndext, Poi groupPoi, Poi.StructuredPoi poi, boolean showPlayBack) {

    }

    @Override
    public void onSubItemClick(int selectIndex, int subIndex, int groupIndex, Object item, boolean showPlayBack) {
        // updateSelection stores these same three values again, so these assignments only matter
        // if it returns early because no view exists.
        selectedIndex = selectIndex;
        this.subIndex = subIndex;
        this.groupIndex = groupIndex;
        updateSelection(selectedIndex, this.subIndex, groupIndex);
    }

    @Override
    public void onSpotPlayClick(Poi poi, Poi.StructuredPoi selectedPoi) {
        // The dialog is kept so hide can cancel it when the panel closes.
        MoreMenuDialog.MenuOptions options = new MoreMenuDialog.MenuOptions();
        options.setPoi(poi);
        options.structuredPoi = selectedPoi;
        moreMenuDialog = MoreMenuDialog.showMoreMenu(options);
    }

    /**
     * Applies a selection to the adapter, scrolls to it and reports it. If the panel is GONE, it
     * is first made visible once, with logging, animation, map margin, wave binding and listener
     * notification. Later calls skip that branch. Returns without storing anything when inflate2
     * has not bound the views.
     */
    public void updateSelection(int selectIndex, int subIndex, int groupIndex) {
        if (resultParent == null) {
            return;
        }
        if (resultParent.getVisibility() == View.GONE) {

            LogProcess.postUiLog(UiLogEntry.create()//
                    .setResId(R.id.sogounav_nav_speech_result_show));
            resultParent.setVisibility(View.VISIBLE);

            // Any pop layer that is showing is dismissed before the results panel appears.
            if (PopLayerHelper.getInstance().isShowing()) {
                PopLayerHelper.getInstance().dismiss();
            }

            // Landscape and portrait use different slide-in animations.
            if (MapUtils.isLandscape()) {
                slideAnimation = AnimationUtils.loadAnimation(MapUtils.getApplication(), R.anim.sogounav_pop_layer_show_land);
            } else {
                slideAnimation = AnimationUtils.loadAnimation(MapUtils.getApplication(), R.anim.sogounav_pop_layer_show);
            }
            if (slideAnimation != null) {
                // Clearing first cancels an animation still running from an earlier show, so the
                // slide starts from its beginning.
                listContainer.clearAnimation();
                listContainer.startAnimation(slideAnimation);
            }

            adjustMapBottomMargin();

            AISpeechController.getInstance().bindWaveViews(cycleWave, voiceDogIcon, voiceDogIcon);
            notifyPanelShown();

        }
        adapter.setSelection(selectIndex, subIndex, groupIndex);
        // Both positions are -1 when no row is fully visible, which makes the check below true and
        // forces a scroll.
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();

        // Scrolls only when the selected row is not fully visible; with rows 0..3 fully shown,
        // selecting 5 scrolls and selecting 2 does not.
        if (selectIndex < first || selectIndex > last) {
            layoutManager.scrollToPosition(selectIndex);
        }

        // The fields are stored here so the go button later reads exactly what the adapter
        // highlights.
        this.selectedIndex = selectIndex;
        this.subIndex = subIndex;
        this.groupIndex = groupIndex;
        // The listener is called only when the list is non-empty and the index is below its size.
        if (pois != null && pois.size() > 0 && pois.size() > this.selectedIndex && poiSelectListener != null) {
            poiSelectListener.onPoiSelected(pois, selectedIndex, subIndex, groupIndex);
        }
    }

    /**
     * Shows the group only when show4 received a gas type. Value 0 clears the check, and 1, 2 and
     * 4 check one button each. Any other value leaves the current check unchanged. The check
     * listener is removed during this so a programmatic check does not reach gasTypeListener.
     */
    private void updateGasGroup() {
        if (hasGasOptions) {
            gasGroup.setVisibility(View.VISIBLE);
            gasGroup.setOnCheckedChangeListener(null);
            switch (gasType) {
                case 0:
                    gasGroup.clearCheck();
                    break;
                case 1:
                    gasGroup.check(R.id.sogounav_gas_cnpc);
                    break;
                case 2:
                    gasGroup.check(R.id.sogounav_gas_opec);
                    break;
                case 4:
                    gasGroup.check(R.id.sogounav_gas_sgs);
                    break;
                default:
                    break;
            }
            gasGroup.setOnCheckedChangeListener(gasCheckListener);
        } else {
            gasGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Portrait only: the map margin is the list height plus the button height, both read from
     * dimension resources. It is written to the map's margin slot 4 only when a map exists and the
     * sum is positive.
     */
    public void adjustMapBottomMargin() {
        if (!MapUtils.isLandscape()) {
            int margoinOfMap = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_navispeech_searchresult_height) +
                    MapUtils.getDimensionPixelSize2(R.dimen.sogounav_navspeech_searchresult_btn_height);
            MapWrapper mapWrapper = MapUtils.getMapController2();
            if (mapWrapper != null && margoinOfMap > 0) {
                mapWrapper.setMarginByIndex(4, margoinOfMap);
            }
        }
    }

    /**
     * Inflates the stub and binds every view. It returns early on a null stub, a missing main
     * activity or a missing parent view; the stub is already inflated by the time the activity
     * check runs. The list is vertical with a divider, and its adapter reports clicks back to this
     * panel. The panel ends GONE so the next updateSelection takes its first-show branch.
     */
    public void inflate2(ViewStub viewStub) {
        if (viewStub == null) {
            return;
        }
        View container = viewStub.inflate();
        MainActivity mainActivity = MapUtils.getMainActivity();
        if (mainActivity == null) {
            return;
        }
        resultParent = (ViewGroup) container.findViewById(R.id.sogounav_navispeech_result_parent);
        if (resultParent == null) {
            return;
        }
        goButton = (TextView) resultParent.findViewById(R.id.sogounav_go);
        cancelButton = resultParent.findViewById(R.id.sogounav_cancel);
        listContainer = resultParent.findViewById(R.id.sogounav_listview_parerent);
        resultList = (RecyclerView) resultParent.findViewById(R.id.sogounav_load_more_list_view);

        goLayout = resultParent.findViewById(R.id.sogounav_go_layout);
        leftDistText = (TextView) resultParent.findViewById(R.id.sogounav_navinfo_left_dis);
        navIcon = (ImageView) resultParent.findViewById(R.id.sogounav_navinfo_img);
        nextRoadNameText = (TextView) resultParent.findViewById(R.id.sogounav_navinfo_nextroad_name);
        nextRoadPreText = (TextView) resultParent.findViewById(R.id.sogounav_navinfo_nextroad_pre);

        voiceDogIcon = (ImageView) resultParent.findViewById(R.id.sogounav_nav_voice_dog);
        cycleWave = (CycleWave) resultParent.findViewById(R.id.sogounav_speech_dog_cyclewave_page);

        layoutManager = new LinearLayoutManager(mainActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultList.setLayoutManager(layoutManager);
        resultList.addItemDecoration(new DividerItemDecoration(mainActivity, 1));
        adapter = new NavSpeechSearchResultAdapter(this);
        resultList.setAdapter(adapter);
        // Cancel hides the panel, sets the speech controller's voice state, and leaves route
        // preview when the current page is a NavPage.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LogProcess.postUiLog(UiLogEntry.create()//
                        .setResId(R.id.sogounav_nav_speech_result_continue_nav));
                hide();
                AISpeechController.getInstance().setVoiceState(4);

                Page page = MapUtils.getCurrentPage();
                if (page != null && page instanceof NavPage) {
                    ((NavPage) page).exitPreview();
                }
            }
        });

        // Go hides the panel, then builds a new Poi from the selected structured entry if there is
        // one, otherwise from the selected row's name and coordinate. It asks the current NavPage
        // to reroute through it, or to end at it in endPointMode, and shows the callback's message
        // as a short toast. With an out-of-range index it only hides.
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogProcess.postUiLog(UiLogEntry.create()//
                        .setResId(R.id.sogounav_nav_speech_result_set_via));
                hide();
                Poi viaPoi = new Poi();
                if (pois != null && pois.size() > selectedIndex && selectedIndex >= 0) {
                    Poi poi = pois.get(selectedIndex);
                    Poi.StructuredPoi structuredPoi = getSelectedStructuredPoi(poi);
                    if (EmptyUtils.isNotEmpty(structuredPoi)) {
                        viaPoi.setName(structuredPoi.getFullName());
                        viaPoi.setCoord(structuredPoi.getCoord());
                    } else {
                        viaPoi.setName(poi.getName());
                        viaPoi.setCoord(poi.getCoord());
                    }
                    AISpeechController.getInstance().setVoiceState(2);
                    Page page = MapUtils.getCurrentPage();
                    if (page != null && page instanceof NavPage) {
                        ((NavPage) page).rerouteViaPoi(viaPoi, endPointMode ? NavPage.END_OTHER_POI : NavPage.MODE_ALT_C,
                                0, new NavPage.ResultCallback() {
                                    @Override
                                    public void onResult(String msg, String keyword) {
                                        MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }
            }
        });

        initGasGroup();
        // Starting GONE is what lets updateSelection recognise the first show.
        resultParent.setVisibility(View.GONE);
    }

    private void initGasGroup() {
        gasGroup = (ToggleRadioGroup) resultParent.findViewById(R.id.sogounav_nav_gas_group);

        // Maps the checked button id to a category type. A cleared group (-1) or an unmatched id
        // passes null. Nothing is sent when no gas listener is set.
        gasCheckListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (gasTypeListener == null) {
                    return;
                }
                Poi.CategoryDetailType type = null;
                if (checkedId != -1) {
                    switch (checkedId) {
                        case R.id.sogounav_gas_cnpc:
                            type = Poi.CategoryDetailType.CNPC;
                            break;
                        case R.id.sogounav_gas_opec:
                            type = Poi.CategoryDetailType.SINOPEC;
                            break;
                        case R.id.sogounav_gas_sgs:
                            type = Poi.CategoryDetailType.SHELL;
                            break;
                    }
                }
                gasTypeListener.onGasTypeSelected(type);
            }
        };

        gasGroup.setOnCheckedChangeListener(gasCheckListener);
        // Colours the freshly bound group for the current day or night mode.
        applyTheme(UiModeController.getInstance().isNightMode());
    }

    /**
     * Resolves the nested entry behind subIndex and groupIndex from the row's regrouped structured
     * data. Returns null when subIndex is -1 or the data is empty or too short. With subIndex 1
     * and groupIndex -1 it returns the second sub POI; with groupIndex 0 it returns that sub POI's
     * first group POI. An out-of-range groupIndex yields null and does not fall back to the sub
     * POI.
     */
    private Poi.StructuredPoi getSelectedStructuredPoi(Poi poi) {
        Poi.StructuredPoi selectedPoi = null;
        if (subIndex != -1 && EmptyUtils.isNotEmpty(poi) && EmptyUtils.isNotEmpty(poi.getNavReGroupStructuredData(false))
                && EmptyUtils.isNotEmpty(poi.getNavReGroupStructuredData(false).getSubPois())
                && poi.getNavReGroupStructuredData(false).getSubPois().size() > subIndex) {
            selectedPoi = poi.getNavReGroupStructuredData(false).getSubPois().get(subIndex);
            if (groupIndex != -1) {
                if (EmptyUtils.isNotEmpty(selectedPoi) && EmptyUtils.isNotEmpty(selectedPoi.getGroupPois())
                        && selectedPoi.getGroupPois().size() > groupIndex) {
                    selectedPoi = selectedPoi.getGroupPois().get(groupIndex);
                } else {
                    selectedPoi = null;
                }
            }
        }
        return selectedPoi;
    }

    public boolean isShowing() {
        return resultParent != null && resultParent.getVisibility() == View.VISIBLE;
    }

    /**
     * Hiding, the portrait layout toggle on NavPage, and the hidden notification happen only when
     * the panel was visible. The more-menu dialog is cancelled in either case.
     */
    public void hide() {
        if (resultParent != null && resultParent.getVisibility() == View.VISIBLE) {
            resultParent.setVisibility(View.GONE);
            if (!MapUtils.isLandscape()) {
                Page page = MapUtils.getCurrentPage();
                if (page != null && page instanceof NavPage) {

                    ((NavPage) page).toggleGarMinLayout();
                }
            }
            notifyPanelHidden();
        }
        if (moreMenuDialog != null && moreMenuDialog.isShowing()) {
            moreMenuDialog.cancel();
        }
    }

    /**
     * Hides first so listeners hear onPanelHide before their set is dropped. It empties the stored
     * list in place, clears all listeners and stops adapter playback. It also empties the parent
     * view, though the field still points to it.
     */
    public void release() {
        hide();
        clearPois();
        if (panelListeners != null) {
            panelListeners.clear();
            panelListeners = null;
        }
        gasTypeListener = null;
        poiSelectListener = null;
        gasCheckListener = null;
        if (adapter != null) {
            adapter.stopPlayback();
        }
        if (resultParent != null) {
            resultParent.removeAllViews();
        }
    }

    private void clearPois() {
        if (pois != null) {
            pois.clear();
        }
    }

    /**
     * Rebuilds the views from the layout's stub, then gives the adapter the stored list again. The
     * index and visibility are captured before rebuilding, because inflate2 leaves the panel GONE.
     * When the panel was showing, the selection is reapplied 200 ms later, which runs the
     * first-show branch again. subIndex and groupIndex are read when the runnable runs, not
     * captured.
     */
    public void refresh() {

        if (resultParent == null) {
            return;
        }

        Activity ctx = MapUtils.getMainActivity();
        if (ctx == null) {
            return;
        }

        final int index = selectedIndex;
        boolean showing = resultParent.getVisibility() == View.VISIBLE;
        if (resultParent != null) {
            resultParent.removeAllViews();
        }
        View view = ctx.findViewById(R.id.sogounav_navspeech_result);
        inflate2((ViewStub) view);

        if (adapter != null) {
            adapter.setItems(pois);
        }
        if (pois != null && pois.size() > 0) {
            if (showing) {
                UiThread2.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateSelection(index, subIndex, groupIndex);
                    }
                }, 200);
            }
        }
    }


    /**
     * Receives the whole result list plus the selection triple, with -1 for no sub or group entry.
     */
    public interface PoiSelectListener {

        public void onPoiSelected(List<Poi> pois, int index, int subIndex, int groupIndex);
    }

    /**
     * 更新导航信息
     */
    public void updateNavInfo(int leftDistOrSecond, int iconId, String trafficJson, String nextRoadPreText, String nextRoadNameText) {

        // Each view is null-checked, so this can be called before inflate2 without effect. The
        // distance text comes from PoiTrafficPanel.formatDistance.
        if (leftDistText != null) {

            CharSequence text = null;
            text = PoiTrafficPanel.formatDistance(leftDistOrSecond);
            text = text.toString();
            leftDistText.setText(text);

        }

        if (navIcon != null) {
            // An id of zero or below falls back to the start icon.
            if (iconId <= 0) {
                iconId = R.drawable.sogounav_navi_start;
            }
            navIcon.setImageDrawable(MapUtils.getSkinDrawable(iconId));
        }

        if (this.nextRoadPreText != null) {
            // Empty pre-text hides its view rather than showing a blank line.
            if (EmptyUtils.isNotEmpty(nextRoadPreText)) {
                this.nextRoadPreText.setText(nextRoadPreText);
                this.nextRoadPreText.setVisibility(View.VISIBLE);
            } else {
                this.nextRoadPreText.setVisibility(View.GONE);
            }
        }

        if (this.nextRoadNameText != null) {
            this.nextRoadNameText.setText(nextRoadNameText);
        }
    }

    /**
     * Called once per transition: onPanelShow from updateSelection's first-show branch,
     * onPanelHide from hide.
     */
    public interface PanelVisibilityListener {

        public void onPanelShow();

        public void onPanelHide();
    }

    /**
     * A HashSet keeps a listener added twice only once; the only removal is release clearing the
     * whole set.
     */
    public void addPanelListener(PanelVisibilityListener listener) {
        if (panelListeners == null) {
            panelListeners = new HashSet<>(3);
        }
        panelListeners.add(listener);
    }

    /**
     * Nothing happens when no listener was ever added or after release.
     */
    private void notifyPanelShown() {
        if (panelListeners == null) {
            return;
        }
        for (PanelVisibilityListener listener : panelListeners) {
            listener.onPanelShow();
        }
    }

    private void notifyPanelHidden() {
        if (panelListeners == null) {
            return;
        }
        for (PanelVisibilityListener listener : panelListeners) {
            listener.onPanelHide();
        }
    }

    public void setGasTypeListener(GasTypeListener gasTypeListener) {
        this.gasTypeListener = gasTypeListener;
    }

    /**
     * Swaps the group background and each child's background and text colour between night and day
     * resources. Every child is cast to CheckBox, and gasGroup must already be bound by
     * initGasGroup.
     */
    public void applyTheme(boolean isNight) {
        int count;
        int i;
        CheckBox radioButton;
        if (isNight) {
            gasGroup.setBackgroundResource(R.drawable.sogounav_bg_drive_gas_group_n);
            count = gasGroup.getChildCount();
            for (i = 0; i < count; i++) {
                radioButton = (CheckBox) gasGroup.getChildAt(i);
                radioButton.setBackgroundResource(R.drawable.sogounav_selector_drive_gas_type_n);
                radioButton.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_common_operate_btn_text_n_color));
            }
        } else {
            gasGroup.setBackgroundResource(R.drawable.sogounav_bg_drive_gas_group);
            count = gasGroup.getChildCount();
            for (i = 0; i < count; i++) {
                radioButton = (CheckBox) gasGroup.getChildAt(i);
                radioButton.setBackgroundResource(R.drawable.sogounav_selector_drive_gas_type);
                radioButton.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_common_operate_btn_text_d_color));
            }
        }
    }

    /**
     * Receives the chosen category type, or null when the group has no checked button.
     */
    public interface GasTypeListener {

        public void onGasTypeSelected(Poi.CategoryDetailType type);
    }
}
