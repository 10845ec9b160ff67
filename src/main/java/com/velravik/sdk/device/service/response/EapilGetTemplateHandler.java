package com.velravik.sdk.device.service.response;

/**
 * Receives the result of Command.getEapilTemplate on the main thread.
 */
public interface EapilGetTemplateHandler {
    /**
     * Gets euid and eptemplate for the template that was requested.
     */
    void onGetTemplateSucceed(String euid, String eptemplate);

    void onGetTemplateFailed(int code);
}
