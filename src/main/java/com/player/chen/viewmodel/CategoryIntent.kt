/*
 * Intent that asks for one page of playlets in a category.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.UiIntent

sealed class CategoryIntent : UiIntent {

    data class QueryCategory(val page: Int = 1, val categoryId: String) : CategoryIntent()

}
