/*
 * Redraws the row at the stored position in the activity's student adapter.
 */
package com.dorlavio.remotecontroller.ui.evaluation

internal class ItemChangedRunnable(private val listener: StudentItemClickListener, private val position: Int) :
    Runnable {
    override fun run() {
        EvaluationActivity.getAdapter(listener.activity)!!.notifyItemChanged(position)
    }
}
