package com.evrovan.map.mobile.app;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.HashMap;

/**
 * A page has a lifecycle driven by PageManager and PageActivity. Each base callback sets
 * superCalled, so a caller can check that an override chained to super.
 */
public class Page implements ComponentCallbacks, View.OnCreateContextMenuListener {
    /**
     * Class lookups are cached by name, so loadClass runs only once per page class.
     */
    private static final HashMap<String, Class<?>> pageClasses = new HashMap<String, Class<?>>();

    /**
     * @param context   The calling context
     * @param className Physical name of the page returned by getClass().getName()
     * @param arguments Arguments to pass to page in
     * @return created page
     */
    public static Page instantiate(Context context, String className, Bundle arguments) {
        try {
            Class<?> clazz = pageClasses.get(className);
            if (clazz == null) {
                // Class not found in the cache, see if it's real, and try to add it
                clazz = context.getClassLoader().loadClass(className);
                pageClasses.put(className, clazz);
            }
            // The class needs a public no-arg constructor. A class that is not a Page fails this
            // cast with a ClassCastException, which is not wrapped below.
            Page f = (Page) clazz.newInstance();
            if (arguments != null) {
                // The bundle uses the page's class loader, so custom Parcelables in the arguments
                // can be unmarshalled.
                arguments.setClassLoader(f.getClass().getClassLoader());
                f.arguments = arguments;
            }
            return f;
        } catch (ClassNotFoundException e) {
            throw new Page.InstantiationException("Unable to instantiate page " + className
                    + ": make sure class name exists, is public, and has an"
                    + " empty constructor that is public", e);
        } catch (java.lang.InstantiationException e) {
            throw new Page.InstantiationException("Unable to instantiate page " + className
                    + ": make sure class name exists, is public, and has an"
                    + " empty constructor that is public", e);
        } catch (IllegalAccessException e) {
            throw new Page.InstantiationException("Unable to instantiate page " + className
                    + ": make sure class name exists, is public, and has an"
                    + " empty constructor that is public", e);
        }
    }

    public static class InstantiationException extends RuntimeException {
        public InstantiationException(String msg, Exception cause) {
            super(msg, cause);
        }
    }


    /**
     * The class name of page.
     */
    public String getClassName() {
        return getClass().getName();
    }

    /**
     * The Activity that is hosting this page.
     */
    PageActivity activity;

    /**
     * The page manager this page belongs to.
     */
    PageManager pageManager;

    /**
     * Whether this page has been removed
     */
    boolean removed;

    PageActivity pendingActivity;

    /**
     * Contains any arguments this page provide with itself.
     */
    Bundle arguments;

    /**
     * State handed to onRestoreState by dispatchRestoreState.
     */
    Bundle savedState;

    boolean destroyed;

    /**
     * Temporary saved view state; it is cleared once the state is restored
     * to the view.
     */
    SparseArray<Parcelable> savedViewState;

    int state = 0;

    int pendingState = 0;

    boolean resumed;

    boolean started;

    boolean paused;

    boolean stopped;

    boolean hidden;

    /**
     * Hint of this page or null
     */
    String tag;

    /**
     * Identifier of the page.
     */
    int pageId;

    int containerIndex;

    ViewGroup container;

    View viewRoot;

    int index = -1;
    boolean hasSavedState;
    View contentView;
    View view;
    int layoutResId;
    Bundle restoredArgs;

    public boolean keepAlive = false ;

    /**
     * Applies the saved view state once, then drops it so a later call cannot overwrite newer view
     * state. viewRoot must be set whenever savedViewState is non-null.
     */
    void restoreViewState() {
        if (savedViewState != null) {
            viewRoot.restoreHierarchyState(savedViewState);
            savedViewState = null;
        }
    }

    /**
     * page in PageManager has PageId field <pre>pageId</pre>, this method is
     * used to initialize <pre>pageId</pre>.
     *
     * @param page_Id the value of field pageId
     */
    final void setPageId(int page_Id) {
        this.pageId = page_Id;
    }

