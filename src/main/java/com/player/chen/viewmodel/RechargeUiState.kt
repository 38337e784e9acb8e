/*
 * Immutable recharge data exposed as a UiState, with a default value for every field.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiState
import com.player.chen.model.FirstRechargeBean
import com.player.chen.model.RechargeListBean

/**
 * Built with no arguments, it means not recharged, no first-recharge config and an empty recharge
 * list.
 */
data class RechargeUiState(
    val isRecharged: Boolean = false,
    val firstRechargeConfig: FirstRechargeBean? = null,
    val rechargeList: List<RechargeListBean> = emptyList(),
) : UiState
