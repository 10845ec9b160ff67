/*
 * Adds nothing to GetDataArchiveDayResponse, so hour replies parse into the same body and metric
 * list.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

public class GetDataArchiveHourResponse extends GetDataArchiveDayResponse {
}
