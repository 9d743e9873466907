// Stand-in for Hyphenate IM SDK's com.hyphenate.exceptions.HyphenateException.
package com.hyphenate.exceptions;

/** Thrown by the synchronous IM calls when they fail. */
public class HyphenateException extends Exception {
    public HyphenateException(String description) {
        super(description);
    }
}
