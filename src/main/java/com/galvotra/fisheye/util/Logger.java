/*
 * Static wrappers around android.util.Log that write every message under the tag "fish". Each call
 * is skipped while the public, mutable debug flag is false.
 */
package com.galvotra.fisheye.util;

import android.util.Log;

import java.util.Arrays;

public class Logger {
    public static boolean debug = true;

    public static void v(String msg){
        if(debug){
            Log.v("fish",msg);
        }
    }
    public static void d(String msg){
        if(debug){
            Log.d("fish",msg);
        }
    }

    public static void i(String msg){
        if(debug){
            Log.i("fish",msg);
        }
    }

    public static void e(String msg){
        if(debug){
            Log.e("fish",msg);
        }
    }

    /**
     * Logs the current wall-clock time in milliseconds at info level.
     */
    public static void logTime(){
        if(debug){
            Log.i("fish","now: " + System.currentTimeMillis());
        }
    }
    public static void logTime(String msg){
        if(debug){
            Log.i("fish","now: " + msg + " " + System.currentTimeMillis());
        }
    }

    /**
     * Prints the array at info level in slices of at most 100. For example, 250 elements print as
     * [0,100), [100,200) and [200,250). An empty array prints nothing, and a null array throws
     * NullPointerException when its length is read.
     */
    public static void logArr(Integer[] indexs){
        int start,end,len;
        start = 0 ;
        end = 0;
        len = indexs.length;
        // log in chunks of 100 elements
        while(end < len){
            end = start + 100;
            if(end > len){
                end = len;
            }
            // start only ever becomes the previous end, so start never exceeds end here. The break
            // only guards the copyOfRange bounds.
            if(start > end){
                break;
            }
            Logger.i(Arrays.toString(Arrays.copyOfRange(indexs,start,end)));
            start = end;
        }
    }
}
