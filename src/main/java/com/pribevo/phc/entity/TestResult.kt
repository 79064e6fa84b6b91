/*
 * Holds one process-wide string that XsEngine resets and then overwrites with each result.
 */
package com.pribevo.phc.entity

class TestResult {
    companion object {
        var msg: String = "null"
    }
}
