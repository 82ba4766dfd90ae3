/*
 * Writes content into a given stream, such as a cache entry in VideoLoader2.
 */
package com.melrodex.shots;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWriter {
        void writeTo(OutputStream outputStream) throws IOException;
    }
