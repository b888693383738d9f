/*
 * Launches the packaged server jar as a child process and writes three JSON-RPC messages to its
 * stdin in one go. It then reads one response per line from its stdout. The tools/list answer is
 * compared field by field with the tool metadata that McpMetadata_Impl gives: names, descriptions,
 * argument schemas, required flags and annotations. What goes over the wire must therefore match
 * the declared tools. The test needs target/quarkus-app built before it runs.
 */
package io.quarkus.agent.mcp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkiverse.mcp.server.ToolManager;
import io.quarkiverse.mcp.server.runtime.FeatureArgument;
import io.quarkiverse.mcp.server.runtime.FeatureMetadata;
import io.quarkiverse.mcp.server.runtime.FeatureMethodInfo;
import io.quarkiverse.mcp.server.runtime.McpMetadata_Impl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.microprofile.config.ConfigProvider;
import org.junit.jupiter.api.Test;

/**
 * Starts the packaged server as an agent does and speaks JSON-RPC on its stdin and stdout.
 */
class StdioServerIT {

    static final ObjectMapper JSON = new ObjectMapper();

    @Test
    void initializeAndToolsListDescribeTheServerAndItsTwentyTwoTools() throws Exception {
        // stderr goes nowhere, so the server's output on it can never fill an unread pipe and
        // block the process.
        Process server = new ProcessBuilder("java", "-jar", "target/quarkus-app/quarkus-run.jar")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (Writer in = new OutputStreamWriter(server.getOutputStream(), StandardCharsets.UTF_8);
                BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8))) {
            // Three newline-delimited messages. The initialized notification has no id and gets no
            // reply, so exactly two lines come back: the answer to id 1, then the one to id 2.
            in.write("{\"jsonrpc\":\"2.0\",\"id\":1,\"method\":\"initialize\",\"params\":{\"protocolVersion\":\"2025-03-26\","
                    + "\"capabilities\":{},\"clientInfo\":{\"name\":\"test-agent\",\"version\":\"1\"}}}\n"
                    + "{\"jsonrpc\":\"2.0\",\"method\":\"notifications/initialized\"}\n"
                    + "{\"jsonrpc\":\"2.0\",\"id\":2,\"method\":\"tools/list\"}\n");
            in.flush();
            JsonNode initialize = JSON.readTree(out.readLine());
            JsonNode result = initialize.get("result");
            assertEquals("quarkus-agent", result.path("serverInfo").path("name").asText(), initialize.toString());
            // The instructions sent must equal the value configured for the server, read from this
            // test's configuration.
            assertEquals(ConfigProvider.getConfig().getValue("quarkus.mcp.server.server-info.instructions", String.class),
                    result.path("instructions").asText());

            Map<String, JsonNode> listed = new HashMap<>();
            // Tools are keyed by name so the loop below can look each one up. A duplicate name
            // would collapse into one entry and fail the size check.
            JSON.readTree(out.readLine()).path("result").path("tools").forEach(tool -> listed.put(tool.path("name").asText(), tool));
            List<?> tools = new McpMetadata_Impl().tools();
            // Both counts are pinned to 22, so adding or removing a tool means updating these
            // numbers.
            assertEquals(22, tools.size());
            assertEquals(22, listed.size(), listed.keySet().toString());
            for (Object feature : tools) {
                FeatureMethodInfo info = ((FeatureMetadata<?>) feature).info();
                JsonNode tool = listed.get(info.name());
                assertEquals(info.description(), tool.path("description").asText(), info.name());
                JsonNode schema = tool.path("inputSchema");
                // Equal counts plus a description match for each argument mean the schema has no
                // extra property and none is missing.
                assertEquals(info.arguments().size(), schema.path("properties").size(), info.name());
                for (FeatureArgument argument : info.arguments()) {
                    assertEquals(argument.description(), schema.path("properties").path(argument.name()).path("description").asText());
                    // An argument counts as required when its name appears in the schema's
                    // required array. When that array is absent, path() yields a missing node with
                    // no elements, and every argument reads as optional.
                    boolean required = false;
                    for (JsonNode name : schema.path("required")) {
                        required |= name.asText().equals(argument.name());
                    }
                    assertEquals(argument.required(), required, info.name() + " " + argument.name());
                }
                ToolManager.ToolAnnotations annotations = info.toolAnnotations();
                JsonNode listedAnnotations = tool.path("annotations");
                // Annotations must appear on the wire exactly when the tool declares them; path()
                // gives a missing node, not null, when they are absent.
                assertEquals(annotations == null, listedAnnotations.isMissingNode(), info.name());
                if (annotations != null) {
                    assertEquals(annotations.title(), listedAnnotations.path("title").asText(), info.name());
                    assertTrue(annotations.readOnlyHint() == listedAnnotations.path("readOnlyHint").asBoolean()
                            && annotations.destructiveHint() == listedAnnotations.path("destructiveHint").asBoolean()
                            && annotations.idempotentHint() == listedAnnotations.path("idempotentHint").asBoolean()
                            && annotations.openWorldHint() == listedAnnotations.path("openWorldHint").asBoolean(), info.name());
                }
            }
        } finally {
            // Runs even if an assertion fails, so no server process outlives the test.
            server.destroy();
            server.waitFor();
        }
    }
}
