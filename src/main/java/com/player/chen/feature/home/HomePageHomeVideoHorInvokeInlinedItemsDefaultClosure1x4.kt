package com.player.chen.feature.home

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.player.chen.common.utils.cdp
import com.player.chen.model.PlayletInfo

/** Renders one video card of [HomeVideoHor] at a fixed width. */
class HomePageHomeVideoHorInvokeInlinedItemsDefaultClosure1x4(
    private val items: List<PlayletInfo>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            val info = items[index]
            val horizontalPadding = 14.cdp
            val verticalPadding = 0.cdp
            HomeVideo(
                Modifier.width(155.cdp), horizontalPadding,
                verticalPadding, info, 0, composer, 4096, 16
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
