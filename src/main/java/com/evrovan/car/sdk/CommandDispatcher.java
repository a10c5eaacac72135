/*
 * Routes incoming commands to handlers by category. The second-highest byte of the command code
 * selects a processor from a static map, and handlers can read the context that the service sets
 * before each dispatch.
 */
package com.evrovan.car.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommandDispatcher implements CommandProcessor {
    private static final CommandDispatcher INSTANCE = new CommandDispatcher();

    private CommandDispatcher() {
    }

    public static CommandDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Keyed by category value, such as 0x310000. A later registration for the same category
     * replaces the earlier one.
     */
    private static Map<Integer, CommandProcessor> processors = new ConcurrentHashMap<Integer, CommandProcessor>();

    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context ctx) {
        this.context = ctx;
    }

    public void registerProcessor(int category, CommandProcessor processor) {

        // ConcurrentHashMap rejects null values, so a null processor unregisters the category
        // instead.
        if (processor == null) {
            processors.remove(category);
        } else {
            Log.e("setProcessor", String.format("%x", category));
            processors.put(category, processor);
        }
    }

    @Override
    public byte[] process(String pkgname, int cmd, byte[] data) {
        Log.d("ServiceProcessor", "exec: " + pkgname);

        // For example, 3211269 is 0x310005, and masking leaves 0x310000, which is 3211264.
        int category = cmd & 0x00FF0000;

        CommandProcessor processor = processors.get(category);

        if (processor != null) {
            return processor.process(pkgname, cmd, data);
        } else {
            Log.e("not find cmdexec", String.format("%x", cmd));
        }

        // An unregistered category yields null, and the binder reply carries that null back.
        return null;
    }
}
