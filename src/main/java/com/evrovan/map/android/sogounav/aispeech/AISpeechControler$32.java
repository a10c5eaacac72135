/*
 * Runnable bound to a controller that hides the voip call button, but only while the controller is
 * awake and has a layout controller.
 */
package com.evrovan.map.android.sogounav.aispeech;

class AISpeechControler$32 implements Runnable {
    final AISpeechControler this$0;

    AISpeechControler$32(AISpeechControler controler) {
        this.this$0 = controler;
    }

    public void run() {
        if(this.this$0.mAISpeechSogouLayoutControler != null && this.this$0.isWakeup) {
            this.this$0.mAISpeechSogouLayoutControler.setVoipCallBtnVisable(false);
        }

    }
}
