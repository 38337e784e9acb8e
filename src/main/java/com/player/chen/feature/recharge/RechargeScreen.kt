/*
 * Renders a recharge screen with a balance header, a pager of up to two promotional offers and a
 * two-column grid of regular coin packs. All offer data comes from RechargeViewModel.uiStates.
 * firstRechargeConfig feeds the first-charge offer, the first item with product_type 2 feeds the
 * routine offer, and items with product_type 1 fill the grid. Tapping any purchasable card sends a
 * GooglePayIntent.RechargeOrder with that product's id and price to GooglePayViewModel.
 * RechargeScreen may also pop a first-recharge dialog while the user has not yet recharged.
 */
package com.player.chen.feature.recharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel

import com.player.chen.R
import com.player.chen.common.base.BaseApp
import com.player.chen.common.global.AppConstant
import com.player.chen.common.utils.cdp
import com.player.chen.common.utils.csp
import com.player.chen.common.widget.fangYuanFamily
import com.player.chen.model.RechargeListBean
import com.player.chen.viewmodel.GooglePayIntent
import com.player.chen.viewmodel.GooglePayViewModel
import com.player.chen.viewmodel.RechargeViewModel
import com.player.chen.widget.TopView
import com.player.chen.widget.dialog.FirstRechargeDialog

/**
 * Draws one promotional card: a background image (the first-charge art when type is 1, otherwise
 * the generic art), the title, the price, and the total coins at the right edge. horizontal sets
 * the side padding and fraction sets the share of the available width. Tapping the card orders
 * productId at price exactly as passed, including empty strings when the caller had no bean.
 */
@Composable
fun RechargeAct(
    type: Int,
    title: String,
    productId: String,
    price: String,
    coins: Int = 0,
    send: Int = 0,
    horizontal: Int = 7,
    fraction: Float = 1F,
    viewModel: GooglePayViewModel = hiltViewModel()
) {
    Box(
        Modifier
            .padding(horizontal = horizontal.cdp)
            .fillMaxWidth(fraction)
            .clickable {
                viewModel.sendIntent(
                    GooglePayIntent.RechargeOrder(
                        productId,
                        price
                    )
                )
            }, contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth, painter = painterResource(
            if(type == 1) R.drawable.bg_recharge_first_act else R.drawable.bg_recharge_item_act), contentDescription = null)
        Text(
            title,
            Modifier.padding(start = 8.cdp, top = 13.cdp),
            Color(0xFFE4DDD4),
            14.csp,
            fontWeight = FontWeight.Bold,
            fontFamily = fangYuanFamily
        )

        Text(
            "\uFF04$price",
            Modifier.padding(start = 8.cdp, top = 38.cdp),
            Color(0xFFF3EEE7),
            36.csp,
            fontWeight = FontWeight.Bold,
            fontFamily = fangYuanFamily
        )

        // The shown total is base coins plus bonus. For example, coins 100 and send 20 give "120
        // \n Coins", which renders on two lines.
        Text(
            "${coins + send} \n Coins",
            Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 90.cdp),
            Color(0xFFF3EEE7),
            22.csp,
            fontWeight = FontWeight.Bold,
            fontFamily = fangYuanFamily
        )
    }
}
/**
 * Chooses the page count from the two possible offers. When neither the first-charge config nor a
 * product_type 2 item exists, the function returns before creating any pager state, so the section
 * takes no space at all.
 */
@Composable
private fun RechargeActPage(viewModel: RechargeViewModel) {
    // 确定要显示的页面数量
    val pageCount =   when {
        // Both offers present gives 2 pages. Only one present falls to the next branch and gives 1
        // page.
        viewModel.uiStates.firstRechargeConfig != null && viewModel.uiStates.rechargeList.filter { it.product_type == 2 }.firstOrNull() != null -> 2
        viewModel.uiStates.firstRechargeConfig != null || viewModel.uiStates.rechargeList.filter { it.product_type == 2 }.firstOrNull() != null -> 1
        else -> return
    }

    // 创建 pagerState，动态设置页面数量
    val pagerState = rememberPagerState(pageCount = { pageCount })

    // With two pages, the 15 side padding lets the neighbouring card show at the edge. With a
    // single page it fills the width.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            horizontal = if (pageCount == 1) 0.cdp else 15.cdp
        )
    ) { page ->
        // 根据当前页码来决定显示什么内容
        if (viewModel.uiStates.firstRechargeConfig != null && page == 0) {
            val bean = viewModel.uiStates.firstRechargeConfig
            // 处理首次充值逻辑
            RechargeAct(1,
                "First charge offer"
                , bean?.product_id?:""
                , bean?.price?:""
                , bean?.coins?:0
                , bean?.presend?:0
                , 7
                , 1F)
        } else {
            // 处理普通充值逻辑
            val bean = viewModel.uiStates.rechargeList.filter { it.product_type == 2 }.firstOrNull()
            RechargeAct(
                0,
                "Routine Activity"
                , bean?.product_id?:""
                , bean?.price?:""
                , bean?.coins?:0
                , bean?.presend?:0
                , if(viewModel.uiStates.firstRechargeConfig != null) 7 else 14
                , 1F
            )
        }
    }
}

/**
 * Grid cell for one regular coin pack. The click is handed to itemClick, so the caller decides
 * what purchase to start.
 */
