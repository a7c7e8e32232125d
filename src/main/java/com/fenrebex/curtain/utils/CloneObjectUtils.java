/*
 * Deep-copies an object by writing it into an in-memory byte array and reading a new object back,
 * so the object graph is copied rather than shared, and transient fields come back at their
 * default values. Any failure, such as a non-serializable field, surfaces as a RuntimeException
 * wrapping the cause.
 */
package com.fenrebex.curtain.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 深拷贝对象（对象及其字段须实现 Serializable）
 */
public class CloneObjectUtils {

    @SuppressWarnings("unchecked")
    public static <T> T cloneObject(T obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // Closing flushes the object stream's buffer into bos; calling toByteArray before this
            // could miss trailing bytes.
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (T) ois.readObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
