// Plain stand-in for the Xiaomi push SDK (not served by any registry; not rebuilt): the answer to a
// command such as registering; for a registration the first argument is the token.
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage {
    private final List<String> commandArguments = new ArrayList<>();

    public List<String> getCommandArguments() {
        return commandArguments;
    }
}
