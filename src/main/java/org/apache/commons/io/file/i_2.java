/*
 * Wraps Files.delete as an IOConsumer whose accept declares no checked exception, so any failure
 * escapes unwrapped through rethrow.
 */
package org.apache.commons.io.file;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.t;

/**
 * A consumer that deletes the given path.
 */
public final class i_2 implements IOConsumer{

    /**
     * Constructs a new instance.
     */
    public i_2() {
        super();
    }

    @Override
    public void accept(final Object path) {
        try {
            // Files.delete fails with NoSuchFileException for a missing path and
            // DirectoryNotEmptyException for a non-empty directory, and a non-Path argument gives
            // ClassCastException.
            Files.delete((Path) path);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public IOConsumer andThen(final IOConsumer after) {
        return t.a(this, after);
    }

    @Override
    public Consumer asConsumer() {
        return t.b(this);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // The cast to T is erased, so the original throwable, checked or not, propagates as is
        // without being wrapped.
        throw (T)e;
    }
}
