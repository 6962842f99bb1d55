// Stand-in for Hyphenate SDK (com.hyphenate.exceptions.HyphenateException): an SDK error.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String description) {
        super(description);
    }
}
