/*
 * Builds and shows the "more" menu for a search-result place as a full-screen dialog. Its rows
 * cover an online service code, phone numbers, adding or removing a favourite, and searching
 * nearby. showMoreMenu reads one MenuParams and hides the online and phone rows, with their
 * dividers, when their data is missing. It labels the favourite row from the current favourite
 * store, then wires each row to do its work, notify the listener and cancel the dialog. isFavorite
 * and toggleFavorite build the same target place, the sub-place under a combined name or else the
 * main place, so a toggle acts on the entry the label was based on.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.AppContext;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.ToastUtil;
import com.evrovan.map.android.sogounav.FavorSyncManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.favorite.FavoriteUtils;
import com.evrovan.map.android.sogounav.sangde61.AscCodeActivity;
import com.evrovan.map.android.sogounav.search.SearchActivity;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncAbstractInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.ObjectUtils;

import java.util.List;

/**
 * 搜索结果页面"更多"，弹出新增对话框
 */
public class PoiMoreMenuDialog {

    /**
     * Inputs for one menu. hasOnline, ascCode and phoneNumbers are package-private, so only
     * classes in this package can set them. When structuredPoi is non-null it takes precedence
     * over poi in the favourite and nearby actions.
     */
    public static class MenuParams {
        boolean hasOnline;  //是否展示在线服务
        String ascCode;
        List<String> phoneNumbers;  //电话
        public MenuActionListener listener;        //菜单点击回调
        public Poi poi;
        public Poi.StructuredPoi structuredPoi;
    }

    /**
     * Callbacks only notify. With a null listener the online and phone rows still open their
     * pages, but the favourite and nearby rows just close the dialog.
     */
    public interface MenuActionListener {
        void onCancel();

        void onOnlineClick();

        void onPhoneClick();

        void onFavorClick(Poi poi, Poi.StructuredPoi structuredPoi);

        void onAroundClick(Poi poi, Poi.StructuredPoi structuredPoi);
    }

