package com.evrovan.map.mobile.mapsdk.protocol.wallet;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * Whether the wallet entry is to be shown.
 */
public class WalletQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private WalletQueryParams params;
    private boolean isShowFlag;

    public WalletQueryResult() {
    }

    public void setParams(WalletQueryParams params) {
        this.params = params;
    }

    public void setIsShowFlag(boolean isShowFlag) {
        this.isShowFlag = isShowFlag;
    }

    public WalletQueryParams getParams() {
        return params;
    }

    public boolean getIsShowFlag() {
        return isShowFlag;
    }
}
