/*
 * Builds and shows a grid dialog of extra actions for a selected place or for a driving route, and
 * runs the chosen action. Callers fill a MenuOptions through setPoi or setRouteInfo, which pick
 * the item ids, and then pass it to showMoreMenu. showMoreMenu parses the place's phone numbers,
 * checks the current favorite state, and wires grid clicks to handleMenuClick, which dispatches on
 * the item id and then cancels the dialog. Favorite toggling goes through the favorite store and
 * FavoriteAgent, with an extra background request for routes. The gas actions open either a
 * payment web page or an oil price page, and listener callbacks let the calling page react to each
 * action.
 */
package com.evrovan.map.android.sogounav.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.recycle.BaseRecyclerAdapter;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.asynctasks.Pay4OilQueryTask;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.car.CarMachineUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.android.sogounav.favorite.remark.RouteFavoriteNameEditor;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.sogounav.webclient.WebPageFragment;
import com.evrovan.map.connect.message.PoiJsonParser;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CZBPay4OilQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CZBPay4OilQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveFavorQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveFavorQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncAbstractInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncLineInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.navi.drive.NaviDriveUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The work is done in static methods that build a plain CommonDialog, not an instance of this
 * class.
 */
public class MoreMenuDialog extends CommonDialog {

    /**
     * Input for showMoreMenu. setPoi or setRouteInfo must be called first, because they fill
     * menuItems and showMoreMenu rejects a null menuItems. Whichever of the two is called last
     * decides both the menu and the fromRoute flag. The caller sets structuredPoi, listener and
     * shareAction directly.
     */
    public static class MenuOptions {
        /**
         * Chooses the route branch both in the initial favorite check and in the favorite toggle.
         */
        private boolean fromRoute;
        private RouteInfo routeInfo;

        private Poi poi;
        public Poi.StructuredPoi structuredPoi;
        /**
         * Filled by showMoreMenu from the place's phone string. It stays null for a route menu,
         * which the adapter then receives as having no phone.
         */
        List<String> phoneNumbers;
        /**
         * Ordered item ids shown in the grid; a clicked grid position indexes back into this list.
         */
        private List<Integer> menuItems;
        public MoreMenuListener listener;

        /**
         * Broadcast action used when the place is shared.
         */
        String shareAction;

        /**
         * Replaces any earlier menu rather than appending to it.
         */
        private void setMenuItems(Integer... itemIds) {
            menuItems = new ArrayList<Integer>(itemIds.length);
            for (Integer item : itemIds) {
                menuItems.add(item);
            }
        }

        /**
         * The full menu applies only to a place that SearchUtils reports as selected. Other places
         * get favorite, around search (except on the navigation page) and phone lookup. Example:
         * an unselected place while NavPage is current yields [FAVOR, PHONE_LOOKUP].
         */
        public void setPoi(Poi poi) {
            this.poi = poi;
            fromRoute = false;
            boolean fromNavPage = MapUtils.getCurrentPage() instanceof NavPage;
            if (SearchUtils.isSelectedPoi(poi)) {
                buildMenuItems(fromNavPage, poi);
            } else if (fromNavPage) {
                setMenuItems(ITEM_ID_FAVOR, ITEM_ID_PHONE_LOOKUP);
            } else {
                setMenuItems(ITEM_ID_FAVOR, ITEM_ID_AROUND, ITEM_ID_PHONE_LOOKUP);
            }
        }

