// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.core.tracer;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

/**
 * Writes each traced datum on a line of a file, appended to it or replacing it.
 */
public class FileTracer extends Tracer {

    private final PrintWriter out;

    public FileTracer(Object owner, String file, boolean append) {
        super(owner);
        try {
            out = new PrintWriter(new FileWriter(file, append));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void add(Object data) {
        out.println(data);
    }

    public void close() {
        out.close();
    }
}
