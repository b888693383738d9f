/*
 * Copies this server's log records into a file under the user's home by attaching a
 * java.util.logging handler to the root logger, and reads that file back. A startup observer turns
 * this on when agent-mcp.log.enabled is true, and two tools switch it on and off later; both ways
 * of turning it on go through enableLogging. The single handler field, guarded by the instance
 * monitor, makes enabling twice or disabling when off harmless. Reading goes through
 * AppLogTools.tail and works whether or not logging is on, because the file stays after the
 * handler is removed.
 */
package io.quarkus.agent.mcp;

import io.quarkiverse.mcp.server.Tool;
import io.quarkiverse.mcp.server.ToolArg;
import io.quarkiverse.mcp.server.ToolResponse;
import io.quarkus.runtime.StartupEvent;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.event.Observes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;
import org.jboss.logmanager.formatters.PatternFormatter;
import org.jboss.logmanager.handlers.FileHandler;

/**
 * File logging of this server: in stdio mode its console log is not visible to anyone, so its
 * records can also go to ~/.quarkus/agent-mcp/agent-mcp.log.
 */
@ApplicationScoped
public class AgentLogTools {

    private static final Logger LOG = Logger.getLogger(AgentLogTools.class);

    /**
     * The handler now attached to the root logger, or null when file logging is off; it is read
     * and written only inside synchronized (this).
     */
    private FileHandler handler;

    public void onStart(@Observes StartupEvent event) {
        Config config = ConfigProvider.getConfig();
        // An absent property counts as false, so file logging stays off unless it is configured.
        if (config.getOptionalValue("agent-mcp.log.enabled", Boolean.class).orElse(false)) {
            enableLogging();
        }
    }

    @Tool(name = "quarkus_agent_log_enable", description = "Enable file logging for the Quarkus Agent MCP server. Use this when running in stdio mode to capture log output that would otherwise be invisible. Logs are written to ~/.quarkus/agent-mcp/agent-mcp.log.")
    public ToolResponse enableLogging() {
        Path file = logFile();
        // The check and the attach share one lock, so two concurrent calls can't both attach a
        // handler and write every record twice.
        synchronized (this) {
            if (handler != null) {
                return ToolResponse.success("File logging is already enabled: " + file);
            }
            try {
                Files.createDirectories(file.getParent());
                // The true argument opens the file in append mode, so records from earlier runs
                // stay in it.
                FileHandler fileHandler = new FileHandler(file.toString(), true);
                fileHandler.setEncoding(StandardCharsets.UTF_8.name());
                // The file uses the same record pattern as the quarkus.log.file.format setting.
                fileHandler.setFormatter(new PatternFormatter(ConfigProvider.getConfig().getValue("quarkus.log.file.format", String.class)));
                // A handler on the root logger ("") receives the records of every logger that
                // propagates to the root.
                java.util.logging.Logger.getLogger("").addHandler(fileHandler);
                // The field is set only after the attach succeeds, so a failed setup leaves it
                // null and a later call can try again.
                handler = fileHandler;
            } catch (IOException e) {
                return ToolResponse.error("Cannot write the log file " + file + ": " + e.getMessage());
            }
        }
        // This is logged after the handler is attached, so it is the first record that reaches the
        // file.
        LOG.infof("File logging enabled: %s", file);
        return ToolResponse.success("File logging enabled: " + file);
    }

    @Tool(name = "quarkus_agent_log_disable", description = "Disable file logging for the Quarkus Agent MCP server. The log file is preserved on disk for later inspection.")
    public ToolResponse disableLogging() {
        synchronized (this) {
            if (handler == null) {
                return ToolResponse.success("File logging is not enabled.");
            }
            // The handler is detached before it is closed, so no record is published to a closed
            // handler.
            java.util.logging.Logger.getLogger("").removeHandler(handler);
            handler.close();
            handler = null;
        }
        return ToolResponse.success("File logging disabled. The log file is kept: " + logFile());
    }

    @Tool(name = "quarkus_agent_log", description = "Read the Quarkus Agent MCP server's own log file. Returns the most recent lines from ~/.quarkus/agent-mcp/agent-mcp.log. The log file exists if file logging was enabled via agent-mcp.log.enabled=true or by calling quarkus_agent_log_enable.", annotations = @Tool.Annotations(title = "quarkus_agent_log", readOnlyHint = true, destructiveHint = false, idempotentHint = true, openWorldHint = false))
    public ToolResponse readLog(@ToolArg(name = "lines", description = "Number of recent lines to return (default: 100)", required = false) Integer lines) {
        Path file = logFile();
        // The file can exist while logging is off; only a missing file leads to this hint.
        if (!Files.exists(file)) {
            return ToolResponse.success("No log file yet at " + file + ". Enable file logging with quarkus_agent_log_enable.");
        }
        return AppLogTools.tail(file, lines);
    }

    private static Path logFile() {
        return Paths.get(System.getProperty("user.home"), ".quarkus", "agent-mcp", "agent-mcp.log");
    }
}
