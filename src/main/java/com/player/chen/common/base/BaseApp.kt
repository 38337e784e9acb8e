/*
 * Keeps process-wide references: onCreate stores the Application in appContext, then runs preInit
 * and initThirdSDK in that order, and the registered LifecycleCallbacks set topAct each time an
 * activity resumes. Both use Delegates.notNull, so reading either before it is set throws
 * IllegalStateException.
 */
package com.player.chen.common.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.blankj.utilcode.util.Utils
import com.player.chen.common.utils.AppCache

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

open class BaseApp : Application() {

    companion object {
        /** 全局Application */
        var appContext: Application by Delegates.notNull()
            private set

        /** 当前最顶层的Activity */
        var topAct: Activity by Delegates.notNull()
            private set

        /**
         * Built on first access and not cancelled here, so its coroutines run on the main
         * dispatcher for the life of the process.
         */
        val appScope: CoroutineScope by lazy { MainScope() }
    }

    open fun initThirdSDK() {
        Utils.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before preInit so overrides of preInit and initThirdSDK can already read
        // appContext.
        appContext = this
        preInit()
        initThirdSDK()
    }

    open fun preInit() {
        AppCache.init(this)
        registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }


    inner class LifecycleCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            topAct = activity
        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }


}
