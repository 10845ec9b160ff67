package com.velravik.sdk.platform.constant.cloud;

/**
 * Currency of a price, sent and received by its ISO code.
 */
public enum Currency {
    CNY("CNY"),
    USD("USD"),
    EUR("EUR");

    private String name;

    Currency(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Unknown codes give null.
     */
    public static Currency getCurrency(String name) {
        // equalsIgnoreCase lets "usd" match USD. A null name matches nothing and gives null.
        for (Currency currency : values()) {
            if (currency.name.equalsIgnoreCase(name)) {
                return currency;
            }
        }
        return null;
    }
}
