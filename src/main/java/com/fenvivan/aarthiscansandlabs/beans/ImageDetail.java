/*
 * Carries one image record: an int id, a name, an image string, a format string and a
 * request-image string. The only constructor takes all five values, so there is no no-argument
 * form and every field must be supplied up front, though setters can change each one afterwards.
 */
package com.fenvivan.aarthiscansandlabs.beans;

public class ImageDetail {
    private int id;
    private String image_name, encoImage, imageformat, requestImage;



    public String getRequestImage() {
        return requestImage;
    }

    public void setRequestImage(String requestImage) {
        this.requestImage = requestImage;
    }

    public String getImageformat() {
        return imageformat;
    }

    public void setImageformat(String imageformat) {
        this.imageformat = imageformat;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getEncoImage() {
        return encoImage;
    }

    public void setEncoImage(String encoImage) {
        this.encoImage = encoImage;
    }

    /**
     * Parameter order is id, image_name, encoImage, imageformat, requestImage. The four Strings
     * share a type, so a misordered call still compiles.
     */
    public ImageDetail(int id, String image_name, String encoImage, String imageformat, String requestImage) {
        this.id = id;
        this.image_name = image_name;
        this.encoImage = encoImage;
        this.imageformat = imageformat;
        this.requestImage = requestImage;
    }
}
