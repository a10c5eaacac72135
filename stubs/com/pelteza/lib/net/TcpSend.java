// Stand-in for the HUD device SDK's frame sender (the HUD device is not rebuilt): with no device
// connected through its Client, every frame is dropped.
package com.pelteza.lib.net;

public class TcpSend {
    public TcpSend(Client client) {
    }

    public void sendFrameStart(int dataLen) {
    }

    public void sendFrameData(byte[] data) {
    }

    public void sendFrameEnd() {
    }

    public void sendNextCrossingInfo(short distance, String crossingName, String behind) {
    }

    public void sendNextCrossingInfoImage(int imageSize, short format, byte[] imageData) {
    }

    public void sendCrossingDetailImage(int imageSize, short format, byte[] imageData) {
    }

    public void sendLaneInfoImage(int imageSize, short format, byte[] imageData) {
    }

    public void sendDestinationInfo(short remainingTime, int remainingDistance, short remainingCrossings) {
    }

    public void sendNavigationStatus(short naviStatus) {
    }

    public void sendFrameDataStatus(short status) {
    }

    public void sendSpeedLimit(short speed, short units) {
    }
}
