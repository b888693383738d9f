/*
 * Launches and tracks Quarkus dev-mode processes, keyed by the absolute, normalized project
 * directory. start chooses a port, makes sure Dev MCP is enabled in the user's settings, builds
 * the command line and records a QuarkusInstance. stop, restart and stopAll then act on the
 * recorded instances. Stopped instances stay in the map, so a later start can reuse their app log
 * file and restart can read back their command and port. start holds the map's monitor for its
 * whole run, so two callers cannot launch the same project twice.
 */
package io.quarkus.agent.mcp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

/**
 * Runs Quarkus applications in dev mode, one {@link QuarkusInstance} per project directory.
 */
@ApplicationScoped
public class QuarkusProcessManager {

    private static final Logger LOG = Logger.getLogger(QuarkusProcessManager.class);
    private static final int DEFAULT_PORT = 8080;
    /**
     * Every stop path passes this timeout to QuarkusInstance.stop.
     */
    private static final long STOP_TIMEOUT_SECONDS = 30;

    /**
     * Keyed by key(projectDir). start replaces entries but nothing removes them, so getInstance
     * and listInstances still see dead instances.
     */
    private final Map<String, QuarkusInstance> instances = new ConcurrentHashMap<>();

    /**
     * Starts dev mode in the project directory with the given command, on the given port (8080
     * when null, a free port when that one is taken), and returns the port. A project that runs
     * already keeps running and its port is returned.
     */
    public Integer start(String projectDir, String runCommand, Integer port) {
        String key = key(projectDir);
        // The lock covers the liveness check, the port choice and the put together. Without it,
        // two concurrent starts could both find no live instance and launch two processes.
        synchronized (instances) {
            QuarkusInstance previous = instances.get(key);
            if (previous != null && previous.isAlive()) {
                return previous.getPort();
            }
            // A requested port is only a preference. If it is bound, or held by another live
            // managed app, availablePort hands back an OS-chosen free port, and that port is what
            // this method returns.
            int httpPort = availablePort(port != null ? port : DEFAULT_PORT);
            // A restarted project keeps writing to the log file of its earlier run. A new log file
            // is chosen only when there was none and agent-mcp.app-log.enabled is true (false when
            // unset).
            Path appLogFile = previous != null ? previous.getAppLogFile() : null;
            if (appLogFile == null && ConfigProvider.getConfig()
                    .getOptionalValue("agent-mcp.app-log.enabled", Boolean.class).orElse(false)) {
                appLogFile = AppLogTools.appLogFile(key);
            }
            // Splits at runs of whitespace with no quote handling. For example, "  mvn
            // quarkus:dev " becomes [mvn, quarkus:dev], and the two -D options are appended after
            // it.
            List<String> command = new ArrayList<>(Arrays.asList(runCommand.trim().split("\\s+")));
            command.add("-Dquarkus.http.port=" + httpPort);
            // without a terminal, the build analytics question waits 10 seconds and then swallows
            // the first key written to stdin (quarkus_open, quarkus_devui)
            command.add("-Dquarkus.analytics.disabled=true");
            try {
                // Runs before the process starts, so the app finds enabled=true when it boots. A
                // failure here aborts the start through the same IOException path.
                enableDevMcp();
                LOG.infof("Starting %s in %s", command, key);
                // stderr is merged into stdout, so the instance has a single output stream. The
                // working directory is the normalized key, not the caller's spelling of it.
                Process process = new ProcessBuilder(command).directory(new File(key)).redirectErrorStream(true).start();
                instances.put(key, new QuarkusInstance(key, runCommand, httpPort, process, appLogFile));
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot run " + String.join(" ", command) + ": " + e.getMessage(), e);
            }
            return httpPort;
        }
    }

    public void stop(String projectDir) {
        // Not taken under the map's monitor. The instance stays in the map after stopping, which
        // restart and a later start rely on.
        QuarkusInstance instance = instances.get(key(projectDir));
        if (instance != null) {
            LOG.infof("Stopping %s", instance.getProjectDir());
            instance.stop(STOP_TIMEOUT_SECONDS);
        }
    }

    /**
     * Stops the project's app and starts it again with the same command and port.
     */
    public void restart(String projectDir) {
        QuarkusInstance instance = instances.get(key(projectDir));
        if (instance == null) {
            throw new IllegalArgumentException("No managed Quarkus application for " + projectDir);
        }
        // The stopped instance's old port is passed back as a preference. If another process took
        // it meanwhile, start picks a different one. start launches anew only if the instance no
        // longer reports itself alive.
        instance.stop(STOP_TIMEOUT_SECONDS);
        start(instance.getProjectDir(), instance.getRunCommand(), instance.getPort());
    }

    @PreDestroy
    public void stopAll() {
        // Called by the container when the bean is destroyed. Instances that are already dead are
        // skipped.
        instances.values().stream().filter(QuarkusInstance::isAlive).forEach(i -> i.stop(STOP_TIMEOUT_SECONDS));
    }

    public QuarkusInstance getInstance(String projectDir) {
        return instances.get(key(projectDir));
    }

    public Map<String, QuarkusInstance> listInstances() {
        // A sorted copy ordered by directory path, so callers cannot change the live map.
        return new TreeMap<>(instances);
    }

    private static String key(String projectDir) {
        // Example: "app/../demo" resolved from /work becomes /work/demo, so different spellings of
        // one directory share one entry. Symbolic links are not followed.
        return Paths.get(projectDir).toAbsolutePath().normalize().toString();
    }

    /**
     * The port when it is free and no managed app that is alive has it (one still building has
     * not bound it yet), else a free port.
     */
    private int availablePort(int port) {
        // Binding the port proves it is free at this moment. The check for live managed apps sits
        // inside the try, so its IOException falls into the same fallback as a bound port.
        try (ServerSocket socket = new ServerSocket(port)) {
            if (instances.values().stream().anyMatch(i -> i.isAlive() && i.getPort() == port)) {
                throw new IOException("Port " + port + " is given to another managed app");
            }
            return port;
        } catch (IOException taken) {
            // Port 0 asks the OS for any free port. The socket closes on return, releasing the
            // port for the app to bind.
            try (ServerSocket socket = new ServerSocket(0)) {
                LOG.infof("Port %d is in use, using %d", port, socket.getLocalPort());
                return socket.getLocalPort();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Dev MCP answers only when it is enabled, which Quarkus reads as enabled=true in
     * ~/.quarkus/dev-mcp.properties; the other settings of that file stay.
     */
    private static void enableDevMcp() throws IOException {
        Path file = Paths.get(System.getProperty("user.home"), ".quarkus", "dev-mcp.properties");
        Properties properties = new Properties();
        if (Files.exists(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                properties.load(in);
            }
        }
        // The comparison is exact, so a missing key or a value such as "TRUE" leads to a rewrite.
        // When the value is already "true" the file is left untouched.
        if (!"true".equals(properties.getProperty("enabled"))) {
            properties.setProperty("enabled", "true");
            // Creates ~/.quarkus when absent, because newOutputStream does not create parent
            // directories. The loaded properties are written back whole, so other settings
            // survive.
            Files.createDirectories(file.getParent());
            try (OutputStream out = Files.newOutputStream(file)) {
                properties.store(out, null);
            }
        }
    }
}
