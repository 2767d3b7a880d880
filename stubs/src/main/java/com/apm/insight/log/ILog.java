// Stand-in for the APM SDK's local log (not served).
package com.apm.insight.log;

import java.util.List;

public interface ILog {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    /** The paths of this app id's log files, of every process, written between the two times (seconds). */
    List<String> getFilesOfAllProcesses(long startSeconds, long endSeconds);
}
