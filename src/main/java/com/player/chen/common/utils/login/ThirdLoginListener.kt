/*
 * Callbacks through which a login provider reports loading, its login request data and the final
 * outcome.
 */
package com.player.chen.common.utils.login

interface ThirdLoginListener {
    fun done(isSuccess: Boolean)// 登录结果回调
    fun showLoading()
    fun hideLoading()
    fun requestLogin(userId: String, accessToken: String, type: Int, fullName: String, email: String, photoUrl: String)
    // 登录请求
}
