/*
 * Boolean event payload; setValue returns this, so creating and setting chain.
 */
package co.ralvafen.stark.util;

public class EventNotification {

    private boolean value;

    public boolean getValue() {
        return value;
    }

    public EventNotification setValue(boolean value) {
        this.value = value;
        return this;
    }
}
