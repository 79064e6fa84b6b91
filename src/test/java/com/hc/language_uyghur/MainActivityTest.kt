/*
 * Tests MainActivity by building it with Robolectric and acting as the Dart side over the engine's
 * messenger. Calls go in through send, and the calls the app makes back on the engine channel are
 * gathered into toDart by a Dart handler. The tests check what start-up does, the reply to each
 * method, and the order of calls sent back: onBegin, then onResult, and onEnd only for codes other
 * than a normal end.
 */
package com.hc.language_uyghur

import com.constraint.ResultBody
import com.pribevo.phc.entity.TestResult
import com.xs.impl.ResultListener
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.FlutterXSEnginePlugin
import io.flutter.plugins.XsEngine
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

private const val DEVICE = "com.hc.language_uyghur/device_utils"
private const val XS = "com.pribevo.xsengine"
private const val CONFIRMATION = "**********Flutter get From Android**********"

/** Launches MainActivity as Android does and talks over its two channels as the Dart side. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val messenger = activity.flutterEngine.dartExecutor
    /** The calls that the app sent to Dart on the engine's channel. */
    private val toDart = mutableListOf<Pair<String, Any?>>()

    init {
        // The handler is set only after the activity's setup, so toDart holds no calls the app
        // made during start-up.
        messenger.setDartHandler(XS) { call, _ -> toDart += call.method to call.arguments }
    }

    /**
     * The reply can be read right after send because the handler replies before send returns. "no
     * reply" is left when no handler is set or it never replies, which keeps it apart from a real
     * null reply.
     */
    private fun call(channel: String, method: String, arguments: Any? = null): Any? {
        var reply: Any? = "no reply"
        messenger.send(channel, MethodCall(method, arguments)) { reply = it }
        return reply
    }

    private fun record(text: String) = call(XS, "startRecording", mapOf("text" to text, "type" to 0))

    @Test
    fun startMakesRecordingFolderResetsResultAndAnswersBothChannels() {
        // A value other than the default shows that starting the activity reset the result.
        TestResult.msg = "earlier"
        val started = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(File(started.filesDir, "xsTestPath").isDirectory)
        assertEquals("null", TestResult.msg)
        val replies = mutableListOf<Any?>()
        for ((channel, method) in listOf(DEVICE to "getChannelId", XS to "startRecording")) {
            started.flutterEngine.dartExecutor.send(channel, MethodCall(method, null)) { replies += it }
        }
        // Both channels must give a non-null reply even when called with no arguments.
        assertEquals(2, replies.filterNotNull().size)
    }

    @Test
    fun getChannelIdRepliesWithManifestChannel() {
        assertEquals("vivo", call(DEVICE, "getChannelId"))
    }

    @Test
    fun startRecordingConfirmsBeginsAndScoresOneCharacterAsWordElseSentence() {
        // "好" has one character and is scored as a word; "你好" has two and is scored as a sentence.
        for ((text, coreType) in listOf("好" to "cn.word.score", "你好" to "cn.sent.score")) {
            toDart.clear()
            assertEquals(CONFIRMATION, record(text))
            assertEquals(listOf("onBegin" to ""), toDart)
            call(XS, "stop")
            // Index 0 is onBegin, so index 1 is onResult, whose argument is the result JSON as
            // text.
            assertEquals(coreType, JSONObject(toDart[1].second as String).getString("coreType"))
        }
    }

    @Test
    fun stopSendsResultTextAndKeepsIt() {
        record("你好")
        assertEquals(null, call(XS, "stop"))
        // onRecordStop and the normal end code 0 send nothing to Dart, so exactly two calls
        // arrive.
        assertEquals(listOf("onBegin", "onResult"), toDart.map { it.first })
        val result = toDart[1].second as String
        assertEquals("你好", JSONObject(result).getString("refText"))
        assertEquals(result, TestResult.msg)
    }

    @Test
    fun endCodesReachDartAsEndTypes() {
        // With no text the engine refuses to start: Dart gets onEnd with type 1, the same type the
        // unlisted 12345 gets below, while the reply is still the confirmation.
        assertEquals(CONFIRMATION, call(XS, "startRecording"))
        assertEquals(listOf("onEnd" to 1), toDart)
        toDart.clear()

        // This second plugin is put on the same messenger, so its onEnd calls reach toDart; its
        // private listener is read by reflection.
        val plugin = FlutterXSEnginePlugin(XsEngine(), activity)
        plugin.channel = MethodChannel(messenger, XS)
        val listener = FlutterXSEnginePlugin::class.java.getDeclaredField("testResultListener")
            .apply { isAccessible = true }.get(plugin) as ResultListener
        val types = mapOf(8196 to 8, 16385 to 4, 16386 to 5, 41030 to 9, 70006 to 3, 60002 to 7, 12345 to 1)
        // Code 0 and a null body go last and must add nothing, so toDart must equal the seven
        // types in the map's insertion order.
        for (code in types.keys + 0) listener.onEnd(ResultBody(code))
        listener.onEnd(null)
        assertEquals(types.values.map { "onEnd" to it }, toDart)
    }
}
