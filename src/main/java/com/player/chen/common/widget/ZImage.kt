/*
 * Wraps Coil's AsyncImage with centre-crop scaling, using one optional drawable for the loading,
 * error and fallback slots.
 */
package com.player.chen.common.widget

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/**
 * 网络图片(coil); 没有地址或加载失败时显示 res 占位图
 */
@Composable
fun ZImage(modifier: Modifier = Modifier, url: String? = null, @DrawableRes res: Int = 0) {
    // A res of 0 means no drawable, so all three slots stay empty instead of calling
    // painterResource with an invalid id.
    val placeholder = if (res != 0) painterResource(res) else null
    AsyncImage(
        model = if (url.isNullOrEmpty()) null else url,
        contentDescription = null,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = ContentScale.Crop
    )
}
