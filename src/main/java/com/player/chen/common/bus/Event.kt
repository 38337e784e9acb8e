/*
 * Defines the closed set of event types, each either a payload-free singleton or carrying a
 * position or creation timestamp.
 */
package com.player.chen.common.bus

/**
 * Being sealed, a when over Event can be exhaustive without an else branch.
 */
sealed class Event
{
    // The default millisecond timestamp makes instances created at different milliseconds unequal
    // under data-class equality, so repeated events differ.
    data class WatchNextVideo(val time :Long= System.currentTimeMillis()):Event()
    data class MainTabChecked(val position :Int):Event()
    data class LoginSuccess(val time  :Long= System.currentTimeMillis()):Event()
    data class AdjustUpdate(val time  :Long= System.currentTimeMillis()):Event()
    data class AdjustReList(val time  :Long= System.currentTimeMillis()):Event()
    data class LoginOut(val time  :Long= System.currentTimeMillis()):Event()
    data class WatchJumpTo(val position :Int):Event()
    data class NextVideo(val time  :Long= System.currentTimeMillis()):Event()
    // Data objects are singletons, so every occurrence equals the previous one.
    data object DiscoverList:Event()
    data object VideoDetail:Event()
    data object AppInitSuccess:Event()
    data class RechargeSuccess(val time :Long= System.currentTimeMillis()):Event()
    data class RequestVideoDetail(val time :Long= System.currentTimeMillis()):Event()
}
