/*
 * Packs several single-argument cleanup and notification actions into one IOConsumer, where kind,
 * fixed at construction, selects both the action and the type the argument is cast to. Any
 * exception from the action, including a checked IOException, escapes accept unwrapped through
 * rethrow, so callers see the original throwable. asConsumer and andThen hand this object to t.b
 * and t.a.
 */
package org.apache.commons.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.Erase;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.ThresholdingOutputStream;

public final class q implements IOConsumer{

    /**
     * 0 through 7 select distinct actions; any other value, negative included, flushes a Writer.
     */
    public final int kind;

    public q(final int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object object) {
        try {
            switch (this.kind) {
            case 0:
                FileUtils.forceDeleteOnExit((File) object);
                return;
            case 1:
                FileUtils.e((File) object);
                return;
            case 2:
                IOUtils.close((Closeable) object);
                return;
            case 3:
                IOUtils.c((ThresholdingOutputStream) object);
                return;
            // Kinds 4 and 5 cast the argument to ObservableInputStream.Observer and call its
            // finished or closed callback.
            case 4:
                ((ObservableInputStream.Observer) object).finished();
                return;
            case 5:
                ((ObservableInputStream.Observer) object).closed();
                return;
            case 6:
                Erase.rethrow((IOException) object);
                return;
            // A Writer may be closed more than once; closing an already closed one has no effect.
            case 7:
                ((Writer) object).close();
                return;
            default:
                ((Writer) object).flush();
                return ;
            }
        } catch (Throwable t) {
            // The erased cast in rethrow lets checked exceptions out of accept, which declares
            // none.
            throw rethrow(t);
        }
    }

    @Override
    public IOConsumer andThen(IOConsumer after) {
        return org.apache.commons.io.function.t.a(this, after);
    }

    @Override
    public Consumer asConsumer() {
        // Every branch returns t.b(this), so kind has no effect on the conversion.
        switch (this.kind) {
        case 0:
            return org.apache.commons.io.function.t.b(this);
        case 1:
            return org.apache.commons.io.function.t.b(this);
        case 2:
            return org.apache.commons.io.function.t.b(this);
        case 3:
            return org.apache.commons.io.function.t.b(this);
        case 4:
            return org.apache.commons.io.function.t.b(this);
        case 5:
            return org.apache.commons.io.function.t.b(this);
        case 6:
            return org.apache.commons.io.function.t.b(this);
        case 7:
            return org.apache.commons.io.function.t.b(this);
        default:
            return org.apache.commons.io.function.t.b(this);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T)e;
    }

}
