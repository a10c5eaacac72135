package com.evrovan.tts.offline;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the offline TTS engine (native library ttsoff), which is not rebuilt. It takes the
 * text it is asked to speak, logs it under the tag "SynthesizerJNI" ("speak: " + text) and answers
 * with silent 16 kHz 16-bit PCM, 100 ms per character; an empty text gives no audio, which tells
 * the caller that the sentence is done. A model (voice pack) counts as valid when its file exists
 * and is not empty; its name and id are the file name up to the first dot.
 */
public class SynthesizerJNI {
    private static final String TAG = "SynthesizerJNI";
    private static final int BYTES_PER_CHAR = 16000 * 2 / 10;
    private static final SynthesizerJNI sInstance = new SynthesizerJNI();

    private int modelCount;
    private int modelIdx = -1;
    private String modelName = "";
    private int speed;
    private int volume = 9;
    private float reverbVolume;
    private int mulPitch;
    private float addPitch;

    public static SynthesizerJNI getInstance() {
        return sInstance;
    }

    public static int checkModelFile(String path) {
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() && file.length() > 0 ? 0 : -1;
    }

    public static SndInfo getModelFileInformation(String path) {
        if (checkModelFile(path) != 0) {
            return null;
        }
        return info(new File(path).getName());
    }

    public static SndInfo getInformationFromAssets(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            in.close();
        } catch (IOException e) {
            return null;
        }
        return info(fileName);
    }

    private static SndInfo info(String fileName) {
        int dot = fileName.indexOf('.');
        String name = dot >= 0 ? fileName.substring(0, dot) : fileName;
        SndInfo info = new SndInfo();
        info.setName(name);
        info.setId(name);
        info.setVersion("");
        info.setDescription("");
        return info;
    }

    public synchronized int init(String dictFile, String sndFile) {
        if (checkModelFile(dictFile) != 0 || checkModelFile(sndFile) != 0) {
            return -1;
        }
        return addModel(new File(sndFile).getName());
    }

    public synchronized int initFromAsset(AssetManager assets, String dictFile, String sndFile) {
        if (!assetExists(assets, dictFile) || !assetExists(assets, sndFile)) {
            return -1;
        }
        return addModel(sndFile);
    }

    public synchronized int initDictFromAssetModelFromFile(AssetManager assets, String dictFile, String sndFile) {
        if (!assetExists(assets, dictFile) || checkModelFile(sndFile) != 0) {
            return -1;
        }
        return addModel(new File(sndFile).getName());
    }

    private static boolean assetExists(AssetManager assets, String name) {
        try {
            assets.open(name).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private int addModel(String name) {
        modelName = name;
        modelIdx = modelCount++;
        return modelIdx;
    }

    public synchronized byte[] synthesize(String text) {
        if (text == null || text.isEmpty()) {
            return new byte[0];
        }
        Log.i(TAG, "speak: " + text);
        return new byte[text.length() * BYTES_PER_CHAR];
    }

    public String getCurrentModelInformation() {
        SndInfo info = info(modelName);
        JSONObject object = new JSONObject();
        try {
            object.put("name", info.getName());
            object.put("id", info.getId());
            object.put("version", info.getVersion());
            object.put("description", info.getDescription());
        } catch (JSONException e) {
            return "{}";
        }
        return object.toString();
    }

    public int setModelIdx(int index) {
        if (index < 0 || index >= modelCount) {
            return -1;
        }
        modelIdx = index;
        return 0;
    }

    public int getModelIdx() {
        return modelIdx;
    }

    public void releaseOtherModels() {
    }

    public void release() {
        modelCount = 0;
        modelIdx = -1;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public float getReverbVolume() {
        return reverbVolume;
    }

    public void setReverbVolume(float reverbVolume) {
        this.reverbVolume = reverbVolume;
    }

    public int getMulPitch() {
        return mulPitch;
    }

    public void setMulPitch(int mulPitch) {
        this.mulPitch = mulPitch;
    }

    public float getAddPitch() {
        return addPitch;
    }

    public void setAddPitch(float addPitch) {
        this.addPitch = addPitch;
    }

    public int addEcho(float delay, float decay) {
        return 0;
    }

    public int resetEcho() {
        return 0;
    }

    public int addWord(String word) {
        return 0;
    }

    public int buildDict() {
        return 0;
    }

    public int clearUserDict() {
        return 0;
    }
}
