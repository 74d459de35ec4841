/*
 * Stores the constructor's logDir, bufferSize, logTag and maxFiles arguments in public fields.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;
import java.text.SimpleDateFormat;

public class DoDooODo {

    public File oOoO0o;

    public DoDooODo(File logDir, int flags, int mode, int bufferSize, String logTag, long period, int maxFiles, String suffix, long keepPeriod) {
        this.oOoO0o = logDir;
        this.DOD0Oo00 = bufferSize;
        this.OOO = logTag;
        this.oODD = maxFiles;
    }

    /**
     * Java runs these initializers before the constructor body, so the 4096, "Tracer.File" and 10
     * defaults are always replaced by the only constructor shown.
     */
    public int DOD0Oo00 = 4096;
    public String OOO = "Tracer.File";
    public int oODD = 10;

    static {
        new SimpleDateFormat("yy.MM.dd.HH");
    }
}
