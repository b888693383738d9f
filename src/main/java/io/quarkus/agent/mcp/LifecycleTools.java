/*
 * Exposes dev-mode lifecycle operations as MCP tools, and reports failures as error responses.
 * start validates the directory, picks a build tool and command, and hands them to
 * QuarkusProcessManager. The other tools look up the QuarkusInstance the manager holds for a
 * directory, then read it or act on it. Static helpers resolve the directory, detect the build
 * file and compose commands such as ./mvnw quarkus:dev.
 */
package io.quarkus.agent.mcp;

import io.quarkiverse.mcp.server.Tool;
import io.quarkiverse.mcp.server.ToolArg;
import io.quarkiverse.mcp.server.ToolResponse;

import jakarta.inject.Inject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

/**
 * The tools that run Quarkus applications in dev mode through {@link QuarkusProcessManager}.
 */
public class LifecycleTools {

    @Inject
    QuarkusProcessManager processManager;

    @Tool(name = "quarkus_start", description = "Start a Quarkus application in dev mode. Auto-detects Maven or Gradle. Hot reload is triggered when the app is accessed. RULES: Always write tests. Always keep README.md updated after changes.")
    public ToolResponse start(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir,
            @ToolArg(name = "buildTool", description = "Build tool to use: 'maven' or 'gradle' (auto-detected if omitted)", required = false) String buildTool,
            @ToolArg(name = "httpPort", description = "HTTP port for the Quarkus application (e.g. 8081). If omitted, defaults to 8080. When 8080 is already in use, an available port is assigned automatically.", required = false) Integer httpPort) {
        // Null for a null, blank or non-directory path, so the later steps can rely on an existing
        // absolute directory.
        Path dir = projectPath(projectDir);
        if (dir == null) {
            return ToolResponse.error("Project directory does not exist: " + projectDir);
        }
        // An explicit tool is trimmed and lowercased, so " Maven " becomes maven. Without one, the
        // build files in the directory decide.
        String tool = buildTool != null && !buildTool.isBlank() ? buildTool.trim().toLowerCase() : detectBuildTool(dir);
        // An explicit tool such as ant fails here with "No ant build file in /work/app", because
        // hasBuildFile only knows maven and gradle.
        if (tool == null || !hasBuildFile(dir, tool)) {
            return ToolResponse.error("No " + (tool == null ? "pom.xml, build.gradle or build.gradle.kts" : tool + " build file")
                    + " in " + dir + ": not a Quarkus project");
        }
        // The instance is keyed by the normalized absolute path, so /work/app/../app is looked up
        // as /work/app.
        QuarkusInstance running = processManager.getInstance(dir.toString());
        // An instance that is registered but whose process has died does not block a new start.
        if (running != null && running.isAlive()) {
            return ToolResponse.success("Quarkus app in " + dir + " is already " + running.getStatus() + " on port " + running.getPort());
        }
        try {
            // httpPort may be null, and the reply reports whatever port the manager returns.
            Integer port = processManager.start(dir.toString(), runCommand(dir, tool), httpPort);
            return ToolResponse.success("Started " + dir + " in dev mode with " + tool + " on port " + port
                    + ". Status: starting. Use quarkus_status to see when it is running and quarkus_logs for its output.");
        } catch (RuntimeException e) {
            // Start failures come back as an error response instead of propagating to the tool
            // caller.
            return ToolResponse.error("Failed to start " + dir + ": " + e.getMessage());
        }
    }

    @Tool(name = "quarkus_stop", description = "Stop a running Quarkus application. Sends a graceful shutdown signal, then force-kills if needed.")
    public ToolResponse stop(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir) {
        // Unlike start, this uses the argument as given, without normalizing it, to find the
        // instance.
        QuarkusInstance instance = processManager.getInstance(projectDir);
        if (instance == null) {
            return notManaged(projectDir);
        }
        processManager.stop(projectDir);
        // The reply is built from the instance fetched before stopping, so it still names its
        // directory.
        return ToolResponse.success("Stopped the Quarkus app in " + instance.getProjectDir());
    }

    @Tool(name = "quarkus_restart", description = "Force restart a Quarkus application. Only use if the app is unresponsive. Normally hot reload handles changes automatically.")
    public ToolResponse restart(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir) {
        QuarkusInstance instance = processManager.getInstance(projectDir);
        if (instance == null) {
            return notManaged(projectDir);
        }
        try {
            processManager.restart(projectDir);
        } catch (RuntimeException e) {
            return ToolResponse.error("Failed to restart " + instance.getProjectDir() + ": " + e.getMessage());
        }
        // Looks the instance up again after the restart instead of reusing the one fetched above.
        return ToolResponse.success("Restarted the Quarkus app in " + instance.getProjectDir() + " on port "
                + processManager.getInstance(projectDir).getPort() + ". Status: starting.");
    }

    @Tool(name = "quarkus_status", description = "Get the status of a Quarkus application. Returns: not_started, starting, running (with port), crashed, or stopped.", annotations = @Tool.Annotations(title = "quarkus_status", readOnlyHint = true, destructiveHint = false, idempotentHint = true, openWorldHint = false))
    public ToolResponse status(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir) {
        QuarkusInstance instance = processManager.getInstance(projectDir);
        // An unknown directory is reported as not_started, as a success rather than an error.
        return ToolResponse.success(instance == null ? "not_started" : describe(instance));
    }

