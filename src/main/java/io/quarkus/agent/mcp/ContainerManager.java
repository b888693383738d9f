/*
 * Keeps one started Testcontainers PostgreSQL container per image-tag alias in a concurrent map. A
 * separate set records the aliases whose own image failed to start; the default tag's container
 * serves them. ensureRunning is the only writer and is synchronized, so at most one container per
 * alias is started. Host and port lookups go through container(), which sends a fallback alias to
 * the default container. The default container can be started early on a daemon thread, which
 * reports its outcome through two volatile fields. On shutdown only the references are dropped,
 * because the containers are created with reuse on.
 */
package io.quarkus.agent.mcp;

import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;
import org.testcontainers.containers.GenericContainer;
import org.testcontainers.containers.wait.strategy.Wait;
import org.testcontainers.utility.DockerImageName;

/**
 * Runs the documentation database images (PostgreSQL with pgvector and the embedded Quarkus
 * documentation) with Testcontainers, one reusable container per alias: the default image tag,
 * and one per Quarkus version that a project asks for.
 */
@ApplicationScoped
public class ContainerManager {

    private static final Logger LOG = Logger.getLogger(ContainerManager.class);

    @Inject
    @ConfigProperty(name = "agent-mcp.doc-search.image-tag", defaultValue = "latest")
    String defaultImageTag;

    @Inject
    @ConfigProperty(name = "agent-mcp.doc-search.image-prefix", defaultValue = "ghcr.io/quarkusio/chappie-ingestion-quarkus")
    String imagePrefix;

    @Inject
    @ConfigProperty(name = "agent-mcp.doc-search.pg-database", defaultValue = "quarkus")
    String pgDatabase;

    @Inject
    @ConfigProperty(name = "agent-mcp.doc-search.pg-password", defaultValue = "quarkus")
    String pgPassword;

    @Inject
    @ConfigProperty(name = "agent-mcp.doc-search.pg-user", defaultValue = "quarkus")
    String pgUser;

    /**
     * Maps each alias to its started container; an alias is put here only after start() has
     * returned.
     */
    private final Map<String, GenericContainer<?>> containers = new ConcurrentHashMap<>();
    /**
     * Aliases whose own image failed to start; they never get an entry in containers.
     */
    private final Set<String> fallbacks = ConcurrentHashMap.newKeySet();
    /**
     * Set to true in a finally block, so it becomes true on success and on failure alike;
     * defaultWarmupError or isDefaultReady tells which happened.
     */
    private volatile boolean defaultWarmupDone;
    private volatile String defaultWarmupError;

    /**
     * Starts the default container on a background thread.
     */
    public void warmUpDefaultAsync() {
        Thread warmup = new Thread(() -> {
            try {
                ensureRunning(defaultImageTag);
            } catch (RuntimeException e) {
                LOG.warnf("The documentation database %s:%s did not start: %s", imagePrefix, defaultImageTag, e.getMessage());
                defaultWarmupError = e.getMessage();
            } finally {
                defaultWarmupDone = true;
            }
        }, "doc-search-warmup");
        // As a daemon thread, the warm-up does not keep the JVM alive if the server exits during a
        // slow start.
        warmup.setDaemon(true);
        warmup.start();
    }

    public boolean isDefaultWarmupDone() {
        return defaultWarmupDone;
    }

    public boolean isDefaultReady() {
        GenericContainer<?> container = containers.get(defaultImageTag);
        return container != null && container.isRunning();
    }

    public String getDefaultWarmupError() {
        return defaultWarmupError;
    }

    /**
     * Starts the alias's container unless it runs. When a version's image can't be had, the
     * default container serves that alias instead.
     */
    public synchronized void ensureRunning(String alias) {
        // An alias in either collection has already been handled, so repeated calls start nothing.
        if (containers.containsKey(alias) || fallbacks.contains(alias)) {
            return;
        }
        GenericContainer<?> container = new GenericContainer<>(DockerImageName.parse(imagePrefix + ":" + alias))
                .withEnv("POSTGRES_USER", pgUser)
                .withEnv("POSTGRES_PASSWORD", pgPassword)
                .withEnv("POSTGRES_DB", pgDatabase)
                .withExposedPorts(5432)
                .withReuse(true)
                .waitingFor(Wait.forLogMessage(".*database system is ready to accept connections.*\\s", 2)
                        .withStartupTimeout(Duration.ofMinutes(5)));
        try {
            container.start();
            containers.put(alias, container);
        } catch (RuntimeException e) {
            // If the default tag itself fails there is nothing to fall back to, so the exception
            // propagates; the warm-up thread stores its message as the error.
            if (alias.equals(defaultImageTag)) {
                throw e;
            }
            LOG.infof("No documentation image %s:%s (%s), using the default one", imagePrefix, alias, e.getMessage());
            // This is a reentrant call on the same monitor. If the default also fails, its
            // exception escapes before the alias is recorded, so a later call tries the alias's
            // own image again.
            ensureRunning(defaultImageTag);
            fallbacks.add(alias);
        }
    }

    public boolean isUsingFallback(String alias) {
        return fallbacks.contains(alias);
    }

    public String getHost(String alias) {
        return container(alias).getHost();
    }

    public int getMappedPort(String alias) {
        return container(alias).getMappedPort(5432);
    }

    /**
     * Drops the references; the reused containers keep running for the next start.
     */
    @PreDestroy
    public void releaseContainerReferences() {
        containers.clear();
        fallbacks.clear();
    }

    private GenericContainer<?> container(String alias) {
        // For an alias recorded as a fallback, the lookup uses the default tag's entry instead of
        // its own.
        GenericContainer<?> container = containers.get(fallbacks.contains(alias) ? defaultImageTag : alias);
        if (container == null) {
            throw new IllegalStateException("The documentation database " + alias + " is not running");
        }
        return container;
    }
}
