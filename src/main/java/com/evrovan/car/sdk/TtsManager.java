/*
 * Singleton facade over the VATtsPlayer singleton: each call delegates straight to it, and
 * speakText turns the caller's TtsCallback into a VATtsPlayerListener. The session id that
 * speakText returns is the value cancel, pause and resume expect, so callers keep it. The results
 * of the player's pause, resume and stop are not passed back.
 */
package com.evrovan.car.sdk;

public class TtsManager {

    private static final TtsManager mInstance = new TtsManager();

    public static TtsManager getInstance() {
        return mInstance;
    }

    private TtsManager() {

    }


    public interface TtsCallback {
        void onStart();

        void onEnd();

        void onError(int errorId);
        
        void onPause();

        void onResume();
    }
    
    /**
     * 设置TTS朗读速度 允许范围:0.5-2
     * @param speed
     *            速度(0.5-2)
     */
    public void setSpeed(float speed) {
        VATtsPlayer.getInstance().setSpeed(speed);
    }
    
    /**
     * 使用TTS朗读文本
     * @param text
     *            需要朗读的文本
     * @return TTS远程控制码（>0表示成功，其他表示失败）
     */
    public int speakText(String text) {
        // Unlike VATtsPlayer.speakText(String), which uses VPRIORITY_NORMAL, this overload speaks
        // at VPRIORITY_LOW.
        return speakText(text, VATtsPlayer.VPRIORITY_LOW, null);
    }

    public int speakText(String text, int priority) {
        return speakText(text, priority, null);
    }

    public int speakText(String text, int priority, final TtsCallback callback) {
        // With a null callback the listener stays null, so the player sends hasCallback false and
        // registers nothing for the session.
        VATtsPlayer.VATtsPlayerListener listener = null;
        if (callback != null) {
            listener = new VATtsPlayer.VATtsPlayerListener() {

                @Override
                public void onStart() {
                    callback.onStart();
                }

                // The spoken text delivered by the player is dropped because TtsCallback.onEnd
                // takes no argument.
                @Override
                public void onEnd(String text) {
                    callback.onEnd();
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }

                @Override
                public void onPause() {
                    callback.onPause();
                }

                @Override
                public void onResume() {
                    callback.onResume();
                }

                // Progress and synthesis-end events have no TtsCallback counterpart and are
                // ignored.
                @Override
                public void onSpeakProgress(float percent) {
                }

                @Override
                public void onSynEnd(float sumTime) {
                }
            };
        }

        return VATtsPlayer.getInstance().speakText(text, priority, listener);
    }

    public void cancel(int ttsId) {
        VATtsPlayer.getInstance().stop(ttsId);
    }

    public void pause(int ttsId) {
        VATtsPlayer.getInstance().pause(ttsId);
    }

    public void resume(int ttsId) {
        VATtsPlayer.getInstance().resume(ttsId);
    }
}
