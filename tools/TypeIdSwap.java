import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The code holds resource ids as numbers from a build where anim is type 0x01 and attr is type
 * 0x04. Debian's aapt (v1) insists that attr is the first type ("First type is not attr!"), so
 * public.xml pins attr at 0x01 and anim at 0x04 with the code's entry numbers, and this tool then
 * swaps the two type ids in aapt's output: in resources.arsc (type chunks, the type name pool and
 * every reference), in every compiled XML of the .ap_ (resource map and typed values) and in the
 * generated R.java files. Every app attr moves by the same amount, so all sorted orders stay.
 * Usage: java TypeIdSwap.java resources.ap_ rSourceDir
 */
public class TypeIdSwap {
    static final int A = 0x01, B = 0x04;

    public static void main(String[] args) throws IOException {
        Path ap = Paths.get(args[0]), tmp = Paths.get(args[0] + ".tmp");
        try (ZipFile in = new ZipFile(ap.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                String n = e.getName();
                if (n.equals("resources.arsc")) arsc(data);
                else if (n.endsWith(".xml") && data.length > 8 && data[0] == 3 && data[1] == 0) xml(data, 0, data.length);
                ZipEntry o = new ZipEntry(n);
                o.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, ap, StandardCopyOption.REPLACE_EXISTING);
        Pattern ref = Pattern.compile("0x7f0([14])([0-9a-f]{4})");
        List<Path> rs;
        try (Stream<Path> s = Files.walk(Paths.get(args[1]))) {
            rs = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList());
        }
        for (Path p : rs) {
            String t = Files.readString(p);
            Matcher m = ref.matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "4" : "1") + m.group(2));
            m.appendTail(sb);
            Files.writeString(p, sb.toString());
        }
    }

    static ByteBuffer le(byte[] d) {
        return ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
    }

    static int swap(int v) {
        if ((v >>> 24) != 0x7f) return v;
        int t = (v >>> 16) & 0xff;
        return t == A ? (v & 0xff00ffff) | (B << 16) : t == B ? (v & 0xff00ffff) | (A << 16) : v;
    }

    static void ref(ByteBuffer b, int at) {
        b.putInt(at, swap(b.getInt(at)));
    }

    /** A Res_value at the given offset: size(2) res0(1) dataType(1) data(4). */
    static void value(ByteBuffer b, int at) {
        int type = b.get(at + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) ref(b, at + 4);
    }

    static void arsc(byte[] d) {
        ByteBuffer b = le(d);
        int pos = b.getShort(2) & 0xffff;
        while (pos < d.length) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0200) pkg(b, pos, size);
            pos += size;
        }
    }

    static void pkg(ByteBuffer b, int start, int size) {
        int header = b.getShort(start + 2) & 0xffff;
        typeNames(b, start + b.getInt(start + 8 + 4 + 256));
        for (int pos = start + header; pos < start + size; ) {
            int type = b.getShort(pos) & 0xffff, chunk = b.getInt(pos + 4);
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                if (id == A || id == B) b.put(pos + 8, (byte) (id == A ? B : A));
            }
            if (type == 0x0201) entries(b, pos);
            pos += chunk;
        }
    }

    /** Swaps the names of types A and B in the package's type string pool (both are 4 letters). */
    static void typeNames(ByteBuffer b, int pool) {
        int stringsStart = b.getInt(pool + 20);
        boolean utf8 = (b.getInt(pool + 16) & 0x100) != 0;
        int[] at = new int[2];
        int[] idx = {A - 1, B - 1};
        for (int i = 0; i < 2; i++) {
            at[i] = pool + stringsStart + b.getInt(pool + (b.getShort(pool + 2) & 0xffff) + 4 * idx[i]) + 2;
        }
        int len = utf8 ? 4 : 8;
        for (int k = 0; k < len; k++) {
            byte x = b.get(at[0] + k);
            b.put(at[0] + k, b.get(at[1] + k));
            b.put(at[1] + k, x);
        }
    }

    static void entries(ByteBuffer b, int chunk) {
        int header = b.getShort(chunk + 2) & 0xffff;
        int count = b.getInt(chunk + 12), entriesStart = b.getInt(chunk + 16);
        for (int i = 0; i < count; i++) {
            int off = b.getInt(chunk + header + 4 * i);
            if (off == -1) continue;
            int e = chunk + entriesStart + off;
            int esize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
            if ((flags & 0x0001) == 0) {
                value(b, e + esize);
                continue;
            }
            ref(b, e + 8);                              // parent
            int n = b.getInt(e + 12);
            for (int j = 0, m = e + esize; j < n; j++, m += 12) {
                ref(b, m);                              // name (an attr)
                value(b, m + 4);
            }
        }
    }

    static void xml(byte[] d, int start, int end) {
        ByteBuffer b = le(d);
        for (int pos = start + (b.getShort(start + 2) & 0xffff); pos < end; ) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0180) {
                for (int p = pos + header; p < pos + size; p += 4) ref(b, p);
            } else if (type == 0x0102) {
                int ext = pos + header;
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff;
                int attrCount = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attrCount; i++) value(b, ext + attrStart + i * attrSize + 12);
            } else if (type == 0x0104) {
                value(b, pos + header + 4);
            }
            pos += size;
        }
    }
}
