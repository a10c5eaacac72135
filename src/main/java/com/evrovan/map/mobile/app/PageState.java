package com.evrovan.map.mobile.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved state of one page in the stack: its class, id, arguments and the state it saved.
 * PageManagerImpl.restoreAllState makes the page again from it.
 */
final class PageState implements Parcelable {
    final String mClassName;
    final int mId;
    final Bundle mArguments;
    Bundle mSavedPageState;
    /** A retained instance to use instead of creating a new one. */
    Page mInstance;

    PageState(Page page) {
        mClassName = page.getClass().getName();
        mId = page.mId;
        mArguments = page.getArguments();
    }

    PageState(Parcel in) {
        mClassName = in.readString();
        mId = in.readInt();
        mArguments = in.readBundle();
        mSavedPageState = in.readBundle();
    }

    Page instantiate(PageActivity activity) {
        if (mInstance != null) {
            return mInstance;
        }
        if (mArguments != null) {
            mArguments.setClassLoader(activity.getClassLoader());
        }
        mInstance = Page.instantiate(activity, mClassName, mArguments);
        if (mSavedPageState != null) {
            mSavedPageState.setClassLoader(activity.getClassLoader());
            mInstance.mSavedPageState = mSavedPageState;
        }
        mInstance.setId(mId);
        return mInstance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mClassName);
        dest.writeInt(mId);
        dest.writeBundle(mArguments);
        dest.writeBundle(mSavedPageState);
    }

    public static final Parcelable.Creator<PageState> CREATOR = new Parcelable.Creator<PageState>() {
        @Override
        public PageState createFromParcel(Parcel in) {
            return new PageState(in);
        }

        @Override
        public PageState[] newArray(int size) {
            return new PageState[size];
        }
    };
}