        /**
         * Around search is left out on the navigation page. Gas payment needs a non-empty extra
         * id, and gas detail needs a gas station with a non-empty oil list, so the handlers for
         * those items can rely on extra info being present. Example: a selected station off
         * NavPage that has both gives FAVOR, AROUND, PHONE_LOOKUP, GAS_PAYMENT, GAS_DETAIL.
         */
        private void buildMenuItems(boolean fromNavPage, Poi poi) {
            List<Integer> menu = new ArrayList<Integer>();
            menu.add(ITEM_ID_FAVOR);
            if (!fromNavPage) {
                menu.add(ITEM_ID_AROUND);
            }
            menu.add(ITEM_ID_PHONE_LOOKUP);

            Poi.ExtraInfo extraInfo = poi.getExtraInfo();
            if (extraInfo == null) {
                setMenuItems(menu.toArray(new Integer[menu.size()]));
            } else {
                if (!TextUtils.isEmpty(extraInfo.getExtraId())) {
                    menu.add(ITEM_ID_GAS_PAYMENT);
                }
                Poi.GasStationInfo gasStationInfo = extraInfo.getGasStationInfo();
                if (gasStationInfo != null && EmptyUtils.isNotEmpty(gasStationInfo.getOilInfoList())) {
                    menu.add(ITEM_ID_GAS_DETAIL);
                }
                setMenuItems(menu.toArray(new Integer[menu.size()]));
            }
        }

        /**
         * Route menus get exactly two items: favorite and mock navigation.
         */
        public void setRouteInfo(RouteInfo routeInfo) {
            this.routeInfo = routeInfo;
            fromRoute = true;
            setMenuItems(ITEM_ID_FAVOR, ITEM_ID_MOCK);
        }
    }

    /**
     * Item ids stored in MenuOptions.menuItems and dispatched by handleMenuClick.
     */
    private static final int ITEM_ID_FAVOR = 1;
    private static final int ITEM_ID_AROUND = 2;
    private static final int ITEM_ID_PHONE_LOOKUP = 3;
    private static final int ITEM_ID_MOCK = 4;
    private static final int ITEM_ID_SHARE = 5;
    private static final int ITEM_ID_GAS_PAYMENT = 6;
    private static final int ITEM_ID_GAS_DETAIL = 7;

