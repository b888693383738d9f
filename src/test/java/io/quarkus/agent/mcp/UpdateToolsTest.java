/*
 * Builds real projects with the Quarkus Maven plugin's create goal, pinned to 3.33.2, and runs
 * quarkus_update on them. It checks the report's parts: the current version and build tool, the
 * newer releases, a comparison of the build file with a newly generated reference, and the
 * suggested BOM updates. It needs mvn on the PATH, and it refuses a folder without a build file.
 */
package io.quarkus.agent.mcp;

import static io.quarkus.agent.mcp.ToolCalls.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkiverse.mcp.server.ToolResponse;
import io.quarkiverse.mcp.server.runtime.McpMetadata;
import io.quarkus.test.junit.QuarkusTest;

import jakarta.inject.Inject;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * The upgrade report of a real project on 3.33.2, through the stand-in extension registry
 * (stubs/), which lists 3.33.2 and 3.36.1.
 */
@QuarkusTest
class UpdateToolsTest {

    @Inject
    McpMetadata metadata;

    /**
     * A project with the rest extension, made by the create goal on 3.33.2 in a new folder.
     */
    static Path createOn3332(String artifactId, String buildTool) throws Exception {
        Path dir = Files.createTempDirectory("update");
        // -B and -q keep the output short and non-interactive. inheritIO sends it to the test's
        // console, so no pipe has to be drained for waitFor to return.
        Process create = new ProcessBuilder("mvn", "-B", "-q", "io.quarkus:quarkus-maven-plugin:3.33.2:create", "-DprojectGroupId=org.acme",
                "-DprojectArtifactId=" + artifactId, "-Dextensions=rest", "-DplatformVersion=3.33.2", "-DbuildTool=" + buildTool, "-DnoCode")
                .directory(dir.toFile()).inheritIO().start();
        // A non-zero exit fails the test here rather than later with a missing folder.
        assertEquals(0, create.waitFor());
        // The goal creates the project in a subfolder named after the artifact id.
        return dir.resolve(artifactId);
    }

    @Test
    void theReportNamesTheVersionsTheBuildFileDifferencesAndTheDryRun() throws Exception {
        Path project = createOn3332("old-app", "maven");

        ToolResponse update = ToolCalls.call(metadata, "quarkus_update", project.toString(), null);
        String report = text(update);
        assertTrue(report.contains("Current Quarkus version: 3.33.2 (maven)"), report);
        assertTrue(report.contains("## Newer releases\n- 3.36.1\n"), report);
        // "- " and "+ " prefix the old and new sides of the build-file comparison against the
        // reference project on 3.36.1.
        assertTrue(report.contains("- <quarkus.platform.version>3.33.2</quarkus.platform.version>")
                && report.contains("+ <quarkus.platform.version>3.36.1</quarkus.platform.version>"), report);
        // The BOM suggestion repeats the new line with its indentation inside the pom, which is
        // why the spaces are part of the expected text.
        assertTrue(report.contains("Suggested Quarkus platform BOM updates")
                && report.contains("+        <quarkus.platform.version>3.36.1</quarkus.platform.version>"), report);
    }

    @Test
    void aKotlinDslProjectIsComparedWithAKotlinDslReference() throws Exception {
        Path project = createOn3332("kts-app", "gradle-kotlin-dsl");

        String report = text(ToolCalls.call(metadata, "quarkus_update", project.toString(), null));
        // The reference line names the build tool as gradle even for a gradle-kotlin-dsl project.
        assertTrue(report.contains("Reference: a new gradle project on Quarkus 3.36.1 with quarkus-rest"), report);
    }

    @Test
    void aFolderWithoutABuildFileIsRefused() throws Exception {
        // An empty temporary folder holds no build file, so the tool answers with an error instead
        // of a report.
        ToolResponse update = ToolCalls.call(metadata, "quarkus_update", Files.createTempDirectory("no-project").toString(), null);
        assertTrue(update.isError() && text(update).contains("No Quarkus build file"), text(update));
    }
}
