package app.solletix.model;

import java.io.File;

/**
 * One image of a post being written: the server's image id and the uploaded file.
 */
public class AddPostModel {
    private String id;
    private File image;

    public AddPostModel(String id, File image) {
        this.id = id;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public File getImage() {
        return image;
    }

    public void setImage(File image) {
        this.image = image;
    }
}
