// Stand-in for the camera SDK's G (com.basic), written for this app: turns an SDK struct into the bytes the SDK
// takes, and the SDK's bytes back into a struct: its public fields in order, numbers little-endian, byte arrays as
// they are, nested structs in place.
package com.basic;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class G {

    private G() {
    }

    public static byte[] ObjToBytes(Object obj) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(obj, out);
        return out.toByteArray();
    }

    /** Fills obj's public fields from data starting at offset; returns the offset after them. */
    public static int BytesToObj(Object obj, byte[] data, int offset) {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        in.position(offset);
        read(obj, in);
        return in.position();
    }

    private static void write(Object obj, ByteArrayOutputStream out) {
        for (Field f : obj.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                Object v = f.get(obj);
                Class<?> t = f.getType();
                if (t == int.class) out.write(le(4).putInt((Integer) v).array(), 0, 4);
                else if (t == long.class) out.write(le(8).putLong((Long) v).array(), 0, 8);
                else if (t == short.class) out.write(le(2).putShort((Short) v).array(), 0, 2);
                else if (t == byte.class) out.write((Byte) v);
                else if (t == byte[].class) out.write((byte[]) v, 0, ((byte[]) v).length);
                else if (v != null && !t.isPrimitive() && !t.isArray()) write(v, out);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void read(Object obj, ByteBuffer in) {
        for (Field f : obj.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
            try {
                Class<?> t = f.getType();
                Object v = f.get(obj);
                if (t == int.class) f.setInt(obj, in.getInt());
                else if (t == long.class) f.setLong(obj, in.getLong());
                else if (t == short.class) f.setShort(obj, in.getShort());
                else if (t == byte.class) f.setByte(obj, in.get());
                else if (t == byte[].class) in.get((byte[]) v);
                else if (v != null && !t.isPrimitive() && !t.isArray()) read(v, in);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static ByteBuffer le(int n) {
        return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
    }
}
