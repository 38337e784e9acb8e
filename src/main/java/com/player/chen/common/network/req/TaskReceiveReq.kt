/*
 * Request body carrying one task_id, which is 0 unless the caller sets it.
 */
package com.player.chen.common.network.req

data class TaskReceiveReq(val task_id: Int = 0): BodyReq()
