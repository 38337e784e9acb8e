/*
 * Binds each recharge record to an item_record row, showing its product, order id, pay date and
 * added value.
 */
package com.player.chen.feature.record

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.player.chen.R
import com.player.chen.model.RechargeRecordResult

class RechargeRecordAdapter :
    BaseQuickAdapter<RechargeRecordResult, BaseViewHolder>(R.layout.item_record) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: RechargeRecordResult) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvOrder = holder.getView<TextView>(R.id.tv_order)
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val tvValue = holder.getView<TextView>(R.id.tv_value)

        tvTitle.text = item.product

        if (!TextUtils.isEmpty(item.orderid)) {
            tvOrder.text = context.getString(R.string.str_order_tip, item.orderid)
        } else {
            // Set explicitly because rows are recycled; otherwise a previous record's order text
            // would remain.
            tvOrder.text = ""
        }
        tvDate.text = item.pay_date
        // coins and presend are joined by + and shown with a leading plus sign, so a total of 120
        // reads "+120".
        tvValue.text = "+${(item.coins + item.presend)}"

    }

}
