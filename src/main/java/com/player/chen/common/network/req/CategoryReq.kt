/*
 * Requests one page of a zlan_id listing; by default it asks for page 1 with a page size of 50.
 */
package com.player.chen.common.network.req

data class CategoryReq(
    val zlan_id: String,
    val page: Int = 1,
    val page_size: Int = 50
) : BodyReq()