    @Tool(name = "quarkus_list", description = "List all managed Quarkus application instances and their current status.", annotations = @Tool.Annotations(title = "quarkus_list", readOnlyHint = true, destructiveHint = false, idempotentHint = true, openWorldHint = false))
    public ToolResponse list() {
        Map<String, QuarkusInstance> instances = processManager.listInstances();
        if (instances.isEmpty()) {
            return ToolResponse.success("No managed Quarkus applications.");
        }
        StringBuilder result = new StringBuilder();
        // Writes one line per instance, e.g. "/work/app: running (port 8080)". The trim drops the
        // final newline.
        instances.forEach((dir, instance) -> result.append(dir).append(": ").append(describe(instance)).append('\n'));
        return ToolResponse.success(result.toString().trim());
    }

    @Tool(name = "quarkus_logs", description = "Get recent log output from a managed Quarkus application. For structured exception details (class, message, stack trace, user code location), prefer quarkus_callTool with toolName 'devui-exceptions_getLastException' instead.", annotations = @Tool.Annotations(title = "quarkus_logs", readOnlyHint = true, destructiveHint = false, idempotentHint = false, openWorldHint = false))
    public ToolResponse logs(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir,
            @ToolArg(name = "lines", description = "Number of recent lines to return (default: 50)", required = false) Integer lines) {
        QuarkusInstance instance = processManager.getInstance(projectDir);
        if (instance == null) {
            return notManaged(projectDir);
        }
        // Defaults to the last 50 buffered lines, and a count above the buffer size returns them
        // all.
        List<String> recent = instance.recentLines(lines != null ? lines : 50);
        return ToolResponse.success(recent.isEmpty() ? "No output yet." : String.join("\n", recent));
    }

    @Tool(name = "quarkus_open", description = "Send 'w' to the dev process stdin to open the application in the local browser. Note: the browser opens on the local machine and is not visible to the agent in remote or headless setups.", annotations = @Tool.Annotations(title = "quarkus_open", readOnlyHint = false, destructiveHint = false, idempotentHint = false, openWorldHint = true))
    public ToolResponse open(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir) {
        return sendKey(projectDir, "w");
    }

    @Tool(name = "quarkus_devui", description = "Send 'd' to the dev process stdin to open the Quarkus Dev UI in the local browser. Note: the browser opens on the local machine and is not visible to the agent in remote or headless setups.", annotations = @Tool.Annotations(title = "quarkus_devui", readOnlyHint = false, destructiveHint = false, idempotentHint = false, openWorldHint = true))
    public ToolResponse devui(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir) {
        return sendKey(projectDir, "d");
    }

    private ToolResponse sendKey(String projectDir, String key) {
        QuarkusInstance instance = processManager.getInstance(projectDir);
        // Keys need a live process to read stdin, so an exited instance is refused like an unknown
        // one.
        if (instance == null || !instance.isAlive()) {
            return ToolResponse.error("The Quarkus app in " + projectDir + " is not running. Start it with quarkus_start.");
        }
        try {
            instance.sendKey(key);
        } catch (IOException e) {
            // A write to a closed stdin surfaces here as an error response.
            return ToolResponse.error("Cannot write to the dev process of " + projectDir + ": " + e.getMessage());
        }
        return ToolResponse.success("Sent '" + key + "' to the dev process of " + instance.getProjectDir()
                + ". The browser opens on the machine that runs the app.");
    }

    /**
     * Not private, so other classes in the package can reuse the same wording.
     */
    static ToolResponse notManaged(String projectDir) {
        return ToolResponse.error("No Quarkus app managed for " + projectDir + ". Start it with quarkus_start.");
    }

    /**
     * Gives "crashed (exit code 1)" or plain "stopped". Any other status gets its port, e.g.
     * "running (port 8080)" or "starting (port 8081)".
     */
    private static String describe(QuarkusInstance instance) {
        String status = instance.getStatus();
        if ("crashed".equals(status)) {
            return status + " (exit code " + instance.getExitCode() + ")";
        }
        return "stopped".equals(status) ? status : status + " (port " + instance.getPort() + ")";
    }

    /**
     * The existing directory the argument names, or null.
     */
    static Path projectPath(String projectDir) {
        if (projectDir == null || projectDir.isBlank()) {
            return null;
        }
        // A relative path resolves against the working directory, and . or .. segments are removed
        // before the existence check.
        Path dir = Paths.get(projectDir).toAbsolutePath().normalize();
        return Files.isDirectory(dir) ? dir : null;
    }

    /**
     * maven for a pom.xml, gradle for a build.gradle or build.gradle.kts, else null.
     */
    static String detectBuildTool(Path dir) {
        // Maven is checked first, so a directory with both pom.xml and build.gradle counts as
        // maven.
        return hasBuildFile(dir, "maven") ? "maven" : hasBuildFile(dir, "gradle") ? "gradle" : null;
    }

    private static boolean hasBuildFile(Path dir, String buildTool) {
        if ("maven".equals(buildTool)) {
            return Files.exists(dir.resolve("pom.xml"));
        }
        // Any buildTool other than maven or gradle yields false.
        return "gradle".equals(buildTool)
                && (Files.exists(dir.resolve("build.gradle")) || Files.exists(dir.resolve("build.gradle.kts")));
    }

    /**
     * The dev-mode command.
     */
    static String runCommand(Path dir, String buildTool) {
        // gradle with a gradlew file gives ./gradlew quarkusDev, and maven without mvnw gives mvn
        // quarkus:dev.
        return buildCommand(dir, buildTool) + ("gradle".equals(buildTool) ? " quarkusDev" : " quarkus:dev");
    }

    /**
     * The project's wrapper when it has one, else mvn or gradle.
     */
    static String buildCommand(Path dir, String buildTool) {
        // Anything other than gradle, null included, falls through to the Maven commands.
        if ("gradle".equals(buildTool)) {
            return Files.exists(dir.resolve("gradlew")) ? "./gradlew" : "gradle";
        }
        return Files.exists(dir.resolve("mvnw")) ? "./mvnw" : "mvn";
    }
}
