package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum PTZ {
	STOP(100),              //停止运动
	MOVE_UP(101),           //向上运动
	MOVE_DOWN(102),         //向下运动
	MOVE_LEFT(103),         //向左运动
	MOVE_RIGHT(104),        //向右运动
	MOVE_UPLEFT(105),       //向左上运动
	MOVE_DOWNLEFT(106),     //向左下运动
	MOVE_UPRIGHT(107),      //向右上运动
	MOVE_DOWNRIGHT(108),    //向右下运动
	IRIS_IN(109),           //光圈缩小
	IRIS_OUT(110),          //光圈放大
	FOCUS_ON(111),          //焦距拉近
	FOCUS_OUT(112),         //焦距拉远
	ZOOM_IN(113),           //变倍拉近
	ZOOM_OUT(114),          //变倍拉远
	SET_PSP(115),           //预置点设置
	CALL_PSP(116),          //预置点调用
	DELETE_PSP(117),        //预置点删除
	BEGIN_CRUISE_SET(118),  //开始设置巡航
	SET_CRUISE(119),        //巡航设置
	END_CRUISE_SET(120),    //结束设置巡航
	CALL_CRUISE(121),       //调用巡航
	DELETE_CRUISE(122),     //删除巡航
	STOP_CRUISE(123),       //停止巡航
	AUTO_SCAN(124),         //自动扫描
	RAINBRUSH_START(125),   //启动雨刷
	RAINBRUSH_STOP(126),    //结束雨刷
	LIGHT_ON(127),          //灯光打开
	LIGHT_OFF(128),         //灯光关闭
	MAX(129),               //最大值
	PANORAMA(200),          //全景

	;

	private final int num;

	private PTZ(int num) {
		this.num = num;
	}

	public int intVal() {
		return num;
	}

	/**
	 * Values 130 to 199 and anything above 200 give null; MAX (129) is itself a constant and can
	 * be returned.
	 */
	public static PTZ getPTZ(int value) {
		Field[] fields = PTZ.class.getFields();
		for(Field field : fields) {
			if(field.getDeclaringClass() == PTZ.class && field.isEnumConstant()) {
				try {
					PTZ ptz = (PTZ) field.get(null);
					int intVal = ptz.intVal();
					if(intVal == value) {
						return ptz;
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
                    return null;
				}
			}
		}

		return null;
	}

}
