/*
 * Converts a j$.time Instant to a java.time Instant and builds the matching FileTime from it.
 */
package org.apache.commons.io.file;

import j$.time.Instant;
import j$.time.TimeConversions;

import java.nio.file.attribute.FileTime;

public final class k {

    public static FileTime a(Instant i) {
        return FileTime.from(TimeConversions.convert(i));
    }

}
