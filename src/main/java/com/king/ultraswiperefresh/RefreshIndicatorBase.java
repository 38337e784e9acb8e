/*
 * Declares an empty abstract type with no members; only concrete subclasses can be instantiated.
 */
package com.king.ultraswiperefresh;

public abstract class RefreshIndicatorBase {
}
