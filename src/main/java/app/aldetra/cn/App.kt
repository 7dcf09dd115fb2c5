/*
 * Hands the running Application to Utils.init when the app process starts.
 */
package app.aldetra.cn

import android.app.Application

import com.blankj.utilcode.util.Utils

/**
 * 应用入口：初始化工具库
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }
}
