/*
 * Assembles the run-time configuration by handing one SmallRyeConfigBuilder to three customizers
 * and then to the fixed-value source builder. All of them add to that same builder instance.
 */
package io.quarkus.runtime.generated;

import io.quarkiverse.mcp.server.stdio.runtime.StdioConfigBuilderCustomizer;
import io.quarkus.runtime.configuration.AbstractConfigBuilder;
import io.quarkus.runtime.configuration.RuntimeConfigBuilder;
import io.smallrye.config.SmallRyeConfigBuilder;
import io.smallrye.config.SmallRyeConfigBuilderCustomizer;

public final class RunTimeConfig extends AbstractConfigBuilder implements SmallRyeConfigBuilderCustomizer {
    @Override
    public void configBuilder(final SmallRyeConfigBuilder builder) {
        // The calls run in this order, and the fixed build-time source is added last.
        withCustomizer(builder, new StdioConfigBuilderCustomizer());
        withCustomizer(builder, new RuntimeConfigBuilder());
        withCustomizer(builder, new RunTimeConfigCustomizer());
        // This goes through withBuilder because the class implements ConfigBuilder rather than
        // SmallRyeConfigBuilderCustomizer.
        withBuilder(builder, new BuildTimeRunTimeFixedConfigSourceBuilder());
    }
}
