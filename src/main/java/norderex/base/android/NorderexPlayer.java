/*
 * Behaves as MediaPlayer; its one added method has an empty body.
 */
package norderex.base.android;

import android.media.MediaPlayer;

public class NorderexPlayer extends MediaPlayer
{
    public void setUseDefaultInputSource(boolean taxicabPlayback)
    {
    }
}
