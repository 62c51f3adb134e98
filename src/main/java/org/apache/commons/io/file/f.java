/*
 * Reads the file at path lazily as lines decoded with charset cs, returned as a j$ Stream of
 * strings.
 */
package org.apache.commons.io.file;

import j$.util.stream.Stream;
import j$.util.stream.Stream$VivifiedWrapper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

public final class f {

    public static Stream<String> a(final Path path, final Charset cs) throws IOException{
        return Stream$VivifiedWrapper.convert(Files.lines(path, cs));
    }
}
