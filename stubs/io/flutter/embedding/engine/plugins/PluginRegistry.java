/* Stand-in for Flutter's Android embedding, which no registry serves: only what the app calls and what the Dart side needs to talk. */
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
  void add(FlutterPlugin plugin);
}
