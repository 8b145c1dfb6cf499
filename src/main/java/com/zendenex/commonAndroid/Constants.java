/*
 * Declares an empty, final holder class with no constants in it.
 */
package com.zendenex.commonAndroid;

public final class Constants {
}
