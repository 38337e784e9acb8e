/*
 * Builds the account page in Jetpack Compose: a header with avatar, name, UID and an optional
 * login button, then a balance block with a recharge button, then a list of menu rows. MinePage
 * reads everything it shows from the user data in the view model's uiStates, which Hilt supplies
 * by default. Where that data or one of its fields is null, the page shows a fallback or leaves
 * the element out. MineItemView draws every menu row from an icon, a title and a click callback,
 * so the rows share one look while each row and button gets its own named click handler.
 */
package com.player.chen.feature.mine

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.player.chen.R
import com.player.chen.common.utils.cdp
import com.player.chen.common.utils.csp
import com.player.chen.common.utils.onClick
import com.player.chen.common.widget.ZImage
import com.player.chen.common.widget.fangYuanFamily
import com.player.chen.viewmodel.UserInfoViewModel

/**
 * One full-width menu row: a tinted icon, an 8-unit gap, the title, and a trailing arrow. The
 * whole row, including its 16-unit side padding, forwards taps to click.
 */
@Composable
fun MineItemView(
    @DrawableRes icon:Int,
    title:String,
    click: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.cdp)
            .onClick {
                click()
            },
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(21.cdp),
            tint = Color(0xFFD4D4D4),
        )
        Spacer(Modifier.width(8.cdp))
        Text(
            title,
            color = Color(0xFFD4D4D4),
            fontSize = 16.csp,
            fontWeight = FontWeight.Medium,
            fontFamily = fangYuanFamily,
        )
        // The weighted spacer takes all width the icon and title leave over, so the arrow always
        // sits at the row's right edge however long the title is.
        Spacer(Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.ic_arrow_r),
            contentDescription = null,
            modifier = Modifier.size(20.cdp),
            tint = colorResource(R.color.color_sub_text),
        )

    }
}

/**
 * Stacks a fixed background image under a vertical column of header, balance block and menu rows.
 * The model parameter defaults to a Hilt-provided view model, so callers may pass their own
 * instance instead.
 */
