package app.solletix.model;

/**
 * One amenity a post can offer: its name, a free text, whether it is ticked, and its icon.
 */
public class AmenitiesListModel {
    private String name;
    private String text;
    private boolean checked;
    private int image;

    public AmenitiesListModel(String name, String text, boolean checked, int image) {
        this.name = name;
        this.text = text;
        this.checked = checked;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getImage() {
        return image;
    }
}
