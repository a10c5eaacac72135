/*
 * Shows a loading indicator: an image, a message and a close control that cancels the dialog. The
 * type passed to the constructor picks the image and how show() animates it. Because managed2
 * starts true and nothing here changes it, show, cancel and dismiss report to the main activity's
 * vehicle dialog listener instead of calling the platform dialog, and isShowing returns the local
 * flag. In that mode setContentView only records the view, so the listener can fetch it through
 * getContentView and display it itself.
 */
package com.evrovan.map.android.sogounav.widget.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;

public class ProcessDialog extends CommonDialog implements ViewProvider {
    
    /**
     * Picks image and animation: 1 uses the car drawable, and 1 to 3 start the drawable's frame
     * animation; any other value uses the generic drawable with a view animation.
     */
    private int type = 0;
    private Context context = null;
    private ImageView imageView = null;
    private TextView textView = null;
    
    private View contentView3;
    
    /**
     * While true, the lifecycle methods notify the listener and skip the matching super call.
     */
    private boolean managed2 = true;
    /**
     * Visibility as seen in managed mode: set true by show(), false by cancel() and dismiss().
     */
    boolean showing2 = false;
    
    public ProcessDialog(Context context) {
        this(context, 0);
    }
    
    public ProcessDialog(Context context, int type1) {
        super(context,R.style.sogounav_DialogTheme);

        this.context = context;
        this.type = type1;
        View view = getLayoutInflater().inflate(R.layout.sogounav_common_process_dialog,null);
        View close = view.findViewById(R.id.sogounav_queryLoadingClose);
        
        close.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Calls the overridden cancel(), so in managed mode a tap on close notifies the
                // listener.
                cancel();
            }
        });
        
        imageView = (ImageView) view.findViewById(R.id.sogounav_ProcessLoadingImage);
        textView = (TextView) view.findViewById(R.id.sogounav_ProcessLoadingText);
        // Type 1 gets the car drawable; 0, 2, 3 and any other value get the generic loading
        // drawable.
        if (type1 != 1) {
            setLoadingImage(R.drawable.sogounav_ic_loading_anim);
        } else {
            setLoadingImage(R.drawable.sogounav_ic_progress_loading_car_anim);
        }
        setContentView(view);
        
    }
    
    public void setLoadingImage(int resId) {
        imageView.setImageDrawable(MapUtils.getSkinDrawable(resId));
    }

    public void setMessage(CharSequence message) {
        textView.setText(message);
    }

    @Override
    public void show() {
        try {
        	// The animation starts before the dialog is shown or handed to the listener, so it is
        	// already running when it appears.
        	switch (type) {
			case 1:
			case 2:
			case 3:
				Drawable drawable = imageView.getDrawable();
                if(drawable instanceof AnimationDrawable){
                    ((AnimationDrawable)drawable).start();
                }
				break;

			default:
				Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.sogounav_common_progress_loading_normal);
				scaleAnimation.setInterpolator(new LinearInterpolator());
				imageView.startAnimation(scaleAnimation);
				break;
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (managed2) {
            // With no main activity the listener is not told, but showing2 still becomes true.
            if (MapUtils.getMainActivity() != null)
                MapUtils.getMainActivity().getVehicleDialogListener().onDialogShown(this);
            showing2 = true;
        } else {
            super.show();
        }
        
    }

    @Override
    public void cancel() {
        if (managed2) {
            if (MapUtils.getMainActivity() != null)
                MapUtils.getMainActivity().getVehicleDialogListener().onDialogCancelled(this);
            showing2 = false;
        } else {
            super.cancel();
        }
        
    }
    
    @Override
    public boolean isShowing() {
        if (managed2) {
            return showing2;
        } else {
            return super.isShowing();
        }
    }

    @Override
    public void dismiss() {
        if (managed2) {
            if (MapUtils.getMainActivity() != null)
                MapUtils.getMainActivity().getVehicleDialogListener().onDialogDismissed(this);
            showing2 = false;
        } else {
            super.dismiss();
        }
        
    }
    
    @Override
    public void setContentView(@NonNull View view) {
        // In managed mode the view is not attached to this dialog's window; it is only stored for
        // getContentView.
        if (!managed2)
            super.setContentView(view);    
        contentView3 = view;
    }

    
    @Override
    public View getContentView() {
        return contentView3;
    } 
}
