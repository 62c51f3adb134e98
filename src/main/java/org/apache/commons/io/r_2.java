package org.apache.commons.io;

import j$.util.function.Consumer$_CC;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;

/**
 * Applies the argument to the bound object b. The kind fixes both the action and the types that b
 * and the argument must have.
 */
public final class r_2 implements Consumer {

    public final int a;
    public final Object b;

    public r_2(final Object o, final int kind) {
        this.a = kind;
        this.b = o;
    }

    @Override
    public void accept(Object object) {
        // Nothing is caught here, so a failed cast or a failing call propagates as is.
        switch(this.a) {
        // Kinds 0 and 1 record the argument as suppressed on b. Throwable rejects a null argument
        // and b itself.
        case 0:
            ((Exception) b).addSuppressed((Exception) object);
            return;
        case 1:
            ((IOException) b).addSuppressed((Exception) object);
            return;
        case 2:
            ((AndFileFilter) b).addFileFilter((IOFileFilter) object);
            return;
        case 3:
            ((OrFileFilter) b).addFileFilter((IOFileFilter) object);
            return;
        // Every kind from 4 up registers an observer with the monitor.
        default:
            ((FileAlterationMonitor) b).addObserver((FileAlterationObserver) object);
            return;
        }
    }

    @Override
    public Consumer andThen(Consumer after) {
        return Consumer$_CC.$default$andThen(this, after);
    }

}
