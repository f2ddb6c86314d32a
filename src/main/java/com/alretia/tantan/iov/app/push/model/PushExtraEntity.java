/*
 * Carries the sound and message id values that come with a push message.
 */
package com.alretia.tantan.iov.app.push.model;

public class PushExtraEntity {
    public String sound;
    public String messageId;
}
