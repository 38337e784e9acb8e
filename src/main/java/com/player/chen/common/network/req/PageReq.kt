/*
 * Paging request body that defaults to page 1 with ten items per page.
 */
package com.player.chen.common.network.req

data class PageReq(
    val page: Int = 1,
    val page_size: Int = 10
) : BodyReq()
