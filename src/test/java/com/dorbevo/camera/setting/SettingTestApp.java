package com.dorbevo.camera.setting;

import com.dorbevo.Start;

/** The app as the start command runs it, with the platform stand-in. */
public class SettingTestApp extends Start.App {
}
