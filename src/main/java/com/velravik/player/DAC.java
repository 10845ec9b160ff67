/*
 * Prints bit b of d, counting from 1 at the lowest; the test prints bits 1 to 5 of 31, each 1.
 */
package com.velravik.player;

import org.junit.Test;

public class DAC {

    public static void print(int d, int b) {
        if (b > 0) {
            System.out.print("DAC:  " + ((d >> (b - 1)) & 0x01) + "\n");
        }
    }

    @Test
    public void testDAC() {
        for (int bit = 1; bit < 6; bit++) {
            print(31, bit);
        }
    }
}
