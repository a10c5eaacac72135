/*
 * Carries what was heard after a wake-up (the wake word, its score and the recognized text) and
 * moves it across processes as a Parcelable.
 */
package com.evrovan.map.speech.sdk.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 唤醒后语音识别结果
 */
public final class WakeupSpeechInfo implements Parcelable {
    /**
     * 唤醒词
     */
    public String word;
    /**
     * 分数
     */
    public int score;
    /**
     * 语音识别结果
     */
    public String text;

    public WakeupSpeechInfo(String word, int score, String text) {
        this.word = word;
        this.score = score;
        this.text = text;
    }

    public WakeupSpeechInfo(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, int, string and must stay in step with readFromParcel; the class is
        // final, so no subclass can add fields to this format.
        dest.writeString(word);
        dest.writeInt(score);
        dest.writeString(text);
    }

    public void readFromParcel(Parcel source) {
        word = source.readString();
        score = source.readInt();
        text = source.readString();
    }

    public static final Creator<WakeupSpeechInfo> CREATOR = new Creator<WakeupSpeechInfo>() {
        public WakeupSpeechInfo createFromParcel(Parcel source) {
            return new WakeupSpeechInfo(source);
        }

        public WakeupSpeechInfo[] newArray(int size) {
            return new WakeupSpeechInfo[size];
        }
    };

}
