/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.valrolor.base;

public final class Placeholder {

}
