/*
 * Predicate over ViewHost objects: accept returns whether a host passes.
 */
package app.ui.event;

public interface EventFilter {
    public boolean accept(ViewHost host);
}
