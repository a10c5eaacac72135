// Stand-in for the SIP phone library's call-state event, posted on EventBus (no registry serves it).
package org.sipdroid.sipua;

public class StateChangeEvent {
    public enum State {
        REGISTER, INCOMING, DIALING, ACTIVE, DISCONNECTED
    }

    private final State state;

    public StateChangeEvent(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
