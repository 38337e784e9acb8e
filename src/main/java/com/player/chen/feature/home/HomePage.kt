/*
 * Composable pieces for a home feed built from PlayletInfo entries: a wide cover-and-description
 * row, a section heading with an optional "more" link, a poster card with an optional tag badge
 * and episode overlay, and a horizontal lazy row of those cards. Tapping a row or card calls
 * WatchActivity.launch with BaseApp.topAct, the item's tv_id, 0 and false. The heading's link and
 * arrow both call CategoryMoreActivity.launch with the title and categoryId. No state is kept;
 * each composable draws only from its arguments, with cdp and csp sizes and the fangYuanFamily
 * font.
 */
package com.player.chen.feature.home

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.player.chen.R
import com.player.chen.common.base.BaseApp
import com.player.chen.common.utils.cdp
import com.player.chen.common.utils.csp
import com.player.chen.common.utils.onClick
import com.player.chen.common.widget.fangYuanFamily
import com.player.chen.common.widget.ZImage
import com.player.chen.feature.category.CategoryMoreActivity
import com.player.chen.feature.watch.WatchActivity
import com.player.chen.model.PlayletInfo

/**
 * Wide entry: a 139 by 190 cover on the left, with the title and remark stacked to its right and
 * starting 16.cdp below the cover's top edge.
 */
@Composable
fun HomeAllView(item: PlayletInfo) {
    Row(
        Modifier
            .padding(start = 14.cdp, top = 14.cdp, end = 23.cdp)
            .fillMaxWidth()
            .onClick {
                // The episode argument is fixed at 0, so this entry never opens a specific
                // episode.
                WatchActivity.launch(BaseApp.topAct, item.tv_id, 0, false)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ZImage(
            Modifier
                .width(139.cdp)
                .height(190.cdp)
                .clip(RoundedCornerShape(7.cdp)), item.cover
        )
        Spacer(Modifier.width(14.cdp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(16.cdp))
            Text(
                item.tv_name,
                color = Color.White,
                fontSize = 16.csp,
                fontWeight = FontWeight.Medium,
                fontFamily = fangYuanFamily
            )
            Spacer(Modifier.height(12.cdp))
            // The remark is cut to at most seven lines and ends with an ellipsis. The title above
            // has no line limit.
            Text(
                item.remark,
                color = Color(0xFF7E7E7E),
                fontSize = 13.csp,
                fontWeight = FontWeight.Medium,
                fontFamily = fangYuanFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 7
            )
        }
    }
}

/**
 * Section heading. The title stays at the start and the "more" controls sit at the end; they
 * appear only when showMore is true.
 */
@Composable
fun HomeTitle(title: String, categoryId: String, showMore: Boolean) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.cdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = colorResource(R.color.color_main_text),
            fontSize = 18.csp,
            fontWeight = FontWeight.Black,
            fontFamily = fangYuanFamily,
        )
        // The weighted spacer takes up the free width in the Row, which pushes the link and arrow
        // to the trailing edge.
        Spacer(Modifier.weight(1f))
        if (showMore) {
            // The text uses clickable and the icon uses onClick. Both make the same launch call
            // with the same arguments, so either one opens the category screen.
            Text(
                text = stringResource(R.string.str_more),
                modifier = Modifier.clickable {
                    CategoryMoreActivity.launch(
                        BaseApp.topAct,
                        title,
                        categoryId
                    )
                },
                color = colorResource(id = R.color.color_sub_text),
                fontSize = 13.csp,
                fontFamily = fangYuanFamily
            )
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_right),
                contentDescription = null,
                modifier = Modifier
                    .size(12.cdp)
                    .onClick {
                        CategoryMoreActivity.launch(
                            BaseApp.topAct,
                            title,
                            categoryId
                        )
                    },
                tint = colorResource(id = R.color.color_sub_text)
            )
        }
    }
}

/**
 * Poster card. series_num defaults to 0, which hides the episode overlay. The caller's modifier
 * usually sets the card width.
 */
@Composable
fun HomeVideo(
    modifier: Modifier,
    startMargin: Dp,
    endMargin: Dp,
    item: PlayletInfo,
    series_num: Int = 0
) {
    // startMargin and endMargin are applied before the caller's modifier, so the margins sit
    // outside any size the caller sets. The tap handler is attached last.
    Column(
        Modifier
            .padding(start = startMargin, end = endMargin)
            .then(modifier)
            .onClick {
                WatchActivity.launch(BaseApp.topAct, item.tv_id, 0, false)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(211.cdp), contentAlignment = Alignment.TopStart
        ) {
            ZImage(
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(4.cdp)), item.cover
            )
            // TextUtils.isEmpty is true for both null and "", so either value hides the badge.
            if (!TextUtils.isEmpty(item.tag)) {
                // The badge is pinned to the top-end corner. Only its top-end and bottom-start
                // corners are rounded, so it follows the cover's 4.cdp top-right curve.
                Box(
                    Modifier
                        .height(18.cdp)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    colorResource(R.color.color_sub),
                                    colorResource(R.color.color_main)
                                )
                            ),
                            shape = RoundedCornerShape(topEnd = 4.cdp, bottomStart = 4.cdp),
                        )
                        .padding(horizontal = 6.cdp)
                        .align(Alignment.TopEnd), contentAlignment = Alignment.Center
                ) {
                    Text(
                        item.tag,
                        color = Color.White,
                        fontSize = 12.csp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fangYuanFamily
                    )
                }
            }
            // The overlay shows only for a positive episode number. For example, series_num = 3
            // displays 观看第3集; 0 or a negative value shows nothing.
            if (series_num > 0) {
                // This 48.cdp strip fades from transparent to translucent black at the bottom of
                // the cover, so the white label stays readable. Its bottom corners match the
                // cover's rounding.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(48.cdp)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    Color(0x4d000000.toInt()),
                                )
                            ),
                            shape = RoundedCornerShape(bottomEnd = 4.cdp, bottomStart = 4.cdp),
                        )
                        .align(Alignment.BottomCenter),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The label's own align(BottomStart) overrides the box's TopStart
                    // contentAlignment, placing the text in the darker lower part of the gradient.
                    Text(
                        text = "观看第${series_num}集",
                        Modifier
                            .align(Alignment.BottomStart)
                            .padding(8.cdp),
                        color = Color.White,
                        fontSize = 10.csp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fangYuanFamily,
                    )
                }
            }
        }
        Spacer(Modifier.height(4.cdp))
        // basicMarquee scrolls a title that is too long for the single allowed line. The ellipsis
        // setting applies only where the text is not scrolling.
        Text(
            item.tv_name,
            modifier = Modifier
                .padding(horizontal = 5.cdp)
                .fillMaxWidth()
                .basicMarquee(),
            color = Color(0xffffffff),
            fontSize = 12.csp,
            fontFamily = fangYuanFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Horizontal strip of poster cards. Each card gets zero margins, an empty modifier and the default
 * series_num, so no episode overlay is shown and the card width comes from its content.
 */
@Composable
fun HomeVideoHor(list: List<PlayletInfo>) {
    LazyRow {
        // Items are created by index over list.size, and each index reads list[it] directly. An
        // empty list produces an empty row.
        items(list.size) {
            HomeVideo(
                modifier = Modifier,
                startMargin = 0.cdp,
                endMargin = 0.cdp,
                item = list[it]
            )
        }
    }
}
