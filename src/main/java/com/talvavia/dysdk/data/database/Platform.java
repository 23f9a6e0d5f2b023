package com.talvavia.dysdk.data.database;

/**
 * Where an account signs in. The ids are stored in the account table's platform_id column, so
 * they must never change.
 */
public enum Platform {
    TALVAVIA(1),
    FACEBOOK(2),
    GOOGLE(3),
    NAVER(4);

    private final int id;

    Platform(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The platform stored under this id, or null for an unknown id.
     */
    public static Platform fromId(int id) {
        // Ids are unique, so at most one platform matches, and unknown ids fall through to null.
        for (Platform platform : values()) {
            if (platform.id == id) return platform;
        }
        return null;
    }
}
