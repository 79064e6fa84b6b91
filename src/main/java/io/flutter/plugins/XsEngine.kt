/*
 * Configures a SingEngine for native use, with WAV recordings kept under the app's files
 * directory, then starts evaluations using the given text as refText. initEngine creates the
 * engine, installs an inner listener and applies its settings before createEngine. start builds a
 * fresh per-test config and starts, and stop ends the run. The inner listener prints each callback
 * and stores each result's text in TestResult.msg.
 */
package io.flutter.plugins

import android.content.Context
import com.constraint.AudioTypeEnum
import com.constraint.CoreProvideTypeEnum
import com.constraint.OffLineSourceEnum
import com.constraint.ResultBody
import com.pribevo.phc.entity.TestResult
import com.xs.SingEngine
import com.xs.impl.AudioErrorCallback
import com.xs.impl.ResultListener
import java.io.File
import org.json.JSONObject

/**
 * Wraps one SingEngine, and initEngine must run first. Before that, stop throws
 * UninitializedPropertyAccessException, and start only prints it.
 */
class XsEngine {
    private val appKey = "YOUR_APP_KEY"
    private val appSecrete = "YOUR_APP_SECRET"
    /**
     * Null until setListener is called. The inner callbacks check it, so events that arrive before
     * then are only printed.
     */
    private var listener: ResultListener? = null;
    private lateinit var mEngine: SingEngine;
    fun initEngine(context: Context) {
        // newInstance sits outside the try, so its exceptions reach the caller. Any later setup
        // failure is only printed, and initEngine still returns normally.
        mEngine = SingEngine.newInstance(context);
        try {
            // Reset on each initEngine, before the new engine's listener can store a result.
            TestResult.msg = "null";
            // Prints every callback and forwards begin, result, end and record-stop to the
            // listener given to setListener.
            mEngine.setListener(object : ResultListener {
                override fun onReady() {
                    println("xs onReady")
                }

                override fun onBegin() {
                    if (listener != null) {
                        listener?.onBegin()
                    }
                    println("xs onBegin")
                }

                override fun onResult(result: JSONObject?) {
                    println("xs onResult :" + result)
                    // A null result is stored as the text null, and each result overwrites the one
                    // before it.
                    TestResult.msg = result.toString();
                    if (listener != null) {
                        listener?.onResult(result)
                    }
                }

                override fun onEnd(result: ResultBody?) {
                    println("xs onEnd:" + result)
                    println("xs onEnd:" + result?.code)
                    if (listener != null) {
                        listener?.onEnd(result)
                    }
                }

                override fun onUpdateVolume(volume: Int) {
                    println("xs onUpdateVolume")
                }

                override fun onRecordStop() {
                    println("xs onRecordStop")
                    if (listener != null) {
                        listener?.onRecordStop()
                    }
                }

                override fun onFrontVadTimeOut() {
                    println("xs onFrontVadTimeOut")
                }

                override fun onBackVadTimeOut() {
                    println("xs onBackVadTimeOut")
                }

                override fun onRecordingBuffer(data: ByteArray?, size: Int) {
                    println("xs onRecordingBuffer")
                }

                override fun onRecordLengthOut() {
                    println("xs onRecordLengthOut")
                }

                override fun onPlayCompeleted() {
                    println("xs onPlayCompeleted")
                }

            })
            mEngine.setAudioErrorCallback(AudioErrorCallback {
                println("xs onAudioError")
            })
            mEngine.setOffLineSource(OffLineSourceEnum.SOURCE_CH)
            mEngine.setNativeZip("resource_cn.zip")
            mEngine.setWarrantIdNeedUpdateCallback(null)
            mEngine.setAudioType(AudioTypeEnum.WAV)
            // initPaperDir creates the folder if needed. If mkdir fails, setWavPath receives its
            // message text instead of a path.
            mEngine.setWavPath(initPaperDir(context))
            mEngine.setServerType(CoreProvideTypeEnum.NATIVE)
            mEngine.setLogLevel(4)
            mEngine.disableVolume()
            mEngine.setOpenVad(false, null)

            // appKey and appSecrete go into the init JSON, which setNewCfg applies before
            // createEngine builds the engine.
            val prop: JSONObject = mEngine.buildInitJson(appKey, appSecrete)
            mEngine.setNewCfg(prop)
            // create engine
            mEngine.createEngine()
            println("xsEngine初始化成功")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the folder exists by now, this call only prints its path.
        println(initPaperDir(context))
    }

    fun setListener(listener: ResultListener) {
        this.listener = listener;
    }

    /**
     * Returns the absolute path of xsTestPath under filesDir, making that one folder with mkdir on
     * first use.
     */
    fun initPaperDir(context: Context): String {
        // 保存录音的目录
        val dir = File(context.filesDir, "xsTestPath")
        if (!dir.exists()) {
            val result = dir.mkdir()
            if (result) {
                return dir.absolutePath;
            } else {
                return "Failed to create directory"
            }
        } else {
            return dir.absolutePath;
        }
    }

    /**
     * Each call builds a fresh start config, so no setting in prop carries over from an earlier
     * test. Failures while building or starting are printed, not thrown.
     */
    fun start(testTxt: String, type: Int) {
        try {
            // Length counts UTF-16 chars, so "a" gives cn.word.score, while "ab" or an empty text
            // gives cn.sent.score.
            val coreType = if(testTxt.length==1) "cn.word.score" else "cn.sent.score"
            val prop = JSONObject()
            prop.put("coreType", coreType)
            prop.put("refText", testTxt)
            prop.put("rank", 100)
            prop.put("use_cws", 1)
            prop.put("outputPhones", 1) // 全音素
            prop.put("coreProvideType", "native")
            prop.put("feedback", 1)
            val startCfg: JSONObject = mEngine.buildStartJson("guest", prop)
            mEngine.setStartCfg(startCfg)
            mEngine.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun stop(){
        mEngine.stop()
    }
}
