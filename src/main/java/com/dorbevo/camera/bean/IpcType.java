package com.dorbevo.camera.bean;

/**
 * The camera models the app adds and plays: each has the model name the platform and the add
 * screens use, and the number the binding records carry.
 */
public enum IpcType {
    /**
     * Fallback of both lookups. Its empty name is never matched by name.
     */
    IPC_UNKNOWN("", 0),
    IPC_720("IPC_720", 1),
    IPC_1080("IPC_1080", 2),
    IPC_100("IPC_100", 3),
    IPC_200("IPC_200", 4);

    private final String type;
    private final int code;

    IpcType(String type, int code) {
        this.type = type;
        this.code = code;
    }

    public String getType() {
        return type;
    }

    /**
     * Case is ignored; null or an unknown name gives IPC_UNKNOWN.
     */
    public static IpcType getIpcType(String type) {
        for (IpcType ipcType : values()) {
            if (ipcType != IPC_UNKNOWN && ipcType.type.equalsIgnoreCase(type)) {
                return ipcType;
            }
        }
        return IPC_UNKNOWN;
    }

    /**
     * Code 0 and any unknown code give IPC_UNKNOWN.
     */
    public static IpcType getIpcType(int code) {
        for (IpcType ipcType : values()) {
            if (ipcType.code == code) {
                return ipcType;
            }
        }
        return IPC_UNKNOWN;
    }
}
