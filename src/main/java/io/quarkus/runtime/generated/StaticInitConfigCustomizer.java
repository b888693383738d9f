/*
 * Customizes a SmallRye config builder for static initialization. It adds fixed default property
 * values, an empty runtime-values map, the converters and prebuilt build-time mapping instances
 * held by SharedConfig, and a properties-location source factory. The static block fills the maps
 * once per class load, after which configBuilder can run on any number of builders, each receiving
 * the same map and converter objects.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.configuration.AbstractConfigBuilder;
import io.smallrye.config.PropertiesLocationConfigSourceFactory;
import io.smallrye.config.SmallRyeConfigBuilder;
import io.smallrye.config.SmallRyeConfigBuilderCustomizer;

import java.util.HashMap;
import java.util.Map;

public final class StaticInitConfigCustomizer extends AbstractConfigBuilder implements SmallRyeConfigBuilderCustomizer {
    /**
     * Raw Map fields built once in the static block and passed unchanged to every builder that
     * configBuilder receives.
     */
    static Map defaults;
    static Map runtimeValues;


    static {
        // With the default 0.75 load factor, a capacity of 15 rounds up to a 16-slot table with a
        // resize threshold of 12, so the 11 entries below fit without resizing.
        defaults = new HashMap<String, String>(15);
        // Quoting a key segment keeps a dotted logger name as a single segment, so
        // io.netty.util.internal.PlatformDependent0 is read as one name and not split at its dots.
        defaults.put("quarkus.log.filter.\"io.netty.util.internal.PlatformDependent0\".target-level", "TRACE");
        defaults.put("quarkus.log.filter.\"io.vertx.core.impl.ContextImpl\".if-starts-with", "You have disabled TCCL checks");
        defaults.put("quarkus.log.filter.\"io.netty.resolver.dns.DnsServerAddressStreamProviders\".target-level", "WARN");
        defaults.put("quarkus.log.console.darken", "0");
        defaults.put("quarkus.log.filter.\"io.netty.resolver.dns.DnsServerAddressStreamProviders\".if-starts-with", "Can not find io.netty.resolver.dns.macos.MacOSDnsServerAddressStreamProvider in the classpath");
        // This comma-separated value lists three prefixes in one string.
        defaults.put("quarkus.log.filter.\"io.netty.util.internal.PlatformDependent0\".if-starts-with", "direct buffer constructor,jdk.internal.misc.Unsafe,sun.misc.Unsafe");
        defaults.put("quarkus.log.filter.\"org.jboss.threads\".if-starts-with", "JBoss Threads version");
        defaults.put("quarkus.mcp.server.connection-idle-timeout", "0");
        // Registered as a default value, so a quarkus.profile given by another source replaces
        // prod.
        defaults.put("quarkus.profile", "prod");
        defaults.put("quarkus.log.category.\"io.vertx.core.impl.ContextImpl\".level", "ERROR");
        defaults.put("quarkus.log.filter.\"io.netty.resolver.HostsFileParser\".if-starts-with", "Failed to load and parse hosts file");

        // Nothing is ever added to this map, so withRuntimeValues always receives an empty map.
        runtimeValues = new HashMap<>(1);

    }

    @Override
    public void configBuilder(final SmallRyeConfigBuilder builder) {
        // Defaults and runtime values are registered before the converters, the source factory and
        // the mapping instances.
        withDefaultValues(builder, defaults);
        withRuntimeValues(builder, runtimeValues);
        // Reading a SharedConfig field triggers that class's static initializer on first use, so
        // the shared converters and mapping instances are already built when they are passed here.
        withConverter(builder, "java.net.InetSocketAddress", 200, SharedConfig.inetSocketAddressConverter);
        withConverter(builder, "java.nio.charset.Charset", 200, SharedConfig.charsetConverter);
        withConverter(builder, "io.smallrye.common.net.CidrAddress", 200, SharedConfig.cidrAddressConverter);
        withConverter(builder, "java.net.InetAddress", 200, SharedConfig.inetAddressConverter);
        withConverter(builder, "java.util.regex.Pattern", 200, SharedConfig.regexConverter);
        withConverter(builder, "java.nio.file.Path", 200, SharedConfig.pathConverter);
        withConverter(builder, "java.time.Duration", 200, SharedConfig.durationConverter);
        withConverter(builder, "io.quarkus.runtime.configuration.MemorySize", 200, SharedConfig.memorySizeConverter);
        withConverter(builder, "java.util.Locale", 200, SharedConfig.localeConverter);
        withConverter(builder, "java.time.ZoneId", 200, SharedConfig.zoneIdConverter);
        withConverter(builder, "java.util.logging.Level", 200, SharedConfig.levelConverter);
        withConverter(builder, "io.quarkus.runtime.logging.InheritableLevel", 200, SharedConfig.inheritableLevelConverter);
        withSource(builder, new PropertiesLocationConfigSourceFactory());
        // The prebuilt instances from SharedConfig are paired with the descriptors they were
        // registered under, so this builder receives the values already mapped there.
        withMappingInstance(builder, SharedConfig.mcpServersBuildTimeConfigClass, SharedConfig.mcpServersBuildTimeMapping);
        withMappingInstance(builder, SharedConfig.virtualThreadsConfigClass, SharedConfig.virtualThreadsMapping);
        withMappingInstance(builder, SharedConfig.applicationConfigClass, SharedConfig.applicationMapping);
        withMappingInstance(builder, SharedConfig.liveReloadConfigClass, SharedConfig.liveReloadMapping);
        withMappingInstance(builder, SharedConfig.localesBuildTimeConfigClass, SharedConfig.localesBuildTimeMapping);
        withMappingInstance(builder, SharedConfig.logBuildTimeConfigClass, SharedConfig.logBuildTimeMapping);
        withMappingInstance(builder, SharedConfig.jacksonBuildTimeConfigClass, SharedConfig.jacksonBuildTimeMapping);
    }

}
