/*
 * Static wrappers for FileTime second conversions, a tree walk that rethrows its failures
 * undeclared, and setters for modification time and POSIX permissions.
 */
package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class l {

    public static long a(final FileTime time) {
        // Finer units are truncated: a time 1500 milliseconds after the epoch gives 1.
        return time.to(TimeUnit.SECONDS);
    }

    public static FileTime m(final long seconds) {
        return FileTime.from(seconds, TimeUnit.SECONDS);
    }

    public static void u(Path root, FileVisitor<Path> visitor){
        try {
            // Walks with no options and unlimited depth; any IOException from the walk or the
            // visitor leaves through rethrow unwrapped.
            Files.walkFileTree(root, visitor);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T)e;
    }

    public static void v(final Path path, final FileTime lastModifiedTime) throws IOException{
        Files.setLastModifiedTime(path, lastModifiedTime);
    }

    public static void w(final Path path, final HashSet<PosixFilePermission> perms) throws IOException{
        // w and x make the same call, one taking a HashSet and the other any Set; a file system
        // without POSIX support throws UnsupportedOperationException.
        Files.setPosixFilePermissions(path, perms);
    }

    public static void x(final Path path, final Set<PosixFilePermission> perms) throws IOException{
        Files.setPosixFilePermissions(path, perms);
    }

}
