/*
 * Plain row object for an account's country code, read and written by CountryCodeEntityDao.
 */
package com.dorbevo.camera.smart.db.entity;

/**
 * The country code an account was registered with, one row per account.
 */
public class CountryCodeEntity {
    /**
     * null until the row is inserted; the DAO then sets it to the new row id.
     */
    private Long id;
    private String account;
    private String countryCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
