/*
 * Backs the student grid with an in-memory list and binds each row through StudentViewHolder,
 * giving every holder the same click listener.
 */
package com.dorlavio.remotecontroller.ui.evaluation

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import lib.frame.common.debug.log.Logger
import app.ui.ids.ResLayouts
import com.dorlavio.remotecontroller.base.OnItemClickListener
import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo

class StudentAdapter(private val context: Context, private val itemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<StudentViewHolder>() {
    private val tag = "StudentAdapter"
    private val items = ArrayList<EvaluationStudentInfo>()

    /**
     * Returns the live list, not a copy; the click listener raises scores directly in these items.
     */
    fun getItems(): ArrayList<EvaluationStudentInfo> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Appends rather than replaces, so two calls with 3 students each leave 6 rows; the whole grid
     * is then redrawn.
     */
    fun addItems(moreItems: List<EvaluationStudentInfo>) {
        Logger.log(tag, "notifyData(moreItems)")
        items.addAll(moreItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentViewHolder {
        val view =
            LayoutInflater.from(context).inflate(ResLayouts.rc_layout_evaluation_student_item, parent, false)
        return StudentViewHolder(context, view, itemClickListener)
    }

    override fun onBindViewHolder(holder: StudentViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
