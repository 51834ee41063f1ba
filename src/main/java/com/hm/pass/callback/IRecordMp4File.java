/*
 * Reports an int result together with the path of the MP4 file.
 */
package com.hm.pass.callback;

public interface IRecordMp4File {
    void recordMp4File(int nRet, String strFilePath);
}
