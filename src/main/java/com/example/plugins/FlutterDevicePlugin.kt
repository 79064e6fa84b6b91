/*
 * Answers the Dart call getChannelId on com.hc.language_uyghur/device_utils with a value read from
 * this app's own manifest meta-data. onAttachedToEngine builds the channel and its handler, which
 * reads the value using the application context, and onDetachedFromEngine removes that handler.
 */
package com.example.plugins

import android.content.Context
import android.content.pm.PackageManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * 自定义插件
 */
class FlutterDevicePlugin : FlutterPlugin {

    /**
     * Null until onAttachedToEngine runs, and kept so that the handler can be cleared on detach.
     */
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // 设置方法通道
        channel = MethodChannel(binding.binaryMessenger, "com.hc.language_uyghur/device_utils").also {
            // 关联在 Dart 层调用的方法名称与逻辑
            it.setMethodCallHandler { call, result ->
                when (call.method) {
                    "getChannelId" -> {
                        val context = binding.applicationContext
                        val newChannelString = getChannelId(context)
                        result.success(newChannelString ?: "huawei1")
                    }
                }
            }
        }
    }

    /**
     * Looks up this package's ApplicationInfo with GET_META_DATA and reads the channel key from
     * its meta-data. If that lookup throws NameNotFoundException, the stack trace is printed and
     * the empty string it started with is returned.
     */
    private fun getChannelId(context: Context): String? {
        var newChannelString = ""
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // 获取到 value
            newChannelString = appInfo.metaData.getString("UMENG_CHANNEL").toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return newChannelString
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
    }
}
