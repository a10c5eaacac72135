/*
 * RecyclerView adapter for the settings list, where each item's itemType (0 to 6) picks both a
 * layout and a bind method. Binding fills the title, icon, hint and state, then routes user
 * actions to SettingActionListener. Row clicks go to onItemViewClick, checkbox toggles to
 * onItemToggle with the requested state, and radio changes to onItemClick with the checked button
 * id. The adapter never changes an item itself; the listener must update the data and refresh
 * through setItems or a notify call. The holder caches view lookups per resource id.
 */
package com.evrovan.map.android.sogounav.settings;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.SettingsCheckBox;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.SettingsItemBuilder.SettingItem;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.List;

/**
 * 设置页面列表适配器。
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingViewHolder> {
    /**
     * Stored as given, not copied; counting, typing and binding all read it, so it must be
     * non-null and every itemType must be 0 to 6.
     */
    private List<SettingItem> items;    // 数据源
    private SettingActionListener listener;

    /**
     * 构造适配器。
     * @param items 数据项列表。
     * @param listener 列表项点击监听器。
     */
    public SettingsAdapter(List<SettingItem> items, SettingActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * 设置数据列表（刷新列表）。
     * @param items 新数据列表。
     */
    public void setItems(List<SettingItem> items) {
        this.items = items;
        // Rebinds every row, since no finer change information is available.
        notifyDataSetChanged();
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        return inflateViewHolder(viewGroup, itemType);
    }

    /**
     * A type outside 0 to 6 leaves view null, and RecyclerView.ViewHolder throws
     * IllegalArgumentException for a null itemView.
     */
    public SettingViewHolder inflateViewHolder(ViewGroup viewGroup, int itemType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (itemType) {
            case 0:
                view = inflater.inflate(R.layout.sogounav_settings_item_title, viewGroup, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.sogounav_settings_item_click, viewGroup, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.sogounav_settings_item_check, viewGroup, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.sogounav_settings_item_radio3, viewGroup, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.sogounav_settings_item_radio2, viewGroup, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.sogounav_settings_item_carlimit, viewGroup, false);
                break;
            case 6:
                view = inflater.inflate(R.layout.sogounav_settings_item_btn, viewGroup, false);
                break;
        }
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingViewHolder settingViewHolder, int i) {
        bindItemView(settingViewHolder, i);
    }

    /**
     * 绑定列表项。
     * @param viewHolder ViewHolder。
     * @param i 列表项索引。
     */
    public void bindItemView(SettingViewHolder viewHolder, int i) {
        // Binding switches on the same type used for inflation, so each binder finds the views of
        // its own layout; types 3 and 4 must be OptionItem and type 5 TextItem, or the casts throw
        // ClassCastException.
        SettingItem item = items.get(i);
        switch (getItemViewType(i)) {
            case 0:
                ((TextView) viewHolder.findView(R.id.sogounav_setting_title)).setText(item.title);
                break;
            case 1:
                bindClickItem(viewHolder, item, i);
                break;
            case 2:
                bindCheckItem(viewHolder, item, i);
                break;
            case 3:
                bindRadio3Item(viewHolder, item, i);
                break;
            case 4:
                bindRadio2Item(viewHolder, item, i);
                break;
            case 5:
                bindCarLimitItem(viewHolder, item, i);
                break;
            case 6:
                bindButtonItem(viewHolder, item, i);
                break;
        }
    }

    // =================== privates ==========================

    /**
     * 绑定按钮类型列表项。
     * @param viewHolder ViewHolder。
     * @param item 数据项。
     * @param position 列表项索引。
     */
    private void bindButtonItem(SettingViewHolder viewHolder, SettingItem item, int position) {
        TextView textBtn = (TextView) viewHolder.findView(R.id.sogounav_setting_btn);
        textBtn.setText(item.title);
        // With no listener, createClickListener returns null, which clears any click handler left
        // on a recycled row.
        viewHolder.getRootView().setOnClickListener(createClickListener(item, position));
    }

    /**
     * 绑定我的车辆列表项。
     * @param viewHolder ViewHolder。
     * @param settingItem 数据项。
     * @param position 列表项索引。
     */
    private void bindCarLimitItem(SettingViewHolder viewHolder, SettingItem settingItem, int position) {
        final SettingsItemBuilder.TextItem item = (SettingsItemBuilder.TextItem) settingItem;
        TextView titleView = (TextView) viewHolder.findView(R.id.sogounav_setting_name);
        TextView linkView = (TextView) viewHolder.findView(R.id.sogounav_setting_link);
        final SettingsCheckBox checkView = (SettingsCheckBox) viewHolder.findView(R.id.sogounav_setting_checkbox);

        View carNumLimitExtInfoLayout = viewHolder.findView(R.id.sogounav_settings_ext_info_layout);
        TextView carCityView = (TextView) viewHolder.findView(R.id.sogounav_settings_carlimit_city);
        TextView carNumView = (TextView) viewHolder.findView(R.id.sogounav_settings_carlimit_num);
        TextView carTypeView = (TextView) viewHolder.findView(R.id.sogounav_settings_carlimit_type);

        Drawable drawable = MapUtils.getSkinDrawable(item.iconRes);
        // setCompoundDrawables draws nothing without bounds, so bounds are set to the drawable's
        // minimum size; getSkinDrawable must not return null here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawables(drawable, null, null, null);
        titleView.setText(item.title);
        linkView.setText(item.label);
        checkView.setSelected(item.checked);
        // Unchecked rows only hide the extra-info block; its text views keep whatever an earlier
        // binding put there.
        if (item.checked) {
            carNumLimitExtInfoLayout.setVisibility(View.VISIBLE);
            carCityView.setText(item.valueA);
            if (EmptyUtils.isNotEmpty(item.valueB)) {
                // Inserts a middle dot after the first character, for example "A12345" becomes
                // "A·12345"; a one-character value becomes that character followed by the dot.
                carNumView.setText(item.valueB.substring(0, 1) + "·" + item.valueB.substring(1, item.valueB.length()));
            } else {
                carNumView.setText("");
            }
            if (EmptyUtils.isNotEmpty(item.extraValue)) {
                carTypeView.setText(item.extraValue);
            } else {
                carTypeView.setText("");
            }
        } else {
            carNumLimitExtInfoLayout.setVisibility(View.GONE);
        }
        View.OnClickListener checkListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the box's current state without changing it, so the box
                // only flips after the listener updates the item and the row is rebound.
                listener.onItemToggle(item, !checkView.getSelected(), position);
            }
        };
        // Tapping the whole row layout or the box itself sends the same toggle request.
        viewHolder.findView(R.id.sogounav_setting_carlimit_layout).setOnClickListener(checkListener);
        checkView.setOnClickListener(checkListener);

        // The link, edit and delete views share one handler, so the listener tells them apart by
        // the View it receives.
        View.OnClickListener clickListener = createClickListener(item, position);
        linkView.setOnClickListener(clickListener);
        viewHolder.findView(R.id.sogounav_settings_carnum_limit_edit).setOnClickListener(clickListener);
        viewHolder.findView(R.id.sogounav_settings_carnum_limit_delete).setOnClickListener(clickListener);
    }

    /**
     * 绑定点击链接型列表项。
     * @param viewHolder ViewHolder。
     * @param item    数据项。
     * @param position 列表项索引。
     */
    private void bindClickItem(SettingViewHolder viewHolder, SettingItem item, int position) {
        TextView nameView = (TextView) viewHolder.findView(R.id.sogounav_setting_name);
        TextView valueView = (TextView) viewHolder.findView(R.id.sogounav_setting_value);
        View newTipView = viewHolder.findView(R.id.sogounav_setting_new_tip);

        nameView.setText(item.title);
        Drawable drawable = MapUtils.getSkinDrawable(item.iconRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        nameView.setCompoundDrawables(drawable, null, null, null);

        valueView.setText(item.value);
        // The new-tip badge follows item.enabled, not the checked state.
        newTipView.setVisibility(item.enabled ? View.VISIBLE : View.GONE);

        TextView descView = (TextView) viewHolder.findView(R.id.sogounav_settings_desc);
        if (TextUtils.isEmpty(item.hint)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(item.hint);
        }

        viewHolder.getRootView().setOnClickListener(createClickListener(item, position));
    }

    /**
     * 绑定带CheckBox的列表项。
     * @param viewHolder ViewHolder。
     * @param item    数据项。
     * @param i        列表项索引。
     */
    private void bindCheckItem(SettingViewHolder viewHolder, final SettingItem item, final int i) {
        TextView titleView = (TextView) viewHolder.findView(R.id.sogounav_setting_name);
        TextView descView = (TextView) viewHolder.findView(R.id.sogounav_settings_desc);
        final SettingsCheckBox checkView = (SettingsCheckBox) viewHolder.findView(R.id.sogounav_setting_checkbox);

        titleView.setText(item.title);

        Drawable drawable = MapUtils.getSkinDrawable(item.iconRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawables(drawable, null, null, null);

        if (TextUtils.isEmpty(item.hint)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(item.hint);
        }

        checkView.setSelected(item.checked);

        // This local listener shadows the field, which is why the callback goes through
        // SettingsAdapter.this.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsAdapter.this.listener.onItemToggle(item, !checkView.getSelected(), i);
            }
        };
        // The row and the box send the same toggle request.
        viewHolder.getRootView().setOnClickListener(listener);
        checkView.setOnClickListener(listener);
    }

    /**
     * 绑定3个Radio的列表项。
     * @param viewHolder ViewHolder。
     * @param item    数据项。
     * @param i        列表项索引。
     */
    private void bindRadio3Item(SettingViewHolder viewHolder, SettingItem item, final int i) {
        final SettingsItemBuilder.OptionItem optItem = (SettingsItemBuilder.OptionItem) item;
        TextView titleView = (TextView) viewHolder.findView(R.id.sogounav_setting_name);
        titleView.setText(optItem.title);
        Drawable drawable = MapUtils.getSkinDrawable(optItem.iconRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawables(drawable, null, null, null);

        RadioGroup radioGroup = (RadioGroup) viewHolder.findView(R.id.sogounav_setting_radiogroup);

        // The listener is removed before the programmatic setChecked, so restoring a recycled
        // row's selection is not reported as a user choice; it is reattached only at the end.
        radioGroup.setOnCheckedChangeListener(null);
        ((RadioButton) radioGroup.getChildAt(optItem.selectedIndex)).setChecked(true);

        // If the button count and option count differ, for example 3 buttons and 2 options, the
        // method returns with old labels and no change listener, so that row reports no changes.
        if (radioGroup.getChildCount() != optItem.options.size()) {
            return;
        }
        for (int j = 0, count = radioGroup.getChildCount(); j < count; j++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(j);
            rb.setText(optItem.options.get(j));
        }

        radioGroup.setOnCheckedChangeListener(createRadioListener(optItem, i));
    }

    /**
     * 绑定2个Radio的列表项。
     * @param viewHolder ViewHolder。
     * @param item    数据项。
     * @param i        列表项索引。
     */
    private void bindRadio2Item(SettingViewHolder viewHolder, SettingItem item, final int i) {
        final SettingsItemBuilder.OptionItem optItem = (SettingsItemBuilder.OptionItem) item;
        TextView titleView = (TextView) viewHolder.findView(R.id.sogounav_setting_name);
        titleView.setText(optItem.title);
        Drawable drawable = MapUtils.getSkinDrawable(optItem.iconRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawables(drawable, null, null, null);

        RadioGroup radioGroup = (RadioGroup) viewHolder.findView(R.id.sogounav_setting_radiogroup);

        // Same reason as the three-option row: setting the saved selection must not reach the
        // listener.
        radioGroup.setOnCheckedChangeListener(null);
        ((RadioButton) radioGroup.getChildAt(optItem.selectedIndex)).setChecked(true);

        TextView descView = (TextView) viewHolder.findView(R.id.sogounav_settings_desc);
        if (TextUtils.isEmpty(optItem.hint)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(optItem.hint);
        }

        // A count mismatch returns before labels and listener are set, as in bindRadio3Item.
        if (radioGroup.getChildCount() != optItem.options.size()) {
            return;
        }
        for (int j = 0, count = radioGroup.getChildCount(); j < count; j++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(j);
            rb.setText(optItem.options.get(j));
        }
        radioGroup.setOnCheckedChangeListener(createRadioListener(optItem, i));
    }

    /**
     * 获取列表项数量。
     * @return 列表项数量。
     */
    @Override
    public int getItemCount() {
        // Throws if items is null.
        return items.size();
    }

    /**
     * 获取列表项类型。
     * @param position 列表项索引。
     * @return 列表项类型。
     */
    @Override
    public int getItemViewType(int position) {
        // The stored itemType is returned as is, so it must be one of the types handled in
        // inflateViewHolder.
        SettingItem item = items.get(position);
        return item.itemType;
    }

    /**
     * 根据索引获取数据项。
     * @param position 列表项索引。
     * @return 数据项。
     */
    public SettingItem getItem(int position) {
        return items.get(position);
    }

    /**
     * 根据ID获取列表项索引。
     * @param itemId 数据项ID。
     * @return 列表项索引。
     */
    public int findPositionById(int itemId) {
        // Linear scan that returns the first match, or -1 when no item has the id.
        for (int i = 0, count = items.size(); i < count; i++) {
            if (items.get(i).itemId == itemId) {
                return i;
            }
        }
        return -1;
    }

    // ================= ViewHolder =======================

    /**
     * ViewHolder。
     */
    public class SettingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lookups are cached by resource id; an id missing from the layout is cached as null and
         * searched again on every call, because null fails the cache check.
         */
        private SparseArray<View> viewCache = new SparseArray<View>();
        private View itemView;

        public SettingViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int resId) {
            View view = viewCache.get(resId);
            if (view == null) {
                view = itemView.findViewById(resId);
                viewCache.put(resId, view);
            }
            return (T) view;
        }

        public View getRootView() {
            return itemView;
        }
    }

    // ==================== 监听器接口 ===========================

    /**
     * 列表项点击动作监听器。
     */
    public interface SettingActionListener {
        // 触发一个单击事件
        void onItemClick(SettingItem item, int resId, int position);

        // 点击操作
        void onItemViewClick(SettingItem item, int position, View view);

        // 触发一个勾选框切换事件
        void onItemToggle(SettingItem item, boolean toChecked, int position);
    }

    /**
     * Returns null when there is no listener, which removes any earlier click handler when a row
     * is rebound.
     */
    private View.OnClickListener createClickListener(final SettingItem item, final int position) {
        if (listener == null) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemViewClick(item, position, v);
            }
        };
    }

    /**
     * 创建一个Radio组（选项组）点击监听器。
     * @param optItem 数据项。
     * @param position 列表项索引。
     * @return RadioButton点击监听器。
     */
    private RadioGroup.OnCheckedChangeListener createRadioListener(final SettingsItemBuilder.OptionItem optItem, final int position) {
        if (listener == null) {
            return null;
        }
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton's view id, not the option index, and is -1 when the
                // group's selection is cleared; the listener must map it back to an index.
                listener.onItemClick(optItem, checkedId, position);
            }
        };
    }
}
