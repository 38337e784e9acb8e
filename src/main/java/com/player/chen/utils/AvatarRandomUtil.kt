package com.player.chen.utils

import com.player.chen.R
import kotlin.random.Random

/**
 * 随机头像
 */
object AvatarRandomUtil {
    /**
     * bound must be positive or Random.nextInt throws; bound 6 favours the first two.
     */
    private val avatars = intArrayOf(R.drawable.ic_avatar_1, R.drawable.ic_avatar_2, R.drawable.ic_avatar_3, R.drawable.ic_avatar_4)

    /** One of the four avatar drawables, picked at random below [bound]. */
    fun randomAvatar(bound: Int): Int = avatars[Random.nextInt(bound) % avatars.size]
}
