/*
 * Finishes the evaluation activity when the back view is clicked.
 */
package com.dorlavio.remotecontroller.ui.evaluation

import android.view.View

internal class BackClickListener(private val activity: EvaluationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
