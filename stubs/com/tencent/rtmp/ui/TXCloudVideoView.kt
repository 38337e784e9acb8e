// Stand-in for Tencent's video view (native renderer, cannot load here): an empty FrameLayout the
// player stand-in is attached to.
package com.tencent.rtmp.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TXCloudVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /** The player drawing into this view. */
    var player: com.tencent.rtmp.TXVodPlayer? = null
}
