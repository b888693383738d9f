/*
 * Two groups of tools. The first forwards calls to a running app's Dev MCP endpoint: searchTools
 * and callTool check that the instance is running, send one JSON-RPC POST through devMcp, and turn
 * the reply into text. The second builds extension skills from files and needs no running app.
 * projectSkills gets the project's extensions from UpdateTools, and composeSkill builds each skill
 * from the local skills folder or from the runtime and deployment JARs in ~/.m2, then applies the
 * global customization under ~/.quarkus/skills. Files in the project's .agent/skills replace
 * composed skills of the same name. frontmatter, body and render read and write one format: a
 * block of key: value lines between --- lines, followed by markdown.
 */
package io.quarkus.agent.mcp;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;

import io.quarkiverse.mcp.server.Tool;
import io.quarkiverse.mcp.server.ToolArg;
import io.quarkiverse.mcp.server.ToolResponse;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * The running app's Dev MCP server (JSON-RPC on /q/dev-mcp), and the extension skills of a
 * project: the extension metadata of its runtime JARs and the skill bodies of its deployment JARs,
 * with global and project customizations.
 */
@Singleton
public class DevMcpProxyTools {

    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private static final long BUILD_WAIT_MILLIS = 5 * 60 * 1000;

    /**
     * When set, <dir>/<artifactId>/SKILL.md is used as the base skill instead of the JAR contents,
     * for any extension that has such a file.
     */
    @Inject
    @ConfigProperty(name = "agent-mcp.local-skills-dir")
    Optional<String> localSkillsDir;

    @Inject
    ObjectMapper mapper;

    @Inject
    QuarkusProcessManager processManager;

    private final HttpClient http = HttpClient.newHttpClient();
    /**
     * Gives every request a fresh id; ids start at 1 and are unique within this server process.
     */
    private final AtomicLong requestIds = new AtomicLong();

    @Tool(name = "quarkus_searchTools", description = "Discover available tools on the running Quarkus app's Dev MCP server. Use this before interacting with the running app -- for testing, config, extensions, endpoints, dev services, etc. Then use quarkus_callTool to invoke the discovered tool. The tool list is DYNAMIC -- it changes when extensions are added or removed. Re-call this after any extension change to discover newly available tools.", annotations = @Tool.Annotations(title = "quarkus_searchTools", readOnlyHint = true, destructiveHint = false, idempotentHint = true, openWorldHint = true))
    public ToolResponse searchTools(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir,
            @ToolArg(name = "query", description = "Search query to filter tools by name or description (case-insensitive). Examples: 'test' for testing tools, 'config' for configuration, 'extension' for extension management. If omitted, returns all tools.", required = false) String query) {
        QuarkusInstance instance = runningInstance(projectDir);
        if (instance == null) {
            return notRunning(projectDir);
        }
        try {
            // The request is sent with null params, so it has no params member.
            JsonNode response = devMcp(instance, "tools/list", null);
            // A JSON-RPC error arrives inside an HTTP 200 body, so it is checked here, separately
            // from the status check in devMcp.
            if (response.has("error")) {
                return ToolResponse.error("Dev MCP error: " + response.get("error").path("message").asText());
            }
            // Without a query, every tool is kept; matching ignores case on both name and
            // description.
            String filter = query != null ? query.toLowerCase(Locale.ROOT) : "";
            ArrayNode tools = mapper.createArrayNode();
            // path() returns missing nodes rather than null, so a reply without result.tools
            // yields an empty array instead of an exception.
            for (JsonNode tool : response.path("result").path("tools")) {
                String name = tool.path("name").asText();
                String description = tool.path("description").asText();
                if (name.toLowerCase(Locale.ROOT).contains(filter) || description.toLowerCase(Locale.ROOT).contains(filter)) {
                    // Only name, description and inputSchema are copied into the reply; any other
                    // fields of the tool are dropped.
                    tools.addObject().put("name", name).put("description", description).set("inputSchema", tool.path("inputSchema"));
                }
            }
            return ToolResponse.success(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(tools));
        } catch (IOException e) {
            return ToolResponse.error("Cannot reach the Dev MCP server of " + instance.getProjectDir() + ": " + e.getMessage());
        }
    }

