/*
 * Wraps the Tencent VOD player SDK. setConfig sets the global cache folder and size, and preload
 * asks the SDK's preload manager to start preloading one URL. videoList fetches the discover list
 * in the background on BaseApp.appScope and passes every decrypted video link from a successful
 * result to preload.
 */
package com.player.chen.utils

import com.player.chen.common.base.BaseApp
import com.player.chen.common.model.ApiResultBean
import com.player.chen.feature.video.AesCryptUtil
import com.player.chen.model.DiscoverListBean
import com.player.chen.network.RetrofitNetwork
import com.blankj.utilcode.util.NetworkUtils
import com.tencent.liteav.base.ContextUtils
import com.tencent.rtmp.TXPlayerGlobalSetting
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.downloader.ITXVodPreloadListener
import com.tencent.rtmp.downloader.TXVodPreloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//腾讯播放预下载
object TXVodPreload {

    /**
     * 预下载接口
     *
     * @param url  待预下载的视频地址
     */
    internal fun preload(url: String) {
      // The task ID is not kept and both callbacks are empty, so the caller gets no success or
      // error signal.
      TXVodPreloadManager.getInstance(BaseApp.appContext).startPreload(
          url,
          3f,
          -1L,
          object : ITXVodPreloadListener {
              override fun onComplete(taskID: Int, url: String?) {
                  //预加载完成
              }

              override fun onError(taskID: Int, url: String?, code: Int, msg: String?) {
                  //预加载出错
              }
          },
      )
    }


    //设置腾讯播放配置信息
    fun setConfig() {
        TXVodPlayer(BaseApp.appContext)
        // getExternalFilesDir returns null when external storage is unavailable, and then neither
        // the cache folder nor the cache size is set.
        val sdcardPath = ContextUtils.getApplicationContext().getExternalFilesDir(null)
        if (sdcardPath != null) {
            // For example, an external files dir ending in /files gives a cache folder ending in
            // /files/ZCache.
            val cacheFolderPath = sdcardPath.path + "/ZCache"
            TXPlayerGlobalSetting.setCacheFolderPath(cacheFolderPath) //播放过的视频会缓存到此目录下
            TXPlayerGlobalSetting.setMaxCacheSize(14000)//缓存的大小 单位M
        }
    }


    fun videoList() {
        BaseApp.appScope.launch {
            val resultBean = withContext(Dispatchers.IO) {
                // Any exception from the request becomes a code-500 result that carries the
                // exception message, so this block returns a value instead of throwing.
                runCatching {
                    // When there is no connection, no request is made and a code-500 result is
                    // built locally.
                    if (NetworkUtils.isConnected()) {
                        RetrofitNetwork.api.discoverList()
                    } else {
                        ApiResultBean<List<DiscoverListBean>>(
                            500,
                            "Network connection error",
                        )
                    }
                }.getOrElse { e ->
                    ApiResultBean<List<DiscoverListBean>>(500, e.message)
                }
            }
            // Failed or offline results are dropped without any message, and a null data list
            // preloads nothing.
            if (resultBean.isSuccess()) {
                // Decryption runs after withContext returns, outside runCatching, so its errors
                // are not turned into the code-500 fallback.
                resultBean.data?.forEach { bean ->
                    preload(AesCryptUtil.decrypt(bean.vedio_link))
                }
            }
        }

    }
}
