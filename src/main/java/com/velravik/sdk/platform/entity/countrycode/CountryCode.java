/*
 * Holds one region entry: its code, name, flag image URL and phone code, and whether it is the
 * default choice.
 */
package com.velravik.sdk.platform.entity.countrycode;

import java.io.Serializable;

public class CountryCode implements Serializable {

	/**
	 * These fields are public, so code can write them directly and skip both the setters and the
	 * int-to-boolean step in setIsdefault.
	 */
	public String region_code, region_name, flag_url, phone_code;
	public boolean is_default;

	public String getRegionCode() {
		return region_code;
	}

	public void setRegionCode(String region_code) {
		this.region_code = region_code;
	}

	public String getRegionName() {
		return region_name;
	}

	public void setRegionName(String region_name) {
		this.region_name = region_name;
	}

	public String getFlagUrl() {
		return flag_url;
	}

	public void setFlagUrl(String flag_url) {
		this.flag_url = flag_url;
	}

	public String getPhoneCode() {
		return phone_code;
	}

	public void setPhoneCode(String phone_code) {
		this.phone_code = phone_code;
	}

	public boolean isDefault() {
		return is_default;
	}

	/**
	 * Takes an int flag rather than a boolean: only 1 gives true, while 0, 2 or any other value
	 * gives false.
	 */
	public void setIsdefault(int is_default) {
		this.is_default = is_default == 1;
	}
}
