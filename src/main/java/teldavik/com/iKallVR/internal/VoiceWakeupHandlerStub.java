package teldavik.com.iKallVR.internal;

import teldavik.com.iKallVR.VuiVoiceWakeupHandler;

/** Binder side of a VuiVoiceWakeupHandler. */
class VoiceWakeupHandlerStub extends IVuiVoiceWakeupHandler.Stub {
    private final VuiVoiceWakeupHandler handler;

    VoiceWakeupHandlerStub(VuiVoiceWakeupHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onProcessVoiceWakeup() {
        if (handler != null) {
            handler.onProcessVoiceWakeup();
        }
    }
}
