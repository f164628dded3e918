/*
 * Rewrites class files in place so that references to the listed support-library names point at
 * their AndroidX names. main walks each directory given and hands the bytes of every .class file
 * to rewrite. It writes a file back only when rewrite returns non-null. rewrite copies the header
 * and then the constant pool entry by entry, applying every MAP pair to each UTF-8 entry, and
 * finally appends the rest of the file unchanged.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * Build step: ARouter 1.5.2 is compiled against the old support library; this rewrites the
 * support class names in its class files' constant pools to their AndroidX twins, as Android's
 * Jetifier does. Usage: java tools/Jetify.java DIR...
 */
public class Jetify {
    /**
     * Each pair is a plain substring replacement applied in order: slash form for internal names
     * and descriptors, dot form for names held as ordinary strings.
     */
    static final String[][] MAP = {
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android.support.v4.app.Fragment", "androidx.fragment.app.Fragment"},
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    byte[] out = rewrite(Files.readAllBytes(p));
                    if (out != null) Files.write(p, out);
                }
            }
        }
    }

    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream r = new DataInputStream(new java.io.ByteArrayInputStream(in));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(buf);
        // Magic number, then minor and major version, copied unchanged as two ints.
        w.writeInt(r.readInt());
        w.writeInt(r.readInt());
        // The stored count is the pool size plus one, because entries are numbered from 1.
        int count = r.readUnsignedShort();
        w.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = r.readUnsignedByte();
            w.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use modified UTF-8 with a two-byte length prefix, the
                    // class-file encoding, so the length is recomputed when a name grows.
                    String s = r.readUTF(), t = s;
                    for (String[] m : MAP) t = t.replace(m[0], m[1]);
                    changed |= !t.equals(s);
                    w.writeUTF(t);
                    break;
                // Long and double entries occupy two pool slots, so i also skips the unusable
                // second index.
                case 5: case 6: w.writeLong(r.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: w.writeShort(r.readUnsignedShort()); break;
                case 15: w.writeByte(r.readUnsignedByte()); w.writeShort(r.readUnsignedShort()); break;
                // Every remaining tag (3, 4, 9 to 12, 17, 18) carries exactly four bytes.
                default: w.writeInt(r.readInt());
            }
        }
        if (!changed) return null;
        // Everything after the pool is copied byte for byte. available() gives the unread length
        // because the stream wraps an in-memory array.
        byte[] rest = new byte[r.available()];
        r.readFully(rest);
        w.write(rest);
        return buf.toByteArray();
    }
}
