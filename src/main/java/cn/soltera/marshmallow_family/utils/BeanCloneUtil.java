/*
 * Deep-copies an object by writing it to an in-memory byte array with Java serialization and
 * reading it back, which gives a new object graph with no shared references. Any failure in the
 * copy is rethrown as an unchecked RuntimeException.
 */
package cn.soltera.marshmallow_family.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class BeanCloneUtil {

    @SuppressWarnings("unchecked")
    public static <T> T cloneTo(T src) throws RuntimeException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        ObjectInputStream oin = null;
        try {
            out = new ObjectOutputStream(bout);
            out.writeObject(src);
            // Flushing pushes buffered block data into bout so that toByteArray returns the
            // complete stream.
            out.flush();
            ByteArrayInputStream bin =
                    new ByteArrayInputStream(bout.toByteArray());
            oin = new ObjectInputStream(bin);
            return (T) oin.readObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // A close failure here throws from finally, which replaces the clone being returned or
            // the exception already in flight.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            if (oin != null) {
                try {
                    oin.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
