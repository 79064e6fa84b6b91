/* Stand-in for the vendor's speech-evaluation SDK, which no registry serves: only what the app calls. */
package com.xs;

import android.content.Context;
import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.ResultBody;
import com.xs.impl.AudioErrorCallback;
import com.xs.impl.ResultListener;
import com.xs.impl.WarrantIdNeedUpdateCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its settings, hears nothing and scores nothing: a stopped test reports the started
 * request's coreType and refText. Callbacks run on the caller's thread. It checks no key.
 */
public class SingEngine {
  /** The end code of a start before createEngine or with an empty refText. */
  public static final int START_REFUSED = 90001;

  private ResultListener listener;
  private AudioErrorCallback audioErrorCallback;
  private WarrantIdNeedUpdateCallback warrantIdNeedUpdateCallback;
  private OffLineSourceEnum offLineSource;
  private String nativeZip;
  private AudioTypeEnum audioType;
  private String wavPath;
  private CoreProvideTypeEnum serverType;
  private int logLevel;
  private boolean volumeEnabled = true;
  private boolean openVad;
  private String vadResource;
  private JSONObject newCfg;
  private JSONObject startCfg;
  private boolean ready;
  private JSONObject started;

  public static SingEngine newInstance(Context context) {
    return new SingEngine();
  }

  public void setListener(ResultListener listener) {
    this.listener = listener;
  }

  public void setAudioErrorCallback(AudioErrorCallback callback) {
    audioErrorCallback = callback;
  }

  public void setWarrantIdNeedUpdateCallback(WarrantIdNeedUpdateCallback callback) {
    warrantIdNeedUpdateCallback = callback;
  }

  public void setOffLineSource(OffLineSourceEnum source) {
    offLineSource = source;
  }

  public void setNativeZip(String zip) {
    nativeZip = zip;
  }

  public void setAudioType(AudioTypeEnum type) {
    audioType = type;
  }

  public void setWavPath(String path) {
    wavPath = path;
  }

  public void setServerType(CoreProvideTypeEnum type) {
    serverType = type;
  }

  public void setLogLevel(int level) {
    logLevel = level;
  }

  public void disableVolume() {
    volumeEnabled = false;
  }

  public void setOpenVad(boolean open, String resource) {
    openVad = open;
    vadResource = resource;
  }

  public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
    return new JSONObject().put("appKey", appKey).put("secretKey", secretKey);
  }

  public void setNewCfg(JSONObject cfg) {
    newCfg = cfg;
  }

  public void createEngine() {
    ready = true;
    listener.onReady();
  }

  public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
    return new JSONObject().put("userId", userId).put("request", request);
  }

  public void setStartCfg(JSONObject cfg) {
    startCfg = cfg;
  }

  public void start() {
    JSONObject request = startCfg == null ? null : startCfg.optJSONObject("request");
    if (!ready || request == null || request.optString("refText").isEmpty()) {
      listener.onEnd(new ResultBody(START_REFUSED));
      return;
    }
    started = request;
    listener.onBegin();
  }

  public void stop() throws JSONException {
    if (started == null) {
      return;
    }
    JSONObject result = new JSONObject()
        .put("coreType", started.optString("coreType"))
        .put("refText", started.optString("refText"));
    started = null;
    listener.onRecordStop();
    listener.onResult(result);
    listener.onEnd(new ResultBody(0));
  }
}
