/*
 * Plain data holders with public fields and no behaviour beyond accessors: a voice buffer of
 * 16-bit samples with a separate length, a command carrying a uuid, an IP string and a JSON
 * command text, and a longitude/latitude pair. Nothing here validates or copies its inputs, so
 * each setter and constructor stores the very reference it is given.
 */
package com.evrovan.car.sdk;

public class SogouNavModel {

    /**
     * 语音结构体
     */
    public static class VoiceModel {
        /**
         * Kept apart from the array, and nothing here checks it against mVoiceData.length, so the
         * two values can disagree.
         */
        public int length = 0;
        public short[] mVoiceData = null;

        public VoiceModel() {
        }

        public VoiceModel(int length, short[] voicedata) {
            this.length = length;
            this.mVoiceData = voicedata;
        }

        public short[] getVoiceData() {
            return mVoiceData;
        }

        public void setVoiceData(short[] voicedata) {
            this.mVoiceData = voicedata;
        }

        public int getVoiceLength() {
            return length;
        }

        /**
         * Despite its name this only overwrites length, the same field that getVoiceLength
         * returns.
         */
        public void setVoiceParam(int comsomption) {
            this.length = comsomption;
        }
    }
    /**
     * CarSiri结构体
     */
    public static class SogouNavCommond {
        public String mUuid = null;
        public String mIp = null;
        public String mStrJsonCmd = null;

        public SogouNavCommond() {
        }

        public SogouNavCommond(String uuid, String ip, String strJsonCmd) {
            this.mUuid = uuid;
            this.mIp = ip;
            this.mStrJsonCmd = strJsonCmd;
        }

        public String getUuid() {
            return mUuid;
        }

        public void setUuid(String uuid) {
            this.mUuid = uuid;
        }

        public String getIp() {
            return mIp;
        }

        public void setIp(String ip) {
            this.mIp = ip;
        }

        public String getStrJsonCmd() {
            return mStrJsonCmd;
        }

        public void setStrJsonCmd(String strJsonCmd) {
            this.mStrJsonCmd = strJsonCmd;
        }

    }

    public static class SogouCoordinate {
        public double mLongitude = 0;
        public double mLatitude = 0;
    }
}