@Composable
fun MinePage(model: UserInfoViewModel = hiltViewModel()) {
    // Box draws its children in order, so the image added first lies beneath the Column that
    // follows.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF000000))
    ) {
        // FillBounds stretches the drawable to exactly full width by 217 units, ignoring its
        // aspect ratio. The Column starts 70 units down, so the header sits over the lower part of
        // this image.
        Image(
            painterResource(R.drawable.bg_mine_top),
            null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .fillMaxWidth()
                .height(217.cdp)
        )
        //顶部
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxSize().padding(top = 70.cdp)
        ) {
            //头像
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(
                    start = 14.cdp,
                    end = 14.cdp,
                ),
            ) {
                // The avatar always uses the default drawable, clipped to a 62-unit circle; no
                // user field is read here.
                ZImage(
                    modifier = Modifier
                        .size(62.cdp)
                        .clip(CircleShape),
                    res = R.drawable.ic_mine_avatar_def,
                )
                Spacer(Modifier.width(12.cdp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Shows "Visitor" when userData is null or its username is null.
                    Text(
                        model.uiStates.userData?.username ?: "Visitor",
                        color = Color(0xFFFFFFFF),
                        fontSize = 17.csp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fangYuanFamily,
                    )
                    // This 2-unit gap stays even when the UID line below is left out.
                    Spacer(Modifier.height(2.cdp))
                    // The UID line is composed only when both userData and userid are non-null;
                    // otherwise nothing takes its place.
                    model.uiStates.userData?.userid?.also {
                        Text(
                            "UID：${it}",
                            color = Color(0xFFEBEAEA),
                            fontSize = 12.csp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = fangYuanFamily,
                        )
                    }
                }
                // The login button appears only when userData exists and is_bind is exactly 0.
                // Null userData or any other is_bind value hides both the button and its spacer.
                model.uiStates.userData?.also {
                    if (it.is_bind == 0) {
                        // The weighted spacer places the button after whatever width the avatar
                        // and name column leave in the row.
                        Spacer(Modifier.weight(1f))
                        // Because clickable comes before padding, the full 68 by 32 box reacts to
                        // taps, while the 2-unit top padding only shifts the text down inside it.
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .width(68.cdp)
                                .height(32.cdp)
                                .border(
                                    1.cdp,
                                    Color(0xFF666666),
                                    RoundedCornerShape(8.cdp)
                                )
                                .clickable(onClick = MinePageMinePageClosure1x1x1x2)
                                .padding(top = 2.cdp)
                        ) {
                            Text(
                                stringResource(R.string.str_mine_login),
                                color = Color(0xFFCFC9BF),
                                fontSize = 16.csp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = fangYuanFamily,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
            // This gap separates the header row from the balance block, whose background has
            // rounded top corners only (21, 21, 0, 0).
            Spacer(Modifier.height(32.cdp))
            //余额
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(R.color.color_mine_balance_block),
                        RoundedCornerShape(21.cdp, 21.cdp, 0.cdp, 0.cdp)
                    )
                    .padding(horizontal = 16.cdp, vertical = 16.cdp)
            ) {
                // With the block's 16-unit padding, this puts 26 units above the heading.
                Spacer(Modifier.height(10.cdp))
                Text(
                    "Remaining sum",
                    color = Color(0xFFFFFFFF),
                    fontSize = 16.csp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fangYuanFamily,
                )
                Spacer(Modifier.height(15.cdp))

                // Amount, coin icon, a weighted spacer, then the recharge button, so the button
                // ends at the row's right edge.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
            ){
                // Null userData or a null amount both print "0", because the elvis operator covers
                // the whole safe-call chain.
                Text(
                    "${model.uiStates.userData?.amount ?: 0}",
                    color = Color(0xFFFFFFFF),
                    fontSize = 20.csp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fangYuanFamily,
                )
                Spacer(Modifier.width(4.cdp))
                // No size modifier is set, so the coin icon is drawn at its drawable's intrinsic
                // size.
                Image(painterResource(R.drawable.ic_mine_coin), null)
                Spacer(Modifier.weight(1f))
                // The gradient runs left to right from color_sub to color_main inside an 8-unit
                // rounded shape. clickable comes before padding, so the whole 72 by 36 box
                // receives taps.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .width(72.cdp)
                        .height(36.cdp)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    colorResource(R.color.color_sub),
                                    colorResource(R.color.color_main)
                                )
                            ),
                            RoundedCornerShape(8.cdp),
                        )
                        .clickable(onClick = MinePageMinePageClosure1x1x2x1x1)
                        .padding(top = 2.cdp)
                ) {
                    Text(
                        stringResource(R.string.str_recharge),
                        color = Color(0xFFFFFFFF),
                        fontSize = 14.csp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fangYuanFamily,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
            // This spacer belongs to the outer column and follows the closed balance block, before
            // the menu rows.
            Spacer(Modifier.height(20.cdp))
                //我的收藏 观看历史
                MineItemView(
                    R.drawable.ic_mine_collect,
                    stringResource(R.string.str_my_collect),
                    MinePageMinePageClosure1x1x3
                )
                // Each menu row is separated from the next by a 40-unit gap. The last row,
                // settings, has no gap after it.
                Spacer(Modifier.height(40.cdp))
                MineItemView(
                    R.drawable.ic_mine_watch_history,
                    stringResource(R.string.str_watch_history),
                    MinePageMinePageClosure1x1x4
                )
                Spacer(Modifier.height(40.cdp))
                // The 《 and 》 brackets are stripped from the string resource, so a title written
                // as 《X》 is shown as X in this row.
                MineItemView(
                    R.drawable.ic_mine_private,
                    stringResource(R.string.str_login_pri).replace("《","").replace("》",""),
                    MinePageMinePageClosure1x1x5
                )
                Spacer(Modifier.height(40.cdp))
                // Same bracket stripping as the row above, applied to the user-agreement string.
                MineItemView(
                    R.drawable.ic_mine_use,
                    stringResource(R.string.str_login_user).replace("《","").replace("》",""),
                    MinePageMinePageClosure1x1x6
                )
                Spacer(Modifier.height(40.cdp))
                // The settings row closes the list, with its own icon, title and click handler.
                MineItemView(
                    R.drawable.ic_mine_setting,
                    stringResource(R.string.str_setting),
                    MinePageMinePageClosure1x1x7
                )
        }
    }
}
