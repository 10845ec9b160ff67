/*
 * Carries a channel number, a point count and an array of way points for a set-way-point command,
 * and checkNull reports whether the points or any single point is missing or incomplete.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.WayPointInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class SetWayPointRequest extends BaseCmdRequest{

	int ch_no;//设备通道编号

	/**
	 * The count is set on its own, separately from points, and nothing in this class keeps it
	 * equal to points.length.
	 */
	int points_count;//轨迹点的坐标个数

	WayPointInfo[] points; //轨迹的点坐标信息

	@Override
	public boolean checkNull() {
		if (points == null) {
			return true;
		}
		for (WayPointInfo info : points) {
			if (info == null || info.checkNull()) {
				return true;
			}
		}
		return false;
	}

	public int getCh_no() {
		return ch_no;
	}

	public void setCh_no(int ch_no) {
		this.ch_no = ch_no;
	}

	public int getPoints_count() {
		return points_count;
	}

	public void setPoints_count(int points_count) {
		this.points_count = points_count;
	}

	public WayPointInfo[] getPoints() {
		return points;
	}

	public void setPoints(WayPointInfo[] points) {
		this.points = points;
	}

	@Override
	public String toString() {
		return "SetWayPointRequest{" +
				"ch_no=" + ch_no +
				", points_count=" + points_count +
				", points=" + Arrays.toString(points) +
				'}';
	}
}
