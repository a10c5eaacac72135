package com.evrovan.map.mobile.location;

import java.util.HashSet;

/**
 * What locations and location events share: the provider they come from (1 gps, 2 network,
 * 3 fudge) and the tokens of the requests they are addressed to.
 */
public class LocationBase {

    protected int mProvider;
    protected HashSet<Integer> token = new HashSet<Integer>();

    public int getProvider() {
        return mProvider;
    }

    public void setProvider(int provider) {
        this.mProvider = provider;
    }

    public void addToken(int t) {
        token.add(t);
    }

    public boolean hasToken(int t) {
        return token.contains(t);
    }

    public void clearToken() {
        token.clear();
    }
}
