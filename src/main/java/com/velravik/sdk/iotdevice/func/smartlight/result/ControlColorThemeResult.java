/*
 * Turns a run-command response into a light colour theme, read from the first long argument.
 * colorTheme stays null when the response or its long arguments are missing or empty.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlColorThemeResult extends IotRunResult {
  private LightColorTheme colorTheme;

  public LightColorTheme getColorTheme() {
    return colorTheme;
  }

  public void setColorTheme(LightColorTheme colorTheme) {
    this.colorTheme = colorTheme;
  }

  public ControlColorThemeResult(IotRunCmdResult iotRunCmdResult) {
    super(iotRunCmdResult);
  }

  @Override
  protected void fillData(IotRunCmdResult iotRunCmdResult) {
    if (iotRunCmdResult != null) {
      if (iotRunCmdResult.getLongArgs() != null && !iotRunCmdResult.getLongArgs().isEmpty()){
        // The mask keeps the low 32 bits before the int cast, so 0x100000003 becomes theme code 3,
        // and values from 0x80000000 up become negative ints.
        colorTheme = LightColorTheme.getTheme((int)(iotRunCmdResult.getLongArgs().get(0) &0xffffffffl));
      }
    }
  }
}
