/*
 * Routes one argument to one of several actions chosen by kind, as a plain Consumer; because
 * Consumer.accept declares no checked exceptions, none of the called methods declares one, and no
 * rethrow is needed.
 */
package org.apache.commons.io;

import j$.util.function.Consumer$_CC;

import java.io.Closeable;
import java.net.URL;
import java.util.function.Consumer;

import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.tika.mime.MimeTypesFactory;

public final class s implements Consumer {

    /**
     * 0 to 2 select distinct actions; 3 and every other value pass a Process to input.d_2.m.
     */
    public final int kind;

    public s(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object object) {
        switch(this.kind) {
            case 0:
                IOUtils.closeQuietly((Closeable) object);
                return;
            case 1:
                ((FileAlterationObserver) object).checkAndNotify();
                return;
            case 2:
                MimeTypesFactory.a((URL) object);
                return ;
            case 3:
                org.apache.commons.io.input.d_2.m((Process) object);
                return ;
            default:
                org.apache.commons.io.input.d_2.m((Process) object);
                return ;
        }

    }

    /**
     * Composition comes from the Consumer$_CC companion.
     */
    @Override
    public Consumer andThen(Consumer after) {
        return Consumer$_CC.$default$andThen(this, after);
    }

}
