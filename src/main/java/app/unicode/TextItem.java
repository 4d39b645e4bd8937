/*
 * Serializable wrapper around one string, keeping Object's identity equality.
 */
package app.unicode;

import java.io.Serializable;

public final class TextItem implements Serializable {
    private String text;

    public TextItem(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }
}
