/*
 * Packs many java.nio.file.Files operations into one object usable as an IOFunction, IOTriFunction
 * or IOQuadFunction, with kind, fixed at construction, selecting both the operation and the
 * argument casts. The one-argument apply rethrows failures unwrapped, while the wider forms
 * declare IOException. A kind is checked only by the apply that is called, so a kind meant for
 * another arity reaches that apply's default instead. The static helpers at the end wrap single
 * NIO calls, casts and SYNC option constants.
 */
package org.apache.commons.io;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.file.CopyOption;
import java.nio.file.FileStore;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.UserPrincipal;
import java.nio.file.spi.FileSystemProvider;
import java.util.function.BiPredicate;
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

public final class t implements IOFunction, IOTriFunction, IOQuadFunction {

    /**
     * An unlisted value runs the default branch of whichever apply is called.
     */
    public final int kind;

    public t(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object object) {
        try {
            final Path path = (Path) object;
            switch (this.kind) {
            case 11:
                // Decodes the file as UTF-8 and loads every line into memory.
                return Files.readAllLines(path);
            case 13:
                return Files.getFileStore(path);
            case 18:
                // c.a lists the directory's direct entries through Files.list as a j$ Stream; that
                // listing keeps the directory open until it is closed.
                return org.apache.commons.io.file.c.a(path);
            case 20:
                // Throws OutOfMemoryError when the file is too large for a single byte array.
                return Files.readAllBytes(path);
            case 24:
                return Files.size(path);
            default:
                // For example, kind 12 reaches this default and opens a UTF-8 reader, because 12
                // is matched only by the three-argument apply.
                return Files.newBufferedReader(path);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Object apply(Object object1, Object object2, Object object3) throws IOException {
        // object1 is not cast up front here because kinds 16 and 25 take an InputStream or a
        // String first rather than a Path.
        switch (this.kind) {
        case 12:
            return Files.copy((Path) object1, (Path) object2, (CopyOption[]) object3);
        case 14:
            // Returns a Map of the attributes named in object2, such as
            // "basic:size,lastModifiedTime".
            return Files.readAttributes((Path) object1, (String) object2, (LinkOption[]) object3);
        case 15:
            // Creates a new directory inside object1, named from the prefix plus a generated part.
            return Files.createTempDirectory((Path) object1, (String) object2, (FileAttribute[]) object3);
        case 16:
            return Files.copy((InputStream) object1, (Path) object2, (CopyOption[]) object3);
        case 17:
            return Files.write((Path) object1, (byte[]) object2, (OpenOption[]) object3);
        case 19:
            return org.apache.commons.io.file.d_2.a((Path) object1, (Integer) object2, (FileVisitOption[]) object3);
        case 21:
            return Files.getAttribute((Path) object1, (String) object2, (LinkOption[]) object3);
        case 22:
            // Without REPLACE_EXISTING, an existing target fails with FileAlreadyExistsException;
            // the file system may refuse ATOMIC_MOVE.
            return Files.move((Path) object1, (Path) object2, (CopyOption[]) object3);
        case 23:
            return Files.readAttributes((Path) object1, (Class<BasicFileAttributes>) object2, (LinkOption[]) object3);
        case 25:
            // Creates the file in the default temporary directory; a null suffix gives .tmp.
            return Files.createTempFile((String) object1, (String) object2, (FileAttribute[]) object3);
        default:
            // The default opens a writer with the given charset; with no options the file is
            // created or truncated.
            return Files.newBufferedWriter((Path) object1, (Charset) object2, (OpenOption[]) object3);
        }
    }
    @Override
    public Object apply(Object object1, Object object2, Object object3, Object object4) throws IOException {
        final Path path = (Path) object1;
        switch (this.kind) {
        case 27:
            // e.a runs Files.find; unboxing a null depth throws NullPointerException.
            return org.apache.commons.io.file.e.a(path, (Integer) object2, (BiPredicate<Path, BasicFileAttributes>) object3, (FileVisitOption[]) object4);
        default:
            // Sets the one attribute named in object2, such as "dos:hidden", to the value object3
            // and returns path.
            return Files.setAttribute(path, (String) object2, object3, (LinkOption[]) object4);
        }
    }

    @Override
    public IOConsumer andThen(final Consumer after) {
        return x.a(this, after);
    }

    @Override
    public Function asFunction() {
        // Every branch returns x.e(this), so kind has no effect on the conversion.
        switch (this.kind) {
        case 11:
            return x.e(this);
        case 13:
            return x.e(this);
        case 18:
            return x.e(this);
        case 20:
            return x.e(this);
        case 24:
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
    public IOFunction andThen(Function after) {
        return x.c(this, after);
    }

    @Override
    public IOSupplier compose(Supplier before) {
        return x.h(this, before);
    }

    @Override
    public IOFunction andThen_3(IOFunction after) {
        return x.d(this, after);
    }

    @Override
    public IOSupplier compose(IOSupplier before) {
        return x.i(this, before);
    }

    @Override
    public IOQuadFunction andThen_2(IOFunction after) {
        return K.a(this, after);
    }

    @Override
    public IOTriFunction andThen(IOFunction after) {
        return org.apache.commons.io.function.U.a(this, after);
    }

    public static FileStore d(Object object) {
        return (FileStore) object;
    }

    public static UserPrincipal h(final Object object) {
        return (UserPrincipal) object;
    }

    public static FileTime g(final Object object) {
        return (FileTime) object;
    }

    public static StandardOpenOption f() {
        return StandardOpenOption.SYNC;
    }

    public static int a() {
        // Gives the position of SYNC in StandardOpenOption's declaration order.
        return StandardOpenOption.SYNC.ordinal();
    }

    public static void j(Path path, FileAttribute<?>[] attrs) throws IOException {
        // Fails if path already exists or its parent does not; only one directory level is
        // created.
        Files.createDirectory(path, attrs);
    }

    public static void i(Path path) throws IOException {
        // The boolean that tells whether anything was deleted is discarded.
        Files.deleteIfExists(path);
    }

    public static long b(BasicFileAttributes basicFileAttributes) {
        return basicFileAttributes.size();
    }

    public static boolean k(Path path, LinkOption[] noFollowLinkOptionArray) {
        // notExists is not the negation of exists: both return false when the file's status cannot
        // be determined.
        return Files.notExists(path, noFollowLinkOptionArray);
    }

    public static BufferedWriter c(Path path, Charset charset, OpenOption[] options) throws IOException {
        return Files.newBufferedWriter(path, charset, options);
    }

    public static Path e(final FileSystemProvider fileSystemProvider, final URI uri) {
        // Fails with FileSystemNotFoundException when the URI's file system does not exist and
        // cannot be created automatically.
        return fileSystemProvider.getPath(uri);
    }
}
