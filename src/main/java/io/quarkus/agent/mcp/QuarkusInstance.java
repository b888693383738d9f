/*
 * Wraps one dev-mode process. The constructor starts a daemon thread that reads standard output,
 * strips escape codes, keeps the last 2000 lines and mirrors them to an optional log file. That
 * thread moves status from starting to running, then to stopped or crashed when the process ends.
 * Tool calls reach the other methods from other threads. The line buffer and log writer share this
 * object's lock, while stdin has its own.
 */
package io.quarkus.agent.mcp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.jboss.logging.Logger;

/**
 * One Quarkus application that this server runs in dev mode: its process, the stdin that takes
 * dev-mode keys, its HTTP port, its status and a bounded buffer of the recent output lines.
 */
public class QuarkusInstance {

    private static final Logger LOG = Logger.getLogger(QuarkusInstance.class);
    private static final int MAX_LINES = 2000;
    /**
     * Matches terminal escape sequences such as ESC[32m or ESC[?25l, so the buffer and the log
     * file hold plain text.
     */
    private static final Pattern ANSI = Pattern.compile("\u001B\\[[0-9;?]*[A-Za-z]");

    private final String projectDir;
    private final String runCommand;
    private final int port;
    private final Process process;
    private final Writer stdin;
    private final Deque<String> recentLines = new ArrayDeque<>();
    private volatile String status = "starting";
    /**
     * Set by stop before it sends q, so the reader reports stopped rather than crashed when output
     * ends.
     */
    private volatile boolean stopping;
    private Path appLogFile;
    private Writer appLog;

    QuarkusInstance(String projectDir, String runCommand, int port, Process process, Path appLogFile) {
        this.projectDir = projectDir;
        this.runCommand = runCommand;
        this.port = port;
        this.process = process;
        this.stdin = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        // Runs before the reader starts, so the first lines already reach the log file. A file
        // that cannot be opened makes the constructor throw IllegalStateException.
        setAppLogFile(appLogFile);
        Thread reader = new Thread(this::readOutput, "quarkus-dev-output-" + port);
        reader.setDaemon(true);
        reader.start();
    }

    private void readOutput() {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = ANSI.matcher(line).replaceAll("");
                // Shares the lock with setAppLogFile and recentLines, so the writer is never
                // closed mid-write and the deque is never read half-updated.
                synchronized (this) {
                    recentLines.addLast(line);
                    // The oldest line is dropped when the 2001st arrives, keeping at most 2000.
                    if (recentLines.size() > MAX_LINES) {
                        recentLines.removeFirst();
                    }
                    if (appLog != null) {
                        appLog.write(line + System.lineSeparator());
                        appLog.flush();
                    }
                }
                // Only a starting instance moves to running, so a late match after stop or a crash
                // changes nothing.
                if (line.contains("Listening on: http") && "starting".equals(status)) {
                    status = "running";
                }
            }
        } catch (IOException e) {
            LOG.debugf(e, "Output of %s ended", projectDir);
        }
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Reached once output ends, after waitFor has let the process exit.
        status = stopping ? "stopped" : "crashed";
    }

    /**
     * Quits dev mode with its 'q' key, and kills the process tree when it is still alive after
     * the timeout.
     */
    void stop(long timeoutSeconds) {
        stopping = true;
        try {
            sendKey("q");
            if (process.waitFor(timeoutSeconds, TimeUnit.SECONDS)) {
                status = "stopped";
                return;
            }
        } catch (IOException e) {
            LOG.debugf(e, "Could not send 'q' to %s", projectDir);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Descendants are killed while the parent is still alive, because once it dies its
        // children no longer count as its descendants.
        process.descendants().forEach(ProcessHandle::destroyForcibly);
        process.destroyForcibly();
        try {
            process.waitFor(timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        status = "stopped";
    }

    /**
     * Writes a dev-mode key to the process's stdin, followed by a newline as a piped stdin needs.
     */
    void sendKey(String key) throws IOException {
        synchronized (stdin) {
            // Locks only the writer, so two keys never interleave and a key never waits on the
            // output lock.
            stdin.write(key + "\n");
            stdin.flush();
        }
    }

    synchronized List<String> recentLines(int lines) {
        // Slices a copy taken under the lock. With 120 lines buffered, asking for 50 returns
        // entries 70 to 119.
        List<String> all = new ArrayList<>(recentLines);
        return all.subList(Math.max(0, all.size() - lines), all.size());
    }

    /**
     * Copies the output to the given file from now on (appending), or stops copying when null.
     */
    synchronized void setAppLogFile(Path file) {
        try {
            if (appLog != null) {
                // The old writer is closed first. If opening the new file then fails, copying
                // stays off although appLogFile already names the new path.
                appLog.close();
                appLog = null;
            }
            appLogFile = file;
            if (file != null) {
                Files.createDirectories(file.getParent());
                appLog = new BufferedWriter(new OutputStreamWriter(Files.newOutputStream(file,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the app log file " + file + ": " + e.getMessage(), e);
        }
    }

    synchronized Path getAppLogFile() {
        return appLogFile;
    }

    boolean isAlive() {
        return process.isAlive();
    }

    String getStatus() {
        return status;
    }

    Integer getExitCode() {
        // Null while the process runs, since exitValue would throw until it has exited.
        return process.isAlive() ? null : process.exitValue();
    }

    String getProjectDir() {
        return projectDir;
    }

    String getRunCommand() {
        return runCommand;
    }

    int getPort() {
        return port;
    }
}