    @Tool(name = "quarkus_callTool", description = "Invoke a Dev MCP tool by name on the running Quarkus app. Use quarkus_searchTools first to discover tool names and parameters. After structural changes (adding extensions, endpoints), update README.md. NEVER run 'mvn clean' or 'gradle clean' while dev mode is running -- it deletes target/test-classes and breaks the test runner. If the test runner returns 'Tests already in progress' and won't recover, do a full quarkus_stop + quarkus_start cycle to reset it.")
    public ToolResponse callTool(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir,
            @ToolArg(name = "toolName", description = "The name of the Dev MCP tool to call (as returned by quarkus_searchTools)") String toolName,
            @ToolArg(name = "toolArguments", description = "Arguments to pass to the tool as a JSON string (matching the tool's inputSchema). Omit if the tool takes no arguments.", required = false) String toolArguments) {
        QuarkusInstance instance = runningInstance(projectDir);
        if (instance == null) {
            return notRunning(projectDir);
        }
        JsonNode arguments;
        try {
            // Missing or blank arguments become {}, so tools without parameters still receive an
            // arguments object.
            arguments = toolArguments == null || toolArguments.isBlank() ? mapper.createObjectNode() : mapper.readTree(toolArguments);
        } catch (IOException e) {
            return ToolResponse.error("toolArguments is not valid JSON: " + e.getMessage());
        }
        // Input such as "[1]" or "42" is valid JSON but is refused here, because tools/call takes
        // its arguments as an object.
        if (!arguments.isObject()) {
            return ToolResponse.error("toolArguments must be a JSON object, e.g. {\"name\": \"value\"}");
        }
        try {
            ObjectNode params = mapper.createObjectNode().put("name", toolName);
            params.set("arguments", arguments);
            JsonNode response = devMcp(instance, "tools/call", params);
            if (response.has("error")) {
                return ToolResponse.error("Dev MCP error: " + response.get("error").path("message").asText());
            }
            JsonNode result = response.path("result");
            StringBuilder text = new StringBuilder();
            for (JsonNode content : result.path("content")) {
                // Content items with a text field add that text; other items, such as images, add
                // their raw JSON; each item ends with a newline.
                text.append(content.has("text") ? content.get("text").asText() : content.toString()).append('\n');
            }
            // A result whose isError flag is true becomes an error response, even though the
            // JSON-RPC call itself succeeded.
            return result.path("isError").asBoolean() ? ToolResponse.error(text.toString().trim())
                    : ToolResponse.success(text.toString().trim());
        } catch (IOException e) {
            return ToolResponse.error("Cannot reach the Dev MCP server of " + instance.getProjectDir() + ": " + e.getMessage());
        }
    }

