/*
 * LiveData observer that shows or hides the tv_bottom_compare text view of
 * MultiPicsCompareActivity from each posted Boolean.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds

internal class CompareButtonObserver(private val activity: MultiPicsCompareActivity) : Observer<Boolean> {

    override fun onChanged(visible: Boolean?) {
        // A null value hides the view, the same as false does.
        if (visible != null) {
            (activity.findView(ViewIds.tv_bottom_compare) as TextView).visibility =
                    if (visible) View.VISIBLE else View.GONE
        } else {
            (activity.findView(ViewIds.tv_bottom_compare) as TextView).visibility = View.GONE
        }
    }

}
