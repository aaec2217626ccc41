package app.solletix.model;

/**
 * One amenity a post can offer: its name, a free text, whether it is ticked, and its icon.
 */
public class AmenitiesListModel {
    private String name;
    private String text;
    private boolean aBoolean;
    private int image;

    public AmenitiesListModel(String name, String text, boolean aBoolean, int image) {
        this.name = name;
        this.text = text;
        this.aBoolean = aBoolean;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public int getImage() {
        return image;
    }
}
