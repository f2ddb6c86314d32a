/*
 * Empty marker type with no fields; only its class identity conveys anything.
 */
package com.alretia.tantan.iov.app.event;

public class ClearIndexMessageEvent {
}