    public static CommonDialog showMoreMenu(@NonNull final MenuParams param) {

        final View view = AppContext.getMainActivity().getLayoutInflater().inflate(R.layout.sogounav_menu_search_result_operate, null);
        final CommonDialog dialog = new CommonDialog.Builder(AppContext.getMainActivity(), R.style.FullDialogTheme)
                .setTitle(R.string.sogounav_menu_more)
                .setCancelable(true)
                .setView(view)
                .create();

        //收藏被否，icon和字
        TextView txtFavor = (TextView) view.findViewById(R.id.txtFavor);
        ImageView imgFavor = (ImageView) view.findViewById(R.id.imgFavor);
        // The label and icon show the favourite state only at opening time; a click toggles
        // against a fresh lookup inside toggleFavorite.
        if (isFavorite(param.poi, param.structuredPoi)) {
            txtFavor.setText(R.string.sogounav_search_menu_favorite_cancel);
            imgFavor.setImageDrawable(AppContext.getDrawable(R.drawable.sogounav_ico_list_menu_delfav_selector));
        } else {
            txtFavor.setText(R.string.sogounav_search_menu_favorite);
            imgFavor.setImageDrawable(AppContext.getDrawable(R.drawable.sogounav_ico_list_menu_addfav_selector));
        }

        //是否分割线
        final View dividerPhone = view.findViewById(R.id.dividerThirdMenuItem1);
        final View dividerSvrOn = view.findViewById(R.id.dividerThirdMenuItem2);
        final View layPhone = view.findViewById(R.id.layPhone);
        final View layOnline = view.findViewById(R.id.layOnline);

        //在线服务
        if (param.hasOnline && ObjectUtils.isNotEmpty(param.ascCode)) {
            dividerSvrOn.setVisibility(View.VISIBLE);
            layOnline.setVisibility(View.VISIBLE);
            // Looks up the same layOnline view by id again to attach the click handler.
            view.findViewById(R.id.layOnline).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (param.listener != null) {
                        param.listener.onOnlineClick();
                    }
                    showAscCode(param.ascCode);
                    dialog.cancel();
                }
            });
        } else {
            dividerSvrOn.setVisibility(View.GONE);
            layOnline.setVisibility(View.GONE);
        }

        //看电话
        if (param.phoneNumbers != null && param.phoneNumbers.size() > 0) {
            dividerPhone.setVisibility(View.VISIBLE);
            layPhone.setVisibility(View.VISIBLE);
            view.findViewById(R.id.layPhone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (param.listener != null) {
                        param.listener.onPhoneClick();
                    }
                    showPhoneNumbers(param.phoneNumbers);
                    dialog.cancel();
                }
            });
        } else {
            dividerPhone.setVisibility(View.GONE);
            layPhone.setVisibility(View.GONE);
        }

        //收藏
        view.findViewById(R.id.layFavor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sub-place that is a cluster of more than one place gets only a toast and is
                // not toggled. The listener still receives onFavorClick.
                if (param.listener != null && ObjectUtils.isNotEmpty(param.structuredPoi)) {
                    if (isClustered(param.structuredPoi)) {
                        ToastUtil.makeText(R.string.sogounav_search_subclick_favor_toast, 1).show();
                    } else {
                        toggleFavorite(param.poi, param.structuredPoi);
                    }
                    param.listener.onFavorClick(param.poi, param.structuredPoi);
                } else if (ObjectUtils.isNotEmpty(param.listener)) {
                    toggleFavorite(param.poi, param.structuredPoi);
                    param.listener.onFavorClick(param.poi, param.structuredPoi);
                }

                dialog.cancel();
            }
        });

        //搜索周边
        view.findViewById(R.id.layAround).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (param.listener != null) {
                    Bundle bundle = new Bundle();
                    // The sub-place wins over the main place when both are given, so name and
                    // coordinate come from the sub-place.
                    Poi poi = resolvePoi(param.poi, param.structuredPoi);
                    String name = poi.getName();
                    // The label prefers the sub-place's pre-name and falls back to the resolved
                    // place's name; a sub-place with an empty pre-name therefore uses its own
                    // name.
                    bundle.putString("extra.search.around.name", ObjectUtils.isNotEmpty(param.structuredPoi) ?
                            (ObjectUtils.isNotEmpty(param.structuredPoi.getPreName()) ? param.structuredPoi.getPreName() : name) : name);
                    // SearchActivity gets the label and the coordinate under these two extra keys.
                    bundle.putSerializable("extra.search.around.coor", poi.getCoord());
                    AppContext.startPage(SearchActivity.class, bundle);
                    param.listener.onAroundClick(param.poi, param.structuredPoi);
                }
                dialog.cancel();
            }
        });

        dialog.setCancelListener(new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                if (param.listener != null) {
                    param.listener.onCancel();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * poi must be non-null whenever structuredPoi is null, since that branch calls clone on it.
     */
    private static Poi resolvePoi(Poi poi, Poi.StructuredPoi structuredPoi) {
        if (structuredPoi != null) {
            return structuredPoi.clone();
        } else {
            return poi.clone();
        }
    }

    /**
     * True only for a StructuredPoi flagged hasClustered whose cluster list holds at least two
     * places. A flagged cluster of one, or a null list, counts as not clustered.
     */
    private static boolean isClustered(Poi poi) {
        if (poi instanceof Poi.StructuredPoi) {
            Poi.StructuredPoi sPoi = (Poi.StructuredPoi) poi;
            if (sPoi.hasClustered && sPoi.getClusterPois() != null && sPoi.getClusterPois().size() > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a sub-place the lookup name is made complete. It is kept when it already contains the
     * main place's name and is otherwise prefixed with it: main "Station" and sub "East Gate" give
     * "StationEast Gate", while sub "Station East Gate" stays. Both places must be non-null on
     * that path.
     */
    private static boolean isFavorite(Poi poi, Poi.StructuredPoi structuredPoi) {
        Poi target;
        if (structuredPoi != null) {
            String name = structuredPoi.getName().contains(poi.getName()) ? structuredPoi.getName() : poi.getName() + structuredPoi.getName();
            target = structuredPoi.clone();
            target.setName(name);
        } else {
            target = poi.clone();
        }
        return FavorSyncManager.getInstance().findPoiFavorite(target) != null;
    }

    /**
     * Builds the same target and combined name as isFavorite, so the entry the label was based on
     * is the one removed or added.
     */
    private static void toggleFavorite(Poi poi, Poi.StructuredPoi structuredPoi) {
        Poi target;
        if (structuredPoi != null) {
            String name = structuredPoi.getName().contains(poi.getName()) ? structuredPoi.getName() : poi.getName() + structuredPoi.getName();
            target = structuredPoi.clone();
            target.setName(name);
        } else {
            target = poi.clone();
        }
        FavorSyncPoiBase favorBase = FavorSyncManager.getInstance().findPoiFavorite(target);
        // An existing entry is deleted through FavoriteUtils for the current user. Only on success
        // is it dropped from the local store by its local id and the removal broadcast; a failed
        // delete shows no toast and changes nothing locally.
        if (favorBase != null) {
            boolean delSuccess = FavoriteUtils.deleteFavorite(favorBase, AppContext.getCurrentUser(), true);
            if (delSuccess) {
                ToastUtil.makeText(R.string.sogounav_common_delete_favorite_success, 0).show();
                FavorSyncManager.getInstance().removeLocalFavorite(favorBase.getLocalId());
                FavorSyncManager.getInstance().notifyFavoriteRemoved((FavorSyncAbstractInfo) favorBase);
            }
        } else {
            // No match found, so a new favourite entry is built from the target. Only a successful
            // add is stored locally, announced with a toast and broadcast to listeners.
            FavorSyncPoiBase favorSyncPoi = FavoriteUtils.createFavorSyncPoi(target);
            boolean addSuccess = FavoriteUtils.addFavorite(favorSyncPoi, true);
            if (addSuccess) {
                ToastUtil.makeText(R.string.sogounav_common_add_favorite_success, 0).show();
                FavorSyncManager.getInstance().addLocalFavorite(favorSyncPoi);
                FavorSyncManager.getInstance().notifyFavoriteAdded((FavorSyncAbstractInfo) favorSyncPoi);
            }
        }
    }

    /**
     * Only called after showMoreMenu has checked that ascCode is non-empty.
     */
    private static void showAscCode(@NonNull String ascCode) {
        Bundle args = new Bundle();
        args.putString("asc_code", ascCode);
        AppContext.startPage(AscCodeActivity.class, args);
    }

    /**
     * Opens a second full-screen dialog with one list row per number. The menu dialog is cancelled
     * right after this returns, so the number list stays open on its own.
     */
    private static void showPhoneNumbers(@NonNull List<String> phoneNumbers) {

        LayoutInflater layoutInflater = (LayoutInflater) AppContext.getMainActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = layoutInflater.inflate(R.layout.sogounav_car_machine_phone_numbers_dialog, null);

        final CommonDialog dialog = new CommonDialog.Builder(AppContext.getMainActivity(), R.style.FullDialogTheme)
                .setTitle(R.string.sogounav_search_menu_look_phone)
                .setCancelable(true)
                .setView(dialogLayout)
                .create();

        ListView listView = (ListView) dialogLayout.findViewById(R.id.sogounav_car_machine_phone_numbers_list_view);
        // With no text-view id given, ArrayAdapter needs the item layout's root to be a TextView,
        // and the lookup below finds it only if that root carries this id.
        ListAdapter adapter = new ArrayAdapter<String>(AppContext.getMainActivity(), R.layout.sogounav_car_machine_phone_numbers_item, phoneNumbers) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(R.id.sogounav_car_machine_phone_numbers_tv);
                CharacterStyle style = new NoUnderlineSpan();
                // Only Spannable text gets the span, covering the whole string from 0 to its
                // length; plain text is left unchanged.
                if (tv.getText() instanceof Spannable) {
                    Spannable s = (Spannable) tv.getText();
                    s.setSpan(style, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                return view;
            }
        };

        listView.setAdapter(adapter);

        dialog.show();
    }

    /**
     * Text under this span keeps the paint's link colour but loses the underline, so linked
     * numbers stay coloured without being underlined.
     */
    private static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(tp.linkColor);
            tp.setUnderlineText(false);
        }
    }
}
