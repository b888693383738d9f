/*
 * Builds a Markdown upgrade report for a Quarkus project in four stages. First it reads the
 * platform version from pom.xml or gradle.properties. It then asks the extension registry for
 * newer platform releases. Next it generates a fresh reference project with the same coordinates
 * and Quarkus extensions, at the newest release or the current one, and lists the build-file lines
 * that differ. Last, it runs the Quarkus update goal in dry-run mode and keeps the relevant part
 * of its output plus any rewrite patch. Every stage writes its failures into the report rather
 * than failing the tool, except a missing build file or version. Small DOM helpers read POM
 * elements and resolve ${...} properties for the version and extension lookups.
 */
package io.quarkus.agent.mcp;

import io.quarkiverse.mcp.server.Tool;
import io.quarkiverse.mcp.server.ToolArg;
import io.quarkiverse.mcp.server.ToolResponse;
import io.quarkus.devtools.messagewriter.MessageWriter;
import io.quarkus.maven.dependency.ArtifactCoords;
import io.quarkus.registry.ExtensionCatalogResolver;
import io.quarkus.registry.catalog.Platform;
import io.quarkus.registry.catalog.PlatformRelease;
import io.quarkus.registry.catalog.PlatformReleaseVersion;
import io.quarkus.registry.catalog.PlatformStream;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The upgrade report of a Quarkus project: its version, the newer platform releases in the Quarkus
 * extension registry, its build file against a freshly created reference project, and a dry run
 * of the Quarkus update.
 */
@Singleton
public class UpdateTools {

    /**
     * Group 2 is the groupId, group 3 the artifactId and group 4 the optional version, for lines
     * such as implementation("io.quarkus:quarkus-rest") or api 'io.quarkiverse.x:y:1.0'. Any
     * coordinate containing $ fails to match, so interpolated strings are skipped. The
     * configuration name must open the line, so testImplementation lines never match.
     */
    private static final Pattern GRADLE_DEPENDENCY = Pattern.compile(
            "^\\s*(implementation|api|runtimeOnly|compileOnly)\\s*\\(?\\s*[\"']([^:\"'$]+):([^:\"'$]+)(?::([^:\"'$]+))?[\"']",
            Pattern.MULTILINE);

    /**
     * A comma-separated recipe list from configuration, merged after any recipes the caller passes
     * to the tool.
     */
    @Inject
    @ConfigProperty(name = "agent-mcp.update.additional-recipes")
    Optional<String> configuredAdditionalRecipes;

    @Tool(name = "quarkus_update", description = "Check if a Quarkus project is up-to-date and provide an upgrade report. Detects the current version, checks for newer releases, compares build files against reference projects, and runs 'quarkus update --dry-run' (or the equivalent Maven/Gradle plugin goal) to preview migrations. IMPORTANT: For existing Quarkus projects, ALWAYS call this tool (via a subagent if supported) BEFORE starting any development work to ensure the project is on the latest version.", annotations = @Tool.Annotations(title = "quarkus_update", readOnlyHint = true, destructiveHint = false, idempotentHint = true, openWorldHint = true))
    public ToolResponse update(@ToolArg(name = "projectDir", description = "Absolute path to the Quarkus project directory") String projectDir,
            @ToolArg(name = "additionalUpdateRecipes", description = "Additional OpenRewrite recipe artifacts to include in the update, in the format 'groupId:artifactId:version' (e.g. 'org.acme:my-recipes:1.0.0'). Multiple artifacts can be comma-separated.", required = false) String additionalUpdateRecipes) {
        // A project path the helper rejects yields null, and that is reported like a directory
        // without a build file.
        Path dir = LifecycleTools.projectPath(projectDir);
        String buildTool = dir != null ? LifecycleTools.detectBuildTool(dir) : null;
        if (buildTool == null) {
            return ToolResponse.error("No Quarkus build file (pom.xml, build.gradle, build.gradle.kts) in " + projectDir);
        }
        String current = quarkusVersion(dir);
        if (current == null) {
            return ToolResponse.error("No Quarkus platform version found in the build file of " + dir);
        }
        StringBuilder report = new StringBuilder("# Quarkus update report for " + dir + "\n\nCurrent Quarkus version: " + current
                + " (" + buildTool + ")\n\n## Newer releases\n");
        PlatformRelease newest = null;
        try {
            // The list is newest first, so element 0 is the target release for the reference
            // comparison. Any registry failure leaves newest null and only adds a line to the
            // report.
            List<PlatformRelease> newer = newerReleases(current);
            if (newer.isEmpty()) {
                report.append("Up to date: the extension registry lists no platform release newer than ").append(current).append(".\n");
            } else {
                newest = newer.get(0);
                newer.forEach(release -> report.append("- ").append(release.getVersion()).append('\n'));
            }
        } catch (Exception e) {
            report.append("Could not read the platform releases of the Quarkus extension registry: ").append(e.getMessage()).append('\n');
        }
        // With a newer release, the reference is created from that release's first member BOM at
        // its version. Otherwise no BOM is given and the project's current version is used, which
        // still shows drift from a fresh project.
        report.append("\n## Build file compared with a reference project\n").append(newest != null
                ? compareWithReference(dir, buildTool, newest.getMemberBoms().iterator().next(), newest.getVersion().toString())
                : compareWithReference(dir, buildTool, null, current));
        List<String> recipes = new ArrayList<>();
        // The tool argument comes first, then the configured list. Entries are split on commas,
        // trimmed and emptied ones dropped; for example " a:b:1 ,, c:d:2" gives [a:b:1, c:d:2].
        // Duplicates are kept.
        Stream.concat(Stream.ofNullable(additionalUpdateRecipes), configuredAdditionalRecipes.stream())
                .flatMap(list -> Stream.of(list.split(","))).map(String::trim).filter(r -> !r.isEmpty()).forEach(recipes::add);
        report.append("\n## Migration preview\n").append(dryRun(dir, buildTool, String.join(",", recipes)));
        return ToolResponse.success(report.toString());
    }

