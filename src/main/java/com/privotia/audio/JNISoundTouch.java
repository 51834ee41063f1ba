package com.privotia.audio;

/**
 * Abstract holder of the voice-change filter that AudioDevice feeds while changing the sound; it
 * cannot be instantiated.
 */
public abstract class JNISoundTouch {

    /**
     * Puts len samples into the filter.
     */
    public abstract void PutData(short[] data, int len);

    /**
     * The number of processed samples ready to be received.
     */
    public abstract int NumOfSamples();

    /**
     * Copies processed samples into data and returns how many were copied.
     */
    public abstract int ReceiveData(short[] data);
}
