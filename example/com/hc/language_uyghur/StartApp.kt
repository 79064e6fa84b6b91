package com.hc.language_uyghur

import io.flutter.plugin.common.MethodCall
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start: launches MainActivity and plays the Dart side. It asks getChannelId, then for each
 * comma-separated item of -Dtexts calls startRecording (an empty item with no arguments) and stop,
 * and prints each call, each reply and each call that the app sends back.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val messenger = activity.flutterEngine.dartExecutor
        val channels = listOf("com.hc.language_uyghur/device_utils", "com.pribevo.xsengine")
        for (channel in channels) {
            messenger.setDartHandler(channel) { call, _ -> println("app -> dart: ${call.method}(${call.arguments})") }
        }
        fun call(channel: String, method: String, arguments: Any?) {
            println("dart -> app: $method($arguments)")
            messenger.send(channel, MethodCall(method, arguments)) { println("reply: $it") }
        }
        call(channels[0], "getChannelId", null)
        val texts = System.getProperty("texts", "")
        for (text in if (texts.isEmpty()) emptyList() else texts.split(",")) {
            call(channels[1], "startRecording", if (text.isEmpty()) null else mapOf("text" to text, "type" to 0))
            call(channels[1], "stop", null)
        }
    }
}
