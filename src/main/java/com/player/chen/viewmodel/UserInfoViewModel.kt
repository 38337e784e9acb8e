/*
 * Routes the QueryUserInfo intent to the user info endpoint through request. On success it copies
 * the returned amount into the shared AppConstant.userData before building new state by copying
 * the response into the current UiState.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.BaseViewModel
import com.player.chen.common.global.AppConstant
import com.player.chen.network.RetrofitNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UserInfoViewModel @Inject constructor():
    BaseViewModel<UserInfoUiState, UserInfoIntent>(UserInfoUiState()) {
    override fun handleEvent(event: UserInfoIntent) {
        when (event) {
            is UserInfoIntent.QueryUserInfo -> queryUserInfo()
        }
    }

    private fun queryUserInfo() {
        // The safe call leaves AppConstant.userData null when it was null, and replaces only
        // amount when set.
        request(
            block = {
                RetrofitNetwork.api.userInfo()
            },
            onSuccess = {
                AppConstant.userData = AppConstant.userData?.copy(amount = it.amount)
                sendUiState { copy(it) }
            }
        )
    }
}
