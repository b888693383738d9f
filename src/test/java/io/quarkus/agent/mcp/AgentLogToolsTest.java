/*
 * Checks the server's own file logging through the quarkus_agent_log tools: a read before any file
 * exists, enabling, reading the tail of the file, and disabling. Enabling must add exactly one
 * root handler. Disabling must remove that handler but leave the file in place. The steps must run
 * in this order, because each one reads the root-logger and log-file state the previous step left.
 */
package io.quarkus.agent.mcp;

import static io.quarkus.agent.mcp.ToolCalls.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkiverse.mcp.server.runtime.McpMetadata;
import io.quarkus.test.junit.QuarkusTest;

import jakarta.inject.Inject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

@QuarkusTest
class AgentLogToolsTest {

    static final Path LOG = Path.of(System.getProperty("user.home"), ".quarkus", "agent-mcp", "agent-mcp.log");

    @Inject
    McpMetadata metadata;

    String call(String tool, Object... args) {
        return text(ToolCalls.call(metadata, tool, args));
    }

    @Test
    void fileLoggingWritesRecordsUntilDisabledAndKeepsTheFile() throws Exception {
        // Deleting the file first makes the opening read meet the no-file case, whatever an
        // earlier run left in the home folder.
        Files.deleteIfExists(LOG);
        assertTrue(call("quarkus_agent_log", (Object) null).startsWith("No log file yet"));

        int handlers = Logger.getLogger("").getHandlers().length;
        // Enable is called twice on purpose: the handler count check below proves the second call
        // adds no further handler to the root logger.
        call("quarkus_agent_log_enable");
        call("quarkus_agent_log_enable");
        assertEquals(handlers + 1, Logger.getLogger("").getHandlers().length);
        org.jboss.logging.Logger.getLogger("io.quarkus.agent.mcp.test").info("first record");
        org.jboss.logging.Logger.getLogger("io.quarkus.agent.mcp.test").info("second record");
        // With a tail of 1, only the newest record may come back, so a single line ending in
        // "second record" proves both the limit and the order.
        String last = call("quarkus_agent_log", 1);
        assertTrue(last.endsWith("INFO  [io.qua.age.mcp.test] (main) second record"), last);
        assertEquals(1, last.lines().count());
        assertTrue(call("quarkus_agent_log", (Object) null).contains("first record"));

        call("quarkus_agent_log_disable");
        assertEquals(handlers, Logger.getLogger("").getHandlers().length);
        org.jboss.logging.Logger.getLogger("io.quarkus.agent.mcp.test").info("after disable");
        assertTrue(Files.exists(LOG));
        // The file outlives disable, but a record logged after it must not reach the file, which
        // proves the handler is detached rather than just flushed.
        assertFalse(Files.readString(LOG).contains("after disable"));
    }
}
