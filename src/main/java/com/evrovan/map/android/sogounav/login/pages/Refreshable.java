/*
 * Declares a single no-argument hook, onRefresh, for implementers in this package.
 */
package com.evrovan.map.android.sogounav.login.pages;

interface Refreshable {
    void onRefresh();
}
