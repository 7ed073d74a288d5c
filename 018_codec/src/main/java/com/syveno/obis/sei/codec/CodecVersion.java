/*
 * Pairs a client version with a server version, both final and set only by a constructor. The
 * no-argument constructor fills both with Version.DEFAULT, and CodecContext's default instance
 * uses that constructor.
 */
package com.syveno.obis.sei.codec;

import com.syveno.common.api.CommonVersion;
import com.syveno.common.api.util.version.Version;

public class CodecVersion {

    public static final CommonVersion DEFAULT_COMPONENT_VERSION = Version.DEFAULT;

    public CommonVersion getClientVersion() {
        return clientVersion;
    }

    public CommonVersion getServerVersion() {
        return serverVersion;
    }

    public CodecVersion(CommonVersion clientVersion, CommonVersion serverVersion) {
        this.clientVersion = clientVersion;
        this.serverVersion = serverVersion;
    }

    public CodecVersion() {
        this(DEFAULT_COMPONENT_VERSION, DEFAULT_COMPONENT_VERSION);
    }

    private final CommonVersion clientVersion;
    private final CommonVersion serverVersion;
}
