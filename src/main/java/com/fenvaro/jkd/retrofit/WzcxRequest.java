/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvaro.jkd.retrofit;

public class WzcxRequest {
}
