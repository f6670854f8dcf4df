// Stand-in written for this project for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk.MiPushCommandMessage):
// the result of a command (register, set-alias) as handed to PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage {

    private final String command;
    private final long resultCode;
    private final List<String> commandArguments;

    MiPushCommandMessage(String command, long resultCode, List<String> commandArguments) {
        this.command = command;
        this.resultCode = resultCode;
        this.commandArguments = commandArguments;
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }
}
