package com.evrovan.map.mobile.navispeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evrovan.tts.offline.TTSPlayer;
import com.evrovan.tts.offline.listener.TTSPlayerListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviSpeechManagerTest {

    private Application app;
    private File dir;
    private final Executor direct = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        dir = new File(app.getFilesDir(), "voice");
        dir.mkdirs();
    }

    private static void write(File file, byte[] content) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
    }

    private void writePack(String id, String file, boolean inUse) throws Exception {
        NaviSpeechMeta.NaviSpeechInfo info = NaviSpeechMeta.NaviSpeechInfo.newBuilder()
                .setId(id).setName(id).setVersion("1").setFile(file).setStatus(4).setIsInUse(inUse).build();
        write(new File(dir, id + ".dmeta"), info.toByteArray());
    }

    /** A listener that records the type of each ended text and each error. */
    private static TTSPlayerListener recording(final List<String> ended) {
        return new TTSPlayerListener() {
            public void onStart() { }
            public void onEnd(String type, String filePath) { ended.add(type); }
            public void onError(int errorType) { ended.add("error " + errorType); }
            public void onSpeakProgress(Float progress) { }
            public void onSegSyn(byte[] wav) { }
            public void onPause() { }
            public void onSynEnd(Float progress) { }
        };
    }

    /** Plays a guidance and runs the main looper until its end, or an error, is recorded. */
    private static void playUntilEnded(TTSPlayer player, List<String> ended) throws InterruptedException {
        player.play("前方500米右转", "guide");
        for (int i = 0; i < 500 && ended.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void guidanceIsSpokenWithThePackInUseAndReportedDone() throws Exception {
        write(new File(dir, "dict.dat"), new byte[]{1});
        write(new File(dir, "voice.dat"), new byte[]{1, 2, 3});
        writePack("voice", "voice.dat", true);
        NaviSpeechManager manager = new NaviSpeechManager(app, dir, dir, direct);

        NaviSpeechEntity pack = manager.getFirstReadyPack();
        assertNotNull(pack);
        File voice = new File(pack.getLocalFile());

        final List<String> ended = new ArrayList<String>();
        TTSPlayerListener listener = recording(ended);
        TTSPlayer player = new TTSPlayer();
        assertTrue(player.init(app, voice.getParent() + File.separator, null, voice.getName(), listener) >= 0);
        playUntilEnded(player, ended);
        assertEquals("[前方500米右转]", ended.toString());
        boolean spoken = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SynthesizerJNI")) {
            spoken |= item.msg.equals("speak: 前方500米右转");
        }
        assertTrue(spoken);
    }

    /** A voice that fails to load after a guidance has ended is reported without holding the main thread. */
    @Test
    public void voiceFailingToLoadAfterAGuidanceIsReportedWithoutHangingTheMainThread() throws Exception {
        write(new File(dir, "dict.dat"), new byte[]{1});
        write(new File(dir, "voice.dat"), new byte[]{1, 2, 3});
        final List<String> ended = new ArrayList<String>();
        TTSPlayerListener listener = recording(ended);
        TTSPlayer player = new TTSPlayer();
        assertTrue(player.init(app, dir.getPath() + File.separator, null, "voice.dat", listener) >= 0);
        playUntilEnded(player, ended);
        assertEquals("[前方500米右转]", ended.toString());

        final Thread main = Thread.currentThread();
        final boolean[] hung = {false};
        Timer watchdog = new Timer(true);
        watchdog.schedule(new TimerTask() {
            @Override
            public void run() {
                hung[0] = true;
                main.interrupt();
            }
        }, 5000);
        assertTrue(player.init(app, dir.getPath() + File.separator, null, "missing.dat", listener) < 0);
        shadowOf(Looper.getMainLooper()).idle();
        watchdog.cancel();
        Thread.interrupted();
        assertFalse("the main thread waited for a queued text", hung[0]);
        assertEquals("error 1", ended.get(ended.size() - 1));
    }

    @Test
    public void packWithoutItsDataFileIsDroppedAndItsMetaDeleted() throws Exception {
        writePack("gone", "gone.dat", true);
        NaviSpeechManager manager = new NaviSpeechManager(app, dir, dir, direct);

        assertNull(manager.getFirstReadyPack());
        assertTrue(!new File(dir, "gone.dmeta").exists());
    }

    @Test
    public void aPackSavedBeforeItHadAFileDownloadsToItsOwnFileNotTheVoiceFolder() throws Exception {
        NaviSpeechManager manager = new NaviSpeechManager(app, dir, dir, direct);
        NaviSpeechEntity pack = new NaviSpeechEntity(manager);
        pack.loadFromInfo(NaviSpeechMeta.NaviSpeechInfo.newBuilder().setId("new").setName("new").setVersion("1")
                .setUrl("http://127.0.0.1/voice/new.dat").setStatus(3).build(), manager);

        assertTrue(!new File(pack.getLocalFile()).isDirectory());
    }
}
