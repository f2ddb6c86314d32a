/*
 * Gives callers one access point to the library's default EventBus instance.
 */
package com.alretia.tantan.iov.app.sys.eventbus;

import de.greenrobot.event.EventBus;

public final class EventBusManager {

    public static EventBus global() {
        return EventBus.getDefault();
    }
}
