/*
 * Callbacks through which image list rows report delete and image taps by position.
 */
package obravo.in.eoffice.activity.adapter;

public interface RemoveSelectedImages {
    void removeSelectedImages(int index);

    void showMessage(int index);
}
