/*
 * apply relies on Path.relativize alone, and composition comes from Function$_CC.
 */
package org.apache.commons.io.file;

import j$.util.function.Function$_CC;

import java.nio.file.Path;
import java.util.function.Function;

/**
 * Relativizes paths against a base path.
 */
public final class n implements Function<Path, Path> {

    public final Path base;

    public n(final Path base) {
        this.base = base;
    }

    @Override
    public Path apply(Path t) {
        // With base /a/b, the path /a/b/c/d gives c/d and /a/x gives ../x; mixing an absolute and
        // a relative path throws IllegalArgumentException.
        return base.relativize(t);
    }

    @Override
    public Function andThen(Function after) {
        return Function$_CC.$default$andThen(this, after);
    }

    @Override
    public Function compose(Function before) {
        return Function$_CC.$default$compose(this, before);
    }

}
