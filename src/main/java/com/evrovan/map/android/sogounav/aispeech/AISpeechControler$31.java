/*
 * Runnable bound to a controller that, while the controller is awake and has a layout controller,
 * hides the voip layout and shows the voip call button.
 */
package com.evrovan.map.android.sogounav.aispeech;

class AISpeechControler$31 implements Runnable {
    final AISpeechControler this$0;

    AISpeechControler$31(AISpeechControler controler) {
        this.this$0 = controler;
    }

    public void run() {
        if(this.this$0.mAISpeechSogouLayoutControler != null && this.this$0.isWakeup) {
            this.this$0.mAISpeechSogouLayoutControler.hideVoipLayout();
            this.this$0.mAISpeechSogouLayoutControler.setVoipCallBtnVisable(true);
        }

    }
}
