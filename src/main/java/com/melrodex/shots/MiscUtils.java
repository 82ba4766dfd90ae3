/*
 * Stateless static helpers for equality, waiting on a latch, file descriptors and hashing. The
 * only shared state is the lowercase hex digit table that toHex reads, and sha1Hex reads it
 * through toHex.
 */
package com.melrodex.shots;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CountDownLatch;

public final class MiscUtils {
    private static char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static boolean equalsSafe(Object o1, Object o2) {
        // Two nulls count as equal. A null first argument with a non-null second does not. Any
        // other pair is decided by o1.equals(o2).
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    public static void awaitUninterruptibly(CountDownLatch latch) {
        try {
            // An interrupt ends the wait early and is swallowed without setting the thread's
            // interrupt flag again, so this can return before the latch reaches zero.
            latch.await();
        } catch (InterruptedException e) {
            // interruption is ignored
        }
    }

    public static FileDescriptor getFileDescriptor(FileInputStream stream) {
        try {
            return stream.getFD();
        } catch (IOException e) {
            // Turns the checked IOException into an unchecked exception, so callers need no try
            // block.
            throw new UnsupportedOperationException("file descriptor on Android platform should be initiated");
        }
    }

    public static String sha1Hex(String string) {
        // The result stays the empty string when SHA-1 or UTF-8 is unavailable, because both
        // exceptions are only printed. On success it holds 40 hex characters, since SHA-1 yields
        // 20 bytes.
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.reset();
            digest.update(string.getBytes("UTF-8"));
            result = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns the signed byte into 0..255. For example, byte -1 gives 255,
            // whose high and low nibbles are both 15, so it writes "ff".
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Deterministic: the same input always gives the same output. Each step adds a left-shifted
     * copy of h or xors in a right-shifted one; additions wrap on int overflow, and >>> shifts in
     * zeros whatever the sign.
     */
    public static int mixHash(int h) {
        h += (h << 15) ^ 0xffffcd7d;
        h ^= (h >>> 10);
        h += (h << 3);
        h ^= (h >>> 6);
        h += (h << 2) + (h << 14);
        h ^= (h >>> 16);
        return h;
    }
}
