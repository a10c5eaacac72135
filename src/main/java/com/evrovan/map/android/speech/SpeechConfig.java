/*
 * Process-wide settings held as mutable static fields. voiceSensitivity is written by
 * SpeechClient.setVoiceSensitivity, and debugMode gates SpeechLogger as well as the wakeup
 * library's debug flag. wakeupEnabled and garbageScore control keyword-spotting setup in
 * WakeupManager.
 */
package com.evrovan.map.android.speech;

public final class SpeechConfig {
    public static boolean debugMode = true;
    public static boolean enableTts = false;
    public static boolean enableSpeechLog = false;
    /**
     * Passed to VoiceWakeuper.wakeup_set_garbage_score during the delayed KWS setup.
     */
    public static int garbageScore = -7;
    /**
     * Overwritten by SpeechClient.setVoiceSensitivity, which also forwards the same value to the
     * service.
     */
    public static float voiceSensitivity = 55f;
    public static boolean enableSpeakPrompt = true;
    public static boolean enableEchoPrompt = true;
    public static boolean enableRetryPrompt = true;
    public static boolean enableConfirmPrompt = true;
    public static boolean enableFallbackPrompt = true;
    public static boolean enableDebugTone = false;
    public static boolean enableVad = false;
    public static boolean enableNetwork = false;
    public static boolean enableContinuous = false;
    public static boolean enableHotword = false;
    /**
     * When false, WakeupManager never schedules initKWS.
     */
    public static boolean wakeupEnabled = true;
    public static boolean enableAutoStop = false;
    /** Recognition and TTS go through the car's voice assistant (car SDK). */
    public static boolean useCarSdk = false;
    public static boolean useLocalAudio = true;
    public static boolean localRecord = false;
    public static boolean voiceOption = false;
    public static boolean showResult = true;
    public static boolean showHint = true;
    public static boolean keepSession = false;
    public static boolean voipVersion = false;
    public static boolean weatherEnabled = false;
    public static boolean debugLog = false;
    public static String appVersion;
    public static String deviceModel;
    public static String osVersion;
    public static String deviceId;

    /**
     * The prompts below that concatenate assistantName are built once, at class initialization, so
     * assigning assistantName later does not change them.
     */
    public static String assistantName = "汪仔";
    public static String assistantTitle;
    public static String askDestinationPrompt = "请问您要去哪儿?";
    public static String assistantArrivalPrompt = assistantName + "来了";
    public static String assistantIntroPrompt = "汪仔来了";
    public static String askHelpPrompt = "有什么可以帮您？";
    public static String absentPrompt = "主人不在，" + assistantName + "下次为您服务，再见。";
    public static String welcomePrompt = "主人，" + assistantName + "很高兴为您服务";

    public static String unsupportedVersionPrompt = "抱歉，当前版本暂不支持此需求。";
    public static String unsupportedOperationPrompt = "抱歉，当前不支持您的操作。";

    /**
     * Reply texts stay null until assigned elsewhere.
     */
    public static String goodbyeReply = null;
    public static String noticeReply = null;
    public static String errorReply = null;
    public static String greetingReply = null;
    public static String fallbackReply = null;
    public static String unavailableReply = null;

    /**
     * Prompt arrays are public and mutable; callers can replace elements in place.
     */
    public static String[] waitPrompts = {"请稍候", "请稍等", "正在帮您查找"};
    public static String[] searchingPrompts = {assistantName + "正在努力查找，请稍候", "请耐心等待", "还需要点时间，请稍候", "抱歉，" + assistantName + "暂时无法为您服务，请稍候重试，再见。"};
    public static String[] queuePrompts = {"正在为您接通人工客服，请稍候", "当前等待人数较多，请耐心等待", "非常抱歉，当前等待人数较多，请稍后再试..."};

}
