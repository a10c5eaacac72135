/*
 * Result of a proxy IP list request: the inherited error code and message, the request that
 * produced it, and the list itself as one string. The class is final and both constructors are
 * protected, so results can only be built by code in this package.
 */
package com.evrovan.map.mobile.mapsdk.protocol.proxy;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public final class ProxyIpListQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    private ProxyIpListQueryParams mRequest;
    /**
     * Kept exactly as the setter received it; this class does not split or parse it.
     */
    private String mProxyIpList;

    protected ProxyIpListQueryResult() {
        super();
    }

    protected ProxyIpListQueryResult(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    @Override
    public ProxyIpListQueryResult clone() {
        ProxyIpListQueryResult item = (ProxyIpListQueryResult) super.clone();
        if (null != mRequest) {
            item.mRequest = (ProxyIpListQueryParams) mRequest.clone();
        }
        return item;
    }

    public ProxyIpListQueryParams getRequest() {
        // Returns a new copy on each call, or null if no request was set, so edits by the caller
        // do not reach the stored request.
        return (null == mRequest) ? null : (ProxyIpListQueryParams) mRequest.clone();
    }

    protected void setRequest(ProxyIpListQueryParams request) {
        mRequest = request;
    }

    public String getProxyIpList() {
        return mProxyIpList;
    }

    protected void setProxyIpList(String proxyIpList) {
        mProxyIpList = proxyIpList;
    }
}
