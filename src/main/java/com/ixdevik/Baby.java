/*
 * Holds one baby's name, user id, baby id, selected flag and subscribed flag, all set once in the
 * constructor and read back through getters. Every field is final, so an instance never changes
 * after it is built; each getter returns its field exactly as passed in, including null.
 */
package com.ixdevik;

/**
 * One entry of the "babiesList" preference, as the widget and its configure screen read it.
 */
public class Baby {
    private final String name;
    private final String userId;
    private final String babyId;
    private final boolean isSelectedBaby;
    private final boolean isSubscribed;

    public Baby(String name, String userId, String babyId, boolean isSelectedBaby, boolean isSubscribed) {
        this.name = name;
        this.userId = userId;
        this.babyId = babyId;
        this.isSelectedBaby = isSelectedBaby;
        this.isSubscribed = isSubscribed;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getBabyId() {
        return babyId;
    }

    public boolean isSelectedBaby() {
        return isSelectedBaby;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }
}