    @Tool(name = "quarkus_skills", description = "Get coding skills, patterns, testing guidelines, and configuration reference for the Quarkus extensions used in the project. ALWAYS call this BEFORE writing code or tests to learn the correct Quarkus patterns for each extension. Does NOT require the app to be running -- reads from built extension JARs. If the app is still building (just created), this will wait for the build to complete. Skills may include an 'Available Dev MCP Tools' section listing extension-specific Dev MCP tools that can be invoked via quarkus_callTool (e.g. OpenAPI schema retrieval, scheduler job management). Skills can be customized globally using quarkus_updateSkill (writes to ~/.quarkus/skills/). Project-level skills in .agent/skills/ are standalone files readable by any agent -- use quarkus_saveSkill to materialize a fully composed skill there, then edit directly.", annotations = @Tool.Annotations(title = "quarkus_skills", readOnlyHint = true, destructiveHint = false, idempotentHint = true, openWorldHint = false))
    public ToolResponse skills(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir,
            @ToolArg(name = "query", description = "Optional query to filter skills by extension name (case-insensitive). Examples: 'panache', 'rest', 'security', 'kafka'. If omitted, lists all available skills with their descriptions.", required = false) String query) {
        Path dir = LifecycleTools.projectPath(projectDir);
        if (dir == null) {
            return ToolResponse.error("Project directory does not exist: " + projectDir);
        }
        // Blocks for up to five minutes while the app is starting, then continues either way; if
        // the build hasn't finished, the JAR lookups below may find nothing.
        awaitBuild(dir);
        Map<String, String> skills;
        try {
            skills = projectSkills(dir);
        } catch (Exception e) {
            return ToolResponse.error("Cannot read the extensions of " + dir + ": " + e.getMessage());
        }
        if (skills.isEmpty()) {
            return ToolResponse.success("No extension skills found for " + dir
                    + ". The extension JARs come into the local Maven repository with the project's first build (quarkus_start).");
        }
        StringBuilder result = new StringBuilder();
        // Without a query, the reply lists one line per skill with the description from its
        // frontmatter; with a query, it holds the full text of every matching skill.
        if (query == null || query.isBlank()) {
            result.append("Skills of ").append(dir).append(" (call quarkus_skills with a query for the full skill):\n");
            skills.forEach((name, skill) -> result.append("- ").append(name).append(": ")
                    .append(frontmatter(skill).getOrDefault("description", "")).append('\n'));
            return ToolResponse.success(result.toString().trim());
        }
        skills.forEach((name, skill) -> {
            // Matching is a case-insensitive substring test, so 'rest' matches both quarkus-rest
            // and quarkus-rest-jackson.
            if (name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                result.append(skill).append("\n\n");
            }
        });
        // When nothing matches, all skill names are listed so the caller can retry with one of
        // them.
        return ToolResponse.success(result.length() == 0 ? "No skill of " + dir + " matches '" + query + "'. Skills: "
                + String.join(", ", skills.keySet()) : result.toString().trim());
    }

    @Tool(name = "quarkus_saveSkill", description = "Save/materialize a composed extension skill as a standalone file in the project's .agent/skills/ directory. This creates a self-contained copy of the full skill (including extension metadata and any global customizations) that any agent can read directly from the filesystem. The user can then edit the file to customize it for the project. Use this when the user wants to inspect, customize, or version-control an extension skill. NOTE: If a local project skill already exists for this name, the tool will NOT overwrite it.", annotations = @Tool.Annotations(title = "quarkus_saveSkill", readOnlyHint = false, destructiveHint = false, idempotentHint = false, openWorldHint = true))
    public ToolResponse saveSkill(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir,
            @ToolArg(name = "skillName", description = "The extension skill name to save locally (e.g. 'quarkus-rest', 'quarkus-hibernate-orm-panache')") String skillName) {
        Path dir = LifecycleTools.projectPath(projectDir);
        if (dir == null) {
            return ToolResponse.error("Project directory does not exist: " + projectDir);
        }
        // .agent/skills/<skillName>/SKILL.md is the same layout that projectSkills reads back.
        Path target = dir.resolve(".agent").resolve("skills").resolve(skillName).resolve("SKILL.md");
        // The check runs before anything is composed, so an existing project file is never
        // replaced.
        if (Files.exists(target)) {
            return ToolResponse.success("A project skill already exists at " + target + "; it was not overwritten.");
        }
        try {
            // the project's own skill of that name would be the target, which doesn't exist
            String skill = projectSkills(dir).get(skillName);
            if (skill == null) {
                return ToolResponse.error("No skill named '" + skillName + "' among the extensions of " + dir + ". Use quarkus_skills to list them.");
            }
            Files.createDirectories(target.getParent());
            Files.writeString(target, skill);
            return ToolResponse.success("Saved the skill " + skillName + " to " + target + ". Edit it there to customize it for this project.");
        } catch (Exception e) {
            return ToolResponse.error("Cannot save the skill " + skillName + ": " + e.getMessage());
        }
    }

