/*
 * Decodes a packed int whose low 8 bits hold a VUI scene code and whose next 8 bits hold flags;
 * VUI_FLAG_NO_TTS is flag bit 0 shifted into that second byte.
 */
package teldavik.com.iKallVR;

public final class SceneID {
    public static final int VUI_FLAG_NO_TTS = 256;
    public static final int VUI_SCENE_ALL = 1;
    public static final int VUI_SCENE_CONFIRM = 5;
    public static final int VUI_SCENE_CONTACTS = 4;
    public static final int VUI_SCENE_DEFAULT = 1;
    public static final int VUI_SCENE_DICTATION = 7;
    public static final int VUI_SCENE_FEEDBACK = 10;
    public static final int VUI_SCENE_INPUT = 8;
    public static final int VUI_SCENE_POI = 2;
    public static final int VUI_SCENE_POI_INPUT = 9;
    public static final int VUI_SCENE_SELECT = 6;
    public static final int VUI_SCENE_SMS = 3;
    private static final int FLAG_NO_TTS_BIT = 1;
    private static final int FLAGS_MASK = 65280;
    private static final int FLAGS_SHIFT = 8;
    private static final int SCENE_MASK = 255;

    public static int getFlags(int flagScene) {
        // Keeps bits 8 to 15 only; for example, 260 (VUI_FLAG_NO_TTS | VUI_SCENE_CONTACTS) gives 1
        // here, 4 from getScene and true from checkNoTTS.
        return (flagScene & FLAGS_MASK) >> 8;
    }

    public static boolean checkNoTTS(int flagScene) {
        return (getFlags(flagScene) & FLAG_NO_TTS_BIT) > 0;
    }

    public static int getScene(int flagScene) {
        return SCENE_MASK & flagScene;
    }
}
