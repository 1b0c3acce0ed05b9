/*
 * Output sink that discards every byte; OutputStream's bulk writes route through write(int), so
 * they are dropped too.
 */
package app.storage.cache;

import java.io.IOException;
import java.io.OutputStream;

final class NullOutputStream extends OutputStream {
    @Override
    public void write(int b) throws IOException {}
}
