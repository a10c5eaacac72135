// Stand-in for the sign-in SDK (no registry serves it). What to share to WeChat.
package com.evrovan.passportsdk.share.entity;

import android.graphics.Bitmap;

import com.evrovan.passportsdk.share.manager.IShareManager;

public class WeChatShareObject {
    public IShareManager.ShareType shareType;
    public String title;
    public String text;
    public String description;
    public String webpageUrl;
    public String videoUrl;
    public Bitmap imageBmp;
    public byte[] thumbByte;
    /** True to share to the timeline, false to a chat. */
    public boolean scene;
}
