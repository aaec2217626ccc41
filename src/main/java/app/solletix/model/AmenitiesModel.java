package app.solletix.model;

/**
 * One chip of a property row: its text (e.g. "2 Acre") and the drawable shown beside it.
 */
public class AmenitiesModel {
    private String name;
    private int image;

    public AmenitiesModel(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
