/*
 * Supplies one configuration source that holds property values fixed at build time, so they read
 * the same at run time. The static initializer runs once. It fills a map, wraps the map in a
 * DefaultValuesConfigSource with the largest possible ordinal, then wraps that in a
 * DisableableConfigSource and stores the result in the static field. Every call to configBuilder
 * adds that one stored instance to the builder it receives.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.configuration.ConfigBuilder;
import io.quarkus.runtime.configuration.DisableableConfigSource;
import io.smallrye.config.DefaultValuesConfigSource;
import io.smallrye.config.SmallRyeConfigBuilder;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.microprofile.config.spi.ConfigSource;

public final class BuildTimeRunTimeFixedConfigSourceBuilder implements ConfigBuilder {
    /**
     * This field is assigned exactly once, in the static block. Class initialization finishes
     * before any instance exists, so configBuilder never sees it unassigned.
     */
    static final ConfigSource source;

    @Override
    public SmallRyeConfigBuilder configBuilder(final SmallRyeConfigBuilder builder) {
        // No new source is built here. Each builder gets the same shared source object.
        return builder.withSources(source);
    }
    static {
        final Map<String, String> values = new HashMap<>();
        values.put("quarkus.analytics.timeout", "3000");
        values.put("quarkus.application.name", "quarkus-agent-mcp");
        values.put("quarkus.application.ui-header", "{applicationName} (powered by Quarkus)");
        values.put("quarkus.application.version", "1.0.11");
        values.put("quarkus.jackson.accept-case-insensitive-enums", "false");
        values.put("quarkus.jackson.fail-on-empty-beans", "true");
        values.put("quarkus.jackson.fail-on-unknown-properties", "false");
        values.put("quarkus.jackson.timezone", "UTC");
        values.put("quarkus.jackson.write-dates-as-timestamps", "false");
        values.put("quarkus.jackson.write-durations-as-timestamps", "true");
        values.put("quarkus.live-reload.connect-timeout", "30s");
        values.put("quarkus.live-reload.enabled", "true");
        values.put("quarkus.live-reload.instrumentation", "false");
        values.put("quarkus.live-reload.retry-interval", "2s");
        values.put("quarkus.live-reload.retry-max-attempts", "10");
        values.put("quarkus.locales", "en-");
        values.put("quarkus.log.category.*.min-level", "inherit");
        values.put("quarkus.log.decorate-stacktraces", "true");
        values.put("quarkus.log.metrics.enabled", "false");
        values.put("quarkus.log.min-level", "DEBUG");
        values.put("quarkus.mcp.server.support-langchain4j-annotations", "true");
        values.put("quarkus.mcp.server.tools.name-pattern", "^[A-Za-z0-9_.-]{1,128}$");
        values.put("quarkus.virtual-threads.enabled", "true");
        values.put("quarkus.virtual-threads.name-prefix", "quarkus-virtual-thread-");
        values.put("quarkus.virtual-threads.shutdown-check-interval", "5s");
        values.put("quarkus.virtual-threads.shutdown-timeout", "1M");
        // Integer.MAX_VALUE is the largest ordinal, and in MicroProfile Config a higher ordinal
        // wins. So no source with a lower ordinal can override these keys.
        final ConfigSource defaultValuesSource = new DefaultValuesConfigSource(values, "BuildTime RunTime Fixed", Integer.MAX_VALUE);
        source = new DisableableConfigSource(defaultValuesSource);
    }
}
