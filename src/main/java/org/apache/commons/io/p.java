/*
 * Defers a boolean check of file against referenceTime as an IOBooleanSupplier; kind, chosen at
 * construction, decides which FileUtils method runs when getAsBoolean is called.
 */
package org.apache.commons.io;

import j$.time.Instant;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.apache.commons.io.function.IOBooleanSupplier;

/**
 * Calls {@link FileUtils#j(File, Instant)} or {@link FileUtils#k(File, Instant)}.
 */
public final class p implements IOBooleanSupplier {

    public final File file;
    public final Instant referenceTime;

    /**
     * Only 0 selects FileUtils.j; every other value, negative included, selects FileUtils.k.
     */
    public final int kind;

    public p(File file, Instant referenceTime, int kind) {
        this.kind = kind;
        this.file = file;
        this.referenceTime = referenceTime;
    }

    @Override
    public BooleanSupplier asBooleanSupplier() {
        // Both branches return the same o.a(this), so kind has no effect here.
        switch (this.kind) {
        case 0:
            return org.apache.commons.io.function.o.a(this);
        default:
            return org.apache.commons.io.function.o.a(this);
        }
    }

    @Override
    public boolean getAsBoolean() throws IOException {
        switch (this.kind) {
        case 0:
            return FileUtils.j(this.file, referenceTime);
        default:
            return FileUtils.k(this.file, referenceTime);
        }
    }

}
