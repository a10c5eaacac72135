package net.sf.marineapi.provider.event;

import java.util.EventObject;

/**
 * An event that a provider makes from the sentences it collected.
 */
public abstract class ProviderEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public ProviderEvent(Object source) {
        super(source);
    }
}
