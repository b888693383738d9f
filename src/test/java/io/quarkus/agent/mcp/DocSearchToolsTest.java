/*
 * Runs quarkus_searchDocs with a query, an optional result cap and an optional project folder, and
 * checks the ranked text it returns. The embedding model and the database come up in the
 * background. So before each test, a warm-up query is repeated while the answer says the search is
 * still starting.
 */
package io.quarkus.agent.mcp;

import static io.quarkus.agent.mcp.ToolCalls.text;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkiverse.mcp.server.ToolResponse;
import io.quarkiverse.mcp.server.runtime.McpMetadata;
import io.quarkus.test.junit.QuarkusTest;

import jakarta.inject.Inject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Documentation search against the stand-in container engine (stubs/), whose database holds the
 * documents of stubs/docs under the default tag only.
 */
@QuarkusTest
class DocSearchToolsTest {

    @Inject
    McpMetadata metadata;

    ToolResponse search(String query, Integer maxResults, String projectDir) {
        return ToolCalls.call(metadata, "quarkus_searchDocs", query, maxResults, projectDir);
    }

    @BeforeEach
    void modelAndDatabaseStarted() throws Exception {
        long deadline = System.nanoTime() + Duration.ofMinutes(5).toNanos();
        // Polls every two seconds for at most five minutes. After that the test runs anyway and
        // fails on its own assertions.
        while (text(search("warm up", 1, null)).contains("still") && System.nanoTime() < deadline) {
            Thread.sleep(2000);
        }
    }

    @Test
    void aQueryOnACoveredTopicFindsThatDocumentFirst() {
        ToolResponse found = search("How do I configure the JDBC URL and credentials of my database connection?", null, null);
        assertFalse(found.isError(), text(found));
        // Results are separated by lines starting with "--- ", so the text before the first "\n---
        // " is the top hit, which must come from datasource.md.
        String first = text(found).split("\n--- ")[0];
        assertTrue(first.startsWith("--- score: ") && first.contains("file=datasource.md"), text(found));
        assertTrue(first.contains("quarkus.datasource.jdbc.url"), first);
    }

    @Test
    void aQueryOnNothingCoveredFindsNoMatch() {
        assertTrue(text(search("a recipe for chocolate cake with strawberries", null, null)).startsWith("No documentation matches"));
    }

    @Test
    void aProjectOnAVersionWithoutDocsUsesTheDefaultDocs() throws Exception {
        Path project = Files.createTempDirectory("docs-project");
        Files.writeString(project.resolve("pom.xml"), "<project><properties><quarkus.platform.version>3.30.1"
                + "</quarkus.platform.version></properties></project>");
        // For 3.30.1 no docs exist, so the answer opens with that notice and falls back to the
        // default docs. With a cap of 1, splitting on "--- score" gives the notice plus one
        // result, hence 2 parts.
        String result = text(search("inject a bean into another bean", 1, project.toString()));
        assertTrue(result.startsWith("No documentation for Quarkus 3.30.1 could be had"), result);
        assertTrue(result.contains("file=cdi.md") && result.split("--- score").length == 2, result);
    }

    @Test
    void anEmptyQueryIsRefused() {
        // A query of only whitespace counts as empty and is refused.
        assertTrue(search(" ", null, null).isError());
    }
}
