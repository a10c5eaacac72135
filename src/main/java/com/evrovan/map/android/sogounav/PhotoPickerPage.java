/*
 * Base page that lets the user pick a photo from the camera or the album and hands the resulting
 * Uri to the subclass's onImagePicked. The picker dialog starts one of two activity requests: 1
 * for the camera, which first needs the CAMERA permission, and 2 for the album. For the camera,
 * the output Uri is stored in imageUri before launch and read back when the result arrives, since
 * the result itself is not used. Results other than RESULT_OK are ignored. Exceptions from
 * onImagePicked are printed and shown as a toast.
 */
package com.evrovan.map.android.sogounav;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.PermissionUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class PhotoPickerPage extends BasePage{
    /**
     * Set by startCameraCapture and read by the request-1 result, so it links the two calls. It is
     * null when no temp file could be made.
     */
    private Uri imageUri;
    private SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.SIMPLIFIED_CHINESE);
    private Dialog photoDialog;

    public void showPickerDialog(){
        LayoutInflater factory = LayoutInflater.from(getActivity());
        View contentView = factory.inflate(R.layout.sogounav_photo_picker_content, /*parent*/null);
        contentView.findViewById(R.id.sogounav_photo_picker_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
                if(photoDialog!=null){
                    photoDialog.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.sogounav_photo_picker_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAlbumPick();
                if(photoDialog!=null){
                    photoDialog.dismiss();
                }
            }
        });
        // Any dialog still on screen is closed before photoDialog is replaced, so the old one is
        // not left open without a reference.
        if(photoDialog!=null && photoDialog.isShowing()){
            photoDialog.dismiss();
        }
        photoDialog = new CommonDialog.Builder(getActivity())
                .setTitle(R.string.sogounav_photo_picker_title)
                .setCustomContent(contentView)
                .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        photoDialog.show();
    }

    private void requestCameraPermission() {
            PermissionUtils.requestPermissions(MapUtils.getMainActivity(),
                    new String[]{"android.permission.CAMERA"},
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            super.onDenied();
                            // On denial, the user is sent toward the system settings with a
                            // camera-specific tip. Capture only starts from onGranted.
                            PermissionUtils.showSettingsDialog(MapUtils.getMainActivity(), PermissionUtils.buildSingleTipMessage("android.permission.CAMERA"));
                        }

                        @Override
                        public void onGranted() {
                            super.onGranted();
                            startCameraCapture();
                        }
                    },
                    3);
    }

    private void startCameraCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = createTempFile("c_temp_" + fileNameFormat.format(new Date()));
        if (file != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(MapUtils.getApplication(), MapUtils.getApplication().getPackageName() + ".fileprovider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            imageUri = null;
        }
        startActivityForResult(intent, 1);
    }

    private void startAlbumPick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * Only builds a File path in the image cache directory and does not create it on disk. Returns
     * null if getting the directory throws.
     */
    public static File createTempFile(String matchKey) {
        try {
            String dir = MapUtils.getImageCacheDir();
            return new File(dir, matchKey);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case 1://相机
                try {
                    onImagePicked(imageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageToastManager.CustomToast.showText("出错啦", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2://相册
                // Album results carry the chosen image's Uri in the returned intent's data, unlike
                // camera results.
                Uri select = data.getData();
                try {
                    onImagePicked(select);
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageToastManager.CustomToast.showText("出错啦", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public abstract void onImagePicked(Uri uri);
}
