/*
 * Builds an UpdateChecker, passing the context and version name straight to its constructor.
 */
package com.velvalix.frame.guide;

import android.content.Context;

import com.velvalix.frame.guide.update2.UpdateChecker;

public class GuideFactory {
    public static UpdateChecker create(Context context, String versionName) {
        return new UpdateChecker(context, versionName);
    }
}
