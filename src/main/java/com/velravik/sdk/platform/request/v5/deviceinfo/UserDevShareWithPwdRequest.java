package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.entity.v5.SharePermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 设备密码分享接口
 *
 */
public class UserDevShareWithPwdRequest extends V5BaseRequest {

  Body body = new Body();

  /**
   * @param sequence 请求序列号
   * @param device_id 设备ID
   * @param user_name 接收方的用户名
   * @param share_type 分享权限种类
   * @param action 操作类型
   * @param share_pwd 分享设备密码
   */
  public UserDevShareWithPwdRequest(int sequence,String device_id, String share_pwd, String user_name,int action,
      List<SharePermission> share_type) {
    super("UserDevShareWithPwd", sequence);
    body.device_id = device_id;
    body.share_pwd = share_pwd;
    body.user_name = user_name;
    body.action = action;
    // The list is always created, so a null share_type sends an empty permission list rather than
    // a missing field.
    body.share_type = new ArrayList<>();
    if (share_type != null){
      for (SharePermission share_permission:share_type){
        // Each permission is converted to its numeric code; a null element in the list would throw
        // here.
        body.share_type.add(share_permission.getNum(share_permission));
      }
    }
  }

  class Body {

	/** * 接受方用户ID */
    String user_name;
    /** * 设备ID */
    String device_id;
    /** * 操作类型 */
    int action;
    /** * 分享权限 */
    List<Integer> share_type;
    /** * 分享密码 */
    String share_pwd;
    //是否需要接收方的确认，默认需要确认
    int need_confirm = 1;

  }
}
