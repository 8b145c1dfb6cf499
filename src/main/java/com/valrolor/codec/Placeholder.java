/*
 * Empty package-private class with no fields or methods.
 */
package com.valrolor.codec;

class Placeholder {

}
