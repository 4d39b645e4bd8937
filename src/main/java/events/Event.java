/*
 * Implementers carry their own data; only the kind bits are needed for dispatch.
 */
package events;

/**
 * A message for FavoritesManager's listeners. The kind is a bit set matched against each
 * listener's flags.
 */
public interface Event {
    int getKind();
}
