/*
 * Formats a throwable and its cause chain as one string that starts with the deepest cause and
 * moves outward to the given throwable, with each later entry prefixed " Caused by: ". Every entry
 * except the given throwable drops the frames it shares, aligned from the end, with the throwable
 * that wraps it.
 */
package com.calrevia.orangecds.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 获取完全的堆栈信息
 */
public class ThrowableUtils {
    private static final String LINE_SEPARATOR;

    static {
        LINE_SEPARATOR = System.getProperty("line.separator");
    }

    private ThrowableUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取堆栈信息
     *
     * @param t 异常
     * @return 堆栈信息
     */
    public static String getFullStackTrace(Throwable t) {
        List<Throwable> ts = new ArrayList<>();
        // Collects the chain from the outer throwable inward, and the contains check stops at a
        // cycle.
        while (t != null && !ts.contains(t)) {
            ts.add(t);
            t = t.getCause();
        }
        int count = ts.size();
        int last = count - 1;
        List<String> outerTraceLines = new ArrayList<>();
        // Starts with the innermost frames, and each pass trims them against the next outer
        // throwable before writing them.
        List<String> traceLines = getStackTraceLines(ts.get(last));
        int i = count;
        while (--i >= 0) {
            List<String> innerTraceLines;
            if (i != 0) {
                innerTraceLines = getStackTraceLines(ts.get(i - 1));
                removeCommonFrames(traceLines, innerTraceLines);
            } else {
                innerTraceLines = traceLines;
            }
            if (i == last) {
                outerTraceLines.add(ts.get(i).toString());
            } else {
                outerTraceLines.add(" Caused by: " + ts.get(i).toString());
            }
            outerTraceLines.addAll(traceLines);
            traceLines = innerTraceLines;
        }

        StringBuilder trace = new StringBuilder();
        for (String s : outerTraceLines) {
            trace.append(s).append(LINE_SEPARATOR);
        }

        return trace.toString();
    }


    // Collects the consecutive "at ..." frame lines of the printed stack trace.
    private static List<String> getStackTraceLines(final Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        t.printStackTrace(pw);
        String stackTrace = sw.toString();
        // StringTokenizer treats each separator char as a delimiter, so "\r\n" never yields empty
        // tokens.
        StringTokenizer frames = new StringTokenizer(stackTrace, LINE_SEPARATOR);
        List<String> outerTraceLines = new ArrayList<>();

        boolean start = false;
        // Only the throwable's own frames are kept, because reading stops at the first non-frame
        // line after they begin, such as a nested "Caused by".
        while (frames.hasMoreTokens()) {
            String token = frames.nextToken();
            // Determine if the line starts with <whitespace>at
            int at = token.indexOf("at");
            // A line counts as a frame when only whitespace precedes its first "at", e.g. "\tat
            // a.B.m(B.java:10)".
            if (at != -1 && token.substring(0, at).trim().isEmpty()) {
                start = true;
                outerTraceLines.add(token);
            } else if (start) {
                break;
            }
        }
        return outerTraceLines;
    }

    // Removes common frames from the cause trace given the outer
    // trace.
    private static void removeCommonFrames(List<String> traceLines, List<String> outerTraceLines) {
        int i = traceLines.size() - 1;
        int j = outerTraceLines.size() - 1;
        // Both lists are walked from the end in step, and a mismatch does not stop the scan;
        // removing at i while counting down keeps lower indexes valid.
        while (i >= 0 && j >= 0) {
            String line = traceLines.get(i);
            if (line.equals(outerTraceLines.get(j))) {
                traceLines.remove(i);
            }
            --i;
            --j;
        }
    }

}
