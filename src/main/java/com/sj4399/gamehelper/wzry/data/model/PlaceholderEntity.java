/*
 * An empty class with no fields or methods.
 */
package com.sj4399.gamehelper.wzry.data.model;

public class PlaceholderEntity {
}
