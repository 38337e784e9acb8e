/*
 * Handles recharge-screen intents by querying the first-recharge status, the first-recharge offer
 * and product lists, and pushes each result into the UI state through sendUiState. firstCharge
 * sets the global AppConstant.isRecharged flag, which queryRechargeList reads for product type 3.
 * The status query should therefore finish before the type 3 list is loaded. When the user has not
 * yet recharged, the offer is fetched as well and kept in state as firstRechargeConfig.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.BaseViewModel
import com.player.chen.common.global.AppConstant
import com.player.chen.common.network.req.RechargeReq
import com.player.chen.model.RechargeListBean
import com.player.chen.network.RetrofitNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RechargeViewModel @Inject constructor() :
    BaseViewModel<RechargeUiState,RechargeIntent>(RechargeUiState()) {
    override fun handleEvent(event: RechargeIntent) {
        when (event) {
            //查询首充信息
            is RechargeIntent.QueryFirstRecharge -> {
                firstCharge()
            }
            is RechargeIntent.QueryRechargeList -> {
                queryRechargeList(event.productType)
            }
        }
    }

    /**
     * 查询首充状态
     */
    private fun firstCharge(){
        request({ RetrofitNetwork.api.firstCharge() },{
            //判断是否首冲 0 为未首充
            if (it.topup == 0){ //是否首充,false为首充
                AppConstant.isRecharged = false
                firstRechargeConf()
            } else {
                AppConstant.isRecharged = true //是否首充,true已经首充
                sendUiState { copy(isRecharged = true) }
            }
        },{
            // A failed status query counts as already recharged, so no offer is loaded and type 3
            // lists pass through unchanged.
            AppConstant.isRecharged = true
        })
    }

    /**首充样式特殊处理*/
    private fun queryRechargeList(productType:Int){
        request({RetrofitNetwork.api.rechargeList(RechargeReq(productType))},{
            if (productType == 3) {
                //首充弹框判断逻辑： 1.一档的（请求接口动态返回，金额不写死）==》 2.最低档位的充值（金额也是动态返回）
                val newList = arrayListOf<RechargeListBean>()
                if (!AppConstant.isRecharged ){//未首充
                    // Read from the current state, so it stays null if the offer request has not
                    // returned yet. Nothing is added and newList stays empty.
                    uiStates.firstRechargeConfig?.let {rechargeConfig ->
                        newList.add(
                            RechargeListBean(rechargeConfig.price,
                            rechargeConfig.coins,rechargeConfig.presend,
                            rechargeConfig.product_id,productType)
                        )
                    }
                    // Example: offer present and server prices 30, 6, 12 gives the list [offer,
                    // the 6 item]. A single-item list or a missing offer falls through to the full
                    // server list.
                    if (it.size > 1 && newList.size > 0){//非空且含有多档,最低档位
                        val byPrice = it.sortedBy { item->item.price.toDouble() }
                        newList.add(byPrice[0])
                    } else {//没有一档,接口数据改变使用接口数据
                        newList.addAll(it)
                    }
                } else {//已经首充
                    newList.addAll(it)
                }
                sendUiState { copy(rechargeList = newList) }
            } else {
                // Other product types show the server list as returned.
                sendUiState { copy(rechargeList = it) }
            }
        },{})
    }

    /**
     * 查询首充配置
     */
    private fun firstRechargeConf(){
        request({RetrofitNetwork.api.firstChargeConf()},{
            sendUiState { copy(isRecharged = false,firstRechargeConfig = it) }
        },{})
    }
}
