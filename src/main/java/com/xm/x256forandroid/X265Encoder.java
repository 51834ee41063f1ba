/*
 * Declares native encoder entry points whose bodies live in a native library; each instance keeps
 * the EncoderListener given to its constructor.
 */
package com.xm.x256forandroid;

public class X265Encoder {
    private EncoderListener listener;

    public X265Encoder(EncoderListener listener) {
        this.listener = listener;
    }
    public  native boolean initEncoder(int width, int height, int fps,int bitRate);//初始化编码器
    //编码
    public  native int encode265(byte[] data);
    //结束销毁
    public native void destoryEncoder();
    public static interface EncoderListener{
    }
}
