/*
 * Builds a native shader program from the byte arrays that subclasses return from vsh and fsh,
 * keeps its handle in mProgram and declares native handle lookups.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.exception.FishEyeException;

public abstract class AbsProgram {
    /**
     * Its int value is what nativeFindHandle receives as pointerType.
     */
    public static enum ShaderPointer{
        Uniform(0),Attribute(1);
        private final int intVal;

        public int getIntVal() {
            return intVal;
        }

        private ShaderPointer(int intVal) {
            this.intVal = intVal;
        }
    }
    volatile int mProgram;


    public int getProgram() {
        return mProgram;
    }


    public void create(){
        synchronized (this) {
            mProgram = nativeBuildProgramEncrypt(vsh(),fsh());

            // A zero handle means the native build failed, so create throws.
            if (mProgram == 0) {
                throw new FishEyeException("nativeBuildProgram failed ");
            }
        }
    }


    public void updateTextureIfNeed(){

    }


    abstract protected byte[] vsh();

    abstract protected byte[] fsh();


    protected synchronized native int nativeFindHandle(int program, String name, int pointerType);


    protected synchronized native int nativeBuildProgramEncrypt(byte[] vsh,byte[] fsh);

    protected synchronized native int nativeBuildProgram(String vsh,String fsh,boolean encrypt);
}
