/*
 * Drives the dev-mode tools end to end on real projects, all under one temporary folder. The
 * order-1 test stores the main app's path and port in static fields, and the tests of orders 5 to
 * 9 read them. If that first test fails, every later test fails with it. The three order-4 tests
 * use their own folders and leave the shared app alone, so their relative order does not matter.
 * Every startup is observed by polling quarkus_status through ToolCalls.await, because the start
 * and create tools return before dev mode is listening.
 */
package io.quarkus.agent.mcp;

import static io.quarkus.agent.mcp.ToolCalls.await;
import static io.quarkus.agent.mcp.ToolCalls.port;
import static io.quarkus.agent.mcp.ToolCalls.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkiverse.mcp.server.ToolResponse;
import io.quarkiverse.mcp.server.runtime.McpMetadata;
import io.quarkus.test.junit.QuarkusTest;

import jakarta.inject.Inject;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Creates real Quarkus projects, runs them in dev mode and drives them through the tools, in
 * order: the app created first is the one the later tests use.
 */
@QuarkusTest
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DevModeToolsTest {

    /**
     * Upper bound for every wait on a dev-mode state change; a start that takes longer fails the
     * test inside ToolCalls.await.
     */
    static final Duration STARTUP = Duration.ofMinutes(6);
    static Path workDir;
    /**
     * Static because JUnit makes a new instance for each test method, and later tests must see
     * what the first one stored.
     */
    static String app;
    static int port;

    @Inject
    McpMetadata metadata;

    @BeforeAll
    static void workDir() throws Exception {
        // The projects are never deleted during the class, and the last test relies on that:
        // quarkus_list must still report inplace-app and broken-app from earlier tests.
        workDir = Files.createTempDirectory("dev-mode-tools");
    }

    ToolResponse call(String tool, Object... args) {
        return ToolCalls.call(metadata, tool, args);
    }

    String status(String projectDir) {
        return text(call("quarkus_status", projectDir));
    }

    @Test
    @Order(1)
    void createInSubfolderStartsDevModeOnAFreePortWhenTheAskedOneIsTaken() throws Exception {
        int taken;
        // The socket stays bound while quarkus_create runs, so the asked port is really taken and
        // dev mode has to pick another; the final assertion checks that it did.
        try (ServerSocket socket = new ServerSocket(0)) {
            taken = socket.getLocalPort();
            // Tool arguments are positional in the tool's declared parameter order, so reordering
            // the tool's parameters means updating every call here.
            ToolResponse created = call("quarkus_create", workDir.toString(), "org.acme", "greeting-app", "rest", null, "3.33.2",
                    null, true, false, taken);
            assertFalse(created.isError(), text(created));
        }
        // Given a parent folder, create puts the project into a subfolder named after the artifact
        // id.
        app = workDir.resolve("greeting-app").toString();
        String pom = Files.readString(Path.of(app, "pom.xml"));
        assertTrue(pom.contains("<groupId>org.acme</groupId>") && pom.contains("<artifactId>greeting-app</artifactId>")
                && pom.contains("<artifactId>quarkus-rest</artifactId>") && pom.contains("3.33.2"), pom);
        // The port is read from the status text once it says running; it is the port the later
        // tests expect in logs and after restart.
        port = port(await(() -> status(app), "running", STARTUP));
        assertNotEquals(taken, port);
    }

    @Test
    @Order(2)
    void createInPlaceWithoutWrapper() throws Exception {
        // This folder already exists and is named after the artifact, so the project lands
        // directly in it; the check for a nested inplace-app folder proves nothing was created one
        // level down.
        Path dir = Files.createDirectories(workDir.resolve("inplace-app"));
        ToolResponse created = call("quarkus_create", dir.toString(), null, "inplace-app", "rest", "maven", "3.33.2", null, true, true,
                ToolCalls.freePort());
        assertFalse(created.isError(), text(created));
        assertTrue(Files.readString(dir.resolve("pom.xml")).contains("<artifactId>inplace-app</artifactId>"));
        assertFalse(Files.exists(dir.resolve("mvnw")));
        assertFalse(Files.exists(dir.resolve("inplace-app")));
        await(() -> status(dir.toString()), "running", STARTUP);
        // Stopped so it frees its port, but the server keeps tracking it: the order-8 test needs
        // it not running, and the order-9 test expects it listed as stopped.
        call("quarkus_stop", dir.toString());
    }

    @Test
    @Order(3)
    void createRefusesAnExistingProjectAndARelativeDirectory() {
        // greeting-app was created by the order-1 test, so this refusal depends on that test
        // having run.
        ToolResponse existing = call("quarkus_create", workDir.toString(), null, "greeting-app", null, null, "3.33.2", null, true, false, null);
        assertTrue(existing.isError() && text(existing).contains("already holds a project"), text(existing));
        ToolResponse relative = call("quarkus_create", "relative/dir", null, "x", null, null, null, null, true, false, null);
        assertTrue(relative.isError() && text(relative).contains("absolute"), text(relative));
    }

    @Test
    @Order(4)
    void statusOfAFolderNeverStartedAndStartOfAMissingFolder() {
        // The temporary folder itself was never started, so its status is the bare word
        // not_started, with no port.
        assertEquals("not_started", status(workDir.toString()));
        ToolResponse missing = call("quarkus_start", workDir.resolve("missing").toString(), null, null);
        assertTrue(missing.isError(), text(missing));
        // workDir exists but holds no build file at its top level, only project subfolders, so
        // start refuses it as not a project.
        ToolResponse noProject = call("quarkus_start", workDir.toString(), null, null);
        assertTrue(noProject.isError() && text(noProject).contains("not a Quarkus project"), text(noProject));
    }

    @Test
    @Order(4)
    void anAppWhoseProcessEndsByItselfHasCrashed() throws Exception {
        Path broken = Files.createDirectories(workDir.resolve("broken-app"));
        // start returns without error because it only launches the process. The broken build makes
        // that process exit on its own, and status later reports that as a crash with the exit
        // code.
        Files.writeString(broken.resolve("pom.xml"), "<project>not a valid build</project>");
        assertFalse(call("quarkus_start", broken.toString(), "maven", ToolCalls.freePort()).isError());
        assertTrue(await(() -> status(broken.toString()), "crashed", STARTUP).contains("exit code 1"));
    }

    @Test
    @Order(4)
    void anAppStillBuildingKeepsItsPortFromTheNextStart() throws Exception {
        // Both slow apps ask for the same free port. The wrapper binds nothing, so a socket probe
        // would still find the port free. The second app getting a different port therefore shows
        // that the server reserves the port of a start that is still building.
        int asked = ToolCalls.freePort();
        int[] ports = new int[2];
        for (int i = 0; i < 2; i++) {
            // a wrapper that takes its time: it binds nothing and ends at the 'q' of quarkus_stop
            Path dir = Files.createDirectories(workDir.resolve("slow-app-" + i));
            Files.writeString(dir.resolve("pom.xml"), "<project/>");
            Files.writeString(dir.resolve("mvnw"), "#!/bin/sh\nread key\n");
            dir.resolve("mvnw").toFile().setExecutable(true);
            ports[i] = port(text(call("quarkus_start", dir.toString(), null, asked)));
        }
        assertEquals(asked, ports[0]);
        assertNotEquals(asked, ports[1]);
        call("quarkus_stop", workDir.resolve("slow-app-0").toString());
        call("quarkus_stop", workDir.resolve("slow-app-1").toString());
    }

    @Test
    @Order(5)
    void logsHoldTheDevModeOutput() {
        // 200 lines are enough to reach the startup banner, whose listening line must carry the
        // port that status reported.
        String logs = text(call("quarkus_logs", app, 200));
        assertTrue(logs.contains("Listening on: http://localhost:" + port), logs);
        // split with limit -1 keeps a trailing empty string. A tail of 3 with a trailing newline
        // would therefore give 4 parts, so exactly 3 means three lines and no trailing newline.
        assertEquals(3, text(call("quarkus_logs", app, 3)).split("\n", -1).length);
    }

    @Test
    @Order(6)
    void openWritesTheKeyAndTheAppLogCapturesOutputUntilDisabled() throws Exception {
        // The path comes from AppLogTools itself, so this test follows wherever that class puts
        // the file. Deleting it makes the first read hit the no-file case.
        Path logFile = AppLogTools.appLogFile(app);
        Files.deleteIfExists(logFile);
        assertTrue(text(call("quarkus_app_log", app, null)).contains("No app log file"));
        assertFalse(call("quarkus_app_log_enable", app).isError());
        ToolResponse open = call("quarkus_open", app);
        assertFalse(open.isError(), text(open));
        // no browser exists here: dev mode logs that it took the key and could not open one
        String taken = "Unable to open browser using command: 'xdg-open http://localhost:" + port + "/'";
        // The line shows up asynchronously once dev mode handles the key, so it is polled for up
        // to 30 seconds rather than read once.
        await(() -> text(call("quarkus_app_log", app, 100)), taken, Duration.ofSeconds(30));
        assertEquals(1, text(call("quarkus_app_log", app, 1)).split("\n", -1).length);

        assertFalse(call("quarkus_app_log_disable", app).isError());
        // After disabling, the Dev UI line is looked for in quarkus_logs, which keeps capturing.
        // It must be absent from the app log file, which is kept but no longer written.
        assertFalse(call("quarkus_devui", app).isError());
        await(() -> text(call("quarkus_logs", app, 20)), "http://localhost:" + port + "/q/dev-ui", Duration.ofSeconds(30));
        assertTrue(Files.exists(logFile));
        assertFalse(Files.readString(logFile).contains("/q/dev-ui"));
    }

    @Test
    @Order(7)
    void searchToolsNarrowsTheDevMcpToolsByQuery() throws Exception {
        // The unfiltered list proves that getStatus exists, so its absence from the filtered
        // answer is the query's doing. The uppercase query finding a lowercase tool name shows
        // that matching ignores case.
        String all = text(call("quarkus_searchTools", app, null));
        String loggers = text(call("quarkus_searchTools", app, "LOGGER"));
        assertTrue(loggers.contains("devui-logstream_getLogger") && loggers.contains("inputSchema"), loggers);
        assertFalse(loggers.contains("devui-continuous-testing_getStatus"));
        assertTrue(all.contains("devui-continuous-testing_getStatus"));
    }

    @Test
    @Order(8)
    void callToolPassesArgumentsAndRefusesBadOnes() {
        // Arguments travel as a JSON object inside a string. A null string calls the tool with no
        // arguments, while a JSON array is refused.
        String logger = text(call("quarkus_callTool", app, "devui-logstream_getLogger", "{\"loggerName\": \"io.quarkus\"}"));
        assertTrue(logger.contains("\"effectiveLevel\""), logger);
        String status = text(call("quarkus_callTool", app, "devui-continuous-testing_getStatus", null));
        assertTrue(status.contains("lastRun"), status);
        ToolResponse notAnObject = call("quarkus_callTool", app, "devui-logstream_getLogger", "[\"io.quarkus\"]");
        assertTrue(notAnObject.isError() && text(notAnObject).contains("JSON object"), text(notAnObject));
        ToolResponse unknown = call("quarkus_callTool", app, "devui-no-such-tool", null);
        assertTrue(unknown.isError(), text(unknown));
        // inplace-app was stopped by the order-2 test, so calling a Dev MCP tool on it is an error
        // that points to quarkus_start.
        ToolResponse notRunning = call("quarkus_callTool", workDir.resolve("inplace-app").toString(), "devui-continuous-testing_getStatus", null);
        assertTrue(notRunning.isError() && text(notRunning).contains("quarkus_start"), text(notRunning));
    }

    @Test
    @Order(9)
    void restartKeepsThePortAndStopEndsIt() throws Exception {
        // restart returns before the app is up again, so status is polled. The port must equal the
        // one taken in the order-1 test.
        assertFalse(call("quarkus_restart", app).isError());
        assertEquals(port, port(await(() -> status(app), "running", STARTUP)));
        // Starting an app that is already running is not an error; the answer just says so.
        assertTrue(text(call("quarkus_start", app, null, null)).contains("already running"));

        assertFalse(call("quarkus_stop", app).isError());
        assertEquals("stopped", status(app));
        String list = text(call("quarkus_list"));
        // The list keeps every project started in this run with its last state, including the
        // crash from the order-4 test.
        assertTrue(list.contains(app + ": stopped") && list.contains("inplace-app: stopped") && list.contains("broken-app: crashed"), list);
        ToolResponse open = call("quarkus_open", app);
        // open needs a running app, so after stop it is an error.
        assertTrue(open.isError(), text(open));
    }
}
