/*
 * Maps a grid index to a key by applying key to the item at that index.
 */
package com.player.chen.widget.dialog

class RechargeDialogRechargeDialogViewInvokeInlinedItemsDefaultClosure1x2(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }

}
