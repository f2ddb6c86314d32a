// Stand-in for a MiPush command result (register, set-alias): command, result code, reason.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Holds no command arguments or category, unlike MiPush, whose getCommandArguments returns the
 * alias that was set.
 */
public class MiPushCommandMessage implements Serializable {
    private final String command;
    private final long resultCode;
    private final String reason;

    public MiPushCommandMessage(String command, long resultCode, String reason) {
        this.command = command;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
