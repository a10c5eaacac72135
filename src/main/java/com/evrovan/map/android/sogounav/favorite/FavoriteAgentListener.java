package com.evrovan.map.android.sogounav.favorite;

/**
 * 收藏动作监听器
 */
public abstract class FavoriteAgentListener {
    /**
     * 删除收藏成功
     */
    public abstract void onDeleteFavoriteOK();

    /**
     * 删除收藏失败
     */
    public abstract void onDeleteFavoriteFail();

    /**
     * 添加收藏成功
     */
    public abstract void onAddFavoriteOK();

    /**
     * 添加收藏失败
     */
    public abstract void onAddFavoriteFail();
}
