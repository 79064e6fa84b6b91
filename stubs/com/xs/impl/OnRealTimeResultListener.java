/* Stand-in for the vendor's speech-evaluation SDK, which no registry serves: only what the app calls. */
package com.xs.impl;

import org.json.JSONObject;

public interface OnRealTimeResultListener extends ResultListener {
  void onRealTimeEval(JSONObject result);
}
