/*
 * A Message subclass that adds no fields of its own.
 */
package com.valrolor.commonpac.messages;

public class RefreshMessage extends Message {
}
