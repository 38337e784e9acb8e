/*
 * Shows a full-width carousel of ad banners with a fixed height. A horizontal pager holds one page
 * per BannerBean, and each page renders BannerItem with the remote image, the title and a position
 * counter. An auto-advance effect shares the pager state with the pager. It waits three seconds
 * after each page settles, then animates to the next page, wrapping from the last page to the
 * first. Tapping an image passes that banner's link and title to AppJump.
 */
package com.player.chen.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.player.chen.R
import com.player.chen.common.utils.cdp
import com.player.chen.common.utils.csp
import com.player.chen.common.widget.fangYuanFamily
import com.player.chen.model.BannerBean
import com.player.chen.utils.AppJump
import kotlinx.coroutines.delay

/**
 * 广告轮播
 * */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BannerView(banners: List<BannerBean>) {

    val scope = rememberCoroutineScope()

    // The page count is given as a lambda, so the pager reads banners.size when it needs it. Pages
    // are indexed 0 until banners.size, which keeps the banners[page] lookups below in range.
    val pagerState = rememberPagerState(pageCount = { banners.size })

    // This is read during composition, so each change of the current page recomposes BannerView.
    val currentPage = pagerState.currentPage

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(437.cdp)
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .height(437.cdp)
                .padding(top = 0.cdp),
            contentPadding = PaddingValues(horizontal = 0.cdp),
            pageSize = PageSize.Fill,
            pageSpacing = 0.cdp
        ) { page ->
            val scale by animateFloatAsState(
                targetValue = if (currentPage == page) 1f else 0.8f,
                animationSpec = tween(durationMillis = 300),
                label = ""
            )
            // Passes the zero-based page index, the banner count and the fields of the banner at
            // that index.
            BannerItem(page, banners.size, banners[page].ad_img, banners[page].ad_link, banners[page].title)
        }
    }

    // **自动轮播**
    LaunchedEffect(pagerState.settledPage) {
        // The effect is keyed on settledPage, so every settle, from this scroll or a manual swipe,
        // cancels the pending wait and starts a fresh three-second timer. Rotation continues only
        // because each animated scroll settles on a new page.
        delay(3000) // 延迟 3秒
        // Wraps to the first page after the last. With 3 banners and currentPage 2, 2 + 1 equals
        // 3, so nextPage is 0. With a single banner nextPage is always 0, settledPage never
        // changes, and the effect is not relaunched.
        val nextPage = if (pagerState.currentPage + 1 == banners.size) 0 else pagerState.currentPage + 1
        pagerState.animateScrollToPage(nextPage)
    }
}

/**
 * Draws one banner page: the image stretched to fill the page, with a bottom-left row of play
 * icon, title and counter. The index is zero-based but shown one-based, so index 0 with total 5
 * reads "1 / 5".
 */
@Composable
fun BannerItem(index: Int, total: Int, img: String, adLink: String, title: String) {

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // 使用 Coil 加载网络图片

        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(img)
                .scale(Scale.FILL)
                .build(),
            contentDescription = "picture$index",
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(0.cdp))
                .clickable {
                    // Runs when the image is tapped, handing this banner's link and title to
                    // AppJump.
                    AppJump.jump(adLink, title)
                },
            contentScale = ContentScale.FillBounds // 让图片填充整个 item
        )

        // 标题放在左下角
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(10.cdp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start// Row 内所有子元素垂直居中
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_play_bg),
                contentDescription = null,
                modifier = Modifier.size(20.cdp)
            )

            Spacer(modifier = Modifier.width(3.cdp))

            // weight(1f) gives the title all width left after the icon, spacer and counter, which
            // keeps the counter at the right end of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 12.csp,
                fontWeight = FontWeight.Bold,
                fontFamily = fangYuanFamily
            )
            Text(
                text = "${index + 1} / $total",
                modifier = Modifier,
                color = Color.White,
                fontSize = 12.csp,
                fontWeight = FontWeight.Bold,
                fontFamily = fangYuanFamily
            )
        }

    }
}