    /**
     * The platform releases of the registry's catalog newer than the given version, newest first.
     */
    private static List<PlatformRelease> newerReleases(String current) throws Exception {
        PlatformReleaseVersion currentVersion = PlatformReleaseVersion.fromString(current);
        // Reverse order makes iteration newest first. putIfAbsent keeps only the first release
        // seen for a version, so a version listed by several platforms or streams appears once.
        Map<PlatformReleaseVersion, PlatformRelease> newer = new TreeMap<>(Comparator.reverseOrder());
        // Registry progress messages go to standard error rather than standard output.
        ExtensionCatalogResolver resolver = ExtensionCatalogResolver.builder().messageWriter(MessageWriter.info(System.err)).build();
        for (Platform platform : resolver.resolvePlatformCatalog().getPlatforms()) {
            for (PlatformStream stream : platform.getStreams()) {
                for (PlatformRelease release : stream.getReleases()) {
                    // Only strictly newer versions count, so the current version itself is never
                    // listed.
                    if (release.getVersion().compareTo(currentVersion) > 0) {
                        newer.putIfAbsent(release.getVersion(), release);
                    }
                }
            }
        }
        return new ArrayList<>(newer.values());
    }

    /**
     * Creates a project with the same coordinates, extensions and build tool at the given version,
     * as quarkus_create does, and lists the lines where the build files differ.
     */
    private static String compareWithReference(Path dir, String buildTool, ArtifactCoords platformBom, String version) {
        // The project's build file is chosen in the order pom.xml, build.gradle.kts, build.gradle.
        // The same name is then read from the generated reference.
        String buildFile = Files.exists(dir.resolve("pom.xml")) ? "pom.xml"
                : Files.exists(dir.resolve("build.gradle.kts")) ? "build.gradle.kts" : "build.gradle";
        Path work = null;
        try {
            work = Files.createTempDirectory("quarkus-reference-");
            // Only the artifactIds are passed to project creation. For example,
            // io.quarkus:quarkus-rest:3.8.1 becomes quarkus-rest, so the reference picks its
            // versions from the platform.
            List<String> extensions = extensions(dir).stream().map(ga -> ga.split(":")[1]).collect(Collectors.toList());
            Map<String, String> coordinates = coordinates(dir);
            StringBuilder output = new StringBuilder();
            // A .kts build file asks for the Kotlin DSL flavour of Gradle, so the two files are
            // comparable line by line.
            int exit = CreateTools.exec(work, output, CreateTools.createCommand(coordinates.get("groupId"), coordinates.get("artifactId"),
                    String.join(",", extensions), buildFile.endsWith(".kts") ? "gradle-kotlin-dsl" : buildTool, platformBom, version, true));
            if (exit != 0) {
                return "The reference project could not be created (exit code " + exit + "):\n" + CreateTools.tail(output, 20) + "\n";
            }
            // The creation command writes the project into a subdirectory named after the
            // artifactId, inside the temporary directory.
            Path reference = work.resolve(coordinates.get("artifactId")).resolve(buildFile);
            List<String> project = normalizedLines(dir.resolve(buildFile));
            List<String> expected = normalizedLines(reference);
            // The comparison works on sets of trimmed, non-blank lines, so order and repeat counts
            // are ignored. For example, <version>3.8.1</version> in the project against
            // <version>3.15.0</version> in the reference yields "- <version>3.8.1</version>" and
            // "+ <version>3.15.0</version>". contains makes this quadratic in file length.
            List<String> onlyInProject = project.stream().filter(line -> !expected.contains(line)).collect(Collectors.toList());
            List<String> onlyInReference = expected.stream().filter(line -> !project.contains(line)).collect(Collectors.toList());
            StringBuilder diff = new StringBuilder("Reference: a new " + buildTool + " project on Quarkus " + version + " with "
                    + (extensions.isEmpty() ? "no extensions" : String.join(", ", extensions)) + ".\n");
            if (onlyInProject.isEmpty() && onlyInReference.isEmpty()) {
                return diff.append(buildFile).append(" matches the reference project.\n").toString();
            }
            onlyInProject.forEach(line -> diff.append("- ").append(line).append('\n'));
            onlyInReference.forEach(line -> diff.append("+ ").append(line).append('\n'));
            return diff.append("(- only in the project's ").append(buildFile).append(", + only in the reference project's)\n").toString();
        } catch (Exception e) {
            return "The reference project could not be created: " + e.getMessage() + "\n";
        } finally {
            // The temporary tree is removed whatever the outcome. A failed deletion is ignored, so
            // it never hides the result.
            if (work != null) {
                try {
                    CreateTools.deleteTree(work);
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static List<String> normalizedLines(Path file) throws IOException {
        // Trimming removes indentation differences between the two files, and blank lines never
        // show up in the diff.
        return Files.readAllLines(file, StandardCharsets.UTF_8).stream().map(String::trim).filter(line -> !line.isEmpty())
                .collect(Collectors.toList());
    }

    /**
     * quarkus update --dry-run when the Quarkus CLI is on the PATH, else the project's build tool
     * running the Quarkus plugin's update goal in its dry-run mode.
     */
    private static String dryRun(Path dir, String buildTool, String recipes) {
        List<String> command = new ArrayList<>();
        // The CLI is preferred when it is on PATH. Otherwise Gradle runs the quarkusUpdate task
        // and Maven runs quarkus:update in batch mode, and each form spells the recipe option its
        // own way.
        if (onPath("quarkus")) {
            command.addAll(List.of("quarkus", "update", "--dry-run"));
            if (!recipes.isEmpty()) {
                command.add("--additional-update-recipes=" + recipes);
            }
        } else if ("gradle".equals(buildTool)) {
            command.addAll(List.of(LifecycleTools.buildCommand(dir, buildTool), "quarkusUpdate", "--rewriteDryRun"));
            if (!recipes.isEmpty()) {
                command.add("--additionalUpdateRecipes=" + recipes);
            }
        } else {
            command.addAll(List.of(LifecycleTools.buildCommand(dir, buildTool), "-B", "quarkus:update", "-DrewriteDryRun=true"));
            if (!recipes.isEmpty()) {
                command.add("-DadditionalUpdateRecipes=" + recipes);
            }
        }
        StringBuilder output = new StringBuilder();
        Path patch = dir.resolve("target/rewrite/rewrite.patch");
        try {
            // Deletes a patch left by an earlier run, so any patch found afterwards comes from
            // this run.
            Files.deleteIfExists(patch);
            int exit = CreateTools.exec(dir, output, command);
            if (exit != 0) {
                // On a non-zero exit only the last 30 output lines are kept, which is usually
                // where the build tool reports the cause.
                return "`" + String.join(" ", command) + "` failed (exit code " + exit + "):\n" + CreateTools.tail(output, 30) + "\n";
            }
        } catch (IOException e) {
            return "`" + String.join(" ", command) + "` could not run: " + e.getMessage() + "\n";
        }
        StringBuilder summary = new StringBuilder("`" + String.join(" ", command) + "`:\n");
        boolean inGoal = false;
        for (String line : output.toString().split("\\R")) {
            // Strips a Maven log-level prefix; for example, "[INFO] --- quarkus:3.15.1:update
            // (default-cli) @ app ---" becomes "--- quarkus:3.15.1:update ...".
            String text = line.replaceFirst("^\\[(INFO|WARNING|ERROR)\\] ?", "");
            // The |= latches: once a line marks the start of the update goal or task, every later
            // line is a candidate. Lines before it, such as dependency resolution, are never kept.
            inGoal |= text.startsWith("--- quarkus") || text.contains("quarkus update") || text.startsWith("> Task :quarkusUpdate");
            // Also drops download and progress chatter, separator lines made only of dashes,
            // tildes and spaces, and the build footer (BUILD, Total time, Finished at).
            if (inGoal && !text.isBlank() && !text.startsWith("Download") && !text.startsWith("Progress") && !text.matches("[-~ ]+")
                    && !text.startsWith("BUILD") && !text.startsWith("Total time") && !text.startsWith("Finished at")) {
                summary.append(text).append('\n');
            }
        }
        // The rewrite patch is appended only when the run left one at
        // target/rewrite/rewrite.patch. A read failure just leaves it out of the summary.
        if (Files.exists(patch)) {
            try {
                summary.append("\nChanges it would make (").append(dir.relativize(patch)).append("):\n").append(Files.readString(patch));
            } catch (IOException ignored) {
            }
        }
        return summary.toString();
    }

    private static boolean onPath(String command) {
        // Looks in each PATH entry for an executable file named exactly like the command.
        return Stream.of(System.getenv().getOrDefault("PATH", "").split(java.io.File.pathSeparator))
                .anyMatch(dir -> Files.isExecutable(Path.of(dir, command)));
    }

    /**
     * The Quarkus platform version of a project: Maven's platform BOM version (properties resolved),
     * or quarkusPlatformVersion of Gradle's gradle.properties; null when there is none.
     */
    static String quarkusVersion(Path dir) {
        try {
            // Maven takes precedence. A directory with a pom.xml never consults gradle.properties,
            // even when one exists.
            if (Files.exists(dir.resolve("pom.xml"))) {
                Document pom = parse(dir.resolve("pom.xml"));
                Map<String, String> properties = properties(pom);
                // Only the top-level dependencyManagement of this pom is scanned, not profiles or
                // a parent POM. The resolved artifactId must end with quarkus-bom and the scope
                // must be import.
                for (Element dependency : children(pom.getDocumentElement(), "dependencyManagement", "dependencies", "dependency")) {
                    String artifactId = resolve(text(dependency, "artifactId"), properties);
                    if ("import".equals(text(dependency, "scope")) && artifactId != null && artifactId.endsWith("quarkus-bom")) {
                        // The version is resolved against the pom's properties; for example,
                        // ${quarkus.platform.version} with that property set to 3.15.1 gives
                        // "3.15.1". An undefined property comes back unchanged as ${...}.
                        return resolve(text(dependency, "version"), properties);
                    }
                }
                // The fallback when no BOM import matched. It is null when the property is absent.
                return properties.get("quarkus.platform.version");
            }
            Path gradleProperties = dir.resolve("gradle.properties");
            if (Files.exists(gradleProperties)) {
                Properties properties = new Properties();
                try (InputStream in = Files.newInputStream(gradleProperties)) {
                    properties.load(in);
                }
                return properties.getProperty("quarkusPlatformVersion");
            }
        } catch (Exception e) {
            // A malformed POM or unreadable file is treated as having no version, so the tool
            // reports it as such.
            return null;
        }
        return null;
    }

    /**
     * The groupId:artifactId[:version] of the project's Quarkus dependencies (io.quarkus and
     * io.quarkiverse groups) outside the test scope, from its build file.
     */
    static List<String> extensions(Path dir) throws Exception {
        Set<String> result = new LinkedHashSet<>();
        if (Files.exists(dir.resolve("pom.xml"))) {
            Document pom = parse(dir.resolve("pom.xml"));
            Map<String, String> properties = properties(pom);
            // Only the project's direct dependencies are read, not dependencyManagement. Group
            // prefix io.quark matches both io.quarkus and io.quarkiverse.
            for (Element dependency : children(pom.getDocumentElement(), "dependencies", "dependency")) {
                String groupId = resolve(text(dependency, "groupId"), properties);
                String version = resolve(text(dependency, "version"), properties);
                if (groupId != null && groupId.startsWith("io.quark") && !"test".equals(text(dependency, "scope"))) {
                    // The LinkedHashSet drops exact duplicates and keeps file order. The version
                    // part is added only when the dependency declares one.
                    result.add(groupId + ":" + resolve(text(dependency, "artifactId"), properties) + (version != null ? ":" + version : ""));
                }
            }
            return new ArrayList<>(result);
        }
        // Both Gradle files are scanned when both exist. Unlike the Maven branch, scope comes only
        // from the configuration names the pattern accepts.
        for (String name : List.of("build.gradle", "build.gradle.kts")) {
            if (Files.exists(dir.resolve(name))) {
                Matcher matcher = GRADLE_DEPENDENCY.matcher(Files.readString(dir.resolve(name)));
                while (matcher.find()) {
                    if (matcher.group(2).startsWith("io.quark")) {
                        result.add(matcher.group(2) + ":" + matcher.group(3) + (matcher.group(4) != null ? ":" + matcher.group(4) : ""));
                    }
                }
            }
        }
        return new ArrayList<>(result);
    }

    private static Map<String, String> coordinates(Path dir) throws Exception {
        // Defaults are org.acme and the directory's name. Each value found in the build file
        // overrides its default.
        Map<String, String> coordinates = new HashMap<>(Map.of("groupId", "org.acme", "artifactId", dir.getFileName().toString()));
        if (Files.exists(dir.resolve("pom.xml"))) {
            Document pom = parse(dir.resolve("pom.xml"));
            for (String name : List.of("groupId", "artifactId")) {
                // Only the project's own groupId and artifactId elements count. A groupId given
                // only inside <parent> leaves org.acme in place.
                String value = text(pom.getDocumentElement(), name);
                if (value != null) {
                    coordinates.put(name, value);
                }
            }
        } else if (Files.exists(dir.resolve("build.gradle")) || Files.exists(dir.resolve("build.gradle.kts"))) {
            String build = Files.readString(dir.resolve(Files.exists(dir.resolve("build.gradle")) ? "build.gradle" : "build.gradle.kts"));
            // Only a group assignment at the start of a line is recognised; Gradle never changes
            // the artifactId from the directory name.
            Matcher group = Pattern.compile("(?m)^group\\s*=\\s*[\"']([^\"']+)[\"']").matcher(build);
            if (group.find()) {
                coordinates.put("groupId", group.group(1));
            }
        }
        return coordinates;
    }

    private static Document parse(Path pom) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Any document with a DOCTYPE declaration is rejected, so no DTD or entity is loaded. Such
        // a POM throws, and callers treat it as unreadable.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return factory.newDocumentBuilder().parse(pom.toFile());
    }

    private static Map<String, String> properties(Document pom) {
        Map<String, String> properties = new HashMap<>();
        // Reads the direct children of every <properties> block, trimmed. A name that appears
        // again in a later block overwrites the earlier value.
        for (Element element : children(pom.getDocumentElement(), "properties")) {
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element) {
                    properties.put(child.getNodeName(), child.getTextContent().trim());
                }
            }
        }
        // Only the project's own <version> is read, so project.version is absent when the version
        // is inherited from a parent.
        String version = text(pom.getDocumentElement(), "version");
        if (version != null) {
            properties.put("project.version", version);
        }
        return properties;
    }

    /**
     * The elements at the end of a path of child element names.
     */
    private static List<Element> children(Element parent, String... path) {
        // Walks the path one level at a time, collecting every matching child at each level. For
        // example, (project, "dependencies", "dependency") returns all dependency elements under a
        // top-level dependencies. A missing step yields an empty list, and an empty path returns
        // just the parent.
        List<Element> current = List.of(parent);
        for (String name : path) {
            List<Element> next = new ArrayList<>();
            for (Element element : current) {
                for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child instanceof Element && name.equals(child.getNodeName())) {
                        next.add((Element) child);
                    }
                }
            }
            current = next;
        }
        return current;
    }

    private static String text(Element parent, String name) {
        List<Element> found = children(parent, name);
        // The first matching direct child wins, trimmed. Absence gives null, which callers use to
        // mean "not declared".
        return found.isEmpty() ? null : found.get(0).getTextContent().trim();
    }

    private static String resolve(String value, Map<String, String> properties) {
        if (value == null) {
            return null;
        }
        // A single pass. A property value that itself contains ${...} is not expanded again, and
        // unknown names are left as written.
        Matcher matcher = Pattern.compile("\\$\\{([^}]+)}").matcher(value);
        StringBuilder resolved = new StringBuilder();
        while (matcher.find()) {
            // quoteReplacement makes any $ or backslash in a property value literal instead of a
            // group reference.
            matcher.appendReplacement(resolved, Matcher.quoteReplacement(properties.getOrDefault(matcher.group(1), matcher.group())));
        }
        return matcher.appendTail(resolved).toString();
    }
}
