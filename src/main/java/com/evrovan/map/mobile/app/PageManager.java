package com.evrovan.map.mobile.app;

import android.os.Bundle;

import java.util.List;

/**
 * The stack of pages of a PageActivity. PageManagerImpl is the implementation; the short names
 * callers use (getPageIds, getPage, openPage, ...) lead to its methods.
 */
public abstract class PageManager {

    public abstract void startPage(Class<?> pageClass, Bundle args);

    /** Starts the page now rather than after the pending actions. */
    public abstract void startPageImmediate(Class<?> pageClass, Bundle args);

    /** Finishes the running page of this class, if any, and starts a new one. */
    public abstract void startPageAndFinishBefore(Class<?> pageClass, Bundle args);

    public abstract void finishPage(int id, boolean enterAnimating, boolean exitAnimating);

    public abstract boolean finishPageImmediate(int id, boolean enterAnimating, boolean exitAnimating);

    public abstract void popPage(int id, int flags, boolean enterAnimating, boolean exitAnimating, int transit);

    public abstract boolean popPageImmediate(int id, int flags, boolean enterAnimating, boolean exitAnimating,
            int transit);

    public abstract void setPageHost(int resId);

    public abstract int getPageStackCount();

    /** The ids of the pages in the stack, bottom first. */
    public abstract List<Integer> getPageStack();

    public abstract Page findPageById(int id);

    /** The page that is resumed, or was last. */
    public abstract Page getCurrentPage();

    public abstract String getCurrentPageName();

    public abstract Page getPage(Bundle bundle, String key);

    public abstract Page.SavedState savePageInstanceState(Page page);

    public abstract void dump();

    public void startPageDirect(Class<?> pageClass, Bundle args) {
        startPageImmediate(pageClass, args);
    }

    public void openPage(Class<?> pageClass, Bundle args) {
        startPageAndFinishBefore(pageClass, args);
    }

    public void setContainerId(int resId) {
        setPageHost(resId);
    }

    public int getCount() {
        return getPageStackCount();
    }

    public int getPageCount() {
        return getPageStackCount();
    }

    public List<Integer> getPageIds() {
        return getPageStack();
    }

    public List<Integer> getTags() {
        return getPageStack();
    }

    public Page getPage(int id) {
        return findPageById(id);
    }

    public Page restorePage(Bundle bundle, String key) {
        return getPage(bundle, key);
    }

    /** The page on top of the stack, or null when the stack is empty. */
    public Page getTopPage() {
        List<Integer> ids = getPageStack();
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        return findPageById(ids.get(ids.size() - 1));
    }

    public String getCurrentPageClassName() {
        Page page = getCurrentPage();
        return page != null ? page.getClassName() : null;
    }
}
