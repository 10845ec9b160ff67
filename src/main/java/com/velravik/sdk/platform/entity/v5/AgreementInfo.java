/*
 * Holds the user agreement's version and page URLs, filled through setters only, one per field.
 */
package com.velravik.sdk.platform.entity.v5;

/**
 * Version and pages of the user agreement.
 */
public class AgreementInfo {
    /**
     * A string, not a number; now_agreement_ver is a separate field and nothing here compares the
     * two.
     */
    private String agreementVer;
    private String agreementUrl;
    private String agreementTermUrl;
    private String agreementPrivacyUrl;
    /**
     * Keeps the underscore name of its setter, unlike the camel-case fields above.
     */
    private String now_agreement_ver;

    public void setAgreementVer(String agreementVer) {
        this.agreementVer = agreementVer;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setAgreementTermUrl(String agreementTermUrl) {
        this.agreementTermUrl = agreementTermUrl;
    }

    public void setAgreementPrivacyUrl(String agreementPrivacyUrl) {
        this.agreementPrivacyUrl = agreementPrivacyUrl;
    }

    public void setNow_agreement_ver(String now_agreement_ver) {
        this.now_agreement_ver = now_agreement_ver;
    }
}
