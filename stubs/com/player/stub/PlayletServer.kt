// Stand-in for the app's playlet backend (not available here): a small working server on 127.0.0.1
// serving every endpoint of network/RetrofitNetworkApi.kt from its own in-memory state and the
// catalogue in stubs/playlet-catalogue.json. Answers are {code, msg, data}; code 0 is success.
// Start in-process with PlayletServer.start(port) (0 = any free port), or as a program: main(port).
package com.player.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.player.chen.feature.video.AesCryptUtil
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Base64
import java.util.Date
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class PlayletServer private constructor(private val http: HttpServer, catalogue: JsonObject) {
    class Err(val code: Int, msg: String) : Exception(msg)

    private class User(val id: Long, val device: String) {
        var token = UUID.randomUUID().toString()
        var name = "Visitor$id"
        var bound = false
        var coins = 0
        val unlocked = mutableMapOf<Long, MutableSet<Int>>()
        val collect = linkedSetOf<Long>()
        val history = linkedMapOf<Long, Int>()      // tv_id -> last episode, most recent last
        val pays = mutableListOf<Map<String, Any>>()
        val coinRecords = mutableListOf<Map<String, Any>>()
        var checkinDays = 0
        var lastCheckin: LocalDate? = null
        val receivedTasks = mutableSetOf<Int>()
        var watched = 0
    }

    private val gson = Gson()
    private val series = catalogue.getAsJsonArray("series").map { it.asJsonObject }.associateBy { it["tv_id"].asLong }
    private val columns = catalogue.getAsJsonArray("columns").map { it.asJsonObject }
    private val others = catalogue.getAsJsonArray("others").map { it.asLong }
    private val banners = catalogue.getAsJsonArray("banners")
    private val products = catalogue.getAsJsonArray("products").map { it.asJsonObject }
    private val first = catalogue.getAsJsonObject("first_recharge")
    private val checkinCoins = catalogue.getAsJsonArray("checkin_coins").map { it.asInt }
    private val tasks = catalogue.getAsJsonArray("tasks").map { it.asJsonObject }
    private val users = mutableListOf<User>()
    private var nextId = 1000L          // a deleted user's id is not given again
    private val orders = mutableMapOf<String, Triple<User, JsonObject, Boolean>>()
    private val random = SecureRandom()
    val url: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        http.createContext("/") { ex ->
            val body = runCatching { JsonParser.parseString(ex.requestBody.reader().readText()).asJsonObject }.getOrNull() ?: JsonObject()
            val answer = synchronized(this) {
                try {
                    mapOf("code" to 0, "msg" to "success", "data" to handle(ex.requestURI.path.trimEnd('/'), body, ex.requestHeaders.getFirst("Access-Token")))
                } catch (e: Err) {
                    mapOf("code" to e.code, "msg" to e.message)
                }
            }
            val bytes = gson.toJson(answer).toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
    }

    fun stop() = http.stop(0)

    private fun JsonObject.str(k: String) = get(k)?.takeIf { !it.isJsonNull }?.asString ?: ""
    private fun JsonObject.int(k: String, d: Int = 0) = str(k).toIntOrNull() ?: d
    private fun page(b: JsonObject, list: List<Any>): Pair<Int, List<Any>> {
        val size = b.int("page_size", 10).coerceAtLeast(1)
        return list.size to list.drop((b.int("page", 1) - 1).coerceAtLeast(0) * size).take(size)
    }
    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun info(id: Long, u: User?) = series[id]?.deepCopy()?.apply {
        addProperty("collect", if (u?.collect?.contains(id) == true) 1 else 0)
        addProperty("series_num", u?.history?.get(id) ?: 0)
    } ?: throw Err(404, "No such series")

    private fun encrypt(plain: String): String {
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(AesCryptUtil.VIDEO_KEY.toByteArray(), "AES"), IvParameterSpec(iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(plain.toByteArray()))
    }

    private fun link(id: Long, num: Int) = encrypt("https://media.biteplay.example/$id/$num.m3u8")

    /** 0 free, 1 unlocked, 2 locked */
    /** `deblocking` as the episode list reads it: 2 free, 1 unlocked with coins, 0 locked. */
    private fun lockState(u: User, id: Long, num: Int): Int {
        val paySeri = series.getValue(id)["pay_seri"].asInt
        return when {
            paySeri == 0 || num < paySeri -> 2
            u.unlocked[id]?.contains(num) == true -> 1
            else -> 0
        }
    }

    private fun price(id: Long) = series.getValue(id)["price"].asInt

    private fun checkPlayable(u: User, id: Long, num: Int, unlock: Boolean) {
        if (num < 1 || num > series.getValue(id)["episode_total"].asInt) throw Err(404, "No such episode")
        if (lockState(u, id, num) != 0) return
        if (u.coins < price(id)) throw Err(15, "Not enough coins to unlock this episode")
        if (unlock) {
            u.coins -= price(id)
            u.unlocked.getOrPut(id) { mutableSetOf() }.add(num)
            u.coinRecords.add(0, mapOf("coins" to -price(id), "happend_date" to now(), "source" to "Unlock ${series.getValue(id).str("tv_name")} EP$num"))
        }
    }

    private fun taskState(u: User, t: JsonObject): Int {
        if (t.int("id") in u.receivedTasks) return 2
        val done = when (t.str("kind")) {
            "checkin" -> u.checkinDays
            "recharge" -> u.pays.size
            else -> u.watched
        }
        return if (done >= t.int("target")) 1 else 0
    }

    private fun credit(u: User, coins: Int, source: String) {
        u.coins += coins
        u.coinRecords.add(0, mapOf("coins" to coins, "happend_date" to now(), "source" to source))
    }

    private fun handle(path: String, b: JsonObject, token: String?): Any {
        if (path == "/playlet/init") {
            val device = b.str("device_id").ifEmpty { b.str("androidid") }
            val u = users.firstOrNull { it.device == device }
                ?: User(nextId++, device).also { users.add(it) }
            if (token != u.token) u.token = UUID.randomUUID().toString()
            return mapOf("acc_type" to if (u.bound) 1 else 0, "device_id" to device, "token" to u.token, "userid" to u.id, "username" to u.name)
        }
        // the sign-in binding comes without the session headers: its user is the device's
        val u = (if (path == "/playlet/thirdLogin") users.firstOrNull { it.device == b.str("device_id").ifEmpty { b.str("androidid") } }
            else users.firstOrNull { it.token == token }) ?: throw Err(403, "Please log in again")
        return when (path) {
            "/playlet/show" -> banners
            "/playlet/videoList" -> mapOf(
                "column_info" to columns.map { c ->
                    mapOf("column_name" to c.str("column_name"), "tag" to c.str("tag"), "zlan_id" to c.str("zlan_id"),
                        "playlet_info" to c.getAsJsonArray("tv_ids").map { info(it.asLong, u) })
                },
                "playlet_infos" to page(b, others.map { info(it, u) }).second)
            "/playlet/columnPage" -> {
                val c = columns.firstOrNull { it.str("zlan_id") == b.str("zlan_id") } ?: throw Err(404, "No such column")
                val (total, list) = page(b, c.getAsJsonArray("tv_ids").map { info(it.asLong, u) })
                mapOf("page_size" to b.int("page_size", 10), "total_count" to total, "playlet_infos" to list)
            }
            "/playlet/column" -> handle("/playlet/videoList", b, token)
            "/playlet/rand" -> series.keys.map { id ->
                val num = (u.history[id] ?: 1).coerceAtMost(series.getValue(id)["pay_seri"].asInt.takeIf { it > 0 }?.minus(1) ?: Int.MAX_VALUE).coerceAtLeast(1)
                mapOf("vedio_link" to link(id, num), "series_num" to num, "tv_id" to id, "burning_time" to "", "playlet_info" to info(id, u))
            }
            "/playlet/menu" -> {
                val id = b.str("tv_id").toLong()
                val total = info(id, u)["episode_total"].asInt
                mapOf("tv_id" to id, "wallet" to u.coins, "episode_total" to total, "playlet_info" to info(id, u),
                    "episode_data" to (1..total).map { mapOf("series_num" to it, "deblocking" to lockState(u, id, it), "price" to if (lockState(u, id, it) == 2) 0 else price(id)) })
            }
            "/playlet/serisepre" -> {
                val id = b.str("tv_id").toLong(); val num = b.int("series_num", 1)
                info(id, u); checkPlayable(u, id, num, unlock = true)
                u.history.remove(id); u.history[id] = num; u.watched++
                mapOf("vedio_link" to link(id, num), "series_num" to num, "tv_id" to id, "playlet_info" to info(id, u))
            }
            "/playlet/playletCheck" -> {
                val id = b.str("tv_id").toLong(); info(id, u); checkPlayable(u, id, b.int("series_num", 1), unlock = false); true
            }
            "/playlet/collect" -> {
                val id = b.str("tv_id").toLong(); info(id, u)
                if (b.int("act_type") == 2) u.collect.remove(id) else u.collect.add(id); true
            }
            "/playlet/collectlist", "/playlet/history" -> {
                val ids = if (path == "/playlet/collectlist") u.collect.reversed() else u.history.keys.reversed()
                val (total, list) = page(b, ids.map { id ->
                    mapOf("last_time" to now(), "series_num" to (u.history[id] ?: 0), "tv_id" to id.toString(), "vedio_link" to "", "playlet_info" to info(id, u))
                })
                mapOf("page_size" to b.int("page_size", 10), "total_count" to total, "playlet_infos" to list)
            }
            "/recharge/wallet" -> mapOf("acc_type" to if (u.bound) 1 else 0, "userid" to u.id.toString(), "token" to u.token, "device_id" to u.device,
                "amount" to u.coins, "username" to u.name, "is_bind" to if (u.bound) 1 else 0)
            "/recharge/list" -> {       // 0: the recharge page (top-up 1, activity 2); 3: a locked episode's top-ups
                val type = b.int("product_type")
                products.filter { type == 0 || it.int("product_type") == if (type == 3) 1 else type }
            }
            "/recharge/topup" -> mapOf("topup" to if (u.pays.isEmpty()) 0 else 1)
            "/recharge/topupConf" -> first.deepCopy().apply { addProperty("topup", if (u.pays.isEmpty()) 0 else 1) }
            "/recharge/order" -> {
                val product = (products + first).firstOrNull { it.str("product_id") == b.str("product_id") } ?: throw Err(404, "No such product")
                if (b.int("amount") != BigDecimal(product.str("price")).movePointRight(2).toInt()) throw Err(41, "Amount does not match the price")
                val num = "ORD" + System.nanoTime()
                orders[num] = Triple(u, product, false)
                mapOf("order_num" to num)
            }
            "/recharge/verifyReceipt" -> {
                val (owner, product, paid) = orders[b.str("order_num")] ?: throw Err(404, "No such order")
                if (owner !== u || paid || b.str("purchase_token").isEmpty()) throw Err(40, "Receipt refused")
                orders[b.str("order_num")] = Triple(u, product, true)
                credit(u, product.int("coins") + product.int("presend"), "Recharge ${product.str("product_id")}")
                u.pays.add(0, mapOf("orderid" to b.str("order_num"), "amount" to product.str("price"), "product" to product.str("product_id"),
                    "coins" to product.int("coins"), "presend" to product.int("presend"), "pay_date" to now()))
                true
            }
            "/recharge/payHistory", "/recharge/coinRecord" -> {
                val (total, list) = page(b, if (path == "/recharge/payHistory") u.pays else u.coinRecords)
                mapOf("page_size" to b.int("page_size", 10), "total_count" to total, "paylist" to list)
            }
            "/activity/checkinProgress" -> {
                val today = LocalDate.now()
                if (u.lastCheckin != null && u.lastCheckin!!.plusDays(1) < today || u.checkinDays >= 7 && u.lastCheckin != today) u.checkinDays = 0
                mapOf("checkin_days" to u.checkinDays, "checkin_onday" to if (u.lastCheckin == today) 1 else 0,
                    "checkin_conf" to checkinCoins.withIndex().associate { "day${it.index + 1}" to it.value })
            }
            "/activity/checkin" -> {
                handle("/activity/checkinProgress", b, token)
                if (u.lastCheckin == LocalDate.now()) throw Err(31, "You have already checked in today")
                u.checkinDays++; u.lastCheckin = LocalDate.now()
                credit(u, checkinCoins[u.checkinDays - 1], "Check-in day ${u.checkinDays}"); true
            }
            "/activity/actProgress" -> tasks.map { mapOf("id" to it.int("id"), "title" to it.str("title"), "reward" to it.int("reward"), "state" to taskState(u, it)) }
            "/activity/checkinRaw" -> {
                val t = tasks.firstOrNull { it.int("id") == b.int("task_id") } ?: throw Err(404, "No such task")
                if (taskState(u, t) != 1) throw Err(32, "This reward cannot be received")
                u.receivedTasks.add(t.int("id")); credit(u, t.int("reward"), t.str("title")); true
            }
            "/playlet/thirdLogin" -> {
                if (b.str("access_token").isEmpty()) throw Err(21, "Sign-in refused")
                u.bound = true
                u.name = b.getAsJsonObject("userinfo")?.str("username")?.ifEmpty { null } ?: u.name
                handle("/recharge/wallet", b, u.token)
            }
            "/playlet/loginout" -> { u.token = ""; true }
            "/playlet/cancelRegister" -> { users.remove(u); orders.values.removeIf { it.first === u }; true }
            else -> throw Err(404, "Unknown endpoint $path")
        }
    }

    companion object {
        /** Starts the stand-in on 127.0.0.1:[port] (0 = any free port); [catalogue] is its data file. */
        @JvmStatic
        fun start(port: Int = 0, catalogue: File = File(System.getProperty("playlet.catalogue", "stubs/playlet-catalogue.json"))): PlayletServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            return PlayletServer(http, JsonParser.parseString(catalogue.readText()).asJsonObject).also { http.start() }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 0)
            println("playlet stand-in listening on ${server.url}")
        }
    }
}
