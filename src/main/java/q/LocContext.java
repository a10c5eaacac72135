package q;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * What the SDK's parts share: the application context and the executor its tasks run on.
 */
public interface LocContext {

    Context getContext();

    Executor getExecutor();
}
