/*
 * Binds search tip and history entries into recycler rows, and turns taps on those rows into route
 * launches or listener calls. updateData and clearItems change the list kept here and hand it to
 * setDataList. fillItem passes each row to bindItemView, which picks the icon by TYPE, builds the
 * title, adds rating, tag or parking details for tip POIs, and decides what the distance view
 * shows. The row and its distance view share one click listener: it reads the item back from the
 * view tag keyed sogounav_item and branches on the view id. Items with keywordType 15 carry start
 * and end names, and tapping them launches a drive route. The click path reads the list and
 * keyword kept here, so both must match what is on screen.
 */
package com.evrovan.map.android.sogounav.tips;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.maps.tips.SuggestionText;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.recycle.BaseRecyclerAdapter;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.search.SearchPageView;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class SuggestionItemAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseRecyclerViewHolder, SuggestionText> {

    private Context context;

    private List<SuggestionText> suggestions;
    /**
     * Query text the list was built for. updateData replaces it, and after a successful route
     * launch from a tip item it is stored in history together with the route.
     */
    private String keyword;
    /**
     * Gets POI taps from the distance view and row taps. Each call checks it for null first, so
     * without a listener only route entries react to taps.
     */
    private SearchPageView.TipsItemClickListener listener;
    private TYPE type;
    /**
     * Stays off until setShowDistance(true). While it is off, only keywordType 15 items show the
     * distance view, with the route label.
     */
    private boolean showDistance;

    public SuggestionItemAdapter(String keyword, Context context, List<SuggestionText> suggestions, SearchPageView.TipsItemClickListener listener, TYPE type) {
        super(suggestions);
        this.keyword = keyword;
        this.suggestions = suggestions;
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Replaces keyword and list. A null list becomes an empty one, so the size checks below and
     * the click path's indexOf have a list to work on.
     */
    public void updateData(String keyword,
                           List<SuggestionText> suggestions) {
        this.keyword = keyword;
        this.suggestions = suggestions;
        if (this.suggestions == null) {
            this.suggestions = new ArrayList<SuggestionText>();
        }

        //补齐偶数
        if (MapUtils.isLandscape()) {
            // In landscape, an odd count above two is padded with one spacer marked isSpace: 5
            // items become 6 and 3 become 4, while 1 stays 1. The spacer is added to the list that
            // was passed in.
            if (this.suggestions.size() > 2 && this.suggestions.size() % 2 != 0) {
                SuggestionText empty = new SuggestionText();
                empty.isSpace = true;
                this.suggestions.add(empty);
            }
        }
        setDataList(this.suggestions);
    }

    /**
     * 清空list
     */
    public void clearItems() {
        // Empties the list in place, so the same object the base adapter holds becomes empty too.
        // A null list is passed on unchanged.
        if (suggestions != null) {
            suggestions.clear();
        }
        setDataList(suggestions);
    }

    @Override
    public void fillItem(BaseRecyclerViewHolder holder, int position, SuggestionText item) {
        // The cast holds because createViewHolderWithInflater only ever creates ItemViewHolder.
        bindItemView((ItemViewHolder) holder, item);
        Logger2.debug("SuggestionAdapter", "getView end " + position);
    }

    @Override
    public BaseRecyclerViewHolder createViewHolderWithInflater(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.sogounav_search_item_list_history_and_tips, parent, false);
        BaseRecyclerViewHolder holder = new ItemViewHolder(item);
        return holder;
    }

    /**
     * Looks up the row's child views once per inflated row. rowView takes row taps, and
     * detailContainer holds the extra POI view.
     */
    private class ItemViewHolder extends BaseRecyclerViewHolder {
        View rowView;
        ImageView iconView;
        TextView titleView;
        TextView addressView;
        TextView distanceView;
        ViewGroup detailContainer;

        public ItemViewHolder(View v) {
            super(v);
            rowView = v.findViewById(R.id.sogounav_tips_history_item);
            iconView = (ImageView) v.findViewById(R.id.sogounav_icon);
            titleView = (TextView) v.findViewById(R.id.sogounav_title);
            addressView = (TextView) v.findViewById(R.id.sogounav_address);
            distanceView = (TextView) v.findViewById(R.id.sogounav_distance);
            detailContainer = (ViewGroup) v.findViewById(R.id.sogounav_tips_detail);
        }
    }

    private void bindItemView(ItemViewHolder holder, SuggestionText s) {
        if (s == null) {
            return;
        }

        // Rows are recycled, so each branch sets every child's visibility itself instead of
        // relying on the state left by the previous binding.
        if (s.isSpace) {
            holder.iconView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.addressView.setVisibility(View.GONE);
            holder.distanceView.setVisibility(View.GONE);
            holder.detailContainer.setVisibility(View.GONE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            // Only TIPS and HISTORY set an icon. STRUCT and CategoryStruct keep whatever drawable
            // the recycled view already had.
            if (type == TYPE.TIPS) {
                if (s.hasFavor) {
                    holder.iconView.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_favorite_selected));
                } else {
                    holder.iconView.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_list_tips_normal));
                }
            } else if (type == TYPE.HISTORY) {
                holder.iconView.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_list_history_normal));
            }

            holder.titleView.setVisibility(View.VISIBLE);
            // Route entries show their title as is. Every other item goes through
            // TipsSuggestionHelper, which returns the highlighted CharSequence shown instead.
            if (s.keywordType == 15) {
                holder.titleView.setText(s.title);
            } else {
                CharSequence title = TipsSuggestionHelper.getInstance().highlightSuggestion(s.title, s);
                holder.titleView.setText(title);
            }

            // Details appear only for tip-list items whose tip data is a Poi. createExtraView
            // returns null when it has nothing to show, and that hides the container.
            // removeAllViews drops the detail left by the row's previous binding.
            if (type == TYPE.TIPS && s.tip != null && s.tip.getData() instanceof Poi) {
                Poi poi = (Poi) s.tip.getData();
                View detail = createExtraView(holder.detailContainer, poi);
                if (detail != null) {
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    holder.detailContainer.removeAllViews();
                    holder.detailContainer.addView(detail, param);
                    holder.detailContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.detailContainer.setVisibility(View.GONE);
                }
                // This visibility is provisional, because the distance block below sets the final
                // state. The tag and listener are set in both branches so that a tap can find its
                // item.
                holder.distanceView.setVisibility(View.VISIBLE);
                holder.distanceView.setOnClickListener(clickListener);
                holder.distanceView.setTag(R.id.sogounav_item, s);
            } else {

                holder.detailContainer.setVisibility(View.GONE);
                holder.distanceView.setVisibility(View.GONE);
                holder.distanceView.setOnClickListener(clickListener);
                holder.distanceView.setTag(R.id.sogounav_item, s);
            }
            //地址不为空
            if (!EmptyUtils.isEmpty(s.address)) {
                holder.addressView.setText(s.address);
                holder.addressView.setVisibility(View.VISIBLE);
            } else {
                holder.addressView.setVisibility(View.GONE);
            }

            // Decides the distance view last. A route entry shows the fixed route label. With
            // showDistance on and a uid or dataId present, a tip uses its own distance value and a
            // keyword a distance from the last location. If the result is empty, the go-here
            // string is shown.
            if (s.keywordType == 15) {
                holder.distanceView.setVisibility(View.VISIBLE);
                holder.distanceView.setText("路线");
            } else if (showDistance && (!EmptyUtils.isEmpty(s.uid) || !EmptyUtils.isEmpty(s.dataId))) {
                holder.distanceView.setVisibility(View.VISIBLE);
                String dis = "";
                if (s.type == SuggestionText.Type_Tip) {
                    dis = getDistanceText(s);
                } else if (s.type == SuggestionText.Type_KeyWord) {
                    dis = getDistanceDesc(s);
                }

                if (EmptyUtils.isEmpty(dis)) {
                    dis = MapUtils.getStringById(R.string.sogounav_search_goto_here);
                }
                holder.distanceView.setText(dis);
            } else {
                holder.distanceView.setVisibility(View.GONE);
            }
        }

        // Set on spacer rows too; the click listener ignores items marked isSpace.
        holder.rowView.setOnClickListener(clickListener);
        holder.rowView.setTag(R.id.sogounav_item, s);
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    /**
     * Shared by the row and the distance view. The item comes from the tag set in bindItemView,
     * and the id of the tapped view chooses the action.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SuggestionText s = (SuggestionText) v.getTag(R.id.sogounav_item);
            if (s != null && !s.isSpace) {
                // Route entry: both ends are built by name, with their data ids trimmed when
                // present, and a drive route is launched. A history keyword with content start&end
                // and the adapter's current keyword is saved only when routing succeeds and the
                // item is a tip.
                if (s.keywordType == 15) {
                    InputPoi start = new InputPoi();
                    InputPoi end = new InputPoi();
                    start.setName(s.startName);
                    if (EmptyUtils.isNotEmpty(s.startDataId)) {
                        start.setDataId(s.startDataId.trim());
                    }
                    start.setType(InputPoi.Type.Name);

                    end.setName(s.endName);
                    if (EmptyUtils.isNotEmpty(s.endDataId)) {
                        end.setDataId(s.endDataId.trim());
                    }
                    end.setType(InputPoi.Type.Name);
                    final boolean isTip = s.type == SuggestionText.Type_Tip;
                    RouteLauncher.launch(start, end, null, -1, new RouteLauncher.RouteCallback() {
                        @Override
                        public void onRouteSuccess() {
                            if (isTip) {
                                String content = s.startName + "&" + s.endName;
                                LocalKeyWord k = new LocalKeyWord(SuggestionItemAdapter.this.keyword, s.keywordType,
                                        content, s.queryId, Poi.PoiType.TIPSDRIVE);
                                HistoryTools.saveKeyWord(k, 7, true);
                            }
                        }

                        @Override
                        public void onRouteError() {

                        }

                        @Override
                        public void onRouteCancel() {

                        }
                    }, DriveRouteCodes.DRIVE, false, true, true);
                } else {
                    int id = v.getId();
                    switch (id) {
                        // Distance tap. A tip opens its own Poi, reported with isTip true. A
                        // keyword builds a Poi from title, coord, dataId and uid, needs at least
                        // one of coord, dataId or uid, and reports isTip false. Items without any
                        // of these are ignored.
                        case R.id.sogounav_distance:
                            Poi p = new Poi();
                            if (s.type == SuggestionText.Type_Tip) {
                                if (s.tip == null || s.tip.getData() == null) {
                                    break;
                                }
                                p = (Poi) s.tip.getData();
                                if (listener != null) {
                                    final boolean isTip = s.type == SuggestionText.Type_Tip;
                                    listener.onPoiClick(p, isTip);
                                }
                            } else if (s.type == SuggestionText.Type_KeyWord) {
                                if (s.coord != null || !EmptyUtils.isEmpty(s.dataId) || !EmptyUtils.isEmpty(s.uid)) {
                                    p.setName(s.title);
                                    p.setCoord(s.coord);
                                    p.setDataId(s.dataId);
                                    p.setUid(s.uid);
                                    if (listener != null) {
                                        final boolean isTip2 = s.type == SuggestionText.Type_Tip;
                                        listener.onPoiClick(p, isTip2);
                                    }
                                }
                            }
                            break;
                        // Row tap. The position comes from indexOf on the current list, which
                        // gives the first equal entry, or -1 if the list no longer holds the item.
                        case R.id.sogounav_tips_history_item:
                            int position = suggestions.indexOf(s);
                            if (listener != null) {
                                listener.onTipsItemClick(s, position, type);
                            }
                            break;

                    }

                }
            }
        }
    };


    /**
     * Measures the distance from the last known location to the item's coord, after converting the
     * engine location. It returns an empty string when there is no location or no coord, when the
     * distance is 0, or when it is 1,000,000 or more. A distance of 2500 goes to
     * formatDistance(2500).
     */
    private String getDistanceDesc(SuggestionText s) {
        LocationInfo locationInfo = LocationController.getLastLocation();
        String distance = "";
        float dis;
        if (locationInfo != null && s.coord != null) {
            Coordinate loc = CoordinateConverter.fromEngineCoordinate(locationInfo.getLocation());
            dis = MapWrapper.computeDistance(loc.getX(), loc.getY(), s.coord.getX(), s.coord.getY());
            if (dis < 1000 * 1000 && dis > 0) {
                distance = NaviDisplayUtils.formatDistance((int) dis);
            }
        }
        return distance;
    }

    /**
     * Unlike getDistanceDesc, this never returns an empty string, because it falls back to the
     * go-here string itself.
     */
    public static String getDistanceText(SuggestionText s) {
        String disString = null;
        if (s.tip != null && s.tip.getData() != null) {
            try {
                // An unparseable or missing dis value (a tip asked without a location has none)
                // is caught here, and disString stays null. An item without tip data also skips
                // formatting. In both cases the "go here" string is returned.
                disString = SearchResultManager.formatDistanceMeters(Float.valueOf(s.dis));
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (EmptyUtils.isEmpty(disString)) {
            disString = MapUtils.getStringById(R.string.sogounav_search_goto_here);
        }
        return disString;
    }


    /**
     * Chooses the row icon and is passed back to onTipsItemClick with each row tap.
     */
    public enum TYPE {
        HISTORY, TIPS, STRUCT, CategoryStruct;
    }

    /**
     * Picks the builder by the class of the extra info: park info gets the parking line, and any
     * other kind gets the rating and tag line. Returns null when the poi has no extra info or when
     * the builder has nothing visible to show.
     */
    public View createExtraView(ViewGroup parent, Poi poi) {
        View v = null;
        Poi.ExtraInfo info = poi.getExtraInfo();
        if (info != null) {
            if (info instanceof Poi.ExtraInfoPark) {
                v = createParkView(parent, info);
            } else {
                v = createRepastView(parent, info);
            }
        }
        return v;
    }

    private View createRepastView(ViewGroup parent, Poi.ExtraInfo info) {
        View ret = null;
        // Left margin placed before the tag, but only when the rating bar is shown beside it.
        int space = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin_small);

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_item_history_and_tips_extra_repast, parent, false);
        RatingBar ratingBar = (RatingBar) v.findViewById(R.id.sogounav_tips_item_rating);
        int maxStars = 5;
        float rating = info.getRating();

        // A rating above five is read as a score from 0 to 100 and scaled to stars, so 80 becomes
        // 80*5/100 = 4.0. A rating of zero or less hides the bar.
        if (info.getRating() > maxStars) {
            rating = (info.getRating() * 5.0f) / 100;
        }

        if (rating > 0) {
            ratingBar.setRating(rating);
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        TextView tagView = (TextView) v.findViewById(R.id.sogounav_tips_item_repast_tag);
        String tag = info.getTag();
        if (!EmptyUtils.isEmpty(tag)) {
            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (ratingBar.getVisibility() == View.VISIBLE) {
                tagParams.setMargins(space, 0, 0, 0);
            } else {
                tagParams.setMargins(0, 0, 0, 0);
            }
            tagView.setLayoutParams(tagParams);
            tagView.setText(tag);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }

        // Null when both rating and tag are hidden, so bindItemView hides the detail container
        // instead of showing an empty block.
        if (ratingBar.getVisibility() != View.GONE || tagView.getVisibility() != View.GONE) {
            ret = v;
        }
        return ret;
    }

    private View createParkView(ViewGroup parent, Poi.ExtraInfo info) {
        View ret = null;
        Poi.ExtraInfoPark park = (Poi.ExtraInfoPark) info;
        int current = park.getCurrentCount();
        int count = park.getCount();
        // Nothing to build when the count is not positive and there is no price info.
        if (count <= 0 && (park.getParkPriceInfo() == null || park.getParkPriceInfo().size() == 0)) {
            return ret;
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_search_item_history_and_tips_extra_park, parent, false);
        TextView tagView = (TextView) v.findViewById(R.id.sogounav_tips_item_park_tag);
        // The count digits end where the first 个 starts, so the span from countEnd - countStart to
        // countEnd covers them. For count 120 the text is 车位：120个, countEnd is 6 and countStart is
        // 3, so indexes 3 to 6 get the colour and bold.
        String text = "车位：" + count + "个";
        int countStart = ("" + count).length();
        int countEnd = text.indexOf("个");
        int currentStart = 0;
        int currentEnd = 0;
        if (current > 0) {
            // Free spaces add （空闲N个）, and the search for 个 starts past the first one so it finds
            // the second. With 120 and 15 the text becomes 车位：120个（空闲15个）, pos is 12, and the free
            // count spans 10 to 12.
            String empty = "（空闲" + current + "个）";
            text = text + empty;
            int pos = text.indexOf("个", countEnd + 1);
            currentStart = ("" + current).length();
            currentEnd = pos;
        }
        // The count colour starts as the empty colour and then follows the park status. The free
        // count gets its own fixed colour below.
        int color = MapUtils.getSkinInt(R.color.sogounav_navi_park_empty);
        Poi.ParkStatus status = park.getParkStatus();
        if (status == Poi.ParkStatus.FULL) {
            color = MapUtils.getSkinInt(R.color.sogounav_navi_park_full);
        } else if (status == Poi.ParkStatus.LITTLE) {
            color = MapUtils.getSkinInt(R.color.sogounav_navi_park_little);
        } else if (status == Poi.ParkStatus.EMPTY) {
            color = MapUtils.getSkinInt(R.color.sogounav_navi_park_empty);
        }
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spannableString.setSpan(span, countEnd - countStart, countEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), countEnd - countStart, countEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (current > 0) {
            color = MapUtils.getSkinInt(R.color.sogounav_special_content_info);
            ForegroundColorSpan span2 = new ForegroundColorSpan(color);
            spannableString.setSpan(span2, currentEnd - currentStart, currentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), currentEnd - currentStart, currentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tagView.setText(spannableString);
        // Because "" + count always holds digits, visibility depends only on count > 0. A park
        // with price info but no positive count gets past the early return and still yields null
        // here.
        if (!EmptyUtils.isEmpty("" + count) && count > 0) {
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }


        if (tagView.getVisibility() != View.GONE) {
            ret = v;
        }
        return ret;
    }
}
