/* Stand-in for the vendor's speech-evaluation SDK, which no registry serves: only what the app calls. */
package com.xs.impl;

public interface AudioErrorCallback {
  void onAudioError(int code);
}
