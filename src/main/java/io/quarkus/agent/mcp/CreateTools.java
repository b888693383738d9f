/*
 * Creates a project by running the Maven create goal in a hidden scratch directory beside the
 * target, moves the generated folder into place, optionally removes the wrapper files, and then
 * starts dev mode through QuarkusProcessManager. Because the goal runs in a scratch directory, a
 * failed goal leaves the target untouched, and the scratch directory is deleted in every case.
 * Creation problems and dev-mode start problems produce different errors: in the second case the
 * project already exists on disk. The static helpers createCommand, exec, tail and deleteTree are
 * package-visible, and AppLogTools reuses tail.
 */
package io.quarkus.agent.mcp;

import io.quarkiverse.mcp.server.Tool;
import io.quarkiverse.mcp.server.ToolArg;
import io.quarkiverse.mcp.server.ToolResponse;

import io.quarkus.maven.dependency.ArtifactCoords;

import jakarta.inject.Inject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * Creates Quarkus projects with the create goal of the Quarkus Maven plugin and starts them in
 * dev mode.
 */
public class CreateTools {

    /**
     * The create goal of the Quarkus release this server is built on. Without a platform version
     * it takes the latest release from the Quarkus extension registry, or its own platform where
     * no registry answers. It needs Maven 3.9 or newer as mvn.
     */
    static final String CREATE_GOAL = "io.quarkus:quarkus-maven-plugin:3.33.2:create";

    @Inject
    QuarkusProcessManager processManager;

