/* Stand-in for the vendor's speech-evaluation SDK, which no registry serves: only what the app calls. */
package com.constraint;

/** How a test ended: code 0 for a normal end, else the engine's error code. */
public class ResultBody {
  private final int code;

  public ResultBody(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
