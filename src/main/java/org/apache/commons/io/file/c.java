package org.apache.commons.io.file;

import j$.util.stream.Stream;
import j$.util.stream.Stream$VivifiedWrapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Calls {@link Files#list(Path)} and converts the result to a {@link Stream}.
 */
public final class c {

    /**
     * Files.list returns only direct entries and fills the stream lazily. It keeps the directory
     * open until the stream is closed.
     */
    public static Stream<Path> a(final Path dir) throws IOException{
        return Stream$VivifiedWrapper.convert(Files.list(dir));
    }
}
