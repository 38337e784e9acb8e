/*
 * Binds coin record items into item_record rows: the source as title, the happened date as date,
 * and the signed coin count as value, with its color chosen by sign.
 */
package com.player.chen.feature.record

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.player.chen.R
import com.player.chen.model.CoinRecordItem

class CoinRecordAdapter :
    BaseQuickAdapter<CoinRecordItem, BaseViewHolder>(R.layout.item_record) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CoinRecordItem) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvOrder = holder.getView<TextView>(R.id.tv_order)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvValue = holder.getView<TextView>(R.id.tv_value)
        tvTitle.text = item.source
        tvDate.text = item.happend_date
        // Negative counts already carry a minus, so only zero and positive ones get a plus: -5
        // shows "-5", 0 shows "+0", 12 shows "+12".
        tvValue.text = (if (item.coins < 0) "" else "+") + "${item.coins}"
        if (item.coins < 0){
            tvValue.setTextColor(Color.parseColor("#FF09A84C"))
        }else{
            tvValue.setTextColor(Color.parseColor("#FFFF3C0B"))
        }
    }
}
