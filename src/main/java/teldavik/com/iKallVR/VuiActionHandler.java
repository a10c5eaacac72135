package teldavik.com.iKallVR;

import android.os.Message;

/**
 * 意图处理回调，可被添加到Mgr以观察某个或某些Intent的处理结果
 * 
 */
public interface VuiActionHandler {
    /**
     * 处理意图
     * @return 返回意图是否被处理，如返回true,则VoiceUI在获得result后，将不做任何处理
     */
    public abstract boolean onProcessResult(Message result);
}
