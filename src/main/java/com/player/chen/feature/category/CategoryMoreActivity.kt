package com.player.chen.feature.category

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.player.chen.common.base.BaseActivity
import com.player.chen.databinding.ActivityMoreCategoryBinding
import com.player.chen.viewmodel.CategoryIntent
import com.player.chen.viewmodel.CategoryViewModel

/**
 * 分类更多
 */
class CategoryMoreActivity : BaseActivity() {

    private val binding by lazy { ActivityMoreCategoryBinding.inflate(layoutInflater) }

    internal val viewModel by viewModels<CategoryViewModel>()
    private var pageIndex = 1

    private fun initView() {
        val title = intent.getStringExtra("title") ?: "More"
        val categoryId = intent.getStringExtra("categoryId") ?: ""

        // 设置页面内容
        binding.composeView.setContent {
            CategoryMorePage(
                title,
                viewModel.uiStates.playletList,
                onBack = { finish() }
            )
        }

        viewModel.sendIntent(CategoryIntent.QueryCategory(pageIndex, categoryId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
