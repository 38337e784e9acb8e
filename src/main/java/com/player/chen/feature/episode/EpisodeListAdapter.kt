/*
 * Binds each episode cell in a list adapter. It shows the episode number and a lock badge chosen
 * by the deblocking state, and highlights the cell whose episode matches currentIndex by swapping
 * its number for a Lottie animation and its background for the selected shape.
 */
package com.player.chen.feature.episode

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.player.chen.R
import com.player.chen.model.EpisodeData

class EpisodeListAdapter : BaseQuickAdapter<EpisodeData, BaseViewHolder>(R.layout.item_episode) {
    /**
     * Zero-based, while series_num is one-based: the item with series_num 3 is highlighted when
     * currentIndex is 2.
     */
    var currentIndex = 0

    override fun convert(holder: BaseViewHolder, item: EpisodeData) {
        val clRoot = holder.getView<View>(R.id.cl_root)
        val tvIndex = holder.getView<TextView>(R.id.tv_index)
        val ivLock = holder.getView<ImageView>(R.id.iv_lock)
        val lottieView: LottieAnimationView = holder.getView(R.id.lottieView)
        tvIndex.text = item.series_num.toString()
        // Deblocking 2 hides the badge. Value 1 gets the locked drawables, and any other value
        // gets the plain lock drawables.
        ivLock.visibility = if (item.deblocking == 2) View.GONE else View.VISIBLE
        if (item.deblocking == 1) {
            ivLock.setBackgroundResource(R.drawable.bg_video_locked)
            ivLock.setImageResource(R.drawable.ic_video_locked)
        } else {
            ivLock.setBackgroundResource(R.drawable.bg_video_lock)
            ivLock.setImageResource(R.drawable.ic_video_lock)
        }
        // Rows are recycled, so every branch sets the visibility of both tvIndex and lottieView,
        // and no state is left over from an earlier item.
        if (currentIndex == item.series_num - 1) {
            tvIndex.setTextColor(Color.parseColor("#FF3C0B"))
            tvIndex.visibility = View.GONE
            lottieView.visibility = View.VISIBLE
        } else if (item.deblocking != 1) {
            tvIndex.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_episode_lock
                )
            )
            lottieView.visibility = View.GONE
            tvIndex.visibility = View.VISIBLE
        } else {
            tvIndex.setTextColor(Color.parseColor("#FFFFFF"))
            lottieView.visibility = View.GONE
            tvIndex.visibility = View.VISIBLE
        }
        // Uses the same match as above, so the selected background always goes with the animation.
        if (currentIndex == item.series_num - 1) {
            clRoot.setBackgroundResource(R.drawable.shape_episode_item_bg_sel)
        } else {
            clRoot.setBackgroundResource(R.drawable.shape_episode_bg)
        }
    }
}
