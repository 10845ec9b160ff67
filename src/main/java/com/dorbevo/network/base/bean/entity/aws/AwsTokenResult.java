package com.dorbevo.network.base.bean.entity.aws;

/**
 * Reply payload that no caller reads; Gson fills nothing in it.
 */
public class AwsTokenResult {
}
