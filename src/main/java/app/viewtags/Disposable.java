/*
 * A single release hook; implementers free what they hold in dispose.
 */
package app.viewtags;

public interface Disposable {
    void dispose();
}
