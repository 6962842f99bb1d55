/*
 * Unchecked exception that carries only a message string.
 */
package com.fenvaro.jkd.retrofit;

public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
