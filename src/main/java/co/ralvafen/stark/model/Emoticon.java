/*
 * Pairs an emoticon's text with an int image value, both fixed at construction.
 */
package co.ralvafen.stark.model;

public class Emoticon {
    private String text;
    private int image;

    public Emoticon(String text, int image) {
        this.text = text;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public int getImage() {
        return image;
    }
}
