/*
 * Empty class with no members; only its implicit no-argument constructor exists.
 */
package com.sj4399.gamehelper.wzry.event;

public class StubMarkerFour {
}