    /**
     * equals and hashCode are final and identity-based, so a page stays findable in collections
     * whatever its fields hold.
     */
    @Override
    public final boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append('{');
        sb.append(this.getClass().getCanonicalName());
        // The default pageId of 0 still prints. For example, tag "home" with id 3 gives
        // "{a.b.MyPage #3 home}".
        if (pageId >= 0) {
            sb.append(" #");
            sb.append(pageId);
        }
        if (tag != null) {
            sb.append(" ");
            sb.append(tag);
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Return the identifier this page is currently associated with.
     */
    public final int getPageId() {
        return pageId;
    }

    /**
     * Set arguments to supply when the page is being created.
     */
    public void setArguments(Bundle args) {
        arguments = args;
    }

    /**
     * Return the arguments supplied when the page was instantiated,
     * if any.
     */
    public final Bundle getArguments() {
        return arguments;
    }

    /**
     * Destroy the page from within itself through its page manager; throws
     * if no page manager or id has been set.
     */
    public void finish() {
        // A second call is a no-op. destroyed is set before the checks, so after the throw below,
        // later calls return silently.
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (pageManager != null) {
            // Only a positive id is handed to the page manager. Ids of 0 or less reach the
            // exception.
            if (pageId > 0) {
                pageManager.destroyPage(pageId, true, true);
                return;
            }
        }

        throw new IllegalStateException("Not set page manager or id to this page" + this);
    }

    public PageActivity getActivity() {
        return activity;
    }

    public final PageManager getPageManager() {
        return pageManager;
    }

    public final boolean isRemoved() {
        return removed;
    }

    public final boolean isActive() {
        // Only a state value above 3 counts as active.
        return state > 3;
    }

    public void startActivity(Intent intent) {
        if (activity == null) {
            throw new IllegalStateException("page " + this + " not attached to Activity");
        }

        activity.startActivityFromPage(this, intent, -1);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (activity == null) {
            throw new IllegalStateException("Page " + this + " not attached to Activity");
        }

        activity.startActivityFromPage(this, intent, requestCode);
    }

    /**
     * Requires an attached activity; the savedInstanceState argument is ignored.
     */
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return activity.getLayoutInflater();
    }

    /**
     * By default, back finishes this page and reports the event as consumed.
     */
    public boolean onBackPressed() {
        finish();
        return true;
    }

    public void onAttach(Activity activity) {
        this.removed = false;
        this.superCalled = true;
    }

    boolean superCalled;

    public void onCreate(Bundle savedInstanceState) {
        this.superCalled = true;
        Logger2.debug("page name:", getClass().getSimpleName());
    }

    public View getView() {
        return this.view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        this. superCalled = true;
    }

    public void onStart() {
        superCalled = true;
    }

    public void onResume() {
        superCalled = true;
    }

    public void onSaveInstanceState() {
        superCalled = true;
    }

    public void onPause() {
        superCalled = true;
    }

    public void onStop() {
        superCalled = true;
    }

    public void onDestroyView() {
        superCalled = true;
    }

    public void onDestroy() {
        superCalled = true;
    }

    public void onDetach() {
        superCalled = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        superCalled = true;
    }

    @Override
    public void onLowMemory() {
        superCalled = true;

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onRemove() {
        removed = true;
        superCalled = true;
    }

    /**
     * Hook to know when page is prepared to show menu
     *
     * @param menu The menu for current activity
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Forwards context menu creation to the hosting activity.
     *
     * @param menu     The menu
     * @param view     View that creates
     * @param menuInfo Corresponding information
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // Requires an attached activity.
        getActivity().onCreateContextMenu(menu, view, menuInfo);
    }

    /**
     * Hook to allow inflating menu
     *
     * @param menu The menu for current activity
     */
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        return false;
    }

    /**
     * Hook to receive item selected of the menu
     *
     * @param item Item that has been selected
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Hook to know when menu or context menu closed
     *
     * @param menu The menu that has been closed
     */
    public void onOptionsMenuClosed(Menu menu) {
    }

    /**
     * The dispatch methods call the hooks directly and do not reset or check superCalled.
     */
    void dispatchResume() {
        onResume();
    }

    protected String getName(){
        return this.getClassName();
    }

    void dispatchStart (){
        onStart();
    }

    void dispatchDestroy() {
        onDestroy();
    }

    void dispatchStop() {
        onStop();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public boolean isDialog(){
        return false;
    }

    public Animation onCreateAnimation(int transit) {
        return null;
    }


    /**
     * hasSavedState is kept apart from the bundle, so a null bundle is still delivered to
     * onRestoreState.
     */
    void setSavedState(Bundle savedState) {
        this.savedState = savedState;
        this.hasSavedState = true;
    }

    /**
     * Saved state is delivered at most once, then cleared.
     */
    void dispatchRestoreState() {
        if (hasSavedState){
            onRestoreState(savedState);
            hasSavedState = false;
            savedState = null;

        }

    }

    void onClear() {
    }

    public void onRestoreState(Bundle savedState) {
    }

    public boolean isSaveStateAllowed() {
        return true;
    }

    public boolean isOverlay() {
        return false;
    }

    public boolean isClickable(){
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onLayout(int l, int t, int r, int b){

    }



    /**
     * createFromParcel passes no loader, so this bundle keeps the default class loader.
     */
    public static class SavedState implements Parcelable {
        final Bundle state;

        SavedState(Parcel in, ClassLoader loader) {
            state = in.readBundle();
            if (loader != null && state != null){
                state.setClassLoader(loader);
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeBundle(state);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

        };
    }


}
