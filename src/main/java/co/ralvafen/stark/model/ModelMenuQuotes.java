/*
 * Pairs a title with an int image value, both fixed at construction.
 */
package co.ralvafen.stark.model;

public class ModelMenuQuotes {
    private String title;
    private int image;

    public ModelMenuQuotes(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
