/*
 * Hosts the Flutter UI and, while its engine is being configured, registers the generated plugins
 * plus two plugins added by hand.
 */
package com.hc.language_uyghur

import android.os.Bundle
import com.example.plugins.FlutterDevicePlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.FlutterXSEnginePlugin
import io.flutter.plugins.GeneratedPluginRegistrant
import io.flutter.plugins.XsEngine

class MainActivity: FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // initEngine runs before the plugin is added, so the engine is set up before Dart can call
        // startRecording.
        val xsEngine = XsEngine();
        xsEngine.initEngine(this)
        // 显式申明引擎插件
        flutterEngine.plugins.add(FlutterXSEnginePlugin(xsEngine, this))
        flutterEngine.plugins.add(FlutterDevicePlugin())

    }

}
