/*
 * Adapts a PathFilter to a java.util.function.Predicate of Path, passing the stored filter and
 * includeSymlinks flag unchanged to PathUtils.d on every test.
 */
package org.apache.commons.io.file;

import j$.util.function.Predicate$_CC;

import java.nio.file.Path;
import java.util.function.Predicate;

/**
 * Tests a path with {@link PathUtils#d(PathFilter, boolean, Path)}.
 */
public final class m implements Predicate<Path> {

    public final PathFilter filter;
    public final boolean includeSymlinks;

    public m(PathFilter filter, boolean includeSymlinks) {
        this.filter = filter;
        this.includeSymlinks = includeSymlinks;
    }

    @Override
    public boolean test(Path t) {
        return PathUtils.d(filter, includeSymlinks, t);
    }

    /**
     * and, negate and or take their behavior from the Predicate$_CC companion rather than from the
     * interface defaults.
     */
    @Override
    public Predicate<Path> and(Predicate<? super Path> other) {
        return Predicate$_CC.$default$and(this, other);
    }

    @Override
    public Predicate<Path> negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public Predicate<Path> or(Predicate<? super Path> other) {
        return Predicate$_CC.$default$or(this, other);
    }

}
