/*
 * Shows either an image or up to two lines of speech dialog, driven by events from the
 * AISpeechController singleton. Recognized text and reply text become DialogEntry items in
 * dialogAry. The list is capped at two by dropping the oldest entry, and showDialogTxt renders it
 * on the UI thread. showStartNavi puts a single prompt on screen and sets a lock,
 * isShowingStartNavi. While the lock is set, new speech entries are dropped and speech stop keeps
 * the screen as is; hideStartNavi clears the lock.
 */
package com.evrovan.map.android.sogounav.pelteza;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.mobile.common.thread.UiThreadRunner;

import java.util.ArrayList;

public class PeltezaNormalView extends RelativeLayout {
    /**
     * The type only picks the text color: TYPE_PROMPT uses speech_text1 color and TYPE_REPLY uses
     * white.
     */
    class DialogEntry {
        public static final int TYPE_PROMPT = 1;
        public static final int TYPE_REPLY = 2;

        public int type;
        public String text;

        public DialogEntry(int type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    private Context mContext;

    private ImageView mScreenShotDogImg;
    private LinearLayout mScreenShotDialogLayout;
    private TextView mScreenShotFirstTxt;
    private TextView mScreenShotSecondTxt;
    private ArrayList<DialogEntry> dialogAry;
    /**
     * Matches the two text views; showDialogTxt ignores any index of 2 or more.
     */
    private final int MAX_DIALOG_LEN = 2;

    /**
     * Set by showStartNavi and cleared only by showDogImg.
     */
    private boolean isShowingStartNavi = false;

    public PeltezaNormalView(Context context) {
        super(context);
        mContext = context;
        inflate(context, R.layout.sogounav_pelteza_normal, this);

        mScreenShotDogImg = (ImageView)findViewById(R.id.sogounav_ScreenShotDogImg);
        mScreenShotDialogLayout = (LinearLayout)findViewById(R.id.sogounav_ScreenShotDialogLayout);
        mScreenShotFirstTxt = (TextView)findViewById(R.id.sogounav_ScreenShotFirstTxt);
        mScreenShotSecondTxt = (TextView)findViewById(R.id.sogounav_ScreenShotSecondTxt);

        dialogAry = new ArrayList<DialogEntry>();
        // The listener is registered when the view is built, so speech events reach this view from
        // then on.
        AISpeechController.getInstance().setSpeechEventListener(screenShotListener);
    }

    /**
     * Each text view is capped at 2/5 of the configured width using integer math, e.g. a width of
     * 501 gives 1002 / 5 = 200 px.
     */
    public void resize() {
        setLayoutParams(new FrameLayout.LayoutParams(PeltezaConfig.peltezaWidth, PeltezaConfig.peltezaHeight));
        mScreenShotFirstTxt.setMaxWidth(PeltezaConfig.peltezaWidth * 2 / 5);
        mScreenShotSecondTxt.setMaxWidth(PeltezaConfig.peltezaWidth * 2 / 5);
    }

    /**
     * Runs on the caller's thread, unlike showDialogTxt. It resets the list and both text views,
     * and clears the start-navi lock.
     */
    private void showDogImg() {
        mScreenShotDogImg.setVisibility(View.VISIBLE);
        mScreenShotDialogLayout.setVisibility(View.INVISIBLE);

        dialogAry.clear();
        mScreenShotFirstTxt.setText("");
        mScreenShotFirstTxt.setVisibility(View.GONE);
        mScreenShotSecondTxt.setText("");
        mScreenShotSecondTxt.setVisibility(View.GONE);

        isShowingStartNavi = false;
    }

    private void showDialogTxt() {
        // The runnable reads dialogAry when it runs, not when it is posted, so it shows whatever
        // the list holds at that moment.
        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Resources res = mContext.getResources();

                // Only slots that hold an entry are updated. With one entry, the second view keeps
                // whatever state it had, which the clearing in showDogImg or showStartNavi sets to
                // GONE.
                for(int i = 0; i < dialogAry.size(); i++) {
                    DialogEntry entry = dialogAry.get(i);
                    int iColor = R.color.sogounav_speech_text1_color;
                    switch(i) {
                        case 0:
                            mScreenShotFirstTxt.setText(entry.text);
                            mScreenShotFirstTxt.setVisibility(View.VISIBLE);
                            iColor = (entry.type == DialogEntry.TYPE_PROMPT) ?
                                R.color.sogounav_speech_text1_color : R.color.sogounav_white;
                            mScreenShotFirstTxt.setTextColor(res.getColor(iColor));
                            break;
                        case 1:
                            mScreenShotSecondTxt.setText(entry.text);
                            mScreenShotSecondTxt.setVisibility(View.VISIBLE);
                            iColor = (entry.type == DialogEntry.TYPE_PROMPT) ?
                                R.color.sogounav_speech_text1_color : R.color.sogounav_white;
                            mScreenShotSecondTxt.setTextColor(res.getColor(iColor));
                            break;
                        default:
                            break;
                    }
                }

                mScreenShotDogImg.setVisibility(View.INVISIBLE);
                mScreenShotDialogLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /** start navi start from pelteza */
    public void showStartNavi(String text) {
        // Clearing first makes the start-navi prompt the only entry on screen.
        dialogAry.clear();
        mScreenShotFirstTxt.setText("");
        mScreenShotFirstTxt.setVisibility(View.GONE);
        mScreenShotSecondTxt.setText("");
        mScreenShotSecondTxt.setVisibility(View.GONE);

        DialogEntry entry = new DialogEntry(DialogEntry.TYPE_PROMPT, text);
        dialogAry.add(entry);
        showDialogTxt();

        isShowingStartNavi = true;
    }

    /** hide showStartNavi page */
    public void hideStartNavi() {
        showDogImg();
    }

    /**
     * Does nothing while start-navi is shown. Otherwise it appends and then trims from the front:
     * [A, B] plus C becomes [A, B, C], then [B, C].
     */
    private void addDialogText(DialogEntry entry) {
        if(isShowingStartNavi) return;

        dialogAry.add(entry);
        while(dialogAry.size() > MAX_DIALOG_LEN) {
            dialogAry.remove(0);
        }
    }

    private AISpeechController.SpeechEventListener screenShotListener = new AISpeechController.SpeechEventListener() {
        // True at first and after each final result, so the next result opens a new reply entry.
        private boolean startNewReply = true;
        @Override
        public void onSpeechStop() {
            if(isShowingStartNavi == false)
                showDogImg();
        }

        @Override
        public void onSpeechStart() {
        }

        @Override
        public void onSpeechText(String text) {
            // Each recognized text is a new prompt entry, even if the same text came before.
            addDialogText(new DialogEntry(DialogEntry.TYPE_PROMPT, text));
            showDialogTxt();
        }

        @Override
        public void onSpeechResult(String text, boolean isFinal) {
            // The first partial of a reply adds a new entry. Later partials rewrite the text of
            // the last entry in the list when it is a reply.
            if(startNewReply){
                addDialogText(new DialogEntry(DialogEntry.TYPE_REPLY, text));
                startNewReply = false;
            } else {
                // If the last entry is a prompt, or the reply was dropped during start-navi so
                // only the start-navi prompt remains, the partial text changes nothing on screen.
                if(!dialogAry.isEmpty()) {
                    DialogEntry e = dialogAry.get(dialogAry.size() - 1);
                    if(e.type == DialogEntry.TYPE_REPLY) e.text = text;
                }
            }
            // A result that is both first and final adds one entry and leaves the next result free
            // to start a new one.
            if(isFinal) startNewReply = true;
            showDialogTxt();
        }
    };
}
