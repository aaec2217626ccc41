package app.solletix.common;

/**
 * Receives the choice made in the camera-or-gallery dialog.
 */
public interface ImagePicker {

    void fromCamera();

    void fromGallery();
}
