/*
 * Adds one point to a tapped student and redraws that row shortly afterwards.
 */
package com.dorlavio.remotecontroller.ui.evaluation

import android.support.v7.widget.RecyclerView
import android.view.View
import app.frame.kit.ui.toast.ToastUtils
import lib.frame.common.debug.log.Logger
import app.ui.ids.ViewIds
import com.dorlavio.remotecontroller.base.OnItemClickListener

internal class StudentItemClickListener(val activity: EvaluationActivity) : OnItemClickListener {

    override fun onItemClick(view: View, position: Int, extra: Int) {
        Logger.log(activity.tag, "onItemCLick : $position , $extra")
        // Skips taps whose position lies outside the adapter's items, such as
        // RecyclerView.NO_POSITION (-1) from a holder that is no longer bound.
        if (EvaluationActivity.getAdapter(activity) != null && position >= 0 && position < EvaluationActivity.getAdapter(
                activity
            )!!.getItems().size
        ) {
            val score = EvaluationActivity.getAdapter(activity)!!.getItems()[position].score
            // A null score counts as 0, so the first tap gives 1 and a score of 4 becomes 5.
            var newScore = if (score != null) score else 0
            newScore++
            EvaluationActivity.getAdapter(activity)!!.getItems()[position].score = newScore
            // Copies the new score into the activity's list, which is what onDestroy posts.
            EvaluationActivity.getStudents(activity)[position].score = EvaluationActivity.getAdapter(activity)!!
                .getItems()[position].score
            ToastUtils.show(activity.applicationContext, "已点赞")
            val recyclerView: RecyclerView = activity.findViewById<RecyclerView>(ViewIds.recyclerview)
            recyclerView.postDelayed(ItemChangedRunnable(this, position), 100)
        }
    }
}
