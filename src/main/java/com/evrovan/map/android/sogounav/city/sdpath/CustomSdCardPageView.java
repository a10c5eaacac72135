/*
 * Builds the storage-path browsing view: a list of directory entries, a label with the current
 * absolute path, and a button for going up one level. It holds no browsing state; the owning page
 * sets a ListItemClickedListener that receives row clicks through CustomFileAdapter as well as
 * up-level clicks, and the page pushes new entries and the current directory back in. Call order
 * matters: createView first, then setListener before setSuggestionAdapter, because the adapter
 * captures the listener when it is built, and refresh needs that adapter to exist.
 */
package com.evrovan.map.android.sogounav.city.sdpath;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BasePageView;
import com.evrovan.map.android.sogounav.R;

import java.io.File;
import java.util.List;

public class CustomSdCardPageView extends BasePageView {

    private View mView;
    private ListView tipsListView;
    private CustomFileAdapter tipsAdapter;
    private View mBrowUplevel;
    private TextView mCurSdPath;
    private View mRouteInputBackBtn;
    private Context mContext;

    private ListItemClickedListener mListener;

    public CustomSdCardPageView(Context context) {
        mContext = context;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = View.inflate(mContext, R.layout.sogounav_citypack_custompath_page_view, null);
        tipsListView = (ListView) mView.findViewById(R.id.sogounav_cityPackListView);
        mCurSdPath = (TextView) mView.findViewById(R.id.sogounav_citypack_sdcard_path);
        mBrowUplevel = mView.findViewById(R.id.sogounav_backToUpLevel);
        
        //返回父级目录按钮
        mBrowUplevel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is read at click time and must have been set by then.
                mListener.onBrowUplevel();
            }
        });
        // The button stays hidden until setCurSdPathView finds a parent to go up to.
        mBrowUplevel.setVisibility(View.GONE);

        return mView;
    }

    public void setSuggestionAdapter() {

        // The main activity is preferred as the adapter's context, with the application as
        // fallback.
        ContextWrapper context = SysUtils.getMainActivity();
        if (context == null) {
            context = SysUtils.getApp();
        }
        // The adapter keeps the listener it receives here; calling setListener later does not
        // reach it.
        tipsAdapter = new CustomFileAdapter(context, mListener);
        tipsListView.setAdapter(tipsAdapter);
        tipsListView.setOnItemClickListener(tipsAdapter);
    }

    public void setListener(ListItemClickedListener listener) {
        mListener = listener;
    }

    public void refresh(List<IconifiedText> list) {
        if (list == null || list.size() <= 0) {
            // An empty list hides the ListView instead of reaching the adapter, which would ignore
            // it anyway, so the old rows stay in the adapter but are not shown.
            tipsListView.setVisibility(View.GONE);
        } else {
            tipsListView.setVisibility(View.VISIBLE);
            tipsAdapter.refresh(list);
        }
    }
    
    public void setCurSdPathView(File curDirectory){
        if(curDirectory == null) return;
        
        if(mCurSdPath != null){
            mCurSdPath.setText(curDirectory.getAbsolutePath());
        }
        String parent = curDirectory.getParent();
        File [] roots = File.listRoots();
        // Going up is offered only when the parent exists and is not the first filesystem root:
        // for /storage/emulated the parent is "/storage", so the button shows; for /storage the
        // parent "/" equals the root, and for "/" the parent is null, so it is hidden.
        if(parent != null && !parent.equals(roots[0].getPath())){
            mBrowUplevel.setVisibility(View.VISIBLE);
        }else{
            mBrowUplevel.setVisibility(View.GONE);
        }
        
    }

    /**
     * Implemented by the owning page to react to a row selection or to the up-level button.
     */
    public static interface ListItemClickedListener {
        public void onItemClicked(IconifiedText it);
        public void onBrowUplevel();
    }
}
