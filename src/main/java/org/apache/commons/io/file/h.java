package org.apache.commons.io.file;

import j$.util.stream.Stream;
import j$.util.stream.Stream$VivifiedWrapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Calls {@link Files#lines(Path)} and converts the result to a {@link Stream}.
 */
public final class h {

    /**
     * Files.lines without a charset decodes as UTF-8.
     */
    public static Stream<String> a(final Path path) throws IOException{
        return Stream$VivifiedWrapper.convert(Files.lines(path));
    }
}
