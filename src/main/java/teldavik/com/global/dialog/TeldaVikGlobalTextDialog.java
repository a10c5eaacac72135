/*
 * A simple dialog that shows a title and an icon using the custom_dialog_text layout and the
 * CustomProgressDialog style, and closes when the user touches outside it. The title and icon
 * resource are kept in fields, because the views only exist once the content view has been set in
 * onCreate. The show method pushes both values onto the views every time it runs.
 */
package teldavik.com.global.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import teldavik.com.R;

public class TeldaVikGlobalTextDialog extends Dialog {   
    private Context context = null;   
       
    /**
     * Keeps the title for show to apply; the views are not inflated yet, so nothing is written to
     * them here.
     */
    public TeldaVikGlobalTextDialog(Context context,String strTitle){   
        super(context,R.style.CustomProgressDialog);   
        this.context = context;   
        title = strTitle;
        setCanceledOnTouchOutside(true);
    }   

    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        this.setContentView(R.layout.custom_dialog_text);  
    }  
     
    /**
     * Only stores the id; it reaches the ImageView the next time show runs.
     */
    public void setImageResource(int imageResId) {   
        this.imageResId = imageResId;   
    }   
     
    /**
     * Always remembers the new title; it only updates the view right away if the layout is already
     * inflated, so a title set before the first show is applied later by show.
     */
    public void setTitle(String strTitle){   
    	title = strTitle;   
        TextView tvMsg = (TextView)this.findViewById(R.id.dialog_title);         
        if (tvMsg != null){   
            tvMsg.setText(title);   
        }    
    }   
     
    /**
     * super.show runs onCreate on the first call, so the findViewById lookups after it find the
     * inflated views; the stored title and icon are applied again on each show.
     */
    @Override
    public void show(){   
        super.show();   
        TextView tvMsg = (TextView)this.findViewById(R.id.dialog_title);         
        if (tvMsg != null){   
            tvMsg.setText(title);   
        }   
        ImageView imageView = (ImageView)this.findViewById(R.id.dialog_icon);   
        imageView.setImageResource(imageResId);   
    }   
     
    /**
     * Callback shape for view clicks.
     */
    public interface DialogListener   
    {   
        public void OnClickListener(   View v ) ;   
    }   

    /**
     * Stays 0 until setImageResource is called.
     */
    private int imageResId;   
    private String title = null;
    
    private final int typeInfo = 1;
    private final int typeWarning = 2;
    private final int typeError = 3;
    private final int typeSuccess = 4;
    private final int typeQuestion = 5;
    private final int typeProgress = 6;
}
