/*
 * Packs many single java.nio.file.Files calls into one object usable as an IOFunction,
 * IOQuadFunction or IOTriFunction, with kind, fixed at construction, choosing the call each apply
 * makes. Each apply casts its Object arguments to the chosen call's parameter types, so mismatched
 * arguments give ClassCastException. The one-argument apply rethrows failures unwrapped, while the
 * three- and four-argument forms declare IOException. The static helpers are thin wrappers over
 * single NIO calls, casts and constants.
 */
package org.apache.commons.io.file;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.CopyOption;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.DosFileAttributes;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Iterator;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.function.K;
import org.apache.commons.io.function.x;

public final class j implements IOFunction, IOQuadFunction, IOTriFunction {

    /**
     * Kinds are matched separately in each apply, and a kind not listed in an apply falls into
     * that apply's default branch.
     */
    public final int kind;

    public j(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object object) {
        try {
            final Path path = (Path) object;
            // For example, kind 8 returns the boolean from deleteIfExists, while kind 4, which
            // belongs to the three-argument form, lands in the default here and opens a directory
            // stream.
            switch (this.kind) {
                case 0:
                    return Files.readSymbolicLink(path);
                case 2:
                    // Returns null when no installed detector can determine the content type.
                    return Files.probeContentType(path);
                case 6:
                    return Files.isHidden(path);
                case 8:
                    return Files.deleteIfExists(path);
                case 10:
                    // h.a reads the file as UTF-8 lines through Files.lines and wraps them as a j$
                    // Stream.
                    return h.a(path);
                default:
                    // The returned DirectoryStream holds the directory open until it is closed,
                    // for example through m below.
                    return Files.newDirectoryStream(path);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Object apply(final Object object1, final Object object2, final Object object3) throws IOException {
        final Path path = (Path) object1;
        switch (this.kind) {
            case 4:
                // Writes each element as one line in UTF-8; with no options the file is created or
                // truncated first.
                return Files.write(path, (Iterable<? extends CharSequence>) object2, (OpenOption[]) object3);
            case 5:
                return Files.newByteChannel(path, (Set<? extends OpenOption>) object2, (FileAttribute<?>[]) object3);
            default:
                // object1 is the link to create and object2 the path it points to; an existing
                // link path fails with FileAlreadyExistsException.
                return Files.createSymbolicLink(path, (Path) object2, (FileAttribute<?>[]) object3);
        }
    }

    @Override
    public Object apply(final Object object1, final Object object2, final Object object3, final Object object4) throws IOException {
        final Path path = (Path) object1;
        switch (this.kind) {
            case 1:
                return Files.write(path, (Iterable<? extends CharSequence>) object2, (Charset) object3, (OpenOption[]) object4);
            case 3:
                // Creates an empty file in directory path whose name joins prefix, a generated
                // part and suffix; a null suffix means .tmp.
                return Files.createTempFile(path, (String) object2, (String) object3, (FileAttribute<?>[]) object4);
            default:
                // A null depth throws NullPointerException on unboxing, and a negative one gives
                // IllegalArgumentException.
                return Files.walkFileTree(path, (Set<FileVisitOption>) object2, (Integer) object3, (FileVisitor<? super Path>) object4);
        }
    }

    @Override
    public IOConsumer andThen(final Consumer after) {
        return x.a(this, after);
    }

    @Override
    public Function asFunction() {
        // Every branch returns x.e(this), so kind does not change the result.
        switch (this.kind) {
            case 0:
                return x.e(this);
            case 2:
                return x.e(this);
            case 6:
                return x.e(this);
            case 8:
                return x.e(this);
            case 10:
                return x.e(this);
            default:
                return x.e(this);
        }
    }

    @Override
    public IOFunction compose(Function before) {
        return x.f(this, before);
    }

    @Override
    public IOConsumer andThen(IOConsumer after) {
        return x.b(this, after);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T)e;
    }

    @Override
    public IOFunction compose(IOFunction before) {
        return x.g(this, before);
    }

    @Override
    public IOFunction andThen_3(IOFunction after) {
        return x.d(this, after);
    }

    @Override
    public IOQuadFunction andThen_2(IOFunction after) {
        return K.a(this, after);
    }

    @Override
    public IOFunction andThen(Function after) {
        return x.c(this, after);
    }

    @Override
    public IOSupplier compose(Supplier before) {
        return x.h(this, before);
    }

    @Override
    public IOTriFunction andThen(IOFunction after) {
        return org.apache.commons.io.function.U.a(this, after);
    }

    @Override
    public IOSupplier compose(IOSupplier before) {
        return x.i(this, before);
    }

    /**
     * A DirectoryStream hands out its iterator only once; a second call throws
     * IllegalStateException.
     */
    public static Iterator<Path> k(DirectoryStream<Path> directoryStream) {
        return directoryStream.iterator();
    }

    /**
     * Interprets millis as milliseconds from the epoch; negative values lie before it.
     */
    public static FileTime i(final long millis) {
        return FileTime.fromMillis(millis);
    }
    public static void o(DosFileAttributeView dosFileView, final boolean value) throws IOException {
        dosFileView.setReadOnly(value);
    }

    public static DosFileAttributeView g(final Object object) {
        return (DosFileAttributeView) object;
    }

    /**
     * The class tokens from p, c and r match the casts in g, j and h, each of which throws
     * ClassCastException for any other object type.
     */
    public static Class<DosFileAttributeView> p() {
        return DosFileAttributeView.class;
    }

    public static Class<PosixFileAttributeView> c() {
        return PosixFileAttributeView.class;
    }

    public static PosixFileAttributeView j(Object object){
        return (PosixFileAttributeView) object;
    }

    /**
     * Throws UnsupportedOperationException when the file's store has no POSIX attribute view.
     */
    public static Set<PosixFilePermission> l(Path path, LinkOption[] noFollowLinkOptionArray) throws IOException {
        return Files.getPosixFilePermissions(path, noFollowLinkOptionArray);
    }

    public static StandardOpenOption q() {
        return StandardOpenOption.TRUNCATE_EXISTING;
    }

    /**
     * Negative when t1 is earlier, zero when equal, positive when later.
     */
    public static int a(FileTime t1, FileTime t2) {
        return t1.compareTo(t2);
    }

    public static Path e(final String[] names) {
        // Resolves names under the current directory: {"a", "b"} gives ./a/b, and an empty array
        // gives just ".".
        return Paths.get(".", names);
    }

    public static StandardOpenOption f() {
        return StandardOpenOption.CREATE;
    }

    /**
     * Returns the number of bytes copied; unless options include REPLACE_EXISTING, an existing
     * target causes FileAlreadyExistsException.
     */
    public static long b(final InputStream inputStream, final Path target, final CopyOption[] options) throws IOException{
        return Files.copy(inputStream, target, options);
    }

    public static Path d(final Path source, final Path target, final CopyOption[] options) throws IOException{
        return Files.copy(source, target, options);
    }

    public static Class<DosFileAttributes> r(){
        return DosFileAttributes.class;
    }

    public static DosFileAttributes h(final Object attributes){
        return (DosFileAttributes) attributes;
    }

    public static void n(Path path, FileAttribute<?>[] attrs) throws IOException {
        // Fails with FileAlreadyExistsException if path already exists; the new file is empty.
        Files.createFile(path, attrs);
    }

    public static void m(DirectoryStream<Path> dirStream) throws IOException {
        dirStream.close();
    }
}
