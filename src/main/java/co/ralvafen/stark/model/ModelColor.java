/*
 * Holds one int color value, set at construction.
 */
package co.ralvafen.stark.model;

public class ModelColor {
    private int color;

    public ModelColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
