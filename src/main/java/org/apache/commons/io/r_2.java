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
 * Applies the argument to the bound object target. The kind fixes both the action and the types
 * that target and the argument must have.
 */
public final class r_2 implements Consumer {

    public final int kind;
    public final Object target;

    public r_2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object object) {
        // Nothing is caught here, so a failed cast or a failing call propagates as is.
        switch(this.kind) {
        // Kinds 0 and 1 record the argument as suppressed on target. Throwable rejects a null
        // argument and target itself.
        case 0:
            ((Exception) target).addSuppressed((Exception) object);
            return;
        case 1:
            ((IOException) target).addSuppressed((Exception) object);
            return;
        case 2:
            ((AndFileFilter) target).addFileFilter((IOFileFilter) object);
            return;
        case 3:
            ((OrFileFilter) target).addFileFilter((IOFileFilter) object);
            return;
        // Every kind from 4 up registers an observer with the monitor.
        default:
            ((FileAlterationMonitor) target).addObserver((FileAlterationObserver) object);
            return;
        }
    }

    @Override
    public Consumer andThen(Consumer after) {
        return Consumer$_CC.$default$andThen(this, after);
    }

}
