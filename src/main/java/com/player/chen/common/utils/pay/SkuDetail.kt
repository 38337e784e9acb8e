/*
 * Plain product fields serialized to JSON for purchase analytics logging.
 */
package com.player.chen.common.utils.pay

class SkuDetail{
    var title:String = ""
    var description:String = ""
    var price_amount_micros:Long = 0
    var price_currency_code:String = ""
}
