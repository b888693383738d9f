/*
 * Serves over HTTP on loopback the registry descriptor and platform catalog JSON that a Quarkus
 * registry client fetches from a Maven-style repository, and their .sha1 checksums, and answers
 * 404 to every other path. The catalog is rebuilt from the data file's BOM lines on each request,
 * so edits to the file take effect without a restart.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the Quarkus extension registry, which these machines can't reach. An HTTP server on
 * loopback laid out as the Maven repository that the Quarkus registry client reads: the registry
 * descriptor and the platform catalog, which lists as platform releases the BOMs of a data file
 * (registry-platforms.txt). The client resolves everything else (platform descriptors, BOMs) from
 * Maven Central itself. Point the client at it with ~/.quarkus/config.yaml:
 *
 * <pre>
 * registries:
 *   - stub.registry:
 *       maven:
 *         repository:
 *           url: http://127.0.0.1:PORT/maven
 * </pre>
 *
 * Usage: ExtensionRegistryStub PORT DATA_FILE (PORT 0 takes a free port; the port is printed).
 */
public class ExtensionRegistryStub {

    static final String REGISTRY_ID = "stub.registry";
    /** The registry's artifacts are in the group of its id reversed. */
    static final String GROUP_PATH = "/maven/registry/stub/";
    static final String VERSION = "1.0-SNAPSHOT";

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path data = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", exchange -> handle(exchange, data));
        server.start();
        System.out.println("Extension registry stand-in listening on port " + server.getAddress().getPort());
    }

    private static void handle(HttpExchange exchange, Path data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean checksum = path.endsWith(".json.sha1");
        if (checksum) {
            path = path.substring(0, path.length() - ".sha1".length());
        }
        String body = null;
        if (path.startsWith(GROUP_PATH + "quarkus-registry-descriptor/" + VERSION + "/quarkus-registry-descriptor-" + VERSION)
                && path.endsWith(".json")) {
            body = descriptor("http://" + exchange.getRequestHeaders().getFirst("Host") + "/maven");
        } else if (path.startsWith(GROUP_PATH + "quarkus-platforms/" + VERSION + "/quarkus-platforms-" + VERSION)
                && path.endsWith(".json")) {
            // a classifier names a Quarkus core version: the catalog of the releases on it
            String classifier = path.substring(path.lastIndexOf(VERSION) + VERSION.length(), path.length() - ".json".length());
            body = platforms(data, classifier.startsWith("-") ? classifier.substring(1) : null);
        }
        if (body != null && checksum) {
            body = sha1(body);
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String descriptor(String repositoryUrl) {
        String group = "registry.stub";
        // Unlike the public Quarkus registry, this descriptor disables non-platform extensions, so
        // the client is offered only the platform BOMs.
        return "{\"id\":\"" + REGISTRY_ID + "\","
                + "\"descriptor\":{\"artifact\":\"" + group + ":quarkus-registry-descriptor::json:" + VERSION + "\"},"
                + "\"platforms\":{\"artifact\":\"" + group + ":quarkus-platforms::json:" + VERSION + "\"},"
                + "\"non-platform-extensions\":{\"disabled\":true},"
                + "\"maven\":{\"repository\":{\"id\":\"" + REGISTRY_ID + "\",\"url\":\"" + repositoryUrl + "\"}}}";
    }

    /**
     * One platform whose streams are the major.minor versions of the data file's BOMs, newest
     * first, each holding its releases; only the releases on the given Quarkus version, if any.
     */
    static String platforms(Path data, String quarkusVersion) throws IOException {
        Map<String, List<String[]>> streams = new LinkedHashMap<>();
        List<String[]> boms = new ArrayList<>();
        for (String line : Files.readAllLines(data)) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#") && (quarkusVersion == null || line.endsWith(":" + quarkusVersion))) {
                boms.add(line.split(":"));
            }
        }
        boms.sort(Comparator.comparing((String[] bom) -> versionKey(bom[2])).reversed());
        for (String[] bom : boms) {
            String[] parts = bom[2].split("\\.");
            streams.computeIfAbsent(parts[0] + "." + parts[1], k -> new ArrayList<>()).add(bom);
        }
        StringBuilder json = new StringBuilder("{\"platforms\":[{\"platform-key\":\"io.quarkus.platform\",\"name\":\"Quarkus Platform\",\"streams\":[");
        String streamSeparator = "";
        for (Map.Entry<String, List<String[]>> stream : streams.entrySet()) {
            json.append(streamSeparator).append("{\"id\":\"").append(stream.getKey()).append("\",\"releases\":[");
            String releaseSeparator = "";
            for (String[] bom : stream.getValue()) {
                // Each release takes its own BOM version as its Quarkus core version and lists one
                // member BOM, the one from its data file line.
                json.append(releaseSeparator).append("{\"version\":\"").append(bom[2])
                        .append("\",\"quarkus-core-version\":\"").append(bom[2])
                        .append("\",\"member-boms\":[\"").append(bom[0]).append(':').append(bom[1]).append("::pom:").append(bom[2])
                        .append("\"]}");
                releaseSeparator = ",";
            }
            json.append("]}");
            streamSeparator = ",";
        }
        return json.append("]}]}").toString();
    }

    private static String versionKey(String version) {
        StringBuilder key = new StringBuilder();
        for (String part : version.split("\\.")) {
            key.append(String.format("%08d", Integer.parseInt(part.replaceAll("\\D.*", "0"))));
        }
        return key.toString();
    }
}
