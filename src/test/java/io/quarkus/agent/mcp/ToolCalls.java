/*
 * Lets tests run tools in-process by name with positional arguments, then read, poll and parse the
 * text answers. The helpers hold no state, so they can be called in any order and from any test
 * class.
 */
package io.quarkus.agent.mcp;

import static org.junit.jupiter.api.Assertions.fail;

import io.quarkiverse.mcp.server.ToolResponse;
import io.quarkiverse.mcp.server.runtime.FeatureMetadata;
import io.quarkiverse.mcp.server.runtime.McpMetadata;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Calls tools the way the MCP server does: through the invoker of the tool's metadata.
 */
final class ToolCalls {

    private ToolCalls() {
    }

    static ToolResponse call(McpMetadata metadata, String tool, Object... args) {
        for (Object feature : metadata.tools()) {
            FeatureMetadata<?> candidate = (FeatureMetadata<?>) feature;
            if (candidate.info().name().equals(tool)) {
                try {
                    // The invoker gets a null instance and the arguments in the tool's declared
                    // order. Anything it throws is wrapped unchecked, so the test fails at the
                    // call rather than receiving a response.
                    return (ToolResponse) candidate.invoker().invoke(null, args);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("No tool " + tool);
    }

    static String text(ToolResponse response) {
        // Only the first content item is read; any further content is ignored.
        return response.firstContent().asText().text();
    }

    /**
     * Polls until the text satisfies the condition, and returns it.
     */
    static String await(Supplier<String> text, String expected, Duration timeout) throws InterruptedException {
        // nanoTime is immune to wall-clock changes. The text is read once, then again after each
        // two-second sleep, and the deadline is checked only between reads. So the last read may
        // come up to two seconds after the timeout; fail throws, which ends the loop.
        long deadline = System.nanoTime() + timeout.toNanos();
        String last = text.get();
        while (!last.contains(expected)) {
            if (System.nanoTime() > deadline) {
                fail("Expected '" + expected + "' within " + timeout + ", last: " + last);
            }
            Thread.sleep(2000);
            last = text.get();
        }
        return last;
    }

    static int port(String status) {
        // The first "port N" in the text wins: a status text "running, port 8081" gives 8081.
        Matcher matcher = Pattern.compile("port (\\d+)").matcher(status);
        if (!matcher.find()) {
            fail("No port in: " + status);
        }
        return Integer.parseInt(matcher.group(1));
    }

    static int freePort() throws IOException {
        // Binding port 0 lets the operating system choose. The socket closes on return, so the
        // port is only likely free, not reserved, when the caller uses it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
