package com.player.chen.constant

/*
 * Description: 页面路由地址
 */
object RouterPath {

    /**
     * 首页
     */
    const val HOME = "main_tab_home"

    /**
     * 发现
     */
    const val DISCOVER = "main_tab_discover"

    /**
     * 奖励
     */
    const val REWARD = "main_tab_reward"

    /**
     * 收藏
     */
    const val COLLECT = "main_tab_collect"

    /**
     * 我的
     */
    const val MINE = "main_tab_mine"

    /**
     * 充值
     */
    const val RECHARGE = "page_recharge"

}
