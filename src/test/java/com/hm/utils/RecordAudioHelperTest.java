/*
 * Checks that RecordAudioHelper converts a recorded PCM file to G.711 A-law completely when its
 * length is not a whole number of buffers. The test writes known 16-bit samples to the path the
 * helper records to and converts them. It then compares the output, after a 20-byte header, with
 * what the SDK audio manager's encodeG711a makes of the same bytes.
 */
package com.hm.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;

import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;
import com.hm.HmSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A recorded PCM file converted for upload (the camera platform stand-in encodes G.711). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordAudioHelperTest {

    @Test
    public void aRecordingEndingInAPartialBufferConvertsToExactlyItsSamples() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationProxy.setApplication(app);
        RecordAudioHelper helper = RecordAudioHelper.Companion.getInstance();
        String recordPath = helper.initAudioDevice(100, null);
        // The minimum buffer for 8 kHz mono 16-bit input, doubled; the file is made 6 bytes
        // longer, three extra samples, so reading it in buffers of this size ends on a partial
        // one.
        int bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2;
        byte[] pcm = new byte[bufferSize + 6];
        for (int i = 0; i < pcm.length; i += 2) {
            // Each little-endian 16-bit sample gets varying low and high bytes, so a dropped or
            // misplaced sample changes the encoded bytes.
            pcm[i] = (byte) (i * 7);
            pcm[i + 1] = (byte) (i / 2 % 40);
        }
        try (FileOutputStream out = new FileOutputStream(recordPath)) {
            out.write(pcm);
        }
        File g711 = new File(app.getCacheDir(), "talk.g711");

        assertTrue(helper.pcmToG711(AudioEncTypeEnum.G711A, g711.getPath()));

        // G.711 turns each 16-bit sample into one byte, so the reference output is half the PCM
        // length, encoded from the whole array at once.
        byte[] expected = new byte[pcm.length / 2];
        HmSdk.Companion.getSdkInstance().newAudioManager().encodeG711a(pcm, expected);
        byte[] written = Files.readAllBytes(g711.toPath());
        // The file must be a 20-byte header followed by exactly one byte per sample, so a lost or
        // repeated final partial buffer changes the length.
        assertEquals(20 + expected.length, written.length);
        assertArrayEquals(expected, Arrays.copyOfRange(written, 20, written.length));
    }
}
