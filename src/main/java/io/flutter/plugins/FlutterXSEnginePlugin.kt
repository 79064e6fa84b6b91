/*
 * Dart calls startRecording or stop over the channel, and engine events come back as onBegin,
 * onResult and onEnd. startRecording installs testResultListener on the XsEngine before starting
 * it, so no event reaches Dart before the first start. Outgoing calls are posted with the
 * activity's runOnUiThread, because Flutter channel messages must be sent on the platform main
 * thread.
 */
package io.flutter.plugins

import android.content.Context
import android.util.Log
import com.constraint.ResultBody
import com.xs.impl.OnRealTimeResultListener
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * Bridges the speech engine to Dart over "com.pribevo.xsengine" and forwards engine events with
 * invokeMethod.
 */
class FlutterXSEnginePlugin(val mXsEngine: XsEngine, activity: FlutterActivity) : FlutterPlugin {
    private lateinit var applicationContext: Context
    /**
     * Null before onAttachedToEngine, and each outgoing call is skipped while it is null.
     */
    var channel: MethodChannel? = null
    /**
     * Captures the constructor's activity. Only onBegin, onResult and onEnd act here, and XsEngine
     * also forwards onRecordStop, which this listener ignores.
     */
    private val testResultListener = object : OnRealTimeResultListener {
        override fun onUpdateVolume(volume: Int) {

        }

        override fun onFrontVadTimeOut() {

        }

        override fun onBackVadTimeOut() {

        }

        override fun onRecordingBuffer(data: ByteArray?, size: Int) {

        }

        override fun onRealTimeEval(result: JSONObject?) {

        }

        override fun onRecordLengthOut() {

        }

        override fun onRecordStop() {

        }

        override fun onReady() {

        }

        override fun onPlayCompeleted() {

        }

        // A null body counts as code 0, and code 0 sends no onEnd at all.
        override fun onEnd(resultBody: ResultBody?) {
            var errorCode: Int = 0
            if (resultBody != null) {
                errorCode = resultBody.code
            }
            if (errorCode != 0) {
                activity.runOnUiThread {
                    // 将引擎错误码映射为 Flutter 端的结束类型
                    when (errorCode) {
                        // Example: code 16388 sends end type 5 and 70006 sends 3. Any other
                        // nonzero code, such as 1, falls to else and sends type 1.
                        8196, 8216, 28692, 28695, 28696, 28698, 28699, 28707, 60015, 70013, 70014 ->
                            sendEnd(8)
                        16385 ->
                            sendEnd(4)
                        16386, 16388 ->
                            sendEnd(5)
                        41030, 70017 ->
                            sendEnd(9)
                        70006 ->
                            sendEnd(3)
                        60002 ->
                            sendEnd(7)
                        else -> sendEnd(1)

                    }
                }
            }
        }

        override fun onBegin() {
            Log.e("FlutterXSEnginePlugin", "onBegin")
            activity.runOnUiThread {
                channel?.let {
                    it.invokeMethod("onBegin","")
                }
            }

        }

        override fun onResult(result: JSONObject?) {
            Log.e("FlutterXSEnginePlugin", "resuult-->" + result)
            activity.runOnUiThread {
                channel?.let {
                    // A null result is sent as the text null, because toString is called on the
                    // nullable value.
                    it.invokeMethod("onResult",result.toString())
                }
            }
        }
    }

    /**
     * Sends the end type to Dart; stopTest stops the engine.
     */
    fun sendEnd(type:Int){
        channel?.let {
            it.invokeMethod("onEnd",type)
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Log.i("onAttachedToEngine", "aaa");
        this.channel = MethodChannel(binding.binaryMessenger, "com.pribevo.xsengine");
        this.applicationContext = binding.applicationContext;
        this.channel?.let {
            it.setMethodCallHandler { call, result ->
                when (call.method) {
                    "startRecording" -> {
                        // Missing arguments become an empty text and type 0 before they reach
                        // startRecording.
                        var text = call.argument<String>("text");
                        var type = call.argument<Int>("type");
                        // Replies with startRecording's fixed string. The engine's outcome arrives
                        // later through the listener calls, not in this reply.
                        result.success(startRecording(text ?: "", type ?: 0));
                    }
                    "stop" -> {
                        stopTest();
                        result.success(null);
                    }

                }
            }
        }
    }

    /**
     * Reassigns the same listener object on every call, then starts the engine. Exceptions inside
     * XsEngine.start are printed there, so this always returns the marker string.
     */
    fun startRecording(text: String, type: Int): String {
        Log.i("android startRecording", "**********on call succeed**********");
        Log.i("android startRecording ", "type: " + type);

        // XsEngine's own engine listener forwards the engine's callbacks to testResultListener.
        mXsEngine.setListener(testResultListener);
        mXsEngine.start(text, type);
        Log.i("android startRecording", text);
        return "**********Flutter get From Android**********";
    }

    fun stopTest(){
        mXsEngine.stop()
    }
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Log.i("onDetachedFromEngine,", "aaa");
        this.channel?.let {
            it.setMethodCallHandler(null)
        };
    }

}
