package fenvador.application.inductor;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the file names with a given extension: OnlyExt("fpl") accepts "sum-examples.fpl".
 */
public class OnlyExt implements FilenameFilter {

    private final String suffix;

    public OnlyExt(String ext) {
        // The dot is part of the suffix, so "sumfpl" is rejected. endsWith is case-sensitive, so
        // "SUM.FPL" is rejected too.
        suffix = "." + ext;
    }

    public boolean accept(File dir, String name) {
        return name.endsWith(suffix);
    }
}
