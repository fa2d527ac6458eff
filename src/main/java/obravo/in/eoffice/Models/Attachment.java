/*
 * A plain holder that pairs one picked image's encoded text with the caption typed for it; both
 * fields stay null until their setters run.
 */
package obravo.in.eoffice.Models;

/**
 * An attached image as a base64 JPEG data URI, with its caption.
 */
public class Attachment {

    private String base64Image;
    private String message;

    public String getBase64Image() {
        return base64Image;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
