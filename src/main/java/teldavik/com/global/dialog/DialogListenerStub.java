package teldavik.com.global.dialog;

/** The dialog service's calls back to a connection: button clicks go to its callback. */
class DialogListenerStub extends IDialogListener.Stub {
    private final TeldaVikDialogConnection connection;

    DialogListenerStub(TeldaVikDialogConnection connection) {
        this.connection = connection;
    }

    @Override
    public void OnClick(int buttonIdx) {
        if (connection.callBack != null) {
            connection.callBack.OnClick(buttonIdx);
        }
    }

    @Override
    public void testIsAlive() {
    }
}
