/*
 * Holds the detection sensitivity settings of one channel as int codes while exposing them as
 * AlarmLevel values. Each setter stores level.getIntVal() and each getter turns the code back
 * through AlarmLevel.getAlarmLevel, so the int field is the only stored state. The PIR, baby cry
 * and person levels each come with a has_ flag kept as a separate boolean.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetAlarmRequest extends BaseCmdRequest {
    int ch_no;//通道号
    int motion_detection;//侦测移动级别
    int opensound_detection;//侦测声音级别
    int openi2o_detection;//侦测红外级别
    int smoke_detection;//侦测火警级别
    int shadow_detection;//侦测阴影级别
    int other_detection;//侦测其它级别
    /**
     * Flags whether pir_detection is present; setting the level does not set this flag, so both
     * setters are needed to send a PIR level.
     */
    boolean has_pir_detection;
    int pir_detection;
    /**
     * Paired with baby_cry_detection the same way as the PIR flag: the flag and the level are set
     * separately.
     */
    boolean has_baby_cry_detection;
    int baby_cry_detection;
    /**
     * Paired with person_detection; setPerson_detection leaves this flag untouched.
     */
    boolean has_person_detection;
    int person_detection;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * Converts the stored code on every call; a field never set holds 0, so this returns whatever
     * AlarmLevel.getAlarmLevel gives for 0.
     */
    public AlarmLevel getMotion_detection() {
        return AlarmLevel.getAlarmLevel(motion_detection);
    }

    /**
     * Stores only the int code, so a null level throws NullPointerException here and the field
     * keeps its previous value; the same holds for every AlarmLevel setter below.
     */
    public void setMotion_detection(AlarmLevel motion_detection) {
        this.motion_detection = motion_detection.getIntVal();
    }

    public AlarmLevel getOpensound_detection() {
        return AlarmLevel.getAlarmLevel(opensound_detection);
    }

    public void setOpensound_detection(AlarmLevel opensound_detection) {
        this.opensound_detection = opensound_detection.getIntVal();
    }

    public AlarmLevel getOpeni2o_detection() {
        return AlarmLevel.getAlarmLevel(openi2o_detection);
    }

    public void setOpeni2o_detection(AlarmLevel openi2o_detection) {
        this.openi2o_detection = openi2o_detection.getIntVal();
    }

    public AlarmLevel getSmoke_detection() {
        return AlarmLevel.getAlarmLevel(smoke_detection);
    }

    public void setSmoke_detection(AlarmLevel smoke_detection) {
        this.smoke_detection = smoke_detection.getIntVal();
    }

    public AlarmLevel getShadow_detection() {
        return AlarmLevel.getAlarmLevel(shadow_detection);
    }

    public void setShadow_detection(AlarmLevel shadow_detection) {
        this.shadow_detection = shadow_detection.getIntVal();
    }

    public AlarmLevel getOther_detection() {
        return AlarmLevel.getAlarmLevel(other_detection);
    }

    public void setOther_detection(AlarmLevel other_detection) {
        this.other_detection = other_detection.getIntVal();
    }

    /**
     * Can be called before or after setPir_detection; neither call changes the other field.
     */
    public void setHas_pir_detection(boolean has_pir_detection) {
        this.has_pir_detection = has_pir_detection;
    }

    public void setPir_detection(AlarmLevel pir_detection) {
        this.pir_detection = pir_detection.getIntVal();
    }

    public boolean isHas_pir_detection() {
        return has_pir_detection;
    }

    public AlarmLevel getPir_detection() {
        return AlarmLevel.getAlarmLevel(pir_detection);
    }

    public boolean isHas_baby_cry_detection() {
        return has_baby_cry_detection;
    }

    public void setHas_baby_cry_detection(boolean has_baby_cry_detection) {
        this.has_baby_cry_detection = has_baby_cry_detection;
    }

    public void setBaby_cry_detection(AlarmLevel level) {
        this.baby_cry_detection = level.getIntVal();
    }

    public AlarmLevel getBaby_cry_detection() {
        return AlarmLevel.getAlarmLevel(baby_cry_detection);
    }

    public void setHas_person_detection(boolean has_person_detection) {
        this.has_person_detection = has_person_detection;
    }

    public boolean isHas_person_detection() {
        return has_person_detection;
    }

    public void setPerson_detection(AlarmLevel level) {
        person_detection = level.getIntVal();
    }

    public AlarmLevel getPerson_detection() {
        return AlarmLevel.getAlarmLevel(person_detection);
    }

    /**
     * Prints the raw int codes and flags rather than AlarmLevel names, so the output shows exactly
     * what is stored.
     */
    @Override
    public String toString() {
        return "SetAlarmRequest{" +
                "ch_no=" + ch_no +
                ", motion_detection=" + motion_detection +
                ", opensound_detection=" + opensound_detection +
                ", openi2o_detection=" + openi2o_detection +
                ", smoke_detection=" + smoke_detection +
                ", shadow_detection=" + shadow_detection +
                ", other_detection=" + other_detection +
                ", has_pir_detection=" + has_pir_detection +
                ", pir_detection=" + pir_detection +
                ", has_baby_cry_detection=" + has_baby_cry_detection +
                ", baby_cry_detection=" + baby_cry_detection +
                ", has_person_detection=" + has_person_detection +
                ", person_detection=" + person_detection +
                '}';
    }
}
