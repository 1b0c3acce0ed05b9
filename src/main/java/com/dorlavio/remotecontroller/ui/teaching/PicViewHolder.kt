/*
 * Holds one grid cell. loadImage asks Glide to load a path into the cell's ImageView. A click on
 * the cell forwards its current adapter position to the item click listener, with 0 as the
 * sub-position.
 */
package com.dorlavio.remotecontroller.ui.teaching

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorlavio.remotecontroller.R
import com.dorlavio.remotecontroller.base.OnItemClickListener

/**
 * 图片的ViewHolder
 */
class PicViewHolder (private val context: Context, itemview: View
                     , private val clickListener: OnItemClickListener?) :
        RecyclerView.ViewHolder(itemview),View.OnClickListener {

    private val imageView = itemView.findViewById<ImageView>(R.id.aiv)

    fun loadImage(path: String) {
        val requestBuilder = Glide.with(context).load(path)

        requestBuilder.apply(RequestOptions())
        requestBuilder.into(imageView)

    }

    override fun onClick(v: View?) {
        // The adapter position is read at click time, so it stays correct after the holder is
        // rebound.
        clickListener?.onItemClick(v, adapterPosition, 0)
    }

    init {
        // The listener is registered once when the holder is created and is kept across rebinds.
        itemView.setOnClickListener(this)
    }
}
