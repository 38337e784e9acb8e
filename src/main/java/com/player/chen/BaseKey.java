/*
 * Declares a memberless abstract class that only concrete subclasses can instantiate.
 */
package com.player.chen;

public abstract class BaseKey {
}
