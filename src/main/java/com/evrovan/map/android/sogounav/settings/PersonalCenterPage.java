/*
 * Hosts the personal center view over the map, plays its enter animation and refreshes its unread
 * message badge. onCreate loads three animations, and when the enter animation ends, the view's
 * background is shown with the background animation. Back hides that background before the parent
 * handles the back press. The listener given to the view sends connect clicks to the connect page
 * and the view's back button to this page's back handling. Each resume starts a message task whose
 * result sets the badge count.
 */
package com.evrovan.map.android.sogounav.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.listener.AbsAnimListener;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.message.MessageEntity;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.connect.ConnectPage;
import com.evrovan.map.android.sogounav.message.DealMessageTask;

import java.util.List;

public class PersonalCenterPage extends MapPage {
    private Context mContext;
    private PersonalCenterPageView mPageView;
    private Animation mPageEnterAnim;
    private Animation mPageExitAnim;
    private Animation mPageEnterBgAnim;
    /**
     * True from onCreate until the first onStop, so the enter animation plays only on the first
     * start and not when the page comes back from the background.
     */
    private boolean isFirstShow;
    /**
     * Handed to the view in onCreateView. Its back callback goes through this page's
     * onBackPressed, so the background is hidden on that path too.
     */
    private ViewListener mViewListener = new ViewListener() {

        @Override
        public void onConnectClick() {
            SysUtils.startPage(ConnectPage.class, null);

        }

        @Override
        public void onBackPressed() {
            PersonalCenterPage.this.onBackPressed();

        }
    };
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstShow = true;
        mContext = SysUtils.getMainActivity();
        mPageEnterAnim = AnimationUtils.loadAnimation(mContext, R.anim.sogounav_personal_core_page_enter_anim);
        // The background animation is chained to the end of the enter animation. mPageEnterBgAnim
        // is assigned a few lines below, but before onStart can run the enter animation.
        mPageEnterAnim.setAnimationListener(new AbsAnimListener(){

            @Override
            public void onAnimationEnd(Animation animation) {
                if(mPageView != null){
                    mPageView.showSettingBg(mPageEnterBgAnim);
                }
            }
            
        });
        mPageExitAnim = AnimationUtils.loadAnimation(mContext, R.anim.sogounav_personal_core_page_exit_anim);
        mPageEnterBgAnim = AnimationUtils.loadAnimation(mContext, R.anim.sogounav_personal_core_page_enter_bg_anim);
    }

    public void onResume() {
        super.onResume();
        updateMessageCount();
    }
    
    private void updateMessageCount() {
        // Runs on every resume, so the badge picks up messages that were read while the page was
        // away.
        DealMessageTask task = new DealMessageTask(getActivity(), 0);
        task.setTaskListener(new SogouMapTask.TaskListener<List<MessageEntity>>(){

            @Override
            protected void onSuccess(String currentTag, List<MessageEntity> result) {
                super.onSuccess(currentTag, result);
                // A null result or a missing view leaves the badge unchanged. Example: three
                // messages with one already read give a count of 2.
                if(result != null) {
                    if(mPageView != null) {
                        int unReadCount = 0;
                        for(MessageEntity me : result) {
                            if(!me.isRead()) {
                                unReadCount++;
                            }
                        }
                        mPageView.setMessageCount(unReadCount);
                    }
                }
            }
            
        });
        task.execute();
    }

    @Override
    public boolean onBackPressed() {
        if(mPageView != null) {
            mPageView.hideSettingBg();
        }
        return super.onBackPressed();
    }
    
    @Override
    public Animation onCreateAnimation(int transit) {
        // Opening transitions get no animation here, because the view plays its own enter
        // animation in onStart. Transit code 8196 gets the exit animation, and any other code gets
        // none.
        if(android.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN == transit) {
            return null;
        } else if(8196 == transit) {
            return mPageExitAnim;
        }
        return null;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        mPageView = new PersonalCenterPageView(mContext, this, mViewListener);
        return mPageView;
    };

    
    @Override
    protected void initPageData() {
    }

    @Override
    public void onStop() {
        super.onStop();
        isFirstShow = false;
    }

    @Override
    public void onStart() {


        // Runs before super.onStart and dereferences mPageView, so onCreateView must already have
        // built the view.
        if(isFirstShow){
            mPageView.startEnterAnim(mPageEnterAnim);
        }


        super.onStart();
        LogProcess.setPageId(10084);
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_personal_center_page_show));
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // Restart and configuration changes are forwarded to the view, which must likewise exist
        // by then.
        mPageView.onRestart();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPageView.refreshPageView();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * Left empty so this page restores nothing after a configuration change; the view is refreshed
     * in onConfigurationChanged instead.
     */
    @Override
    protected void restorePageStateAfterConfigChange() {
        //no-op
    };

    public interface ViewListener {
        public void onBackPressed();

        public void onConnectClick();
    }
}
