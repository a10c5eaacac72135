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
    PageActivity mActivity;

    /**
     * The page manager this page belongs to.
     */
    PageManager mPageManager;

    /**
     * Whether this page has been removed
     */
    boolean mRemoving;

    PageActivity mImmediateActivity;

    /**
     * Contains any arguments this page provide with itself.
     */
    Bundle arguments;

    /**
     * State handed to onRestoreState by dispatchRestoreState.
     */
    Bundle savedState;

    boolean mFinishing;

    /**
     * Temporary saved view state; it is cleared once the state is restored
     * to the view.
     */
    SparseArray<Parcelable> mSavedViewState;

    int mState = 0;

    int mToState = 0;

    boolean mResumed;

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
    int mId;

    int containerIndex;

    ViewGroup mContainer;

    View mInnerView;

    int index = -1;
    boolean hasSavedState;
    View contentView;
    View mView;
    int layoutResId;
    Bundle restoredArgs;

    public boolean keepAlive = false ;

    /** Logs name the page by its page id rather than its class name. */
    public boolean usePageIdForLog = false;

    /** Set while the page is in the page stack. */
    boolean mAdded;
    /** Set while the page is shown; pages under a full-screen page are not. */
    boolean mVisible;
    /** How many visible pages were under this page when it was started. */
    int mPreVisibleCount;
    boolean mRetaining;
    boolean mRetainInstance;
    /** The view still running its exit animation, and the state to move to when it ends. */
    View mAnimatingAway;
    int mStateAfterAnimating;
    Bundle mSavedPageState;
    /** Arguments handed to a running single-instance page, delivered when it comes to the top. */
    Bundle mNewArguments;

    /**
     * Applies the saved view state once, then drops it so a later call cannot overwrite newer view
     * state. viewRoot must be set whenever mSavedViewState is non-null.
     */
    void restoreViewState() {
        if (mSavedViewState != null) {
            mInnerView.restoreHierarchyState(mSavedViewState);
            mSavedViewState = null;
        }
    }

    /**
     * page in PageManager has PageId field <pre>mId</pre>, this method is
     * used to initialize <pre>mId</pre>.
     *
     * @param page_Id the value of field mId
     */
    final void setId(int page_Id) {
        this.mId = page_Id;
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
        // The default mId of 0 still prints. For example, tag "home" with id 3 gives
        // "{a.b.MyPage #3 home}".
        if (mId >= 0) {
            sb.append(" #");
            sb.append(mId);
        }
        if (tag != null) {
            sb.append(" ");
            sb.append(tag);
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Return the name this page is known by in logs and statistics.
     */
    public String getPageId() {
        return getPageName();
    }

    public String getPageName() {
        return getClass().getSimpleName();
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
        // A second call is a no-op. mFinishing is set before the checks, so after the throw below,
        // later calls return silently.
        if (mFinishing) {
            return;
        }
        mFinishing = true;
        if (mPageManager != null) {
            // Only a positive id is handed to the page manager. Ids of 0 or less reach the
            // exception.
            if (mId > 0) {
                mPageManager.finishPage(mId, true, true);
                return;
            }
        }

        throw new IllegalStateException("Not set page manager or id to this page" + this);
    }

    public PageActivity getActivity() {
        return mActivity;
    }

    public final PageManager getPageManager() {
        return mPageManager;
    }

    public final boolean isRemoved() {
        return mRemoving;
    }

    public final boolean isActive() {
        // Only a state value above 3 counts as active.
        return mState > 3;
    }

    public void startActivity(Intent intent) {
        if (mActivity == null) {
            throw new IllegalStateException("page " + this + " not attached to Activity");
        }

        mActivity.startActivityFromPage(this, intent, -1);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (mActivity == null) {
            throw new IllegalStateException("Page " + this + " not attached to Activity");
        }

        mActivity.startActivityFromPage(this, intent, requestCode);
    }

    /**
     * Requires an attached activity; the savedInstanceState argument is ignored.
     */
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return mActivity.getLayoutInflater();
    }

    /**
     * By default, back finishes this page and reports the event as consumed.
     */
    public boolean onBackPressed() {
        finish();
        return true;
    }

    public void onAttach(Activity activity) {
        this.mRemoving = false;
        this.mCalled = true;
    }

    boolean mCalled;

    public void onCreate(Bundle savedInstanceState) {
        this.mCalled = true;
        Logger2.debug("page name:", getClass().getSimpleName());
    }

    public View getView() {
        return this.mView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        this. mCalled = true;
    }

    public void onStart() {
        mCalled = true;
        onStart(arguments);
    }

    /** onStart with the page's arguments. */
    public void onStart(Bundle args) {
    }

    public void onResume() {
        mCalled = true;
        onResume(arguments);
    }

    /** onResume with the page's arguments. */
    public void onResume(Bundle args) {
    }

    public void onSaveInstanceState(Bundle outState) {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mCalled = true;
    }

    @Override
    public void onLowMemory() {
        mCalled = true;

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(savedInstanceState);
    }

    public void onViewCreated(Bundle savedInstanceState) {
    }

    public void onRemove() {
        mRemoving = true;
        mCalled = true;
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

    public boolean onContextItemSelected(MenuItem item) {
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
        return createView(inflater, container, savedInstanceState);
    }

    /** The page's view, for pages that give it under this name. */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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



    public final Bundle getPageArguments() {
        return arguments;
    }

    public void setPageArguments(Bundle args) {
        setArguments(args);
    }

    public void startPage(Class<?> pageClass, Bundle args) {
        if (mPageManager != null) {
            mPageManager.startPage(pageClass, args);
        }
    }

    public void finishPage() {
        finish();
    }

    public void closePage() {
        finish();
    }

    public boolean goBack() {
        return onBackPressed();
    }

    /** Not attached to an activity (before onAttach or after onDetach). */
    public boolean isPageDetached() {
        return mActivity == null;
    }

    /** Was in the stack and has been detached since. */
    public boolean isPageDestroyed() {
        return mId > 0 && mActivity == null;
    }

    /** Takes the page off the screen without changing its state. */
    public void hidePage() {
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    public boolean isPageFinishing() {
        return mFinishing || mRemoving;
    }

    public PageActivity getHostActivity() {
        return mActivity;
    }

    public PageActivity getPageContext() {
        return mActivity;
    }

    public PageActivity getActivityContext() {
        return mActivity;
    }

    public PageActivity getContext() {
        return mActivity;
    }

    public PageActivity getPageActivity() {
        return mActivity;
    }

    public void setRetainInstance(boolean retain) {
        mRetainInstance = retain;
    }

    /** A full-screen page stops the pages under it; others leave them started. */
    public boolean isFullScreen() {
        return true;
    }

    public boolean isMultipleInstance() {
        return false;
    }

    /** A page that keeps its view keeps it across stop and restart, see keepAlive. */
    public boolean isCacheView() {
        return keepAlive;
    }

    public void onRestart() {
        mCalled = true;
    }

    public void onPostResume() {
        mCalled = true;
        onPageEnd();
    }

    /** Shown on screen (started). */
    public void onPageShow() {
    }

    /** Hidden (stopped), by a page over it or by the activity. */
    public void onPageHide() {
    }

    /** Fully on screen and resumed. */
    public void onPageEnd() {
    }

    /** Taken out of the page stack for good. */
    public void onPageDestroy() {
    }

    /** A running single-instance page was started again with these arguments. */
    public void onNewArguments(Bundle args) {
    }

    void setNewArguments(Bundle args) {
        mNewArguments = args;
    }

    void performNewArguments() {
        if (mNewArguments != null) {
            Bundle args = mNewArguments;
            mNewArguments = null;
            setArguments(args);
            onNewArguments(args);
        }
    }

    void performStart() {
        onStart();
        onPageShow();
    }

    void performRestart() {
        onRestart();
    }

    void performStop() {
        onStop();
        onPageHide();
    }

    void performDestroyView() {
        onDestroyView();
    }

    void performRecycle() {
        onRemove();
        onPageDestroy();
    }

    /**
     * createFromParcel passes no loader, so this bundle keeps the default class loader.
     */
    public static class SavedState implements Parcelable {
        final Bundle state;

        SavedState(Bundle state) {
            this.state = state;
        }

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
