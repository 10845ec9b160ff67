/*
 * Builds a QueryA platform request whose body lists the app's API, policy and blob host names read
 * through ConfigParseHelper. The body is filled once per instance, from the context held by
 * Velravik's builder, and verifyParameters accepts every request.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class DnsParseRequest extends V3BaseRequest {

    public DnsParseRequest(int index) {
        super("QueryA", index);
    }

    /**
     * Field initializers run after the super call, so Velravik's builder must already hold a
     * context when this request is constructed.
     */
    private Body body = initBody();
    private Body initBody() {
        Body body = new Body();
        List<String> domainNameList = new ArrayList<String>();
        try {
            // If config verification fails on one address, the later ones are skipped and the list
            // keeps only those already added, possibly none.
            domainNameList.add(ConfigParseHelper.getInstance().getAppApiAddr(Velravik.get().getBuilder().getContext()));
            domainNameList.add(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext()));
            domainNameList.add(ConfigParseHelper.getInstance().getAppBlobAddr(Velravik.get().getBuilder().getContext()));
        } catch (DanaConfigVerifyError danaConfigVerifyError) {
            danaConfigVerifyError.printStackTrace();
        }
        body.domain_name = domainNameList;
        return body;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        List<String> domain_name;
    }
}
