package com.evrovan.map.android.maps.search.a;

/**
 * search请求的各种回调
 */
public interface SearchCallbackListener {

    /**
     * 开始查询
     */
    void onSearchStart();

    /**
     * 查询错误
     */
    void onSearchError(SearchEvent event, Throwable throwable);

    /**
     * 取得查询结果
     */
    void onSearchResult(SearchEvent event, boolean b);

    /**
     * 查询被取消
     */
    void onSearchCancel();

    /**
     * 查询结束
     */
    void onSearchEnd();
}
