/* Stand-in for the vendor's speech-evaluation SDK, which no registry serves: only what the app calls. */
package com.xs.impl;

import com.constraint.ResultBody;
import org.json.JSONObject;

public interface ResultListener {
  void onReady();

  void onBegin();

  void onResult(JSONObject result);

  void onEnd(ResultBody resultBody);

  void onUpdateVolume(int volume);

  void onRecordStop();

  void onFrontVadTimeOut();

  void onBackVadTimeOut();

  void onRecordingBuffer(byte[] data, int size);

  void onRecordLengthOut();

  void onPlayCompeleted();
}
