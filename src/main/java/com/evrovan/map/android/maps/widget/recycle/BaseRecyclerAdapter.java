/*
 * Generic adapter base: subclasses create view holders and fill each one with the data item at its
 * position, while this class wires click and long-click forwarding. Creation runs
 * onCreateViewHolder → createItemViewHolder → createViewHolderWithInflater, falling back to the
 * deprecated createDefaultViewHolder when that returns null. Binding runs onBindViewHolder →
 * bindItemView → fillItem with dataList.get(position). Item count comes from the same list, so a
 * list replaced through setDataList is what both counting and binding read.
 */
package com.evrovan.map.android.maps.widget.recycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView基类
 */
public abstract class BaseRecyclerAdapter<T extends BaseRecyclerAdapter.BaseRecyclerViewHolder, D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //数据
    private List<D> dataList;

    /**
     * The list is kept as given, even null; getItemCount reports 0 for null, so nothing is bound
     * until setDataList supplies a list.
     */
    public BaseRecyclerAdapter(List<D> list) {
        dataList = list;
    }

    /**
     * 刷新数据列表
     *
     * @param list 数据列表
     */
    public void setDataList(List<D> list) {
        // Null becomes a fresh empty list, so count and binding never see null after this call;
        // notifyDataSetChanged then rebinds every visible row.
        if (list == null){
            dataList = new ArrayList<>();
        }
        else {
            dataList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * 根据viewType创建ViewHolder
     *
     * @param parent   父容器parentView
     * @param viewType view类型
     * @return 对应的ViewHolder
     */
    public T createItemViewHolder(ViewGroup parent,int viewType) {
        T viewHolder = createViewHolderWithInflater(LayoutInflater.from(parent.getContext()), parent, viewType);
        // The result is still null if a subclass overrides neither factory method.
        if (viewHolder == null) {
            viewHolder = createDefaultViewHolder(LayoutInflater.from(parent.getContext()), viewType);
        }
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * 根据viewType创建ViewHolder，由子类实现
     *
     * @param inflater LayoutInflater
     * @param parent   父容器parentView
     * @param viewType view类型
     * @return 对应的ViewHolder
     */
    public T createViewHolderWithInflater(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * @deprecated 废弃，用createViewHolderWithInflater代替
     * 创建默认的ViewHolder，与createViewHolderWithInflater一个效果
     *
     * @param inflater LayoutInflater
     * @param viewType view类型
     * @return 对应的ViewHolder
     */
    @Deprecated
    public T createDefaultViewHolder(LayoutInflater inflater, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder must be a BaseRecyclerViewHolder, which holds when all holders come from
        // the factory methods typed T.
        final BaseRecyclerViewHolder viewHolder = (BaseRecyclerViewHolder) holder;
        bindItemView(viewHolder, position);
    }

    /**
     * 绑定view，替换ViewHolder中的数据
     *
     * @param viewHolder
     * @param position
     */
    public void bindItemView(final BaseRecyclerViewHolder viewHolder, final int position) {
        //点击事件，设置了回调时才回调
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are read when the click happens, so one set after binding still
                // applies. getPosition gives the holder's current position, not the one captured
                // at bind time, and getItemId returns the adapter's id for it.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, viewHolder.getPosition(), getItemId(viewHolder.getPosition()));
                }
            }
        });
        //长按点击事件
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    return itemLongClickListener.onItemLongClick(v, viewHolder.getPosition(), getItemId(viewHolder.getPosition()));
                } else {
                    // Returning false leaves the long press unconsumed when no listener is set.
                    return false;
                }
            }
        });
        //ViewHolder填充数据
        fillItem((T) viewHolder, position, dataList.get(position));
    }


    /**
     * 由继承的Adapter去替换ViewHolder中的内容
     *
     * @param viewHolder ViewHolder
     * @param position   在列表中的位置
     * @param item       bindData的数据
     */
    public abstract void fillItem(T viewHolder, final int position, D item);

    @Override
    public int getItemCount() {
        // The null check is needed because the constructor may store null.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 点击监听器
     */
    private OnItemClickListener itemClickListener;

    /**
     * 设置点击的回调
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 基类ViewHolder,通过findView来替换findViewById，减少强转成本
     */
    public static class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The cast is unchecked, so a wrong view type surfaces as a ClassCastException where the
         * result is assigned.
         */
        public <K extends View> K findView(int viewId) {
            return (K) itemView.findViewById(viewId);
        }
    }

    /**
     * 长按点击监听器
     */
    private OnItemLongClickListener itemLongClickListener;

    /**
     * 点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id);
    }

    /**
     * 长按点击回调
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position, long id);
    }

}
