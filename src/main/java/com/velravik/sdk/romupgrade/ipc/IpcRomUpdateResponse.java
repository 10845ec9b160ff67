package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * Only the code tells whether the order was taken.
 */
public class IpcRomUpdateResponse extends BaseResponse {
}
