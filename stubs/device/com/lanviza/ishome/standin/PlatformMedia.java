/*
 * Stands in for the media half of the vendor library (NativeMediaPlayer, NativeStreamer,
 * NativeMedia): the streams it opens to a camera (live, talk, SD-card and cloud playback,
 * downloads, local files), their description, the decoders, and the frames. A live stream hands
 * out synthetic I420 pictures (a moving bar pattern) at the camera's resolution; the encoded path
 * hands out Annex-B framed access units; audio is G.711 silence.
 */
package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

import android.media.MediaFormat;

import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PlatformMedia {

    static final String LIVE = "live";
    static final String TALK = "talk";
    static final String PLAYBACK = "playback";
    static final String LOCAL_FILE = "file";
    static final String DOWNLOAD = "download";

    static final class Stream {
        final int handle;
        final String deviceId;
        final String kind;
        final int width;
        final int height;
        final int fps;
        boolean paused;
        double scale = 1;
        long frames;
        long startMs;
        String recordingTo;
        int recordedFrames;

        Stream(int handle, String deviceId, String kind, int width, int height, int fps) {
            this.handle = handle;
            this.deviceId = deviceId;
            this.kind = kind;
            this.width = width;
            this.height = height;
            this.fps = fps;
        }
    }

    private final CameraPlatform platform;
    final Map<Integer, Stream> streams = new LinkedHashMap<>();
    private final Map<Long, Integer> decoders = new LinkedHashMap<>(); // decoder handle -> codec
    private long decoderSeq = 0x5000;

    PlatformMedia(CameraPlatform platform) {
        this.platform = platform;
    }

    // ------------------------------------------------------------------ opening

    /** A live stream from the camera (url = device id); -1 when the camera is not the user's. */
    int openLive(String deviceId, int streamIndex) {
        synchronized (platform) {
            PlatformDevice d = platform.accessible(deviceId);
            if (d == null) {
                return -1;
            }
            List<StreamBean> offered = streamsOf(d);
            StreamBean s = offered.get(Math.max(0, Math.min(streamIndex, offered.size() - 1)));
            VideoParamBean v = s.getVideoParam();
            Stream stream = new Stream(platform.nextRequestId(), deviceId, LIVE, v.getVideoWidth(), v.getVideoHeight(),
                    v.getFrameRate());
            streams.put(stream.handle, stream);
            announce(stream, d.reachable() ? ErrorEnum.SUCCESS.intValue() : ErrorEnum.ERR.intValue());
            return stream.handle;
        }
    }

    /** The talk channel to the camera's speaker; one talker per camera. */
    int openTalk(String deviceId) {
        synchronized (platform) {
            PlatformDevice d = platform.accessible(deviceId);
            if (d == null) {
                return -1;
            }
            int error = d.reachable() ? ErrorEnum.SUCCESS.intValue() : ErrorEnum.ERR.intValue();
            for (Stream s : streams.values()) {
                if (s.deviceId.equals(deviceId) && TALK.equals(s.kind)) {
                    error = ErrorEnum.ERR_SPEAK_LIMIT.intValue();
                }
            }
            Stream stream = new Stream(platform.nextRequestId(), deviceId, TALK, 0, 0, 25);
            if (error == ErrorEnum.SUCCESS.intValue()) {
                streams.put(stream.handle, stream);
            }
            announce(stream, error);
            return stream.handle;
        }
    }

    /** Playback of the SD card (cloud = false) or cloud recordings from a time. */
    int openPlayback(String deviceId, String from, boolean cloud) {
        synchronized (platform) {
            PlatformDevice d = platform.accessible(deviceId);
            if (d == null) {
                return -1;
            }
            long start = PlatformDevice.parse(from == null ? "" : from);
            List<PlatformDevice.Recording> recordings = cloud ? d.cloudRecordings : d.sdRecordings;
            boolean found = false;
            for (PlatformDevice.Recording r : recordings) {
                if (start < 0 || PlatformDevice.day(r.startMs).equals(PlatformDevice.day(start))) {
                    found = true;
                }
            }
            StreamBean s = streamsOf(d).get(0);
            Stream stream = new Stream(platform.nextRequestId(), deviceId, PLAYBACK, s.getVideoParam().getVideoWidth(),
                    s.getVideoParam().getVideoHeight(), s.getVideoParam().getFrameRate());
            stream.startMs = Math.max(start, 0);
            int error = !cloud && !d.reachable() ? ErrorEnum.ERR.intValue()
                    : found ? ErrorEnum.SUCCESS.intValue() : ErrorEnum.VIDEO_NO_DATA.intValue();
            if (error == ErrorEnum.SUCCESS.intValue()) {
                streams.put(stream.handle, stream);
            }
            announce(stream, error);
            return stream.handle;
        }
    }

    int openLocalFile(String path) {
        synchronized (platform) {
            if (path == null || !new File(path).isFile()) {
                return -1;
            }
            Stream stream = new Stream(platform.nextRequestId(), "", LOCAL_FILE, 1280, 720, 15);
            streams.put(stream.handle, stream);
            announce(stream, ErrorEnum.SUCCESS.intValue());
            return stream.handle;
        }
    }

    private void announce(Stream stream, int error) {
        LibraryThread.answer(stream.handle, "onMediaStreamState", stream.handle, VODTypeEnum.CREATE.intValue(), error);
    }

    private static List<StreamBean> streamsOf(PlatformDevice d) {
        return d.camera.getStreamerList();
    }

    int close(int handle) {
        synchronized (platform) {
            Stream s = streams.remove(handle);
            if (s != null && s.recordingTo != null) {
                finishRecording(s);
            }
            return s == null ? ErrorEnum.ERR.intValue() : ErrorEnum.SUCCESS.intValue();
        }
    }

    void closeDevice(String deviceId) {
        synchronized (platform) {
            for (Stream s : streams.values().toArray(new Stream[0])) {
                if (s.deviceId.equals(deviceId)) {
                    streams.remove(s.handle);
                    LibraryThread.notice("onMediaStreamState", s.handle, VODTypeEnum.TEARDOWN.intValue(), ErrorEnum.ERR_CLOSE.intValue());
                }
            }
        }
    }

    void closeAll() {
        synchronized (platform) {
            streams.clear();
        }
    }

    /** Looks a stream up by either handle argument (callers pass (camId, handle) or (handle, 0)). */
    Stream find(int a, int b) {
        synchronized (platform) {
            Stream s = streams.get(b);
            return s != null ? s : streams.get(a);
        }
    }

    int pause(int handle, boolean paused) {
        synchronized (platform) {
            Stream s = streams.get(handle);
            if (s == null) {
                return ErrorEnum.ERR.intValue();
            }
            s.paused = paused;
            return ErrorEnum.SUCCESS.intValue();
        }
    }

    int setScale(int handle, double scale) {
        synchronized (platform) {
            Stream s = streams.get(handle);
            if (s == null) {
                return ErrorEnum.ERR.intValue();
            }
            s.scale = scale;
            return ErrorEnum.SUCCESS.intValue();
        }
    }

    int seek(int handle, int seconds) {
        synchronized (platform) {
            Stream s = streams.get(handle);
            if (s == null) {
                return ErrorEnum.ERR.intValue();
            }
            s.frames = (long) seconds * s.fps;
            return ErrorEnum.SUCCESS.intValue();
        }
    }

    // ------------------------------------------------------------------ description and decoders

    int describe(int a, int b, StreamDescBean desc) {
        Stream s = find(a, b);
        if (s == null || desc == null) {
            return ErrorEnum.ERR.intValue();
        }
        VideoParamBean video = desc.getVideoParam();
        video.setEncodeType(VideoEncTypeEnum.H264.intValue());
        video.setVideoWidth(s.width);
        video.setVideoHeight(s.height);
        video.setFrameRate(s.fps);
        AudioParamBean audio = desc.getAudioParam();
        PlatformDevice.set(audio, "encType", AudioEncTypeEnum.G711A.intValue());
        PlatformDevice.set(audio, "sampleRate", 8000);
        PlatformDevice.set(audio, "channel", 1);
        PlatformDevice.set(audio, "depth", 16);
        desc.setAngle(0);
        return ErrorEnum.SUCCESS.intValue();
    }

    long newDecoder(int codec) {
        synchronized (platform) {
            long handle = ++decoderSeq;
            decoders.put(handle, codec);
            return handle;
        }
    }

    int destroyDecoder(long handle) {
        synchronized (platform) {
            return decoders.remove(handle) == null ? ErrorEnum.ERR.intValue() : ErrorEnum.SUCCESS.intValue();
        }
    }

    // ------------------------------------------------------------------ frames

    /** The next picture as I420 planes; wh gets the size, info {timestamp ms, bytes, buffered, key}. */
    int decodedFrame(int a, int b, byte[] y, byte[] u, byte[] v, int[] wh, int[] info) {
        Stream s = find(a, b);
        if (s == null || s.paused || s.width <= 0 || TALK.equals(s.kind)) {
            return ErrorEnum.ERR.intValue();
        }
        long n;
        synchronized (platform) {
            n = s.frames++;
            if (s.recordingTo != null) {
                s.recordedFrames++;
            }
            PlatformDevice d = platform.devices.get(s.deviceId);
            if (d != null) {
                d.decodedFramesServed++;
            }
        }
        int w = s.width;
        int h = s.height;
        if (y != null) {
            int rows = Math.min(h, y.length / Math.max(1, w));
            for (int r = 0; r < rows; r++) {
                Arrays.fill(y, r * w, r * w + w, (byte) (16 + ((r + n * 4) & 0x7f)));
            }
        }
        int chroma = w * h / 4;
        if (u != null) {
            Arrays.fill(u, 0, Math.min(u.length, chroma), (byte) (128 + (n & 0x1f)));
        }
        if (v != null) {
            Arrays.fill(v, 0, Math.min(v.length, chroma), (byte) (128 - (n & 0x1f)));
        }
        if (wh != null && wh.length >= 2) {
            wh[0] = w;
            wh[1] = h;
        }
        fillInfo(s, n, w * h * 3 / 2, info);
        return ErrorEnum.SUCCESS.intValue();
    }

    /** The next encoded access unit (Annex-B, IDR once a second). */
    int encodedFrame(int a, int b, byte[] buffer, int[] info) {
        Stream s = find(a, b);
        if (s == null || s.paused || buffer == null || TALK.equals(s.kind)) {
            return ErrorEnum.ERR.intValue();
        }
        long n;
        synchronized (platform) {
            n = s.frames++;
        }
        boolean key = n % Math.max(1, s.fps) == 0;
        int len = Math.min(buffer.length, key ? 4096 : 1024);
        if (len < 5) {
            return ErrorEnum.ERR.intValue();
        }
        buffer[0] = 0;
        buffer[1] = 0;
        buffer[2] = 0;
        buffer[3] = 1;
        // The 0x65 and 0x41 headers are an IDR slice and a non-IDR slice in H.264, but the bytes
        // after them are a counter pattern (i + n), not slice data. A real encoder's units decode
        // to pictures; these would not, so a test that feeds them to a real decoder gets no image.
        buffer[4] = (byte) (key ? 0x65 : 0x41);
        for (int i = 5; i < len; i++) {
            buffer[i] = (byte) (i + n);
        }
        fillInfo(s, n, len, info);
        return ErrorEnum.SUCCESS.intValue();
    }

    private static void fillInfo(Stream s, long n, int bytes, int[] info) {
        if (info == null) {
            return;
        }
        if (info.length > 0) {
            // a recording's frames carry their time of day, as the timeline reads them
            long from = PLAYBACK.equals(s.kind) ? s.startMs - PlatformDevice.parse(PlatformDevice.day(s.startMs)) : 0;
            info[0] = (int) (from + n * 1000 / Math.max(1, s.fps));
        }
        if (info.length > 1) {
            info[1] = bytes;
        }
        if (info.length > 2) {
            info[2] = 0;
        }
        if (info.length > 3) {
            info[3] = n % Math.max(1, s.fps) == 0 ? 1 : 0;
        }
    }

    /** One 40 ms G.711 frame of silence; tag[1] gets its size. */
    int audioFrame(int handle, byte[] buffer, int[] tag) {
        Stream s = find(handle, handle);
        if (s == null || s.paused || buffer == null || TALK.equals(s.kind)) {
            return ErrorEnum.ERR.intValue();
        }
        int len = Math.min(320, buffer.length);
        // 0xD5 is the A-law code for a zero sample, as linearToALaw(0) shows: value 0, segment 0,
        // aval 0, and 0 ^ 0xD5 = 0xD5. That keeps this frame consistent with the G.711A encType
        // that describe reports, though a real camera would send its microphone's sound.
        Arrays.fill(buffer, 0, len, (byte) 0xD5);
        if (tag != null && tag.length > 1) {
            tag[1] = len;
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    /** Decoded PCM of the same silence; returns the sample count. */
    int decodedAudio(int handle, short[] buffer) {
        Stream s = find(handle, handle);
        if (s == null || s.paused || buffer == null || TALK.equals(s.kind)) {
            return 0;
        }
        int len = Math.min(320, buffer.length);
        Arrays.fill(buffer, 0, len, (short) 0);
        return len;
    }

    /** Talk audio written by the phone reaches the camera(s) with an open talk channel. */
    int talkAudio(int samples) {
        synchronized (platform) {
            int heard = 0;
            for (Stream s : streams.values()) {
                if (TALK.equals(s.kind)) {
                    PlatformDevice d = platform.devices.get(s.deviceId);
                    if (d != null && d.reachable()) {
                        d.talkFramesHeard++;
                        heard++;
                    }
                }
            }
            return heard > 0 ? ErrorEnum.SUCCESS.intValue() : ErrorEnum.ERR.intValue();
        }
    }

    // ------------------------------------------------------------------ recording and downloads

    int startRecording(int handle, String path) {
        synchronized (platform) {
            Stream s = streams.get(handle);
            if (s == null || path == null) {
                return ErrorEnum.ERR.intValue();
            }
            s.recordingTo = path;
            s.recordedFrames = 0;
            return ErrorEnum.SUCCESS.intValue();
        }
    }

    int stopRecording(int handle) {
        synchronized (platform) {
            Stream s = streams.get(handle);
            if (s == null || s.recordingTo == null) {
                return ErrorEnum.ERR.intValue();
            }
            finishRecording(s);
            return ErrorEnum.SUCCESS.intValue();
        }
    }

    private void finishRecording(Stream s) {
        String path = s.recordingTo;
        s.recordingTo = null;
        writeClip(new File(path), s.recordedFrames);
        LibraryThread.notice("onRecordMp4Result", s.handle, path);
    }

    /**
     * Downloads a recording to path (a file, or a folder the clip is written into and announced
     * by onRecordMp4Result), reporting progress under the returned handle. A range that none of
     * that storage's (SD card or cloud) recordings touches has nothing to download: -1.
     */
    int download(String deviceId, String start, String end, String path, boolean cloud) {
        int handle;
        long from = PlatformDevice.parse(start);
        long to = PlatformDevice.parse(end);
        synchronized (platform) {
            PlatformDevice d = platform.accessible(deviceId);
            if (d == null || (!cloud && !d.reachable()) || !recorded(cloud ? d.cloudRecordings : d.sdRecordings, from, to)) {
                return -1;
            }
            handle = platform.nextRequestId();
            streams.put(handle, new Stream(handle, deviceId, DOWNLOAD, 0, 0, 15));
        }
        int seconds = from > 0 && to > from ? (int) ((to - from) / 1000) : 10;
        int total = Math.max(1, seconds) * 50_000;
        for (int step = 1; step <= 5; step++) {
            int current = total * step / 5;
            boolean last = step == 5;
            LibraryThread.later(100L * step, () -> {
                synchronized (platform) {
                    if (!streams.containsKey(handle)) {
                        return;
                    }
                    if (last && !new File(path).isDirectory()) {
                        writeClip(new File(path), seconds * 15);
                    }
                }
                if (last && new File(path).isDirectory()) {
                    // a folder: the clip is written into it as <name>@<camera>.mp4 and announced
                    File clip = new File(path, "record@0.mp4");
                    writeClip(clip, seconds * 15);
                    LibraryThread.call("onRecordMp4Result", handle, clip.getAbsolutePath());
                }
                LibraryThread.call("onDownloadProgress", handle, current, total);
            });
        }
        return handle;
    }

    /** Whether a recording touches the range from..to (a range whose times do not parse counts as touched). */
    private static boolean recorded(List<PlatformDevice.Recording> recordings, long from, long to) {
        if (from < 0 || to < 0) {
            return true;
        }
        for (PlatformDevice.Recording r : recordings) {
            if (r.startMs <= to && r.startMs + r.seconds * 1000L >= from) {
                return true;
            }
        }
        return false;
    }

    int cancelDownload(int handle) {
        synchronized (platform) {
            return streams.remove(handle) == null ? ErrorEnum.ERR.intValue() : ErrorEnum.SUCCESS.intValue();
        }
    }

    static byte[] mp4Bytes(int frames) {
        // The clip holds only a 24-byte ftyp box followed by zeros (32 bytes plus 16 per frame).
        // It has no moov or mdat box, unlike an MP4 a real recording produces. Android code can
        // read it only through the track that writeClip registers with Robolectric's extractor
        // shadow.
        byte[] bytes = new byte[32 + Math.max(0, frames) * 16];
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'a', 'v', 'c', '1'};
        System.arraycopy(ftyp, 0, bytes, 0, ftyp.length);
        return bytes;
    }

    /**
     * Writes a video clip of this many frames, and gives Android's media extractor (which reads
     * no file under Robolectric) its one H.264 track, so the app can read and merge it.
     */
    static void writeClip(File file, int frames) {
        byte[] bytes = mp4Bytes(frames);
        writeFile(file, bytes);
        // The track is always registered as 1280x720 AVC, whatever resolution the stream that was
        // recorded or downloaded had.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()),
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720), bytes);
    }

    /** A small grey JPEG picture (snapshots, preset pictures, event pictures). */
    static byte[] jpegBytes(int width, int height) {
        try {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF808080);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
            byte[] bytes = out.toByteArray();
            if (bytes.length > 0) {
                return bytes;
            }
        } catch (RuntimeException e) {
            // fall through to the bare markers
        }
        return new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0x10, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};
    }

    static void writeFile(File file, byte[] bytes) {
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ G.711 (ITU-T)

    static int encodeG711(byte[] pcm, byte[] out, boolean aLaw) {
        if (pcm == null || out == null) {
            return ErrorEnum.ERR_PARAM.intValue();
        }
        int samples = Math.min(pcm.length / 2, out.length);
        for (int i = 0; i < samples; i++) {
            short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            out[i] = aLaw ? linearToALaw(sample) : linearToULaw(sample);
        }
        return samples;
    }

    private static final int[] A_SEGMENT_END = {0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF};
    private static final int[] U_SEGMENT_END = {0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF, 0x1FFF};

    private static int segment(int value, int[] ends) {
        for (int i = 0; i < ends.length; i++) {
            if (value <= ends[i]) {
                return i;
            }
        }
        return ends.length;
    }

    private static byte linearToALaw(short pcm) {
        int value = pcm >> 3;
        int mask;
        if (value >= 0) {
            mask = 0xD5;
        } else {
            mask = 0x55;
            value = -value - 1;
        }
        int seg = segment(value, A_SEGMENT_END);
        if (seg >= 8) {
            return (byte) (0x7F ^ mask);
        }
        int aval = seg << 4;
        aval |= seg < 2 ? (value >> 1) & 0x0F : (value >> seg) & 0x0F;
        return (byte) (aval ^ mask);
    }

    private static byte linearToULaw(short pcm) {
        int value = pcm >> 2;
        int mask;
        if (value < 0) {
            value = -value;
            mask = 0x7F;
        } else {
            mask = 0xFF;
        }
        value = Math.min(value, 8159) + (0x84 >> 2);
        int seg = segment(value, U_SEGMENT_END);
        if (seg >= 8) {
            return (byte) (0x7F ^ mask);
        }
        int uval = (seg << 4) | ((value >> (seg + 1)) & 0x0F);
        return (byte) (uval ^ mask);
    }
}
