/*
 * Holds one property row for the list screens, which read it back through getters. Only status and
 * fav_status have setters, so a list can change those two in place without building a new row.
 * other_data carries the chips drawn under the row, and location is kept next to the price and the
 * creation time.
 */
package app.solletix.model;

import java.util.ArrayList;

/**
 * One property row of the Home, favourites and my-properties lists. fav_status is "1" for a
 * favourite and "0" otherwise; the form without it (my own properties) leaves it "0".
 */
public class PropertiesListModel {
    private String id;
    private String status;
    private String property_name;
    private String description;
    private String amenity;
    private String kes_price;
    private String created_at;
    private String image;
    private String fav_status;
    /**
     * The list passed to the constructor is stored as the same reference, so later changes the
     * caller makes to it show in this row too.
     */
    private ArrayList<AmenitiesModel> other_data;
    private String location;

    /**
     * Every field is stored exactly as given, with no null checks, so a null from the caller comes
     * back out of the matching getter.
     */
    public PropertiesListModel(String id, String status, String property_name, String description, String amenity,
                               String kes_price, String created_at, String image, String fav_status,
                               ArrayList<AmenitiesModel> other_data, String location) {
        this.id = id;
        this.status = status;
        this.property_name = property_name;
        this.description = description;
        this.amenity = amenity;
        this.kes_price = kes_price;
        this.created_at = created_at;
        this.image = image;
        this.fav_status = fav_status;
        this.other_data = other_data;
        this.location = location;
    }

    /**
     * Delegates to the full constructor with fav_status "0", so a row built this way reads as not
     * a favourite rather than returning null from getFav_status.
     */
    public PropertiesListModel(String id, String status, String property_name, String description, String amenity,
                               String kes_price, String created_at, String image,
                               ArrayList<AmenitiesModel> other_data, String location) {
        this(id, status, property_name, description, amenity, kes_price, created_at, image, "0", other_data, location);
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProperty_name() {
        return property_name;
    }

    public String getKes_price() {
        return kes_price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getImage() {
        return image;
    }

    public String getFav_status() {
        return fav_status;
    }

    public void setFav_status(String fav_status) {
        this.fav_status = fav_status;
    }

    public ArrayList<AmenitiesModel> getOther_data() {
        return other_data;
    }

    public String getLocation() {
        return location;
    }
}
