/*
 * Abstract base for a guide step that subclasses start with execute() and stop with cancel().
 * Neither method uses T.
 */
package com.velvalix.frame.guide.view;

public abstract class GuideAction<T> {
    public abstract void execute();
    public abstract void cancel();
}
