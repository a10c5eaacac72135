/*
 * Shows a check-code dialog for passport login. It displays a code image fetched by the passport
 * SDK, lets the user type the code, and returns the code with the token through a callback. The
 * constructor stores the context, client credentials, token and callback. showDialog inflates the
 * view, builds the dialog and then triggers the first image load. Tapping the image or the change
 * text reloads the image with the same token.
 */
package com.evrovan.map.android.sogounav.user;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.passportsdk.PassportLoginManager;
import com.evrovan.passportsdk.http.ImageDownloaderListener;

public class PassportDialogCheckCode implements View.OnClickListener {

    private BtCallBack mCallBack;
    private Context mContext;
    private String mClientId, mClientSecret, mToken;
    private TextView mReplaceTv;
    private EditText mInputEt;
    private ImageView mCheckCodeIv;
    
    /**
     * Receives the typed code, together with the token given to the constructor, when the user
     * confirms.
     */
    public interface BtCallBack{
        public void onSubmit(String code, String token);
    }
    
    public void showDialog(){
        View v = View.inflate(mContext, R.layout.sogounav_dialog_check_code, null);
        mCheckCodeIv = (ImageView) v.findViewById(R.id.passport_dialog_checkcode_iv);
        mReplaceTv = (TextView) v.findViewById(R.id.passport_dialog_checkcode_change_tv);
        mInputEt = (EditText) v.findViewById(R.id.passport_dialog_checkcode_et);
        mCheckCodeIv.setOnClickListener(this);
        mReplaceTv.setOnClickListener(this);
        new CommonDialog.Builder(mContext)
        .setTitle(R.string.sogounav_passport_check_code_title)
        .setCustomContent(v).setNegativeButton(R.string.sogounav_common_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                            int which) {
                        dialog.cancel();
                    }
                })
        .setPositiveButton(R.string.sogounav_common_confirm, 
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                            int which) {
                        // The typed text is passed as it is, empty or not, and the dialog closes
                        // whether or not a callback was given.
                        if (mCallBack != null){
                            mCallBack.onSubmit(mInputEt.getText().toString(), mToken);
                        }
                        dialog.cancel();
                    }
                })
                .create().show();
        // Simulates a tap on the change text, so the first image loads through the same path as a
        // manual refresh.
        mReplaceTv.performClick();
    }
    
    public PassportDialogCheckCode(Context context, String clientId, String clientSecret, String token, BtCallBack callBack){
        mContext = context;
        mClientId = clientId;
        mClientSecret = clientSecret;
        mToken = token;
        mCallBack = callBack;
        
    }
    
    @Override
    public void onClick(View v) {
        // Both the image and the change text lead to the same reload.
        switch (v.getId()){
        case R.id.passport_dialog_checkcode_change_tv:
            changeImage();
            break;
        case R.id.passport_dialog_checkcode_iv:
            changeImage();
            break;
        }
    }
    
    private void changeImage(){
        PassportLoginManager.getInstance(mContext, mClientId, mClientSecret)
        .getCheckCode(mToken, new ImageDownloaderListener() {
            
            @Override
            public void onSucc(Object o) {
                // A null result leaves the current image in place; a non-null one is cast to
                // Bitmap and shown.
                if (o != null){
                    Bitmap bitmap = (Bitmap) o;
                    mCheckCodeIv.setImageBitmap(bitmap);
                }
            }
            
            @Override
            public void onFail(int errcode, String errMsg) {
                //ignore
            }
            
        });
    }
}