    @Tool(name = "quarkus_updateSkill", description = "Create or update a global skill customization for a Quarkus extension. Writes to ~/.quarkus/skills/ (affects all projects). Use this when the user wants to add personal conventions or guardrails to an extension skill. IMPORTANT: Before writing, ask the user: Should this ENHANCE the existing skill (append your content to the base) or OVERRIDE it (fully replace the base)? Enhance is the default and recommended for most cases. For project-level customization, use quarkus_saveSkill to materialize a skill into .agent/skills/, then edit the file directly.", annotations = @Tool.Annotations(title = "quarkus_updateSkill", readOnlyHint = false, destructiveHint = false, idempotentHint = true, openWorldHint = true))
    public ToolResponse updateSkill(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir,
            @ToolArg(name = "skillName", description = "The extension skill name (e.g. 'quarkus-rest', 'quarkus-hibernate-orm-panache')") String skillName,
            @ToolArg(name = "content", description = "The skill content in markdown (without frontmatter -- it will be generated)") String content,
            @ToolArg(name = "description", description = "Optional description for the skill", required = false) String description,
            @ToolArg(name = "categories", description = "Optional comma-separated categories for the skill index (e.g. 'web', 'data', 'security', 'core')", required = false) String categories,
            @ToolArg(name = "mode", description = "Mode: 'enhance' (default) appends to the base skill, 'override' fully replaces it", required = false) String mode) {
        if (content == null || content.isBlank()) {
            return ToolResponse.error("content is empty: give the skill content in markdown.");
        }
        // A missing mode means enhance; the value is trimmed and lowercased, so "Override" is
        // accepted.
        String skillMode = mode == null || mode.isBlank() ? "enhance" : mode.trim().toLowerCase(Locale.ROOT);
        if (!skillMode.equals("enhance") && !skillMode.equals("override")) {
            return ToolResponse.error("mode must be 'enhance' or 'override', not '" + mode + "'");
        }
        Map<String, String> frontmatter = new LinkedHashMap<>();
        frontmatter.put("name", skillName);
        if (description != null && !description.isBlank()) {
            frontmatter.put("description", description.trim());
        }
        if (categories != null && !categories.isBlank()) {
            frontmatter.put("categories", categories.trim());
        }
        // composeSkill reads this stored mode back to decide between appending to and replacing
        // the base body.
        frontmatter.put("mode", skillMode);
        // There is one global file per skill name, shared by all projects; writing it replaces any
        // earlier customization completely.
        Path target = globalSkill(skillName);
        try {
            Files.createDirectories(target.getParent());
            Files.writeString(target, render(frontmatter, content.trim()));
        } catch (IOException e) {
            return ToolResponse.error("Cannot write " + target + ": " + e.getMessage());
        }
        return ToolResponse.success("Saved the global customization (" + skillMode + ") of " + skillName + " to " + target
                + ". It applies to every project that uses this extension.");
    }

    private QuarkusInstance runningInstance(String projectDir) {
        QuarkusInstance instance = processManager.getInstance(projectDir);
        // Only the status "running" counts; an app that is still "starting" is treated as not
        // running.
        return instance != null && "running".equals(instance.getStatus()) ? instance : null;
    }

    private ToolResponse notRunning(String projectDir) {
        QuarkusInstance instance = processManager.getInstance(projectDir);
        // not_started is reported when the process manager has no instance for the directory.
        return ToolResponse.error("The Quarkus app in " + projectDir + " is not running in dev mode (status: "
                + (instance == null ? "not_started" : instance.getStatus()) + "). Start it with quarkus_start and wait until quarkus_status says running.");
    }

