package com.velravik.sdk.platform.constant.v3.message;

/**
 * The codes are not contiguous and not declared in numeric order, for example ALL(0) and
 * HILINK_PUSH_MSG(70) come after 102. Code 0 is ALL, meaning every type, and is not an empty
 * value.
 */
public enum PushMsgType {
        MOTION(1),          //移动侦测
        SOUND(2),           //声音侦测
        INFRARED(3),        //红外侦测
        OTHER(4),
        HUMAM_INDUCTION(10),//人体感应
        SMOKE_DETECTOR(11),//烟雾
        DOOR_MAGNETIC_OPEN(12),//门磁打开
        GLASS_BROKEN(13),//玻璃破碎
        VISITOR(15),        //来客
        LOW_BATTERY(17),    //电量低
        PASSWD_INCORRECT(18),//密码不正确
        SOS(19),            //按下报警
        WATERLOGGING(20),   //水浸
        DEV_OFFLINE(21),    //设备离线
        DEV_ONLINE(22),    //设备在线
        BATTERY_POWERED(23),    //电池供电
        SENSOR_DETECT(31),  //传感器检测
        VLOST(32),          //视频丢失
        VMASK(33),          //视频遮挡
        DISKFULL(34),       //磁盘满
        DISKERR(35),        //磁盘错误
        DISK_NO_FORMAT(36), //磁盘没格式化
        GARAGE_DOOR_TOGGLE(41),    //车库门变化
        GARAGE_DOOR_CLOSE(42),    //车库门闭合
        GARAGE_DOOR_OPEN(43),    //车库门打开
        DOOR_BELL_PUSH(51), //门铃
        SENSOR_BELL_PUSH(52),//无线门铃
        FACE_DETECT(75), //人脸检测

        SYSTEM(99),
        DOOR_MAGNETIC_CLOSE(100), //门磁闭合
        LOCK_STATE_CHANGE(101), //门锁状态改变的通知
        LOCK_ADD_USER(102), //门锁添加用户的通知

        ALL(0), //全部
        VOICE_LAUGH(60),	//声音笑声
        VOICE_HUMAN(61),//声音说话
        VOICEDET_BABYCRY(62),//婴儿哭声

        HUMAN_DETECTG(71),//人型侦测
        CALL(72),//通话未接

        AUDIO_MSG(73),//语音消息
        VIDEO_AUDIO_MSG(74),//视频消息
        HILINK_PUSH_MSG(70), //网络摄像头推送消息
        TRIP_WIRE(77), //绊线
        INTRUSION(78), //入侵
        ;

        private int num;

PushMsgType(int num) {
        this.num = num;
        }

public int getNum() {
        return num;
        }

/**
 * Each enum constant that can be parsed needs its own branch here; a value with no branch comes
 * back as OTHER even though it is declared. Today OTHER(4) is returned both for code 4 and for
 * every unknown code. GLASS_BROKEN(13), HILINK_PUSH_MSG(70) and DOOR_BELL_PUSH's neighbour
 * SENSOR_BELL_PUSH each have a branch. The
 * order of the checks does not matter, because every code is distinct.
 */
public static PushMsgType getMsgType(int num) {
        if (num == MOTION.num) {

        return MOTION;
        } else if (num == SOUND.num) {

        return SOUND;
        } else if (num == INFRARED.num) {

        return INFRARED;
        } else if (num == SYSTEM.num) {

        return SYSTEM;
        } else if (num == VISITOR.num) {

        return VISITOR;
        } else if (num == LOW_BATTERY.num) {

        return LOW_BATTERY;
        } else if (num == PASSWD_INCORRECT.num) {

        return PASSWD_INCORRECT;
        } else if (num == SOS.num) {

        return SOS;
        } else if (num == WATERLOGGING.num) {

        return WATERLOGGING;
        } else if (num == DEV_OFFLINE.num) {

        return DEV_OFFLINE;
        }
        else if (num == DEV_ONLINE.num) {
        return DEV_ONLINE;
        } else if (num == BATTERY_POWERED.num) {

        return BATTERY_POWERED;
        } else if (num == SENSOR_DETECT.num) {

        return SENSOR_DETECT;
        } else if (num == VLOST.num) {

        return VLOST;
        } else if (num == VMASK.num) {

        return VMASK;
        } else if (num == DISKFULL.num) {

        return DISKFULL;
        } else if (num == DISKERR.num) {

        return DISKERR;
        } else if (num == DISK_NO_FORMAT.num) {

        return DISK_NO_FORMAT;
        }
        else if (num == GARAGE_DOOR_TOGGLE.num) {
        return GARAGE_DOOR_TOGGLE;
        }
        else if (num == GARAGE_DOOR_OPEN.num) {
        return GARAGE_DOOR_OPEN;
        }
        else if (num == GARAGE_DOOR_CLOSE.num) {
        return GARAGE_DOOR_CLOSE;
        }
        else if (num == DOOR_BELL_PUSH.num) {
        return DOOR_BELL_PUSH;
        }
        else if (num == HUMAM_INDUCTION.num) {
        return HUMAM_INDUCTION;
        }
		else if (num == ALL.num) {

        return ALL;

       } else if (num == DOOR_MAGNETIC_CLOSE.num) {
        return DOOR_MAGNETIC_CLOSE;
        } else if (num == DOOR_MAGNETIC_OPEN.num) {
        return DOOR_MAGNETIC_OPEN;
        } else if (num == SMOKE_DETECTOR.num) {
        return SMOKE_DETECTOR;
        } else if (num == SENSOR_BELL_PUSH.num) {
        return  SENSOR_BELL_PUSH;
        } else if (num == FACE_DETECT.num) {
        return  FACE_DETECT;
        } else if (num == LOCK_STATE_CHANGE.num) {
        return  LOCK_STATE_CHANGE;
        } else if (num == LOCK_ADD_USER.num) {
        return LOCK_ADD_USER;
        }

        else if (num == VOICE_HUMAN.num){
        return VOICE_HUMAN;
        }

        else if (num == VOICEDET_BABYCRY.num){
        return VOICEDET_BABYCRY;
        }

        else if (num == VOICE_LAUGH.num){
        return VOICE_LAUGH;
        }

        else if (num == CALL.num) {
        return CALL;
        }
        else if (num == AUDIO_MSG.num) {
        return AUDIO_MSG;
        }
        else if (num == VIDEO_AUDIO_MSG.num) {
        return VIDEO_AUDIO_MSG;
        }

        else if (num == HUMAN_DETECTG.num) {
        return HUMAN_DETECTG;
        }

        else if (num == GLASS_BROKEN.num) {
        return GLASS_BROKEN;
        }
        else if (num == HILINK_PUSH_MSG.num) {
        return HILINK_PUSH_MSG;
        }
        else if (num == TRIP_WIRE.num) {
        return TRIP_WIRE;
        } else if (num == INTRUSION.num) {
        return INTRUSION;
        } else {
        return OTHER;
        }
        }
        }
