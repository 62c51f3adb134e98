/*
 * Runs Files.find under start, keeping only the entries for which matcher returns true given the
 * path and its basic attributes, and returns the matches as a j$ Stream.
 */
package org.apache.commons.io.file;

import j$.util.stream.Stream;
import j$.util.stream.Stream$VivifiedWrapper;

import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.function.BiPredicate;

public final class e {

    public static Stream<Path> a(Path start, int maxDepth, BiPredicate<Path, BasicFileAttributes> matcher, FileVisitOption[] options)
            throws IOException{
        return Stream$VivifiedWrapper.convert(Files.find(start, maxDepth, matcher, options));
    }

}
