/*
 * Shows a voice search's POI results in a RecyclerView and reports clicks to an ItemListener. The
 * caller supplies the list through setItems or setItemsWithPlayback and marks the selected row,
 * sub-item and group with setSelection. Each bind then builds the row's title, distance, detail
 * view and structured sub-POI layout from those fields. On the selected row a more button appears,
 * and when playback is on, a single shared spot-play view is moved into that row. A
 * FamousSpotPresenter callback updates the shared play state and progress, which that view shows
 * for the spot being played.
 */
package com.evrovan.map.android.sogounav.aispeech.navspeech;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.FamousSpotPresenter;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.navi.drive.view.AlongSpotPlayView;
import com.evrovan.map.android.sogounav.search.SearchResultViewFactory;
import com.evrovan.map.android.sogounav.widget.SogouNavCustomPoiStructuredDataLayout;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class NavSpeechSearchResultAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by reference in setItemsWithPlayback; getItemCount and every bind read it directly.
     */
    List<Poi> pois = new ArrayList<Poi>();

    /**
     * selectedPosition is the highlighted row. selectedSubIndex and selectedGroupIndex pick a
     * structured sub-POI on that row, with -1 meaning none, and selectedPoi caches what they
     * resolved to during binding.
     */
    private int selectedPosition;
    private int selectedSubIndex;
    private int selectedGroupIndex;
    private Poi.StructuredPoi selectedPoi;
    private ItemListener itemListener;
    /**
     * The one spot-play view shared by all rows; it is placed in whichever row was last bound as
     * the selected row while playback is on.
     */
    private SpotPlayHolder spotPlayHolder;
    private FamousSpotPresenter.SpotListener speechCallback;
    private FamousSpotPresenter speechTracker;
    private boolean playbackEnabled;
    /**
     * Last state reported by the tracker, in the 0, 1 and 2 values that setPlayState draws, and
     * the last progress in percent; both are stored whichever spot reported them.
     */
    private int playbackIndex;
    private float playbackProgress;
    /**
     * Data id of the spot the user last tapped to play; a row restores the stored play state only
     * when its POI has this id.
     */
    private String playingDataId;

    public interface ItemListener {
        void onItemClick(int pos);
        void onStructuredPoiClick(int position,int groupPosition,Poi poi,Poi.StructuredPoi structuredPoi,boolean isMore);
        void onSubItemClick(int position, int groupPosition, int childPosition, Object data ,boolean isContainer) ;
        void onSpotPlayClick(Poi poi, Poi.StructuredPoi selectedPoi);
    }

    /**
     * Maps clicks inside the structured-data layout onto the ItemListener; pop-layer clicks are
     * ignored.
     */
    private SogouNavCustomPoiStructuredDataLayout.StructuredDataClickListener structListener = new SogouNavCustomPoiStructuredDataLayout.StructuredDataClickListener() {
        @Override
        public void onStructuredPoiClicked(int position, int groupPosition, int childPosition, Object data, boolean isContainer) {
            if (EmptyUtils.isNotEmpty(itemListener)){
                itemListener.onSubItemClick(position, groupPosition, childPosition, data, isContainer);
            }
        }

        @Override
        public void onDoorPoiClicked(int position, int index, Poi backPoi, Poi.StructuredPoi poi, boolean isBig) {
            if (EmptyUtils.isNotEmpty(itemListener)){
                itemListener.onStructuredPoiClick(position, index, backPoi, poi, isBig);
            }
        }

        @Override
        public void onPopLayerPoiClicked(Poi poi, int position, int index, Object data) {

        }
    };


    /**
     * Clears selectedPoi so the next bind of the selected row resolves it again from the new
     * indices, then rebinds every row.
     */
    public void setSelection(int selItem, int selSubItem, int selGroup) {
        this.selectedPosition = selItem;
        this.selectedSubIndex = selSubItem;
        this.selectedGroupIndex = selGroup;
        this.selectedPoi = null;
        notifyDataSetChanged();
    }

    NavSpeechSearchResultAdapter(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setItems(List<Poi> items) {
        setItemsWithPlayback(items, false);
    }

    /**
     * Keeps the given list itself, so callers notify the adapter after changing it. The playback
     * tracker is created on a call with playback on when none exists, and kept until stopPlayback.
     */
    public void setItemsWithPlayback(List<Poi> items, boolean playback) {
        this.pois = items;
        this.playbackEnabled = playback;
        if (playback && null == speechTracker) {
            speechCallback = new FamousSpotPresenter.SpotListener() {
                @Override
                public void onStateChanged(String dataId, int state) {
                    // Stored whichever spot reports it, while the visible view changes only when
                    // its POI has the reported data id.
                    playbackIndex = state;
                    if (null != spotPlayHolder && dataId.equals(spotPlayHolder.poi.getDataId())) {
                        spotPlayHolder.setPlayState(state);
                    }
                }

                @Override
                public void onProgressChanged(String dataId, int position, int duration) {
                    // Converts to percent: position 30 of duration 120 gives 25.0; a duration of 0
                    // or less gives 10.0 rather than dividing by it.
                    playbackProgress = duration > 0 ? position * 100.0f / duration : 10.0f;
                    if (null != spotPlayHolder && dataId.equals(spotPlayHolder.poi.getDataId())) {
                        spotPlayHolder.setProgress(playbackProgress);
                    }
                }
            };
            speechTracker = new FamousSpotPresenter(speechCallback);
        }
    }

    @Override
    public int getItemCount() {
        return pois.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from inflateItem through onCreateViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        bindItem(vh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    /**
     * The released tracker is dropped, so setItemsWithPlayback creates a new one when needed.
     */
    public void stopPlayback() {
        if (null != speechTracker) {
            speechTracker.release();
            speechTracker = null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        View contentView;
        TextView titleView;
        TextView addressView;
        ViewGroup detailContainer;
        SogouNavCustomPoiStructuredDataLayout structLayout;
        View moreView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Every row uses the same layout, inflated with the main activity as context and given
     * parent's layout parameters without being attached to it.
     */
    public ViewHolder inflateItem(ViewGroup parent, int viewType) {
        Context context = MapUtils.getMainActivity();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.sogounav_navispeech_search_result_item, parent, false);
        ViewHolder vh = new ViewHolder(itemView);

        vh.contentView = itemView.findViewById(R.id.laySpeechContent);
        vh.titleView = itemView.findViewById(R.id.sogounav_title);
        vh.addressView = itemView.findViewById(R.id.sogounav_address);
        vh.detailContainer = itemView.findViewById(R.id.sogounav_detail);
        vh.structLayout = itemView.findViewById(R.id.sogounav_speech_struct_layout);
        vh.moreView = itemView.findViewById(R.id.sogounav_more);

        return vh;
    }

    /**
     * The id is the position itself, so a row's id changes when rows move.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }


    /**
     * Only the row at selectedPosition is marked selected and shows the more button. That button's
     * click hands the row's POI and the resolved selectedPoi, which may be null, to
     * onSpotPlayClick. The listeners capture position at bind time, so rows must be rebound after
     * the list changes.
     */
    public void bindItem(final ViewHolder holder, final int position) {

        Context context = MapUtils.getMainActivity();
        fillItem(holder, position, this.pois, context);
        holder.contentView.setSelected(position == selectedPosition);

        if (position == selectedPosition) {
            holder.moreView.setVisibility(View.VISIBLE);
            holder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onSpotPlayClick(pois.get(position), selectedPoi);
                }
            });
        } else {
            holder.moreView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemListener) {
                    itemListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Builds the row in four parts: the title with its index prefix, the detail container with an
     * optional spot-play view, the distance and address line, and the structured sub-POI layout. A
     * null POI leaves the holder's views as a previous bind set them.
     */
    private void fillItem(ViewHolder holder, int position, List<Poi> pois, Context context) {
        Poi poi = pois.get(position);
        if (null != poi) {
            String title = poi.getName();
            // Stop and subway-stop names get a bracketed type suffix unless they already contain
            // the matching word; road names always get a spaced suffix, which the span below
            // colours.
            if (Poi.PoiType.STOP == poi.getType() && !title.contains("公交")) {
                title += "[公交站]";
            } else if (Poi.PoiType.SUBWAY_STOP == poi.getType() && !title.contains("地铁")) {
                title += "[地铁站]";
            } else if (Poi.PoiType.ROAD == poi.getType()) {
                title += "  道路";
            }

            // numbered prefix for the first items, a dot for the rest
            String index = MapUtils.getStringById(R.string.sogounav_search_result_common_dot);
            // Positions 0 to 10 show the prefixes 1. to 11.; position 11 and later show the dot
            // string.
            if (position <= 10) {
                index = position + 1 + ".";
            }
            if (Poi.PoiType.ROAD == poi.getType()) {
                String showText = index + title;
                SpannableString s1 = new SpannableString(showText);
                // Colouring starts at the last "道路" in the full text, the appended suffix, so it
                // always reaches the end of the line.
                int start = showText.lastIndexOf("道路");
                ForegroundColorSpan span = new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_label_load));//设置颜色
                s1.setSpan(span, start, showText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleView.setText(s1);
            } else {
                holder.titleView.setText(index + title);
            }

            String dist = "";
            // Distance is measured from the last known location, converted from engine
            // coordinates, to the POI coordinate; without a location or a coordinate, dist stays
            // empty.
            LocationInfo locationInfo = LocationController.getLastLocation();
            if(null != locationInfo && null != poi.getCoord()) {
                Coordinate location = CoordinateConverter.fromEngineCoordinate(locationInfo.getLocation());
                float result = MapWrapper.computeDistance(location.getX(), location.getY(), poi.getCoord().getX(), poi.getCoord().getY());
                // A result of 1000000 or more is not shown, so dist stays empty and the line below
                // uses only the address.
                if(result < 1000000.0f) {
                    dist = NaviDisplayUtils.formatDistance((int) result);
                }
            }

            // The factory may return null, meaning the POI has no detail view.
            View view = SearchResultViewFactory.getInstance().createItemView(holder.detailContainer, poi, true);

            // The container is hidden only when there is no detail view and this row is not the
            // selected playback row. Otherwise it is cleared first, so a recycled row never keeps
            // an old detail view, and the spot-play view is appended after any detail view.
            if (null == view && !(playbackEnabled && selectedPosition == position)) {
                holder.detailContainer.setVisibility(View.GONE);
            } else {
                holder.detailContainer.removeAllViews();
                if(null != view) {
                    holder.detailContainer.addView(view);
                }
                holder.detailContainer.setVisibility(View.VISIBLE);
                if (playbackEnabled && selectedPosition == position) {
                    showSpotPlay(holder.detailContainer, poi);
                }
            }

            String address = "";
            if (EmptyUtils.isNotEmpty(poi.getAddress()) && EmptyUtils.isNotEmpty(poi.getAddress().getAddress())) {
                address = poi.getAddress().getAddress();
            }
            // When both are empty the line is hidden. With a distance the line reads the distance,
            // four spaces, then the address, so a distance alone still shows.
            if (EmptyUtils.isEmpty(address) && EmptyUtils.isEmpty(dist)) {
                holder.addressView.setVisibility(View.GONE);
            } else {
                if (EmptyUtils.isNotEmpty(dist)) {
                    holder.addressView.setText(dist + "    " + address);
                } else {
                    holder.addressView.setText(address);
                }
                holder.addressView.setVisibility(View.VISIBLE);
            }

            if (null != poi.getNavReGroupStructuredData(false)) {

                // Air-category POIs use layout style 1, and all others use style 2.
                int style = poi.getCategoryDetailType() == Poi.CategoryDetailType.AIR ? 1 : 2;
                //保存点击内容
                if(selectedSubIndex != -1 && position == selectedPosition) {
                    // selectedPoi is set only for the selected row and when the stored indices
                    // are in range for this POI; otherwise it stays null.
                    if(EmptyUtils.isNotEmpty(poi.getNavReGroupStructuredData(false)) && EmptyUtils.isNotEmpty(poi.getNavReGroupStructuredData(false).getSubPois())
                            && poi.getNavReGroupStructuredData(false).getSubPois().size() > selectedSubIndex) {
                        Poi.StructuredPoi structuredPoi = poi.getNavReGroupStructuredData(false).getSubPois().get(selectedSubIndex);

                        // Group index -1 selects the sub-POI itself; otherwise the group POI at
                        // that index is selected, so sub 2 with group 1 picks
                        // subPois[2].groupPois[1]. An out-of-range group index leaves selectedPoi
                        // as it was.
                        if(selectedGroupIndex == -1) {
                            selectedPoi = structuredPoi;
                        }else {
                            if(EmptyUtils.isNotEmpty(structuredPoi) && EmptyUtils.isNotEmpty(structuredPoi.getGroupPois()) && structuredPoi.getGroupPois().size() > selectedGroupIndex) {
                                selectedPoi = structuredPoi.getGroupPois().get(selectedGroupIndex);
                            }
                        }
                    }
                }

                // Other rows get no selection, so the highlight appears only on the selected row.
                Poi.StructuredPoi rowSelectedPoi = position == selectedPosition ? selectedPoi : null;
                holder.structLayout.setPoi(poi, position, structListener, true, false, false, style, rowSelectedPoi, true);
                holder.structLayout.setSelectedItem(rowSelectedPoi);
                holder.structLayout.setVisibility(View.VISIBLE);
            } else {
                holder.structLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Built once and reused; its poi field is switched to the POI of the row that showSpotPlay
     * last placed it in, and a click asks the tracker to play that POI.
     */
    private class SpotPlayHolder {
        View root;
        ImageView iconView;
        TextView titleView;
        AlongSpotPlayView progressView;
        Poi poi;

        private SpotPlayHolder() {
            root = LayoutInflater.from(MapUtils.getApplication()).inflate(R.layout.sogounav_navalong_spot_play, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin_small);
            root.setLayoutParams(params);
            titleView = root.findViewById(R.id.sogounav_navalong_spot_play_txt);
            iconView = root.findViewById(R.id.sogounav_navalong_spot_play_img);
            progressView = root.findViewById(R.id.sogounav_play_state_view);
            progressView.setMax(100.0f);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is recorded even after stopPlayback has dropped the tracker; in that
                    // case nothing is played.
                    playingDataId = poi.getDataId();
                    if (null != speechTracker) {
                        speechTracker.selectSpot(poi);
                    }
                }
            });
        }

        /**
         * State 0 shows the start icon and text, 1 shows the loading animation, and 2 hides the
         * icon and shows the progress view at the stored progress. Any other value leaves the view
         * unchanged.
         */
        void setPlayState(int state) {
            switch (state) {
                case 0:
                    progressView.setVisibility(View.GONE);
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(R.drawable.sogounav_ic_broadcast_selector);
                    titleView.setText(MapUtils.getStringById(R.string.sogounav_option_navalong_spot_startplay));
                    break;
                case 1:
                    progressView.setVisibility(View.GONE);
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(R.drawable.sogounav_ic_loading_anim);
                    titleView.setText(MapUtils.getStringById(R.string.sogounav_option_navalong_spot_searching));
                    break;
                case 2:
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setIsPlaying(true);
                    iconView.setVisibility(View.GONE);
                    titleView.setText(MapUtils.getStringById(R.string.sogounav_option_navalong_spot_playing));
                    setProgress(playbackProgress);
                    break;
                default:
                    break;
            }
        }

        void setProgress(float progress) {
            progressView.setProgress(progress);
        }
    }

    /**
     * A view can have only one parent, so the shared view is detached from its previous row before
     * being added here; adding it while still attached would throw. The stored state is restored
     * only for the spot last tapped, and any other POI starts in state 0.
     */
    private void showSpotPlay(ViewGroup detailContainer, Poi poi) {
        if (null == spotPlayHolder) {
            spotPlayHolder = new SpotPlayHolder();
        } else {
            ViewGroup parent = (ViewGroup) spotPlayHolder.root.getParent();
            if (null != parent) {
                parent.removeView(spotPlayHolder.root);
            }
        }
        detailContainer.addView(spotPlayHolder.root);
        spotPlayHolder.poi = poi;
        if (!TextUtils.isEmpty(playingDataId) && playingDataId.equals(poi.getDataId())) {
            spotPlayHolder.setPlayState(playbackIndex);
        } else {
            spotPlayHolder.setPlayState(0);
        }
    }

}
