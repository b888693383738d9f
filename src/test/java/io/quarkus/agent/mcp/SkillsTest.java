/*
 * Creates one project lazily and shares it among the tests. Each test then checks one tool: how
 * quarkus_skills lists and composes skills, how quarkus_updateSkill writes a customization into
 * the user's home folder, and how quarkus_saveSkill copies a composed skill into the project. The
 * customization is deleted before and after the class, and each test removes the files it wrote.
 * Otherwise one test's leftovers would change the composed skill that another test reads.
 */
package io.quarkus.agent.mcp;

import static io.quarkus.agent.mcp.ToolCalls.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkiverse.mcp.server.ToolResponse;
import io.quarkiverse.mcp.server.runtime.McpMetadata;
import io.quarkus.test.junit.QuarkusTest;

import jakarta.inject.Inject;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Skills of a project created on the latest release of the extension registry, whose deployment
 * JARs carry skill bodies, and of the local skills folder (agent-mcp.local-skills-dir, set for the
 * tests to src/test/resources/local-skills).
 */
@QuarkusTest
class SkillsTest {

    /**
     * Static so that all test instances share the one project; JUnit makes a new instance per test
     * method.
     */
    static Path app;
    /**
     * The user-level skill file that quarkus_updateSkill writes for quarkus-rest. It lives in the
     * real home folder, hence the cleanup at both ends of the class.
     */
    static final Path GLOBAL = Path.of(System.getProperty("user.home"), ".quarkus", "skills", "quarkus-rest", "SKILL.md");

    @Inject
    McpMetadata metadata;

    @BeforeAll
    static void clean() throws Exception {
        Files.deleteIfExists(GLOBAL);
    }

    @AfterAll
    static void removeCustomization() throws Exception {
        Files.deleteIfExists(GLOBAL);
    }

    ToolResponse call(String tool, Object... args) {
        return ToolCalls.call(metadata, tool, args);
    }

    /**
     * Created without a version: the app's first build fetches the extension JARs, and
     * quarkus_skills waits for it.
     */
    synchronized Path app() throws Exception {
        // Only the first caller creates the project. Later callers reuse the path, including any
        // files an earlier test left in it.
        if (app == null) {
            Path dir = Files.createTempDirectory("skills");
            ToolResponse created = call("quarkus_create", dir.toString(), "org.acme", "skills-app", "rest", null, null, null, true, false,
                    ToolCalls.freePort());
            assertFalse(created.isError(), text(created));
            app = dir.resolve("skills-app");
        }
        return app;
    }

    @Test
    void skillsComposeExtensionMetadataWithTheDeploymentSkillAndTheLocalFolder() throws Exception {
        // Without a name, the tool lists one line per skill, drawn from both the project's
        // extensions and the local skills folder.
        String list = text(call("quarkus_skills", app().toString(), null));
        assertTrue(list.contains("- quarkus-rest: Build RESTful web services"), list);
        assertTrue(list.contains("- quarkus-arc: CDI beans with ArC (local base skill)"), list);

        // A name picks one skill regardless of case ("REST", "arc") and returns it whole: front
        // matter with name and guide, then the body from the deployment JAR.
        String rest = text(call("quarkus_skills", app().toString(), "REST"));
        assertTrue(rest.startsWith("---\nname: quarkus-rest\n") && rest.contains("guide: https://quarkus.io/guides/rest"), rest);
        assertTrue(rest.contains("@Path"), "the body of the deployment JAR's skill: " + rest);
        String arc = text(call("quarkus_skills", app().toString(), "arc"));
        assertTrue(arc.contains("Prefer constructor injection"), arc);
        // kafka is neither an extension of this project nor a local skill, so nothing matches.
        assertTrue(text(call("quarkus_skills", app().toString(), "kafka")).contains("No skill"));
    }

    @Test
    void updateSkillEnhancesOrOverridesTheComposedSkill() throws Exception {
        // With the mode left null, the stored file records mode: enhance. The composed skill then
        // keeps the deployment body, appends the new text at the end and takes the given
        // description.
        ToolResponse enhance = call("quarkus_updateSkill", app().toString(), "quarkus-rest", "Always version the API paths.", "Team REST rules",
                "web", null);
        assertFalse(enhance.isError(), text(enhance));
        assertTrue(Files.readString(GLOBAL).contains("mode: enhance"));
        String enhanced = text(call("quarkus_skills", app().toString(), "quarkus-rest"));
        assertTrue(enhanced.contains("@Path") && enhanced.endsWith("Always version the API paths.")
                && enhanced.contains("description: Team REST rules"), enhanced);

        // override drops the composed body, so only the front matter and the new text remain.
        call("quarkus_updateSkill", app().toString(), "quarkus-rest", "Only these rules.", null, null, "override");
        String overridden = text(call("quarkus_skills", app().toString(), "quarkus-rest"));
        assertTrue(overridden.endsWith("---\n\nOnly these rules.") && !overridden.contains("@Path"), overridden);

        // An unknown mode such as replace is refused, and so is a blank body.
        assertTrue(call("quarkus_updateSkill", app().toString(), "quarkus-rest", "x", null, null, "replace").isError());
        assertTrue(call("quarkus_updateSkill", app().toString(), "quarkus-rest", " ", null, null, null).isError());
        // Removed here so that the later save test, which may run after this one, composes the
        // skill without this customization.
        Files.delete(GLOBAL);
    }

    @Test
    void saveSkillWritesTheComposedSkillOnceAndNeverOverwrites() throws Exception {
        Path saved = app().resolve(".agent/skills/quarkus-rest/SKILL.md");
        assertFalse(call("quarkus_saveSkill", app().toString(), "quarkus-rest").isError());
        assertTrue(Files.readString(saved).contains("name: quarkus-rest"));

        // The saved file is rewritten by hand to stand for a project edit. The second save must
        // leave it byte for byte, and quarkus_skills then serves the project's copy.
        Files.writeString(saved, "---\nname: quarkus-rest\ndescription: edited by the project\n---\n\nProject rules.\n");
        ToolResponse again = call("quarkus_saveSkill", app().toString(), "quarkus-rest");
        assertTrue(text(again).contains("not overwritten"), text(again));
        assertEquals("---\nname: quarkus-rest\ndescription: edited by the project\n---\n\nProject rules.\n", Files.readString(saved));
        assertTrue(text(call("quarkus_skills", app().toString(), "quarkus-rest")).contains("Project rules."));
        // quarkus-kafka is not a skill of this project, so there is nothing to save.
        assertTrue(call("quarkus_saveSkill", app().toString(), "quarkus-kafka").isError());
        Files.delete(saved);
    }
}
