/*
 * Declares queries for a state's readiness, enablement, support for a given count, label and
 * count.
 */
package app.state;

public interface StateQuery {
    boolean isReady();
    boolean isSupported(int count);
    boolean isEnabled();
    String getLabel();
    int getCount();
}
