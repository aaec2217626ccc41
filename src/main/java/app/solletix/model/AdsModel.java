package app.solletix.model;

/**
 * One ad of the Home slider, as the server's "advertising" rows give it.
 */
public class AdsModel {
    private String id;
    private String image;
    private String url;

    public AdsModel(String id, String image, String url) {
        this.id = id;
        this.image = image;
        this.url = url;
    }

    public String getImage() {
        return image;
    }
}
