/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.player.chen;

public abstract class BaseItem {
}
