/*
 * Unchecked exception that adds a fixed prefix to its message and logs the same text through
 * Logger.e as soon as it is built.
 */
package com.galvotra.fisheye.exception;

import com.galvotra.fisheye.util.Logger;

public class FishEyeException extends RuntimeException {
    public FishEyeException(String s) {
        super("fish eye exception :\n" + s);
        Logger.e("fish eye exception :\n" + s);
    }
}
