/*
 * Feeds hours 0 to 23 to a contrarywind wheel picker. The constructor fills an integer list once,
 * the adapter methods show and look up those numbers as strings, and getValue returns the chosen
 * hour.
 */
package com.dorbevo.camera.smart.setting.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class HourWheelAdapter implements WheelAdapter<String> {
    private static int mMaxTime = 23;
    List<Integer> list = new ArrayList<>();

    public HourWheelAdapter() {
        for (int i = 0; i <= mMaxTime; i++) {
            this.list.add(i);
        }
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    public String getItem(int index) {
        return String.valueOf(list.get(index));
    }

    @Override
    public int indexOf(String o) {
        for (int i = 0; i < list.size(); i++) {
            // Labels have no leading zero, so "07" is not found.
            if (o.equals(String.valueOf(list.get(i)))) {
                return i;
            }
        }
        return -1;

    }

    public int getValue(int i) {
        if (i > -1 && i < list.size()) {
            return list.get(i);
        }
        // An index outside 0 to 23 returns 0, the same value as midnight.
        return 0;
    }
}
