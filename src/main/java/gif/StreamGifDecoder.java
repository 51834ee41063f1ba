/*
 * Acts as a Glide ResourceDecoder for stream sources. It accepts a stream only when its header
 * parses as GIF and GifOptions.DISABLE_ANIMATION is off. For an accepted stream, it reads all the
 * data into memory and passes it as a ByteBuffer to the wrapped decoder, which does the actual
 * decoding. Both handles and decode cast the source to InputStream, so any other source type
 * throws ClassCastException.
 */
package gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifOptions;

/**
 * StreamGifDecoder，GifOptions.DISABLE_ANIMATION 解码选项可禁止解码 gif 图片
 */
public class StreamGifDecoder implements ResourceDecoder {

    /**
     * The parsers and arrayPool are used only for the header check in isAnimatedGif.
     */
    private final List<ImageHeaderParser> parsers;
    private final ResourceDecoder decoder;
    private final ArrayPool arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder decoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.decoder = decoder;
        this.arrayPool = arrayPool;
    }
    //读取流数据
    private static byte[] readStream(InputStream is) {
        // Reads in 16 KB chunks until read returns -1. The stream is not closed here, and an
        // IOException is logged at WARN level if that is loggable, then reported as null.
        ByteArrayOutputStream bs = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            int read;
            while ((read = is.read(buffer)) != -1) {
                bs.write(buffer, 0, read);
            }
            bs.flush();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }

        return bs.toByteArray();
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        return isAnimatedGif((InputStream) source, options);
    }

    @Override
    public Resource decode(Object is, int width, int height, Options options)
            throws IOException {
        return decodeStream((InputStream) is, width, height, options);
    }

    public Resource decodeStream(InputStream is, int width, int height, Options options) throws IOException {
        byte[] data = readStream(is);
        // A failed read returns null instead of passing on an exception.
        if (data == null) {
            return null;
        }
        // Wraps the array without copying it, so the decoder sees the whole stream from position
        // 0.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data); //将byte [] 转换成 ByteBuffer
        return decoder.decode(byteBuffer, width, height, options);
    }

    //判断是否为gif文件
    public boolean isAnimatedGif(InputStream is, Options options) throws IOException {
        // The option is checked first. When animation is disabled, && stops there and the header
        // is never parsed, so the stream is left unread.
        return (!((Boolean) options.get(GifOptions.DISABLE_ANIMATION)))
                && ImageHeaderParserUtils.getType(
                        parsers, is, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
