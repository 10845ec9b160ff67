/*
 * Value object for one promotion row of a device: PromotionDBManager writes and reads these.
 * Equality and hashing use deviceId and activityId only, so two records differing only in
 * yyyyMMddHH are equal.
 */
package com.velravik.sdk.cloud.v5.promotions;

public class Promotion {
    public String deviceId;
    public int activityId;
    public int yyyyMMddHH;

    public Promotion() {
    }

    public Promotion(String deviceId, int activityId, int yyyyMMddHH) {
        this.deviceId = deviceId;
        this.activityId = activityId;
        this.yyyyMMddHH = yyyyMMddHH;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Promotion promotion = (Promotion) o;

        if (activityId != promotion.activityId) return false;
        // Requires a non-null deviceId on this object, as hashCode does.
        return deviceId.equals(promotion.deviceId);

    }

    @Override
    public int hashCode() {
        int result = deviceId.hashCode();
        result = 31 * result + activityId;
        return result;
    }
}
