/*
 * Models weekdays as codes 1 (Monday) to 7 (Sunday), with None as 0, and classifies a repeat
 * schedule given as a list of days. The classifiers turn the list into a seven-bit mask through
 * bitsCalc and test it against masks for all seven days, Monday to Friday, and Saturday plus
 * Sunday. A null or empty list means a one-time schedule. Factory methods build the matching
 * lists.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public enum Weekday {
	None(0),
	Monday(1),
	Tuesday(2),
	Wednesday(3),
	Thursday(4),
	Friday(5),
	Saturday(6),
	Sunday(7)
	;

	private final int dayValue;

	Weekday(int dayValue) {
		this.dayValue = dayValue;
	}

	public int getDayValue(){
		return dayValue;
	}

	/**
	 * The range check runs first, so None (0) is never returned, and values outside 1 to 7 give
	 * null without any reflection.
	 */
	public static Weekday getWeekday(int dayValue){
		if(dayValue > 7 || dayValue < 1){
			return null;
		}
		Field [] fields = Weekday.class.getFields();
		for(Field field : fields){
			if(field.getDeclaringClass() == Weekday.class && field.isEnumConstant()){
				Weekday weekday = null;
				try{
					weekday = (Weekday) field.get(null);
					int dayValueEnum = weekday.getDayValue();
					if(dayValueEnum == dayValue){
						return weekday;
					}
				}catch (IllegalAccessException e){
					e.printStackTrace();
					return null;
				}
			}

		}
		return null;
	}

	public static boolean isOnce(List<Weekday> in){
		return in == null ? true : in.isEmpty();
	}

	public static boolean isEveryday(List<Weekday> selectedWeekdays){
		// 0x7f sets all seven bits, Monday to Sunday; duplicates in the list do not change the
		// mask.
		return (bitsCalc(selectedWeekdays) & 0x7f) == 0x7f;
	}

	public static boolean isWorkday(List<Weekday> selectedWeekdays){
		// Only bits 0 to 4 are tested, so a full week also counts as workday: 0x7f & 0x1f = 0x1f.
		return (bitsCalc(selectedWeekdays) & 0x1f) == 0x1f;
	}

	public static boolean isWeekend(List<Weekday> selectedWeekdays){
		// 0x60 covers the Saturday and Sunday bits; a list with both passes even if it also holds
		// weekdays.
		return (bitsCalc(selectedWeekdays) & 0x60) == 0x60;
	}

	public static boolean isCustom(List<Weekday> in){
		// Custom means a non-empty list that passes none of the other tests, for example Monday
		// and Wednesday, whose mask is 0x05.
		return !isOnce(in) && !isEveryday(in) && !isWeekend(in) && !isWorkday(in);
	}

	// 每天占一位：周一为最低位，周日为第7位
	private static int bitsCalc(List<Weekday> selectedWeekdays){
		// A null or empty list returns 0 before the loop, so iteration never meets a null list;
		// None entries add no bit.
		if(Weekday.isOnce(selectedWeekdays)){
			return 0;
		}
		int result = 0;
		for (Weekday weekday : selectedWeekdays){
			if(weekday == Weekday.Monday){
				result |= 0x01;
			}else if(weekday == Weekday.Tuesday){
				result |= 0x02;
			}else if(weekday == Weekday.Wednesday){
				result |= 0x04;
			}else if(weekday == Weekday.Thursday){
				result |= 0x08;
			}else if(weekday == Weekday.Friday){
				result |= 0x10;
			}else if(weekday == Weekday.Saturday){
				result |= 0x20;
			}else if(weekday == Weekday.Sunday){
				result |= 0x40;
			}
		}
		return result;
	}

	public static List<Weekday> everyday(){
		List<Weekday> list = new ArrayList<>();
		list.add(Monday);
		list.add(Tuesday);
		list.add(Wednesday);
		list.add(Thursday);
		list.add(Friday);
		list.add(Saturday);
		list.add(Sunday);
		return list;
	}

	public static List<Weekday> workday(){
		List<Weekday> list = new ArrayList<>();
		list.add(Monday);
		list.add(Tuesday);
		list.add(Wednesday);
		list.add(Thursday);
		list.add(Friday);
		return list;
	}

	public static List<Weekday> weekend(){
		List<Weekday> list = new ArrayList<>();
		list.add(Saturday);
		list.add(Sunday);
		return list;
	}

	/**
	 * Returns a fresh empty list, which isOnce treats as one-time until days are added.
	 */
	public static List<Weekday> custom(){
		return new ArrayList<>();
	}

	/**
	 * Same empty list as custom; only the days added later decide the classification.
	 */
	public static List<Weekday> once(){
		return new ArrayList<Weekday>();
	}
}
