package com.dorbevo.camera.bean;

public class DetectionSchedule {
}
