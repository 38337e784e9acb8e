/*
 * Draws a bottom tab bar as a row of equally wide tabs, each an icon above a label, with a thin
 * line across its top edge. MainBottomView keeps the selected index in its own state, starting at
 * 0, and hands each MainBottomItem an isSel flag that picks the selected or normal icon and text
 * color. A click updates that state, then reports the index and entity to the caller.
 */
package com.player.chen.common.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.player.chen.common.utils.cdp
import com.player.chen.common.utils.csp
import com.player.chen.common.utils.onClick

/**
 * This list is empty, so a MainBottomView without tabList draws only the top line.
 */
val mainList:List<MainBottomEntity> = listOf()

@Composable
fun MainBottomItem(modifier: Modifier = Modifier,item: MainBottomEntity,isSel:Boolean) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(if (isSel) item.resSel else item.resNor), contentDescription = null, modifier = Modifier.size(23.cdp))
        Spacer(modifier = Modifier.height(3.cdp))
        Text(text = item.text, color = if (isSel) item.colorSel else item.colorNor, fontSize = 10.csp, fontFamily = fangYuanFamily)
    }
}

@Preview
@Composable
fun MainBottomItemPreview() {
    MainBottomView(
        modifier = Modifier.background(Color.White),
        itemSelCall = { index, item ->

        })
}

@Composable
fun MainBottomView(modifier: Modifier = Modifier, tabList: List<MainBottomEntity>? = mainList, itemSelCall: (index: Int, entity: MainBottomEntity) -> Unit) {
    // Remembered without a key, so the index survives recomposition but is not reset when tabList
    // changes; an index past a shorter list highlights no tab.
    val selIndex = remember {
        mutableIntStateOf(0)
    }
    Row(modifier = modifier.drawWithContent {
        // Content is drawn first so the line paints over the tabs.
        drawContent()
        // The offsets and stroke are raw pixels, not dp: a 1 px line at y = 1.
        drawLine(
            color = Color(0x80101317),//线条颜色
            start = Offset(0f, 1f),//线条起始位置
            end = Offset(size.width, 1f),//线条终点位置
            strokeWidth = 1f
        )
    }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // A null tabList draws no tabs.
        tabList?.forEachIndexed { index, item ->
            MainBottomItem(
                modifier = Modifier
                    .weight(1f)
                    .height(56.cdp)
                    .onClick {
                        // The state is set before the callback, so the highlight moves even if the
                        // callback does nothing.
                        selIndex.intValue=index
                        itemSelCall.invoke(index,item)
                    }, item = item, isSel = selIndex.intValue==index
            )
        }

    }
}
