/*
 * Plays frame-by-frame animations on ImageViews, where each animation is a typed-array resource
 * that lists drawable ids. One shared loader keeps one task per ImageView in a weak map. play()
 * resolves the frame ids and either retargets the view's existing task or creates a new one; the
 * caller must then call start(). Each task posts a Runnable on a Handler every 1000/fps ms and
 * shows the next frame, decoding into a reusable bitmap when one could be made and otherwise using
 * setImageResource. Once a task is stopped or its view is gone, the Runnable reports the view to a
 * release listener, which drops the map entry.
 */
package com.evrovan.map.android.maps.util.frameanim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.evrovan.map.mobile.geo.DrawableBitmapUtils;

import java.lang.ref.SoftReference;
import java.util.WeakHashMap;

public class FrameAnimLoader {
    /**
     * Holds the fps from the latest play() call; only newly created tasks use it.
     */
    private int fps = 10;
    private Context context;
    private WeakHashMap<ImageView, FrameAnimTask> loaders;

    private static FrameAnimLoader instance = null;
    private FrameAnimLoader(Context context) {
        this.context = context;
        loaders = new WeakHashMap<ImageView, FrameAnimTask>();
    }
    /**
     * The context from the first call is kept for the life of the process, and later arguments are
     * ignored.
     */
    public static FrameAnimLoader getInstance(Context context) {
        if (instance == null) instance = new FrameAnimLoader(context);
        return instance;
    }

    public interface ViewReleaseListener {
        void onViewReleased(ImageView view);
    }

    public FrameAnimTask play(ImageView view, int animId, int fps) {

        this.fps = fps;

        int[] frameIds = getResourceIds(animId);
        FrameAnimTask frameAnimRunner;
        // A reused task keeps its original fps, view reference and bitmap; only its frames are
        // replaced, and it is stopped.
        if (loaders.containsKey(view)) {
            frameAnimRunner = loaders.get(view);
            frameAnimRunner.setFrameIds(frameIds);
        } else {
            frameAnimRunner = new FrameAnimTask(view, frameIds, this.fps);
            frameAnimRunner.setReleaseListener(new ViewReleaseListener() {
                @Override
                public void onViewReleased(ImageView view) {
                    // Removing the entry means the next play() for this view builds a fresh task.
                    if (loaders.containsKey(view)) loaders.remove(view);
                }
            });
            loaders.put(view, frameAnimRunner);
        }
        // Every play() resets looping to false, so a caller that wants a loop must call
        // setLoop(true) on the returned task.
        frameAnimRunner.setLoop(false);
        return frameAnimRunner;
    }

    private int[] getResourceIds(int id) {
        // Entries in the array that are not resource references become 0.
        TypedArray ar = context.getResources().obtainTypedArray(id);
        final int len = ar.length();
        int[] ids = new int[ar.length()];

        for (int i = 0; i < len; i++){
            ids[i] = ar.getResourceId(i, 0);
        }
        ar.recycle();
        return ids;
    }

    public class FrameAnimTask {

        private int frameIds[];
        /**
         * -1 means no frame has been shown yet, so the first nextFrameId() returns index 0.
         */
        private int frameIndex;
        private boolean running;
        /**
         * A soft reference lets the view be collected while a tick is still pending.
         */
        private SoftReference<ImageView> viewRef;

        private ViewReleaseListener releaseListener;

        private Handler handler;
        private int frameDelay;
        private BitmapFactory.Options decodeOptions;

        FrameAnimTask(ImageView view, int[] frameIds, int fps) {
            handler = new Handler();

            this.frameIds = frameIds;
            frameIndex = -1;
            viewRef = new SoftReference<ImageView>(view);
            running = false;
            // fps must be positive, because 0 throws ArithmeticException from the integer
            // division; for example fps 10 gives 100 ms and fps 3 gives 333 ms.
            frameDelay = 1000/fps;
            // inBitmap reuse needs API 11+. The reusable bitmap is sized from the view's current
            // drawable. If no bitmap can be derived from it, both the options and reusableBitmap
            // stay null and every frame uses setImageResource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                Bitmap bitmap = DrawableBitmapUtils.drawableToBitmap(view.getDrawable());
                if (bitmap == null) return;
                reusableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                decodeOptions = new BitmapFactory.Options();
                decodeOptions.inBitmap = reusableBitmap;
                decodeOptions.inMutable = true;
                decodeOptions.inSampleSize = 1;
            }

        }
        private Bitmap reusableBitmap = null;
        private boolean loop = false;

        Runnable frameRunner = new Runnable() {
            @Override
            public void run() {
                ImageView view = viewRef.get();
                // This call comes before the running check so that stepping past the last frame
                // can stop the task on this same tick.
                int frameId = nextFrameId();
                if (running && !(view == null)) {
                    // The next tick is queued before drawing, so ticks keep coming while the view
                    // is hidden; drawing is only skipped then.
                    handler.postDelayed(this, frameDelay);

                    if (view.isShown()) {
                        if (reusableBitmap != null) {
                            // Try to decode the next image using the previous bitmap

                            Bitmap bitmap = null;
                            try {
                                bitmap = BitmapFactory.decodeResource(view.getResources(), frameId, decodeOptions);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (bitmap != null) {
                                // Success, the new bitmap reused the previous one, so set
                                // the reused bitmap in the ImageView
                                view.setImageBitmap(bitmap);
                            } else {
                                // Failure, fallback to the regular way
                                view.setImageResource(frameId);
                                // release the reusableBitmap
                                reusableBitmap.recycle();
                                // After one failed decode, every later frame takes the
                                // setImageResource path.
                                reusableBitmap = null;
                            }
                        } else {
                            view.setImageResource(frameId);
                        }
                    }
                } else {
                    // view may be null here, when the soft reference was cleared.
                    if (releaseListener != null) {
                        releaseListener.onViewReleased(view);
                    }
                }
            }
        };

        /**
         * Example with three frames and no loop: successive calls return indices 0, 1, 2, then 3
         * is clamped back to 2 and the task stops.
         */
        private int nextFrameId() {
            frameIndex++;
            if (frameIndex >= frameIds.length) {
                if (loop) frameIndex = 0;
                else {
                    frameIndex = frameIds.length - 1;
                    stop();
                }

            }
            return frameIds[frameIndex];
        }

        void setFrameIds(int[] frameIds) {
            // A tick already posted is not removed here; start() removes it before posting again.
            stop();
            this.frameIds = frameIds;
            frameIndex = -1;
            running = false;
        }

        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        public synchronized void start() {
            // Removing pending callbacks first keeps repeated start() calls from running two tick
            // chains.
            handler.removeCallbacks(frameRunner);
            running = true;
            handler.post(frameRunner);
        }

        public synchronized void stop() {
            // Only the flag is cleared; the chain ends at the next tick, which calls the release
            // listener.
            running = false;
        }

        public void setReleaseListener(ViewReleaseListener listener) {
            releaseListener = listener;
        }
    }

}
