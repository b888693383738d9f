/*
 * Handles the per-project log file of applications started by QuarkusProcessManager. Enabling and
 * disabling only set or clear the log path on the project's QuarkusInstance, and reading takes the
 * last lines of the file. Every tool derives the path from the project folder's name alone, so all
 * of them reach the same file for the same directory. tail is shared with AgentLogTools, and
 * CreateTools.tail does the actual line cutting.
 */
package io.quarkus.agent.mcp;

import io.quarkiverse.mcp.server.Tool;
import io.quarkiverse.mcp.server.ToolArg;
import io.quarkiverse.mcp.server.ToolResponse;

import jakarta.inject.Inject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * File logging of the managed applications: their output also goes to
 * ~/.quarkus/apps/&lt;project&gt;/quarkus-dev.log.
 */
public class AppLogTools {

    @Inject
    QuarkusProcessManager processManager;

    @Tool(name = "quarkus_app_log", description = "Read the log file of a managed Quarkus application. Returns the most recent lines from ~/.quarkus/apps/<project>/quarkus-dev.log. The log file exists if app file logging was enabled via agent-mcp.app-log.enabled=true or by calling quarkus_app_log_enable.", annotations = @Tool.Annotations(title = "quarkus_app_log", readOnlyHint = true, destructiveHint = false, idempotentHint = true, openWorldHint = false))
    public ToolResponse readAppLog(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir,
            @ToolArg(name = "lines", description = "Number of recent lines to return (default: 100)", required = false) Integer lines) {
        Path file = appLogFile(projectDir);
        // Reading needs no managed instance, only the file, so the logs of a stopped app can still
        // be read.
        if (!Files.exists(file)) {
            return ToolResponse.success("No app log file at " + file + ". Enable app file logging with quarkus_app_log_enable.");
        }
        return tail(file, lines);
    }

    @Tool(name = "quarkus_app_log_disable", description = "Disable file logging for a managed Quarkus application. The log file is preserved on disk for later inspection.")
    public ToolResponse disableAppLogging(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir) {
        QuarkusInstance instance = processManager.getInstance(projectDir);
        // LifecycleTools.notManaged builds the reply for a directory that the process manager does
        // not know.
        if (instance == null) {
            return LifecycleTools.notManaged(projectDir);
        }
        if (instance.getAppLogFile() == null) {
            return ToolResponse.success("App file logging is not enabled for " + instance.getProjectDir());
        }
        // Clearing the path on the instance is what turns logging off; the file on disk is left as
        // it is.
        instance.setAppLogFile(null);
        return ToolResponse.success("App file logging disabled. The log file is kept: " + appLogFile(projectDir));
    }

    @Tool(name = "quarkus_app_log_enable", description = "Enable file logging for a managed Quarkus application. Captures the application's stdout/stderr to ~/.quarkus/apps/<project>/quarkus-dev.log. Use this when running in stdio mode to persist application logs that would otherwise only be visible in the Dev UI. Can also be enabled permanently by setting agent-mcp.app-log.enabled=true (e.g. via AGENT_MCP_APP_LOG_ENABLED=true environment variable).")
    public ToolResponse enableAppLogging(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir) {
        QuarkusInstance instance = processManager.getInstance(projectDir);
        if (instance == null) {
            return LifecycleTools.notManaged(projectDir);
        }
        Path file = appLogFile(projectDir);
        // Comparing with the current path makes a repeated enable leave the instance alone instead
        // of setting the same file again.
        if (!file.equals(instance.getAppLogFile())) {
            try {
                instance.setAppLogFile(file);
            } catch (IllegalStateException e) {
                return ToolResponse.error(e.getMessage());
            }
        }
        return ToolResponse.success("App file logging enabled for " + instance.getProjectDir() + ": " + file);
    }

    /**
     * ~/.quarkus/apps/&lt;project folder name&gt;/quarkus-dev.log
     */
    static Path appLogFile(String projectDir) {
        // Normalizing before taking the last name element makes "/work/app/" and "/work/x/../app"
        // both give "app". Folders with the same name under different parents map to the same log
        // file.
        Path project = Paths.get(projectDir).toAbsolutePath().normalize().getFileName();
        return Paths.get(System.getProperty("user.home"), ".quarkus", "apps", project.toString(), "quarkus-dev.log");
    }

    /**
     * The last lines of a log file, 100 when the number is not given.
     */
    static ToolResponse tail(Path file, Integer lines) {
        try {
            // A null count becomes 100. The whole file is read into memory as UTF-8 before the
            // last lines are cut from it.
            return ToolResponse.success(CreateTools.tail(Files.readString(file, StandardCharsets.UTF_8), lines != null ? lines : 100));
        } catch (IOException e) {
            return ToolResponse.error("Cannot read " + file + ": " + e.getMessage());
        }
    }
}
