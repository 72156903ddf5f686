/*
 * Holds one key and value pair that RalvafenAdjustTracking adds to an Adjust event as a callback
 * parameter.
 */
package co.ralvafen.stark.util.adjustTracking;

public class AdjustParameter {
    private String key, value;

    public AdjustParameter() {
    }

    public AdjustParameter(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
