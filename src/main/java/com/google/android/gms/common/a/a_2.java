/*
 * Declares an empty public interface with no members.
 */
package com.google.android.gms.common.a;

public interface a_2 {
}