    /**
     * One JSON-RPC request to the app's Dev MCP server.
     */
    private JsonNode devMcp(QuarkusInstance instance, String method, JsonNode params) throws IOException {
        ObjectNode request = mapper.createObjectNode().put("jsonrpc", "2.0").put("id", requestIds.incrementAndGet()).put("method", method);
        if (params != null) {
            request.set("params", params);
        }
        // The request always goes to localhost on the port recorded on the instance.
        HttpRequest httpRequest = HttpRequest.newBuilder(URI.create("http://localhost:" + instance.getPort() + "/q/dev-mcp"))
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(mapper.writeValueAsString(request)))
                .build();
        try {
            HttpResponse<String> response = http.send(httpRequest, HttpResponse.BodyHandlers.ofString());
            // A status other than 200 becomes an IOException that carries the status and the body;
            // callers report it as not reachable.
            if (response.statusCode() != 200) {
                throw new IOException("HTTP " + response.statusCode() + " " + response.body());
            }
            return mapper.readTree(response.body());
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the interruption is reported as an IOException,
            // which callers already handle.
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted", e);
        }
    }

    /**
     * Waits, for a bounded time, while the project's app is still starting: its first build
     * brings the extension JARs into the local Maven repository.
     */
    private void awaitBuild(Path dir) {
        long deadline = System.currentTimeMillis() + BUILD_WAIT_MILLIS;
        // The instance is looked up once and its status is read again every second; with no
        // instance the method returns at once.
        QuarkusInstance instance = processManager.getInstance(dir.toString());
        // The wait ends when the status leaves "starting", when the deadline passes, or when the
        // thread is interrupted.
        while (instance != null && "starting".equals(instance.getStatus()) && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * The skills of a project by name: the composed skill of each extension it depends on, and its
     * own skills in .agent/skills/, which stand as they are.
     */
    private Map<String, String> projectSkills(Path dir) throws Exception {
        Map<String, String> skills = new TreeMap<>();
        // The project's Quarkus version applies to extension entries that carry no version of
        // their own.
        String version = UpdateTools.quarkusVersion(dir);
        for (String extension : UpdateTools.extensions(dir)) {
            // Each entry is split as groupId:artifactId[:version]. Example:
            // "io.quarkus:quarkus-rest" has only two parts, so the project version is used.
            String[] gav = extension.split(":");
            String skill = composeSkill(gav[0], gav[1], gav.length > 2 ? gav[2] : version);
            if (skill != null) {
                // Skills are keyed by artifactId; the TreeMap keeps the names sorted for the
                // listing.
                skills.put(gav[1], skill);
            }
        }
        Path projectSkills = dir.resolve(".agent").resolve("skills");
        if (Files.isDirectory(projectSkills)) {
            try (Stream<Path> children = Files.list(projectSkills)) {
                // Each subfolder that holds a SKILL.md is one skill named after the folder; put
                // replaces a composed skill of the same name, so the project's file wins.
                for (Path skill : (Iterable<Path>) children.map(child -> child.resolve("SKILL.md")).filter(Files::exists)::iterator) {
                    skills.put(skill.getParent().getFileName().toString(), Files.readString(skill));
                }
            }
        }
        return skills;
    }

    /**
     * The base skill (the local skills folder's SKILL.md, else the extension metadata of the
     * runtime JAR and the skill body of the deployment JAR) with the global customization of
     * ~/.quarkus/skills applied by its mode; null when the extension's JAR isn't there.
     */
    private String composeSkill(String groupId, String artifactId, String version) throws IOException {
        Map<String, String> frontmatter = new LinkedHashMap<>();
        String body = "";
        // The local folder is used only when it is configured and <artifactId>/SKILL.md exists in
        // it.
        Path local = localSkillsDir.map(d -> Paths.get(d, artifactId, "SKILL.md")).filter(Files::exists).orElse(null);
        if (local != null) {
            String skill = Files.readString(local);
            frontmatter.putAll(frontmatter(skill));
            body = body(skill);
        } else {
            // Without a version the JAR paths can't be built, so the extension gets no skill.
            if (version == null) {
                return null;
            }
            // Follows the local Maven repository layout, where dots in the groupId become folders.
            // Example: io.quarkus:quarkus-rest:V resolves to
            // ~/.m2/repository/io/quarkus/quarkus-rest/V/quarkus-rest-V.jar.
            Path repository = Paths.get(System.getProperty("user.home"), ".m2", "repository", groupId.replace('.', '/'));
            String metadata = jarEntry(repository.resolve(artifactId + "/" + version + "/" + artifactId + "-" + version + ".jar"),
                    "META-INF/quarkus-extension.yaml");
            // A runtime JAR without the extension metadata, or a JAR not in the repository, yields
            // no skill.
            if (metadata == null) {
                return null;
            }
            JsonNode yaml = new YAMLMapper().readTree(metadata);
            frontmatter.put("name", artifactId);
            // When the metadata has no description, its name is used in its place.
            frontmatter.put("description", yaml.path("description").asText(yaml.path("name").asText()));
            if (yaml.path("metadata").has("guide")) {
                frontmatter.put("guide", yaml.path("metadata").path("guide").asText());
            }
            if (yaml.path("metadata").has("categories")) {
                List<String> categories = new ArrayList<>();
                yaml.path("metadata").path("categories").forEach(category -> categories.add(category.asText()));
                // The categories array becomes one line; for example, ["web", "core"] becomes
                // "web, core".
                frontmatter.put("categories", String.join(", ", categories));
            }
            String deployment = artifactId + "-deployment";
            String skill = jarEntry(repository.resolve(deployment + "/" + version + "/" + deployment + "-" + version + ".jar"),
                    "META-INF/quarkus-skill.md");
            // The deployment JAR's skill is optional; without it the skill holds only the
            // metadata, with an empty body.
            body = skill != null ? body(skill) : "";
        }
        Path global = globalSkill(artifactId);
        if (Files.exists(global)) {
            String customization = Files.readString(global);
            Map<String, String> custom = frontmatter(customization);
            String customBody = body(customization);
            // override replaces the base body; enhance appends after a blank line. Example: base
            // "A" and custom "B" give "A\n\nB"; the trim makes an empty base give just "B".
            body = "override".equals(custom.get("mode")) ? customBody : (body + "\n\n" + customBody).trim();
            // Only description and categories from the customization replace the base values; name
            // and guide are kept.
            for (String key : List.of("description", "categories")) {
                if (custom.containsKey(key)) {
                    frontmatter.put(key, custom.get(key));
                }
            }
        }
        // Guarantees a name when the local SKILL.md has none.
        frontmatter.putIfAbsent("name", artifactId);
        return render(frontmatter, body);
    }

    private static Path globalSkill(String skillName) {
        return Paths.get(System.getProperty("user.home"), ".quarkus", "skills", skillName, "SKILL.md");
    }

    private static String jarEntry(Path jar, String name) throws IOException {
        if (!Files.exists(jar)) {
            return null;
        }
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            // A missing entry gives null, just like a missing JAR.
            ZipEntry entry = zip.getEntry(name);
            return entry == null ? null : new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The key: value lines between the leading --- lines of a skill file.
     */
    private static Map<String, String> frontmatter(String skill) {
        Map<String, String> values = new LinkedHashMap<>();
        String[] lines = skill.split("\\R");
        // Only a file whose first line is --- has frontmatter; any other file gives an empty map.
        if (lines.length > 0 && lines[0].trim().equals("---")) {
            for (int i = 1; i < lines.length && !lines[i].trim().equals("---"); i++) {
                int colon = lines[i].indexOf(':');
                // colon > 0 skips lines without a key. The split is at the first colon, so "a: b:
                // c" gives key a and value "b: c".
                if (colon > 0) {
                    values.put(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
                }
            }
        }
        return values;
    }

    /**
     * A skill file without its frontmatter.
     */
    private static String body(String skill) {
        // The -1 limit keeps trailing empty lines, so the index arithmetic below sees every line.
        String[] lines = skill.split("\\R", -1);
        int start = 0;
        if (lines.length > 0 && lines[0].trim().equals("---")) {
            start = 1;
            while (start < lines.length && !lines[start].trim().equals("---")) {
                start++;
            }
            // Steps past the closing ---. If no closing line exists, start ends at length + 1, and
            // the Math.min below turns that into an empty body.
            start++;
        }
        return String.join("\n", List.of(lines).subList(Math.min(start, lines.length), lines.length)).trim();
    }

    private static String render(Map<String, String> frontmatter, String body) {
        StringBuilder skill = new StringBuilder("---\n");
        // Writes one key: value line per entry in insertion order, which is why callers put name
        // first.
        frontmatter.forEach((key, value) -> skill.append(key).append(": ").append(value).append('\n'));
        // A blank line separates the closing --- from the body; body() trims it again, so a render
        // followed by body() gives back the same text.
        return skill.append("---\n\n").append(body).append('\n').toString();
    }
}
