/*
 * Shows a two-column grid of playlets for one category, opened with a title and a category id
 * passed as Intent extras. launch packs both extras into the Intent. onCreate sets the binding's
 * root, then initView reads the extras back, installs the Compose content and asks the view model
 * for the first page. The grid takes playletList from the view model's uiStates, and a null list
 * renders as an empty grid.
 */
package com.player.chen.feature.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.player.chen.common.base.BaseActivity
import com.player.chen.databinding.ActivityMoreCategoryBinding
import com.player.chen.viewmodel.CategoryIntent
import com.player.chen.viewmodel.CategoryViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.player.chen.common.utils.cdp
import com.player.chen.feature.home.HomeVideo
import com.player.chen.model.PlayletInfo
import com.player.chen.widget.TopView

/**
 * 分类更多
 */
class CategoryMoreActivity : BaseActivity() {

    private val binding by lazy { ActivityMoreCategoryBinding.inflate(layoutInflater) }

    internal val viewModel by viewModels<CategoryViewModel>()
    private var pageIndex = 1

    private fun initView() {
        // Missing extras fall back to the title "More" and an empty category id, and that empty id
        // is still sent in the query.
        val title = intent.getStringExtra("title") ?: "More"
        val categoryId = intent.getStringExtra("categoryId") ?: ""

        // 设置页面内容
        binding.composeView.setContent {
            CategoryMorePage(
                title,
                viewModel.uiStates.playletList,
                backCall = { finish() }
            )
        }

        // pageIndex starts at 1 and nothing here changes it, so only page 1 is requested.
        viewModel.sendIntent(CategoryIntent.QueryCategory(pageIndex, categoryId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to binding inflates it here, through the lazy delegate.
        setContentView(binding.root)
        initView()
    }

    companion object {
        fun launch(context: Context, title: String, categoryId: String) {
            val intent = Intent(context, CategoryMoreActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("categoryId", categoryId)
            context.startActivity(intent)
        }
    }
}

/**
 * 更多数据的展示页面
 * */
@Composable
fun CategoryMorePage(
    title: String,
    playletList: List<PlayletInfo>? = emptyList(),
    backCall: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TopView(modifier = Modifier, title = title, backCall = backCall)
        LazyVerticalGrid(
            columns = GridCells.Fixed(2)
        ) {
            itemsIndexed(playletList.orEmpty()) { index, video ->
                HomeVideo(
                    modifier = Modifier
                        .padding(top = 10.cdp)
                        .fillMaxWidth(),
                    startMargin = 16.cdp,
                    endMargin = ((if (index % 2 == 0) 0 else 16).cdp),
                    item = video
                )
            }
        }
    }
}
