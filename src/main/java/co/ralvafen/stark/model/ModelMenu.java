/*
 * A mutable menu entry with an id, a title, an image, a color and a second title, all set through
 * setters after construction. AdapterActionMenu reads the title and image as given. It treats any
 * non-zero color as a switch to red rather than as a color value.
 */
package co.ralvafen.stark.model;

public class ModelMenu {
    private int id;
    private String title;
    private int image;
    private int color;
    private String titleTryPremium;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTitleTryPremium() {
        return titleTryPremium;
    }

    public void setTitleTryPremium(String titleTryPremium) {
        this.titleTryPremium = titleTryPremium;
    }
}
