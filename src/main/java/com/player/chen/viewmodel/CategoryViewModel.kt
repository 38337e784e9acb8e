/*
 * Turns a QueryCategory intent into a network request, and the playlet list it returns becomes the
 * new UI state.
 */
package com.player.chen.viewmodel

import com.player.chen.common.base.BaseViewModel
import com.player.chen.common.network.req.CategoryReq
import com.player.chen.network.RetrofitNetwork
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CategoryViewModel @Inject constructor() : BaseViewModel<CategoryUiState, CategoryIntent>(CategoryUiState()) {

    override fun handleEvent(event: CategoryIntent) {
        when (event) {
            is CategoryIntent.QueryCategory -> queryCategory(event.page, event.categoryId)
        }
    }

    /**
     * CategoryReq takes the category id first and the page second, the reverse of this method's
     * parameters.
     */
    private fun queryCategory(page: Int, categoryId: String) {
        request(
            block = { RetrofitNetwork.api.videoCategories(CategoryReq(categoryId, page)) },
            onSuccess = {
                sendUiState { copy(playletList = it.playlet_infos) }
            }
        )
    }

}