@Composable
fun RechargeItem(
    item: RechargeListBean,
    itemClick: () -> Unit
) {
    Box(
        Modifier
            .padding(start = 8.cdp, top = 7.cdp)
            .fillMaxWidth()
            .clickable {
                itemClick()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth, painter = painterResource(
                R.drawable.bg_recharge_item_1), contentDescription = null)

        Row(
            Modifier
                .padding(top = 19.cdp)
                .align(Alignment.TopCenter),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The amount is base plus bonus, e.g. coins 500 and presend 50 show "550 ". The
            // trailing space separates it from the smaller "Coins" label.
            Text(
                "${item.coins + item.presend} ",
                color = Color(0xFFEBEAEA),
                fontSize = 21.csp,
                fontFamily = fangYuanFamily
            )
            Text(
                "Coins",
                color = Color(0xFFEBEAEA),
                fontSize = 15.csp,
                fontFamily = fangYuanFamily
            )
        }
        Text(
            "\uFF04${item.price}",
            Modifier
                .padding(bottom = 3.cdp)
                .align(Alignment.BottomCenter),
            Color(0xFFFFB85B),
            16.csp,
            fontWeight = FontWeight.Bold,
            fontFamily = fangYuanFamily
        )

        // The bonus badge appears only when both values are positive. The coins check also keeps
        // the percentage below from dividing by zero.
        if(item.presend > 0 && item.coins > 0){
            Box(Modifier
                .background(
                    brush = Brush.horizontalGradient(listOf(Color(0xFFFF7826), Color(0xFFFD3832))),
                    shape = RoundedCornerShape(
                        topEnd = 8.cdp,  // 设置右上角为圆角
                        bottomStart = 15.cdp // 设置左下角为圆角
                    )
                )
                .padding(
                    horizontal = 5.cdp
                    , vertical = 2.cdp)
                .align(Alignment.TopEnd), contentAlignment = Alignment.TopStart){
                // The bonus is shown as a percentage of base coins, truncated by toInt. For
                // example, presend 1 and coins 3 give 33.33 and show "33%". Converting to Double
                // avoids integer division, which would print 0% whenever presend is smaller than
                // coins.
                Text(
                    "${(item.presend / item.coins.toDouble() * 100).toInt()}%"
                    , color = Color.White, fontSize = 12.csp, fontWeight = FontWeight.Medium, fontFamily = fangYuanFamily)
            }
        }
    }
}
/**
 * Screen entry point. The RechargeViewModel is supplied by the caller, while the
 * GooglePayViewModel defaults to a Hilt-provided instance.
 */
@Composable
fun RechargeScreen(
    viewModel: RechargeViewModel,
    gpViewModel: GooglePayViewModel = hiltViewModel()) {
    // The effect restarts whenever isRecharged or firstRechargeConfig changes. A config that
    // arrives after the first composition therefore still triggers the dialog check.
    LaunchedEffect(viewModel.uiStates.isRecharged, viewModel.uiStates.firstRechargeConfig) {
        if(!viewModel.uiStates.isRecharged) {
            // The dialog is shown on BaseApp.topAct with the config bean. It receives a closure
            // built around gpViewModel.
            viewModel.uiStates.firstRechargeConfig?.let { bean ->
                FirstRechargeDialog.show(BaseApp.topAct, bean, RechargeScreenRechargeScreenClosure1x1(gpViewModel))
            }
        }
    }

    // Children stack in order: the top background, the coin icon at the top end, and then the
    // scrolling content column drawn over both.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(197.cdp), contentScale = ContentScale.FillBounds, painter = painterResource(
                R.drawable.bg_recharge_top), contentDescription = null)
        Image(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 80.cdp, end = 14.cdp), painter = painterResource(
                R.drawable.ic_task_coins), contentDescription = null)
        Column(modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
            TopView(
            Modifier,
            "Recharge",
            "Detail",
            RechargeScreenRechargeScreenClosure2x1x1,
            RechargeScreenRechargeScreenClosure2x1x2
        )
            Spacer(modifier = Modifier.height(13.cdp))
            Text("Remaining sum",
                Modifier.padding(start = 14.cdp), Color.White, 16.csp, fontWeight = FontWeight.Bold, fontFamily = fangYuanFamily)
            Spacer(modifier = Modifier.height(12.cdp))

            // Shows the balance from AppConstant.userData, falling back to 0 when userData or its
            // amount is null.
            Text("${AppConstant.userData?.amount?:0}",
                Modifier.padding(start = 14.cdp), Color.White, 32.csp, fontWeight = FontWeight.Bold,fontFamily = fangYuanFamily)
            Spacer(modifier = Modifier.height(35.cdp))
            // This section may compose nothing when no promotional offer exists. The spacers above
            // and below it still remain.
            RechargeActPage(viewModel = viewModel)
            Spacer(modifier = Modifier.height(14.cdp))
            Text("Top up",
                Modifier.padding(start = 14.cdp), Color.White, 16.csp, fontWeight = FontWeight.Medium,fontFamily = fangYuanFamily)
            Spacer(modifier = Modifier.height(7.cdp))


            // Only product_type 1 items fill the grid; product_type 2 items appear only in the
            // pager above. The grid's start padding of 6 plus each cell's start padding of 8 keeps
            // the first column roughly aligned with the 14 used by the labels.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.padding(start = 6.cdp, end = 14.cdp)
            ) {
                items(
                    viewModel.uiStates.rechargeList.filter { it.product_type == 1 }
                ) { item ->
                    RechargeItem(item) {
                        // Issues the same order intent as the promotional cards, using this item's
                        // id and price.
                        gpViewModel.sendIntent(GooglePayIntent.RechargeOrder(item.product_id, item.price))
                    }
                }
            }
        }
    }
}
