/* Stand-in for the vendor's speech-evaluation SDK, which no registry serves: only what the app calls. */
package com.constraint;

public enum OffLineSourceEnum {
  SOURCE_CH
}
