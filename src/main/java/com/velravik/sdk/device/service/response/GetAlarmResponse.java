/*
 * Holds the alarm detection levels reported for a device, stored as raw ints and exposed as
 * AlarmLevel values. Each getter converts the stored code through AlarmLevel.getAlarmLevel, and
 * each setter stores the level's getIntVal. The pir, baby cry and person detections each pair a
 * support flag with a level, and only the pir flag has a setter. A static factory builds an
 * instance with every level code at 0 and all three support flags set to true.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetAlarmResponse extends BaseCmdResponse {

	/**
	 * These six fields hold raw level codes rather than AlarmLevel values, so toString prints the
	 * numbers and not the level names.
	 */
	int motion_detection;
	int opensound_detection;
	int openi2o_detection;
	int smoke_detection;
	int shadow_detection;
	int other_detection;

	/**
	 * Each has_ flag marks whether the device supports that detection; the paired level field is
	 * stored and returned whatever the flag says.
	 */
	boolean has_pir_detection;
	int pir_detection;

	boolean has_baby_cry_detection;
	int baby_cry_detection;

	boolean has_person_detection; // 是否支持人体探测功能
	int person_detection;

	/**
	 * The stored int is converted again on every call, and what an unknown code turns into depends
	 * on AlarmLevel.getAlarmLevel.
	 */
	public AlarmLevel getMotion_detection() {
		return AlarmLevel.getAlarmLevel(motion_detection);
	}

	/**
	 * Passing null throws NullPointerException because getIntVal is called on the argument; the
	 * same holds for every level setter in this class.
	 */
	public void setMotion_detection(AlarmLevel alarmLevel) {
		this.motion_detection = alarmLevel.getIntVal();
	}

	public AlarmLevel getOpensound_detection() {
		return AlarmLevel.getAlarmLevel(opensound_detection);
	}

	public void setOpensound_detection(AlarmLevel alarmLevel) {
		this.opensound_detection = alarmLevel.getIntVal();
	}

	public AlarmLevel getOpeni2o_detection() {
		return AlarmLevel.getAlarmLevel(openi2o_detection);
	}

	public void setOpeni2o_detection(AlarmLevel alarmLevel) {
		this.openi2o_detection = alarmLevel.getIntVal();
	}

	public AlarmLevel getSmoke_detection() {
		return AlarmLevel.getAlarmLevel(smoke_detection);
	}

	public void setSmoke_detection(AlarmLevel alarmLevel) {
		this.smoke_detection = alarmLevel.getIntVal();
	}

	public AlarmLevel getShadow_detection() {
		return AlarmLevel.getAlarmLevel(shadow_detection);
	}

	public void setShadow_detection(AlarmLevel alarmLevel) {
		this.shadow_detection = alarmLevel.getIntVal();
	}

	public AlarmLevel getOther_detection() {
		return AlarmLevel.getAlarmLevel(other_detection);
	}

	public void setOther_detection(AlarmLevel alarmLevel) {
		this.other_detection = alarmLevel.getIntVal();
	}

	public void setHas_pir_detection(boolean has_pir_detection) {
		this.has_pir_detection = has_pir_detection;
	}

	public boolean isHas_pir_detection() {
		return this.has_pir_detection;
	}

	public void setPir_detection(AlarmLevel alarmLevel) {
		this.pir_detection = alarmLevel.getIntVal();
	}

	public AlarmLevel getPir_detection() {
		return AlarmLevel.getAlarmLevel(pir_detection);
	}

	/**
	 * This flag and has_person_detection have no setters here, so apart from the factory below
	 * nothing in this class changes them.
	 */
	public boolean isHas_baby_cry_detection() {
		return has_baby_cry_detection;
	}

	public AlarmLevel getBaby_cry_detection() {
		return AlarmLevel.getAlarmLevel(baby_cry_detection);
	}

	public void setBaby_cry_detection(AlarmLevel alarmLevel) {
		this.baby_cry_detection = alarmLevel.getIntVal();
	}

	public boolean isHas_person_detection() {
		return has_person_detection;
	}

	public AlarmLevel getPerson_detection() {
		return AlarmLevel.getAlarmLevel(person_detection);
	}

	public void setPerson_detection(AlarmLevel alarmLevel) {
		this.person_detection = alarmLevel.getIntVal();
	}

	/**
	 * Code 0 becomes whatever AlarmLevel.getAlarmLevel(0) returns, while all three support flags
	 * are set so that the isHas_ getters return true.
	 */
	public static GetAlarmResponse createDefalutGetAlarmResponse() {
		GetAlarmResponse response = new GetAlarmResponse();
		response.motion_detection = 0;
		response.opensound_detection = 0;
		response.openi2o_detection = 0;
		response.smoke_detection = 0;
		response.shadow_detection = 0;
		response.other_detection = 0;
		response.has_pir_detection = true;
		response.pir_detection = 0;
		response.has_baby_cry_detection = true;
		response.baby_cry_detection = 0;
		response.has_person_detection = true;
		response.person_detection = 0;
		return response;
	}

	@Override
	public String toString() {
		return "GetAlarmResponse{" +
				"motion_detection=" + motion_detection +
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
