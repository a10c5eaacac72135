/*
 * Shows a floating pop window on the map above a Poi's coordinate, with a title, a summary and an
 * optional action button, and removes it again on request. showPopWin reads the Poi's name and
 * address, builds and measures the view in createPopWinView, and anchors it through the map
 * controller's AnnotationView, which is then registered with MapViewOverLay. The caller keeps the
 * returned PopWinView and hands it to hidePopWin, which unregisters that same AnnotationView.
 * Clicks on the body or the button are passed to the caller's listener along with the action and
 * the Poi.
 */
package com.evrovan.map.android.sogounav.popwin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.engine.core.AnnotationView;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class PopWinHelper {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static PopWinHelper mInstance;
    private static final String TAG = "PopWinHelper";
    /**
     * Each constant picks the button label in getButtonNameByAction and is passed back unchanged
     * to the click listener.
     */
    public enum Action{
        ACTION_CANCEL_VIA,
    }
    /**
     * Both callbacks get the action the window was shown with and the Poi read back from the
     * clicked view's tag.
     */
    public static interface OnPopWinClickListener{
        public void onLayoutClicked(Action action ,Poi poi);
        public void onButtonClicked(Action action,Poi poi);
    }
    /**
     * Wraps the AnnotationView that showPopWin anchored, so the caller can later pass it to
     * hidePopWin.
     */
    public class PopWinView{
        private AnnotationView av;
        public PopWinView(){

        }
        public PopWinView(AnnotationView annotationView){
            av = annotationView;
        }
        public void setAnnotationView(AnnotationView annotationView){
            av = annotationView;
        }
        public AnnotationView getAnnotationView(){
            return av;
        }
    }
    public static PopWinHelper getInstance(){
        if(mInstance == null){
            mInstance = new PopWinHelper();
        }
        return mInstance;
    }
    private PopWinHelper(){
    }

    /**
     * Returns null and shows nothing when poi is null. A missing name or address leaves title or
     * summary null, and createPopWinView then hides that row.
     */
    public PopWinView showPopWin(Context context, Poi poi,Action action,OnPopWinClickListener listener){
        if(poi == null){
            return null;
        }
        String title = null;
        String summary = null;
        if(poi.getName() != null){
            title = poi.getName();
        }

        if(poi.getAddress() != null){
            summary = poi.getAddress().getAddress();
        }

        String button = getButtonNameByAction(action);

        AnnotationView annotationView = SysUtils.getMapCtrl().getAnnotationView();
        View view = createPopWinView(context,poi,action,title,summary,button,listener);
        // measure(0,0) gives an UNSPECIFIED spec on both axes, so the detached view reports its
        // natural size, which the anchor offsets below need.
        view.measure(0,0);
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();

        int offsetY = (int) SysUtils.getDimension(R.dimen.sogounav_common_margin_big);
        // The offsets are minus half the width and minus the height plus the margin. For a 200x80
        // view and a 16px margin they are -100 and -96, which centres the window above the
        // coordinate.
        annotationView.show(view, viewWidth, viewHeight, poi.getCoord().getX(), poi.getCoord().getY(), -viewWidth/2, -viewHeight - offsetY);
        MapViewOverLay.getInstance().addPopwin(annotationView);
        return new PopWinView(annotationView);
    }
    /**
     * Accepts a null handle or an empty wrapper and does nothing in that case.
     */
    public void hidePopWin(PopWinView view){
        if(view == null){
            return;
        }
        if(view.getAnnotationView() != null){
            MapViewOverLay.getInstance().removePopwin(view.getAnnotationView());
        }
    }

    /**
     * action must not be null, because a switch on a null enum throws NullPointerException.
     */
    private String getButtonNameByAction(Action action){
        String actionName = null;
        switch (action){
            case ACTION_CANCEL_VIA:
                actionName = SysUtils.getString(R.string.sogounav_popwin_action_cancel_via);
                break;
        }
        return actionName;
    }

    private View createPopWinView(Context context,Poi poi,Action action,String title,String summary,String buttonName,final OnPopWinClickListener listener){
        View view = View.inflate(context, R.layout.sogounav_common_pop_win,null);
        view.measure(0,0);
        View layout = view.findViewById(R.id.sogounav_layout);
        if(poi != null){
            // The Poi is kept as a tag under R.id.sogounav_item, so the click handler reads it
            // from the clicked view and not from a captured variable.
            layout.setTag(R.id.sogounav_item,poi);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is passed on only when a listener was given and the tag is a Poi.
                if(listener != null){
                    Object tag = v.getTag(R.id.sogounav_item);
                    if(tag != null && tag instanceof Poi){
                        listener.onLayoutClicked(action,(Poi)tag);
                    }
                }
            }
        });


        TextView textView = null;
        textView = (TextView) view.findViewById(R.id.sogounav_title);
        // Rows whose text NullUtils reports as missing are set to GONE, so they take no space in
        // the measured size.
        if(NullUtils.isNull(title)){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        }

        textView = (TextView) view.findViewById(R.id.sogounav_summary);
        if(NullUtils.isNull(summary)){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(summary);
        }

        View buttonLayout = view.findViewById(R.id.sogounav_button_layout);
        // With no button name, the whole button area is hidden and no click handler is attached to
        // it.
        if(NullUtils.isNull(buttonName)){
            buttonLayout.setVisibility(View.GONE);
        }else {
            buttonLayout.setVisibility(View.VISIBLE);
            if(poi != null){
                buttonLayout.setTag(R.id.sogounav_item,poi);
            }
            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        Object tag = v.getTag(R.id.sogounav_item);
                        if(tag != null && tag instanceof Poi){
                            listener.onButtonClicked(action, (Poi) tag);
                        }
                    }
                }
            });
            textView = (TextView) view.findViewById(R.id.sogounav_button_name);
            textView.setText(buttonName);
        }
        SogouMapLog.e(TAG,"boss title:"+title+" summary:"+summary+" button:"+buttonName);
        return view;
    }
}
