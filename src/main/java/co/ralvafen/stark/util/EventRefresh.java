/*
 * A single boolean event, false until set; setValue returns this for chaining.
 */
package co.ralvafen.stark.util;

public class EventRefresh {

    private boolean value;

    public boolean getValue() {
        return value;
    }

    public EventRefresh setValue(boolean value) {
        this.value = value;
        return this;
    }
}
