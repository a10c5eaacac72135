/*
 * Empty abstract Binder subclass for media interfaces to extend.
 */
package teldavik.com.audio.operate;

import android.os.Binder;

public abstract class BaseMediaInterface extends Binder {
}
