/*
 * Declares the app's backend endpoints as a Retrofit interface, which RetrofitNetwork turns into a
 * working client. Every call is a suspend function that sends a POST, with its request object
 * serialized by Gson as the JSON body, so it must run inside a coroutine. Each response is parsed
 * into an ApiResultBean that wraps the typed payload. Most methods give the request a default
 * value, so callers can leave the argument out and send a freshly constructed request object.
 */
package com.player.chen.network

import com.player.chen.common.model.ApiResultBean
import com.player.chen.common.model.AppInitBean
import com.player.chen.common.model.UserData
import com.player.chen.common.network.req.AppInitReq
import com.player.chen.common.network.req.BindAccountReq
import com.player.chen.common.network.req.BodyReq
import com.player.chen.common.network.req.CategoryReq
import com.player.chen.common.network.req.CollectReq
import com.player.chen.common.network.req.HomeVideoListReq
import com.player.chen.common.network.req.OrderReq
import com.player.chen.common.network.req.PageReq
import com.player.chen.common.network.req.PlayletListReq
import com.player.chen.common.network.req.RechargeReq
import com.player.chen.common.network.req.TaskReceiveReq
import com.player.chen.common.network.req.VerifyReq
import com.player.chen.model.BannerBean
import com.player.chen.model.CategoryPageBean
import com.player.chen.model.CoinRecordResult
import com.player.chen.model.CollectListBean
import com.player.chen.model.DiscoverListBean
import com.player.chen.model.FirstRechargeBean
import com.player.chen.model.HomVideoListBean
import com.player.chen.model.RechargeListBean
import com.player.chen.model.RechargeOrderBean
import com.player.chen.model.RechargeResult
import com.player.chen.model.SignInProgressBean
import com.player.chen.model.TaskProgressBean
import com.player.chen.model.VideoDetailBean
import com.player.chen.model.WatchHistoryBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Method names sometimes differ from their paths (videoDetail posts to /playlet/menu), so check
 * the path here before changing a route.
 */
interface RetrofitNetworkApi {
    /**
     * Sends a default AppInitReq when called without an argument, and homeBanner below reuses the
     * same request type.
     */
    @POST("/playlet/init")
    suspend fun init(@Body req: AppInitReq = AppInitReq()): ApiResultBean<AppInitBean>

    /**
     * Uses the init request type but returns a list of banners instead of an AppInitBean.
     */
    @POST("/playlet/show")
    suspend fun homeBanner(@Body req: AppInitReq = AppInitReq()): ApiResultBean<List<BannerBean>>

    /**
     * Its payload type, HomVideoListBean, is also returned by videoCategory below.
     */
    @POST("/playlet/videoList")
    suspend fun homeVideoList(@Body req: HomeVideoListReq = HomeVideoListReq()): ApiResultBean<HomVideoListBean>

    /**
     * Has no default request, so every caller must build and pass a PlayletListReq.
     */
    @POST("/playlet/menu")
    suspend fun videoDetail(@Body req: PlayletListReq): ApiResultBean<VideoDetailBean>

    /**
     * This path has no leading slash, so Retrofit resolves it against baseUrl rather than the host
     * root. With the current host-only baseUrl both forms reach the same /playlet/columnPage, but
     * they would diverge if baseUrl gained a path.
     */
    @POST("playlet/columnPage")
    suspend fun videoCategories(@Body req: CategoryReq): ApiResultBean<CategoryPageBean>

    /**
     * Takes a plain BodyReq by default yet returns the same payload type as homeVideoList.
     */
    @POST("/playlet/column")
    suspend fun videoCategory(@Body req: BodyReq = BodyReq()): ApiResultBean<HomVideoListBean>

    /**
     * Returns a bare list of DiscoverListBean, while play further down returns a single item of
     * that type.
     */
    @POST("/playlet/rand")
    suspend fun discoverList(@Body req: BodyReq = BodyReq()): ApiResultBean<List<DiscoverListBean>>

    /**
     * From here on the return types are nullable, so callers must null-check the result before
     * reading it.
     */
    @POST("/playlet/collect")
    suspend fun collect(@Body req: CollectReq = CollectReq()): ApiResultBean<Any>?

    @POST("/playlet/serisepre")
    suspend fun play(@Body req: PlayletListReq): ApiResultBean<DiscoverListBean>?

    @POST("/playlet/playletCheck")
    suspend fun check(@Body req: PlayletListReq): ApiResultBean<Any?>?

    @POST("/recharge/wallet")
    suspend fun userInfo(@Body req: BodyReq = BodyReq()): ApiResultBean<UserData>?

    @POST("/recharge/list")
    suspend fun rechargeList(@Body req: RechargeReq = RechargeReq()): ApiResultBean<List<RechargeListBean>>?

    @POST("/recharge/order")
    suspend fun rechargeOrder(@Body req: OrderReq = OrderReq()): ApiResultBean<RechargeOrderBean>?

    @POST("/playlet/thirdLogin")
    suspend fun bindAccount(@Body req: BindAccountReq = BindAccountReq()): ApiResultBean<UserData>?

    @POST("/playlet/history")
    suspend fun watchHistory(@Body req: PageReq = PageReq()): ApiResultBean<WatchHistoryBean>?

    @POST("playlet/collectlist")
    suspend fun collectList(@Body req: BodyReq = BodyReq()): ApiResultBean<CollectListBean>?

    @POST("/activity/actProgress")
    suspend fun actProgress(@Body req: BodyReq = BodyReq()): ApiResultBean<List<TaskProgressBean>>?

    @POST("/activity/checkin")
    suspend fun checkIn(@Body req: BodyReq = BodyReq()): ApiResultBean<Any>?

    @POST("/activity/checkinProgress")
    suspend fun checkInProgress(@Body req: BodyReq = BodyReq()): ApiResultBean<SignInProgressBean>?

    @POST("/activity/checkinRaw")
    suspend fun receiveTask(@Body req: TaskReceiveReq = TaskReceiveReq()): ApiResultBean<Any>?

    @POST("/recharge/coinRecord")
    suspend fun coinRecord(@Body req: PageReq = PageReq()): ApiResultBean<CoinRecordResult>?

    @POST("/recharge/payHistory")
    suspend fun payHistory(@Body req: PageReq = PageReq()): ApiResultBean<RechargeResult>?

    @POST("/recharge/verifyReceipt")
    suspend fun verifyReceipt(@Body req: VerifyReq): ApiResultBean<Any>?

    @POST("/recharge/topupConf")
    suspend fun firstChargeConf(@Body req: BodyReq = BodyReq()): ApiResultBean<FirstRechargeBean>?

    @POST("/recharge/topup")
    suspend fun firstCharge(@Body req: BodyReq = BodyReq()): ApiResultBean<FirstRechargeBean>?

    @POST("/playlet/cancelRegister")
    suspend fun logoff(@Body req: BodyReq = BodyReq()): ApiResultBean<Any>?

    @POST("/playlet/loginout")
    suspend fun loginout(@Body req: BodyReq = BodyReq()): ApiResultBean<Any>?

}
