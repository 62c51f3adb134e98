/*
 * Runs Files.walk from start down to at most maxDepth levels with the given options and returns
 * the result as the j$ Stream type.
 */
package org.apache.commons.io.file;

import j$.util.stream.Stream;
import j$.util.stream.Stream$VivifiedWrapper;

import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;

public final class d_2 {

    public static Stream<Path> a(Path start, int maxDepth, FileVisitOption[] options) throws IOException{
        return Stream$VivifiedWrapper.convert(Files.walk(start, maxDepth, options));
    }
}