    @Tool(name = "quarkus_create", description = "Create a new Quarkus application and auto-start it in dev mode. RULES: 1) NEVER implement features manually when a Quarkus extension exists -- always search for and add the right extension first. 2) BEFORE creating the app or writing ANY code, use quarkus_searchTools query='extension' and quarkus_searchDocs to discover ALL extensions that can fulfill each requested capability. Present the full list of matching extensions to the user with a recommended default and WAIT for the user to choose. NEVER silently pick one. 3) Use quarkus_skills for each chosen extension BEFORE writing any code -- this is mandatory, not optional. 4) ALWAYS write tests for every feature if it makes sense and unless the user explicitly requested you not to. 5) Keep README.md updated with app description, features, endpoints, and Quarkus guide links after every change.")
    public ToolResponse create(@ToolArg(name = "outputDir", description = "Absolute path to the directory where the project will be created. By default, a subdirectory named after the artifactId will be created inside this directory. If the directory name matches the artifactId and the directory is empty, the project is created directly in this directory instead.") String outputDir,
            @ToolArg(name = "groupId", description = "The Maven groupId for the project (e.g. 'com.example')", required = false) String groupId,
            @ToolArg(name = "artifactId", description = "The Maven artifactId for the project (e.g. 'my-app').", required = false) String artifactId,
            @ToolArg(name = "extensions", description = "Comma-separated list of Quarkus extensions to include (e.g. 'rest-jackson,hibernate-orm-panache,jdbc-postgresql')", required = false) String extensions,
            @ToolArg(name = "buildTool", description = "Build tool to use: 'maven' or 'gradle' (default: maven)", required = false) String buildTool,
            @ToolArg(name = "quarkusVersion", description = "Quarkus platform version to use (e.g. '3.21.2', '999-SNAPSHOT'). If omitted, uses the latest release.", required = false) String quarkusVersion,
            @ToolArg(name = "createInCurrentDir", description = "If true, create the project directly in outputDir instead of a subdirectory. Set to true when the user asks to create the project 'here', 'in the current directory', or 'in this directory'. If omitted, auto-detects: when the outputDir name matches the artifactId and the directory is empty, the project is created in-place.", required = false) Boolean createInCurrentDir,
            @ToolArg(name = "noCode", description = "Whether to skip starter code from extension codestarts. If not specified, ask the user before creating the project. Some extensions provide useful starter code tailored to the extension; others only generate a basic hello world.") boolean noCode,
            @ToolArg(name = "noWrapper", description = "Whether to skip generating the Maven/Gradle wrapper scripts. If not specified, ask the user before creating the project.") boolean noWrapper,
            @ToolArg(name = "httpPort", description = "HTTP port for the Quarkus application when it auto-starts in dev mode (e.g. 8081). If omitted, defaults to 8080. When 8080 is already in use, an available port is assigned automatically.", required = false) Integer httpPort) {
        // A null or relative outputDir is rejected before any file is touched.
        if (outputDir == null || !Paths.get(outputDir).isAbsolute()) {
            return ToolResponse.error("outputDir must be an absolute path: " + outputDir);
        }
        // A missing or blank artifactId becomes code-with-quarkus, which is also the name of the
        // folder the goal generates.
        String artifact = artifactId != null && !artifactId.isBlank() ? artifactId.trim() : "code-with-quarkus";
        // The build tool is trimmed and lowercased, so " Gradle " is accepted as gradle.
        String tool = buildTool != null && !buildTool.isBlank() ? buildTool.trim().toLowerCase() : "maven";
        if (!"maven".equals(tool) && !"gradle".equals(tool)) {
            return ToolResponse.error("buildTool must be 'maven' or 'gradle', not '" + buildTool + "'");
        }
        Path out = Paths.get(outputDir).normalize();
        // An explicit flag always wins. Otherwise the project goes in place only when the folder's
        // name equals the artifact and isEmpty holds, which also counts a missing folder as empty.
        // Example: outputDir /work/my-app with artifact my-app gives /work/my-app if that folder
        // is empty, and /work/my-app/my-app if it is not.
        boolean inPlace = createInCurrentDir != null ? createInCurrentDir
                : out.getFileName() != null && out.getFileName().toString().equals(artifact) && isEmpty(out);
        Path target = inPlace ? out : out.resolve(artifact);
        // Only a folder in which detectBuildTool finds a build is refused; other existing content
        // is allowed, and moveContents merges into it.
        if (Files.isDirectory(target) && LifecycleTools.detectBuildTool(target) != null) {
            return ToolResponse.error(target + " already holds a project. Use quarkus_start to run it.");
        }
        try {
            Files.createDirectories(target.getParent());
            // The scratch directory sits in the target's parent directory, and its name starts
            // with a dot, which hides it on Unix-like systems.
            Path work = Files.createTempDirectory(target.getParent(), ".quarkus-create-");
            try {
                StringBuilder output = new StringBuilder();
                // Passing null as the platform BOM lets the goal use its own BOM's coordinates
                // with the requested version.
                int exit = exec(work, output, createCommand(groupId, artifact, extensions, tool, null, quarkusVersion, noCode));
                if (exit != 0) {
                    // Only the last 40 lines of the Maven output are returned, which is usually
                    // where the failure is reported.
                    return ToolResponse.error("The Quarkus create goal failed (exit code " + exit + "):\n" + tail(output, 40));
                }
                // The goal writes into work/<artifact>; moveContents either renames that folder to
                // the target or moves its children into an existing target.
                moveContents(work.resolve(artifact), target);
            } finally {
                // This runs on success and on failure; after a successful move, only the empty
                // scratch folder is left to delete.
                deleteTree(work);
            }
            if (noWrapper) {
                // Both the Maven and the Gradle wrapper paths are listed; deleteTree skips the
                // ones that don't exist.
                for (String wrapper : List.of("mvnw", "mvnw.cmd", ".mvn/wrapper", "gradlew", "gradlew.bat", "gradle/wrapper")) {
                    deleteTree(target.resolve(wrapper));
                }
            }
        } catch (IOException e) {
            return ToolResponse.error("Failed to create the project in " + target + ": " + e.getMessage());
        }
        try {
            // start returns the port actually used, which can differ from httpPort when 8080 is
            // taken.
            Integer port = processManager.start(target.toString(), LifecycleTools.runCommand(target, tool), httpPort);
            return ToolResponse.success("Created the Quarkus project " + target + " (build tool: " + tool + ") and started it in dev mode on port "
                    + port + ". Status: starting. Use quarkus_status to see when it is running.");
        } catch (RuntimeException e) {
            return ToolResponse.error("Created the Quarkus project " + target + " (build tool: " + tool + "), but dev mode failed to start: "
                    + e.getMessage());
        }
    }