    /**
     * Throws IllegalArgumentException when neither setPoi nor setRouteInfo has run. The dialog it
     * returns is already showing.
     */
    public static CommonDialog showMoreMenu(final MenuOptions options) {
        if (options.menuItems == null) {
            throw new IllegalArgumentException("the menu options can't be null");
        }
        if (options.poi != null) {
            // Phone numbers are parsed before the adapter is built, because the adapter needs to
            // know whether any exist.
            options.phoneNumbers = parsePhoneNumbers(options.poi.getPhone());
        }
        LayoutInflater inflater = MapUtils.getMainActivity().getLayoutInflater();
        final View customView = inflater.inflate(R.layout.sogounav_menu_search_result_operate, null);
        final CommonDialog dialog = new CommonDialog.Builder(MapUtils.getMainActivity(), R.style.FullDialogTheme)
                .setTitle(R.string.sogounav_menu_more).setCancelableOnTouch(true).setCustomContent(customView)
                .create();
        // The width follows the item count, so the wide dialog is used only when the landscape
        // grid has four columns.
        dialog.setCancelAreaWidth(getDialogWidth(options.menuItems.size()));
        final RecyclerView recyclerView = customView.findViewById(R.id.sogounav_more_menu_grid);
        // Columns are the item count, capped at 4 in landscape or 3 in portrait. For example, five
        // items in portrait give three columns over two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(MapUtils.getMainActivity(), Math.min(options.menuItems.size(), (MapUtils.isLandscape() ? 4 : 3))));
        recyclerView.addItemDecoration(new GridDecoration(MapUtils.getApplication(), 1, MapUtils.getSkinInt(R.color.sogounav_common_divider)));
        //判断当前路线或地点是否已收藏
        boolean isFavoriteRoute = options.fromRoute ? FavoriteAgent.hasRouteFavorite(options.routeInfo) : addFavorPoi(options.poi, options.structuredPoi);
        // For a place, addFavorPoi only looks the place up in the favorite store and adds nothing.
        // The phone flag is false when phoneNumbers is null, as on route menus.
        final MoreMenuAdapter adapter = new MoreMenuAdapter(options.menuItems, isFavoriteRoute, options.phoneNumbers != null && options.phoneNumbers.size() > 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, long id) {
                // The clicked position maps back to an item id through the same menuItems list the
                // adapter was built from.
                handleMenuClick(options.menuItems.get(position), adapter.isFavorite(), options, dialog);
            }
        });
        // This listener is the only place in this class that calls onDismiss; closing through an
        // item click does not call it here.
        dialog.setTouchListener(new DialogListener() {
            @Override
            public void onTouchOutside() {
                if (options.listener != null) {
                    options.listener.onDismiss();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    // 根据菜单项个数区分弹框宽度
    private static int getDialogWidth(int size) {
        // Example: landscape with 5 items uses the big width, while landscape with 3 items, or
        // portrait with any count, uses the normal width.
        int width = (int) MapUtils.getDimension2(MapUtils.isLandscape() && size > 3 ? R.dimen.sogounav_common_dialog_width_big : R.dimen.sogounav_common_dialog_width);
        return width;
    }

    /**
     * Every path ends in dialog.cancel() except a gas detail request whose place has no extra
     * info. An id with no matching case just closes the dialog.
     */
    private static void handleMenuClick(int menuId, boolean isFavorite, MenuOptions options, final CommonDialog dialog) {
        switch (menuId) {
            case ITEM_ID_FAVOR:
                if (options.fromRoute) {
                    toggleFavorRoute(options, dialog);
                } else {
                    toggleFavorPoi(options, dialog);
                }
                break;
            case ITEM_ID_AROUND:
                Bundle data = new Bundle();
                //如果是簇点使用相似集合的name，不再是点的名称
                Poi poi = pickTargetPoi(options.poi, options.structuredPoi);
                // The search centers on the picked poi's coordinates. The name is the structured
                // poi's preName when it has one, and otherwise the picked poi's name.
                String name = poi.getName();
                data.putString("extra.search.around.name",
                        EmptyUtils.isNotEmpty(options.structuredPoi) && EmptyUtils.isNotEmpty(options.structuredPoi.getPreName()) ? options.structuredPoi.getPreName() : name);
                data.putSerializable("extra.search.around.coor", poi.getCoord());
                MapUtils.openPageOnMain(SearchAroundPage.class, data);
                if (options.listener != null) {
                    options.listener.onAroundSearch(options.poi, options.structuredPoi);
                }
                break;
            case ITEM_ID_PHONE_LOOKUP:
                // The listener is told before the phone list dialog opens. The list may be empty
                // when the place had no phone string.
                if (options.listener != null) {
                    options.listener.onPhoneLookup();
                }
                showPhoneNumbers(options.phoneNumbers);
                break;
            case ITEM_ID_MOCK:
                Page current = MapUtils.getCurrentPage();
                // Mock navigation starts only when the current page is the route detail page; on
                // any other page the dialog just closes.
                if (current instanceof RouteDriveDetailPage) {
                    RouteDriveDetailPage page = (RouteDriveDetailPage) current;
                    page.startMockNavigation();
                }
                break;
            case ITEM_ID_SHARE:
                if (options.listener != null) {
                    options.listener.onShare();
                }
                // Sends the place as JSON under the action supplied by the caller.
                broadcastPoi(options.shareAction, options.poi);
                break;
            case ITEM_ID_GAS_PAYMENT:
                queryGasPayment(options);
                break;
            case ITEM_ID_GAS_DETAIL:
                Bundle info = new Bundle();
                Poi.ExtraInfo extraInfo = options.poi.getExtraInfo();
                // The menu stays open here, because returning skips dialog.cancel().
                if (extraInfo == null) {
                    CustomToast.showText("加油站数据错误！", Toast.LENGTH_SHORT).show();
                    return;
                }
                info.putSerializable("extra_gasstation", extraInfo.getGasStationInfo());
                MapUtils.openPage(MoreOilDetailPage.class, info);
                break;
        }
        dialog.cancel();
    }

    /**
     * Assumes extra info exists, which buildMenuItems guarantees by adding this item only when
     * there is a non-empty extra id. The query pairs the car's VIN with the station id. A
     * non-empty result is a URL opened in a web page flagged as oil payment; an empty one shows
     * the server message or a default toast; a null result does nothing.
     */
    private static void queryGasPayment(MenuOptions options) {
        final CZBPay4OilQueryParams params = new CZBPay4OilQueryParams();
        params.setVin(CarMachineUtils.getCarMachineVin());
        params.setGasStationId(options.poi.getExtraInfo().getExtraId());
        new Pay4OilQueryTask(MapUtils.getMainActivity(),
                new DialogAsyncTask.Callback2<CZBPay4OilQueryResult>() {
                    @Override
                    protected void onResult2(String reqId, CZBPay4OilQueryResult oilQueryResult) {
                        super.onResult2(reqId, oilQueryResult);
                        if (oilQueryResult == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(oilQueryResult.getResult())) {
                            CustomToast.showText(TextUtils.isEmpty(oilQueryResult.getServerMsg()) ? "获取支付数据失败，请稍后再试！" : oilQueryResult.getServerMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            JSWebInfo webInfo = new JSWebInfo();
                            webInfo.mTitle = "支付油费";
                            webInfo.mURL = oilQueryResult.getResult();
                            webInfo.mType = 0;
                            webInfo.mToolBar = 0;
                            webInfo.mBackBtnStyle = 0;
                            Bundle data = new Bundle();
                            data.putSerializable("extra.jsweb.info", webInfo);
                            //标记此页面为支付油费页面
                            data.putBoolean("extra.data", true);
                            MapUtils.openPage(WebPageFragment.class, data);
                        }
                    }
                }
        ).startTask(params);
    }

    /**
     * Routes with navigation data are refused with a toast. For a favorited route, the local
     * record is cleared only when FavoriteAgent succeeds, but the server removal is posted
     * whenever the route id is non-empty. An unfavorited route is saved from the current drive
     * route state in RouteManager, not from options.routeInfo.
     */
    private static void toggleFavorRoute(MenuOptions options, CommonDialog dialog) {
        if (NaviDriveUtils.hasNaviData(options.routeInfo)) {
            CustomToast.showResText(R.string.sogounav_drive_unsupport_favor, Toast.LENGTH_LONG).show();
            return;
        }
        if (options.routeInfo != null) {
            boolean fav = FavoriteAgent.hasRouteFavorite(options.routeInfo);
            if (fav) {
                if (FavoriteAgent.setLineFavoriteForCurrentUser(options.routeInfo.getId(), true)) {
                    FavorSyncLineInfo f = ServiceLocator.getFavoriteStore().findLineById(options.routeInfo.getId());
                    ServiceLocator.getFavoriteStore().removeFavorInfo(f);
                    CustomToast.showResText(R.string.sogounav_common_delete_favorite_success, Toast.LENGTH_SHORT).show();
                } else {
                    CustomToast.showTextInContext(MapUtils.getMainActivity(), "取消收藏失败", Toast.LENGTH_SHORT).show();
                }

                String routeId = options.routeInfo.getRouteId();
                if (routeId != null && routeId.length() > 0) {
                    updateRouteFavor(false, routeId);
                }
            } else {
                new RouteFavoriteNameEditor(RouteManager.getInstance().getDriveRouteState(), null).saveRoute();
            }
            HashMap<String, String> hm = new HashMap<String, String>();
            // Logs type 0 for a removal and 1 for an addition, using the state read before the
            // toggle.
            hm.put("type", String.valueOf(fav ? 0 : 1));
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_route_drive_line_item_more_dialog_favor_btn).setExtras(hm));
        }
    }

    /**
     * A fav of false asks the server to remove the favorite through setRemoveFavor(true). The
     * request runs on the background handler, and any exception is printed and swallowed, so a
     * failed request changes neither local state nor the UI.
     */
    private static void updateRouteFavor(final boolean fav, final String routeId) {
        if (EmptyUtils.isEmpty(routeId)) {
            return;
        }
        BackgroundHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    DriveFavorQueryParams params = new DriveFavorQueryParams();
                    params.setRouteId(routeId);
                    params.setRemoveFavor(!fav);
                    DriveFavorQuery query = new DriveFavorQuery(MapConfig.getInstance().getDriveQueryInfo().getSubscribeUrl());

                    query.execute(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clustered structured pois cannot be favorited and only get a toast. The listener's
     * onFavorPoi is still called in both branches.
     */
    private static void toggleFavorPoi(MenuOptions options, CommonDialog dialog) {
        //簇点无法收藏，给出提示
        if (EmptyUtils.isNotEmpty(options.structuredPoi) && isClusteredPoi(options.structuredPoi)) {
            CustomToast.showResText(R.string.sogounav_search_subclick_favor_toast, Toast.LENGTH_LONG).show();
        } else {
            syncFavorPoi(options.poi, options.structuredPoi);
        }
        if (options.listener != null) {
            options.listener.onFavorPoi(options.poi, options.structuredPoi);
        }
    }

    /**
     * Splits on ';' with String.split, which drops trailing empty pieces. For example, "a;b;"
     * gives [a, b], and "a;;b" gives three entries with an empty middle one. An empty phone string
     * gives an empty list.
     */
    private static List<String> parsePhoneNumbers(String phone) {
        List<String> list = new ArrayList<String>();
        if (EmptyUtils.isNotEmpty(phone)) {
            String[] numbers = phone.split(";");
            Collections.addAll(list, numbers);
        }
        return list;
    }

    /**
     * Uses the structured poi when it is present, and the plain poi otherwise.
     */
    private static Poi pickTargetPoi(Poi poi, Poi.StructuredPoi structuredPoi) {
        return structuredPoi != null ? structuredPoi.clone() : poi.clone();
    }

    /**
     * Builds the same lookup key as syncFavorPoi and reports whether the store holds a favorite
     * for it; it writes nothing. For a structured poi, the name is the cluster name if that
     * already contains the place name, and otherwise the two joined. Example: place "Park" with
     * cluster "Park East Gate" keeps "Park East Gate", while cluster "East Gate" gives "ParkEast
     * Gate". orgPoi must be non-null whenever clusterPoi is.
     */
    private static boolean addFavorPoi(Poi orgPoi, Poi.StructuredPoi clusterPoi) {
        Poi poi;
        if (clusterPoi != null) {
            String name;
            if (clusterPoi.getName().contains(orgPoi.getName())) {
                name = clusterPoi.getName();
            } else {
                name = orgPoi.getName() + clusterPoi.getName();
            }
            poi = clusterPoi.clone();
            poi.setName(name);
        } else {
            poi = orgPoi.clone();
        }
        FavorSyncPoiBase f = ServiceLocator.getFavoriteStore().findFavorByPoi(poi);
        return f != null;
    }

    /**
     * The key here must be built exactly as in addFavorPoi, or the favorite state shown in the
     * menu and the record toggled here would differ. An existing favorite is removed from the
     * store, by local id and as info, only after FavoriteAgent reports success. Otherwise a new
     * favorite is created and saved, and on success it is shown and added. A failure in either
     * branch changes nothing and shows no toast.
     */
    private static void syncFavorPoi(Poi orgPoi, Poi.StructuredPoi clusterPoi) {
        Poi poi;
        if (clusterPoi != null) {
            String name;
            if (clusterPoi.getName().contains(orgPoi.getName())) {
                name = clusterPoi.getName();
            } else {
                name = orgPoi.getName() + clusterPoi.getName();
            }
            poi = clusterPoi.clone();
            poi.setName(name);
        } else {
            poi = orgPoi.clone();
        }
        FavorSyncPoiBase oldInfo = ServiceLocator.getFavoriteStore().findFavorByPoi(poi);
        if (oldInfo != null) {
            boolean updateSuccess = FavoriteAgent.updatePoiFavorite(oldInfo, MapUtils.getUserUid(), true);
            if (updateSuccess) {
                CustomToast.showResText(R.string.sogounav_common_delete_favorite_success, Toast.LENGTH_SHORT).show();
                ServiceLocator.getFavoriteStore().removeFavorById(oldInfo.getLocalId());
                ServiceLocator.getFavoriteStore().removeFavorInfo((FavorSyncAbstractInfo) oldInfo);
            }
        } else {
            // 尚未收藏，新建收藏并保存
            oldInfo = FavoriteAgent.createPoiFavorite(poi);
            boolean saveSuccess = FavoriteAgent.addPoiFavorite(oldInfo, true, false);
            if (saveSuccess) {
                CustomToast.showResText(R.string.sogounav_common_add_favorite_success, Toast.LENGTH_SHORT).show();
                ServiceLocator.getFavoriteStore().showFavorPoi(oldInfo);
                ServiceLocator.getFavoriteStore().addFavorInfo((FavorSyncAbstractInfo) oldInfo);

            }
        }
    }

    private static void broadcastPoi(String action, Poi poi) {
        String sinfo_value = PoiJsonParser.toJson(poi);
        BroadcastSender.getInstance().send4SInfo(action, sinfo_value);
    }

    /**
     * Opens a second dialog listing the numbers, while handleMenuClick cancels the menu dialog
     * separately.
     */
    private static void showPhoneNumbers(final List<String> phoneNumbers) {
        int dialogTheme = R.style.FullDialogTheme;
        LayoutInflater inflater = (LayoutInflater) MapUtils.getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.sogounav_car_machine_phone_numbers_dialog, null);
        CommonDialog d = new CommonDialog.Builder(MapUtils.getMainActivity(), dialogTheme).setTitle(R.string
                .sogounav_search_menu_look_phone).setCancelableOnTouch(true).setCustomContent(v).create();
        ListView listview = v.findViewById(R.id.sogounav_car_machine_phone_numbers_list_view);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                MapUtils.getMainActivity(), R.layout.sogounav_car_machine_phone_numbers_item,
                phoneNumbers) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(R.id.sogounav_car_machine_phone_numbers_tv);
                NoUnderlineSpan noUnderline = new NoUnderlineSpan();
                // Only text that is already Spannable gets the span, and plain text is left as is.
                // The span covers the whole number, so it removes the underline while keeping the
                // link color.
                if ((textView.getText() instanceof Spannable)) {
                    Spannable s = (Spannable) textView.getText();
                    s.setSpan(noUnderline, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                return view;
            }
        };
        listview.setAdapter(adapter);
        d.show();
    }

    private static boolean isClusteredPoi(Poi poi) {
        if (poi instanceof Poi.StructuredPoi) {
            Poi.StructuredPoi structuredPoi = (Poi.StructuredPoi) poi;
            // A structured poi counts as clustered only when the flag is set and it has more than
            // one cluster member; a single member is not a cluster.
            return structuredPoi.hasClustered && structuredPoi.getClusterPois() != null && structuredPoi.getClusterPois().size() > 1;
        }
        return false;
    }

    /**
     * Keeps the link color but removes the underline that UnderlineSpan would draw.
     */
    private static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    protected MoreMenuDialog() {
        //直接采用showMoreMenu方法创建对话框
        super((Context) null, 0);
    }

    /**
     * Callbacks to the page that opened the menu. Each one is called only when options.listener is
     * set.
     */
    public interface MoreMenuListener {
        void onDismiss();

        void onFavorPoi(Poi poi, Poi.StructuredPoi structuredPoi);

        void onAroundSearch(Poi poi, Poi.StructuredPoi structuredPoi);

        void onPhoneLookup();

        void onShare();
    }
}
