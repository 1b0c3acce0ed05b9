/*
 * RecyclerView adapter that shows one image per path, binding each through PicViewHolder with the
 * shared click listener. It keeps the list reference it is given, so it and PicShowActivity's
 * picPaths share entries.
 */
package com.dorlavio.remotecontroller.ui.teaching

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorlavio.remotecontroller.R
import com.dorlavio.remotecontroller.base.OnItemClickListener
import java.util.ArrayList

class PicAdapter(mContext: Context, private val items: ArrayList<String>, myItemClickListener: OnItemClickListener) : RecyclerView.Adapter<PicViewHolder>() {

    private val context = mContext

    private val clickListener = myItemClickListener


    override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
        holder.loadImage(items[position])
    }

    override fun getItemCount(): Int {

        return items.size
    }

    fun updatePicAt(index: Int, picPath: String) {
        // Out-of-range indexes are ignored: for a list of 3, index 3 changes nothing.
        if (index in 0 until items.size) {
            items[index] = picPath
            // Only this one cell is rebound, so it reloads the new path.
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder = PicViewHolder(context
            ,LayoutInflater.from(context).inflate(R.layout.rc_layout_show_pic_item, parent, false), clickListener)

}
