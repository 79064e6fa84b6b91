/* Stand-in for Flutter's Android embedding, which no registry serves: only what the app calls and what the Dart side needs to talk. */
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;

/** Runs no Dart: its messenger is where the Dart side talks to the plugins. */
public class FlutterEngine {
  private final Context context;
  private final BinaryMessenger dartExecutor = new BinaryMessenger();

  public FlutterEngine(Context context) {
    this.context = context;
  }

  public BinaryMessenger getDartExecutor() {
    return dartExecutor;
  }

  /** Adding a plugin attaches it to this engine. */
  public PluginRegistry getPlugins() {
    return plugin -> plugin.onAttachedToEngine(
        new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor));
  }
}
