package teldavik.com.iKallVR.internal;

import android.content.Intent;

import teldavik.com.iKallVR.VuiActionHandler;

/** Binder side of a VuiActionHandler: hands the service's result on as a Message. */
class ActionHandlerStub extends IVuiActionHandler.Stub {
    private final VuiActionHandler handler;

    ActionHandlerStub(VuiActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onProcessResult(Intent result) {
        return handler != null && handler.onProcessResult(MessageFactory.getMessageFromIntent(result));
    }
}
