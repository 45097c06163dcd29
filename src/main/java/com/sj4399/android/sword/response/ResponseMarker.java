/*
 * Declares an empty class with no fields or methods.
 */
package com.sj4399.android.sword.response;

public class ResponseMarker {
}
