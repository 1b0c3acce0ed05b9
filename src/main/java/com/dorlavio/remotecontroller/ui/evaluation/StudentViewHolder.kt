/*
 * Shows one student in the grid: the name, a score in brackets once it is above zero, and a round
 * photo loaded by Glide. Clicks on the whole row go to the shared listener with the holder's
 * current adapter position.
 */
package com.dorlavio.remotecontroller.ui.evaluation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.LoginPreference
import app.common.StringUtil
import lib.frame.common.debug.log.Logger
import app.common.StringUtil as StringUtils
import app.ui.ids.ResDrawables
import app.ui.ids.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dorlavio.remotecontroller.base.OnItemClickListener
import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo

class StudentViewHolder(
    private val context: Context,
    itemview: View,
    itemClickListener: OnItemClickListener?
) : RecyclerView.ViewHolder(itemview), View.OnClickListener {
    private val tag = "StudentViewHolder"
    private val itemClickListener: OnItemClickListener?
    private val nameView: TextView? = itemView.findViewById<TextView>(ViewIds.tv_name)
    private val scoreView: TextView? = itemView.findViewById<TextView>(ViewIds.tv_score)
    private val photoView: ImageView? =
        itemView.findViewById<ImageView>(ViewIds.iv_head)

    init {
        this.itemClickListener = itemClickListener
        itemView.setOnClickListener(this)
    }


    @SuppressLint("SetTextI18n")
    fun bind(info: EvaluationStudentInfo) {
        Logger.log(tag, "info.name : " + info.targetName)
        nameView?.text = (if (StringUtils.isEmpty(info.targetName)) "" else info.targetName)
        val score = info.score
        // Cleared first because holders are reused. A score of 3 shows "(3)", while 0, a negative
        // score or null shows nothing.
        scoreView?.text = ""
        if (score != null) {
            if (score > 0) {
                scoreView?.text = ("(" + score + ")")
            }
        }
        if (StringUtil.isNotEmpty(info.photo)) {
            // The stored photo value is first turned into a download URL; an empty result means no
            // image request is made.
            val photoUrl: String? =
                LoginPreference.getInstance().getDownloadUrl(
                    context,
                    info.photo
                )
            if (StringUtil.isNotEmpty(photoUrl)) {
                val load: RequestBuilder<Drawable> = Glide.with(context).load(photoUrl)
                // Crops to a circle and shows the default user image both while loading and on
                // error.
                load.apply(RequestOptions.bitmapTransform(CircleCrop())
                    .placeholder(ResDrawables.rc_user_photo_launcher)
                    .error(ResDrawables.rc_user_photo_launcher))
                load.into(photoView)
            }
        }
    }

    override fun onClick(v: View) {
        if (itemClickListener != null) {
            // adapterPosition can be -1 when the holder is not bound; StudentItemClickListener
            // rejects that, and extra is always 0 here.
            itemClickListener.onItemClick(v, adapterPosition, 0)
        }
    }
}