    /**
     * The create goal's command line: it generates the project in a folder named after the
     * artifactId inside its working directory. Without a platform BOM, the goal takes the
     * platform version with its own BOM's groupId and artifactId.
     */
    static List<String> createCommand(String groupId, String artifactId, String extensions, String buildTool,
            ArtifactCoords platformBom, String quarkusVersion, boolean noCode) {
        // mvn is looked up on the PATH; -B runs Maven in batch mode, so it never stops to wait for
        // input.
        List<String> command = new ArrayList<>(List.of("mvn", "-B", CREATE_GOAL, "-DprojectArtifactId=" + artifactId,
                "-DbuildTool=" + buildTool));
        if (groupId != null && !groupId.isBlank()) {
            command.add("-DprojectGroupId=" + groupId.trim());
        }
        if (extensions != null && !extensions.isBlank()) {
            // All spaces are removed, so "rest, jackson" becomes "rest,jackson".
            command.add("-Dextensions=" + extensions.replace(" ", ""));
        }
        if (platformBom != null) {
            command.add("-DplatformGroupId=" + platformBom.getGroupId());
            command.add("-DplatformArtifactId=" + platformBom.getArtifactId());
        }
        if (quarkusVersion != null && !quarkusVersion.isBlank()) {
            command.add("-DplatformVersion=" + quarkusVersion.trim());
        }
        if (noCode) {
            // The property is passed without a value.
            command.add("-DnoCode");
        }
        return command;
    }

    /**
     * Runs a command in a directory, appends its output (stdout and stderr) and returns its exit
     * code.
     */
    static int exec(Path dir, StringBuilder output, List<String> command) throws IOException {
        // Merging stderr into stdout lets a single read drain all output, so the child never
        // blocks on a second pipe that nobody reads.
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing the child's input means a prompt in the child reads end of input instead of
        // waiting forever.
        process.getOutputStream().close();
        // The output is read to its end before waitFor, so a child that writes a lot can't fill
        // the pipe and stall while this thread waits.
        output.append(new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        try {
            return process.waitFor();
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the child is killed; the interruption is then
            // reported as an IOException, the one exception callers already handle.
            Thread.currentThread().interrupt();
            process.destroyForcibly();
            throw new IOException("Interrupted while running " + command, e);
        }
    }

    static String tail(CharSequence output, int lines) {
        String[] all = output.toString().split("\\R");
        return String.join("\n", List.of(all).subList(Math.max(0, all.length - lines), all.length));
    }

    private static boolean isEmpty(Path dir) {
        if (!Files.isDirectory(dir)) {
            // A missing path counts as empty; a path that is a regular file does not.
            return !Files.exists(dir);
        }
        try (Stream<Path> children = Files.list(dir)) {
            return children.findAny().isEmpty();
        } catch (IOException e) {
            // A folder that can't be listed counts as not empty, so the project goes into a
            // subfolder.
            return false;
        }
    }

    private static void moveContents(Path from, Path to) throws IOException {
        // When the target is missing, the whole generated folder is renamed. Otherwise each child
        // is moved in, and Files.move without options throws if the target already has an entry of
        // the same name.
        if (!Files.exists(to)) {
            Files.move(from, to);
            return;
        }
        try (Stream<Path> children = Files.list(from)) {
            for (Path child : (Iterable<Path>) children::iterator) {
                Files.move(child, to.resolve(child.getFileName()));
            }
        }
    }

    static void deleteTree(Path path) throws IOException {
        if (!Files.exists(path)) {
            return;
        }
        try (Stream<Path> paths = Files.walk(path)) {
            // Reverse path order puts every entry before its parent directory, so each directory
            // is already empty when it is deleted.
            for (Path p : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(p);
            }
        }
    }
}
