/*
 * Builds a SmallRye configuration that holds seven build-time mappings, and keeps the converters,
 * descriptors and mapping results in static fields for other classes of the package. Java runs
 * static initialization in textual order. The converter and jacksonBuildTimeConfigClass field
 * initializers run first. The static block then creates the remaining ConfigClass descriptors,
 * registers converters and mappings on a fresh builder, builds the config and reads each mapping
 * back. StaticInitConfigCustomizer reads these fields, and its first access initializes this
 * class, so every mapping field is assigned before that read completes.
 */
package io.quarkus.runtime.generated;

import io.quarkiverse.mcp.server.runtime.config.McpServersBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.runtime.ApplicationConfig;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.LocalesBuildTimeConfig;
import io.quarkus.runtime.configuration.AbstractConfigBuilder;
import io.quarkus.runtime.configuration.CharsetConverter;
import io.quarkus.runtime.configuration.CidrAddressConverter;
import io.quarkus.runtime.configuration.DurationConverter;
import io.quarkus.runtime.configuration.InetAddressConverter;
import io.quarkus.runtime.configuration.InetSocketAddressConverter;
import io.quarkus.runtime.configuration.LocaleConverter;
import io.quarkus.runtime.configuration.MemorySizeConverter;
import io.quarkus.runtime.configuration.PathConverter;
import io.quarkus.runtime.configuration.RegexConverter;
import io.quarkus.runtime.configuration.ZoneIdConverter;
import io.quarkus.runtime.logging.InheritableLevelConverter;
import io.quarkus.runtime.logging.LevelConverter;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.virtual.threads.VirtualThreadsConfig;
import io.smallrye.config.ConfigMappings;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.SmallRyeConfigBuilder;

import org.eclipse.microprofile.config.spi.Converter;

/**
 * Every member shown is static, so the class is used through its fields rather than through
 * instances. The static block runs on the first access to any of those fields.
 */
public abstract class SharedConfig extends AbstractConfigBuilder {


    /**
     * Converter instances are raw-typed and shared. The same objects are registered on this
     * builder and again by StaticInitConfigCustomizer, so each listed type converts the same way
     * in both configurations.
     */
    static Converter inetSocketAddressConverter = new InetSocketAddressConverter();
    static Converter charsetConverter = new CharsetConverter();
    static Converter cidrAddressConverter = new CidrAddressConverter();
    static Converter inetAddressConverter = new InetAddressConverter();
    static Converter regexConverter = new RegexConverter();
    static Converter pathConverter = new PathConverter();
    static Converter durationConverter = new DurationConverter();
    static Converter memorySizeConverter = new MemorySizeConverter();
    static Converter localeConverter = new LocaleConverter();
    static Converter zoneIdConverter = new ZoneIdConverter();
    static Converter levelConverter = new LevelConverter();
    static Converter inheritableLevelConverter = new InheritableLevelConverter();
    /**
     * This field is initialized at its declaration, so unlike the other ConfigClass fields it
     * already exists before the static block starts. The block still registers it and reads it
     * back under the same quarkus.jackson prefix.
     */
    static ConfigMappings.ConfigClass jacksonBuildTimeConfigClass = configClass("io.quarkus.jackson.runtime.JacksonBuildTimeConfig", "quarkus.jackson");
    /**
     * These descriptors are assigned in the static block, each pairing a class name with the
     * property prefix its mapping is read under. Only the seven build-time descriptors are passed
     * to withMapping in this class.
     */
    static ConfigMappings.ConfigClass mcpServersRuntimeConfigClass;
    static ConfigMappings.ConfigClass mcpServersBuildTimeConfigClass;
    static ConfigMappings.ConfigClass virtualThreadsConfigClass;
    static ConfigMappings.ConfigClass applicationConfigClass;
    static ConfigMappings.ConfigClass liveReloadConfigClass;
    static ConfigMappings.ConfigClass localesBuildTimeConfigClass;
    static ConfigMappings.ConfigClass logBuildTimeConfigClass;
    static ConfigMappings.ConfigClass mcpStdioRuntimeConfigClass;
    static ConfigMappings.ConfigClass schemaGeneratorJacksonConfigClass;
    static ConfigMappings.ConfigClass jakartaValidationConfigClass;
    static ConfigMappings.ConfigClass swagger2ConfigClass;
    static ConfigMappings.ConfigClass vertxConfigurationClass;
    static ConfigMappings.ConfigClass bannerRuntimeConfigClass;
    static ConfigMappings.ConfigClass configConfigClass;
    static ConfigMappings.ConfigClass launchConfigClass;
    static ConfigMappings.ConfigClass threadPoolConfigClass;
    static ConfigMappings.ConfigClass consoleRuntimeConfigClass;
    static ConfigMappings.ConfigClass initRuntimeConfigClass;
    static ConfigMappings.ConfigClass logRuntimeConfigClass;
    static ConfigMappings.ConfigClass shutdownConfigClass;
    /**
     * These mapping instances are read from the built config and stay null until the last lines of
     * the static block have run. StaticInitConfigCustomizer passes them, paired with their
     * descriptors, to its own builder.
     */
    static McpServersBuildTimeConfig mcpServersBuildTimeMapping;
    static VirtualThreadsConfig virtualThreadsMapping;
    static ApplicationConfig applicationMapping;
    static LiveReloadConfig liveReloadMapping;
    static LocalesBuildTimeConfig localesBuildTimeMapping;
    static LogBuildTimeConfig logBuildTimeMapping;
    static JacksonBuildTimeConfig jacksonBuildTimeMapping;

    static {
        // Class names are given in binary form, with $ separating a nested type from its owner, as
        // in McpServerRuntimeConfig$Tools. The strings must match the compiled names exactly,
        // including after any rename of an interface or its nested groups.
        ensureLoaded("io.quarkus.jackson.runtime.JacksonBuildTimeConfig");
        // Several descriptors share a prefix: quarkus.mcp.server here and for the build-time
        // descriptor, bare quarkus for locales, config and init, and quarkus.log for the
        // build-time and runtime log mappings. The prefix alone therefore does not tell which
        // interface a property belongs to.
        mcpServersRuntimeConfigClass = configClass("io.quarkiverse.mcp.server.runtime.config.McpServersRuntimeConfig", "quarkus.mcp.server");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServersRuntimeConfig");
        // Each nested group of a mapping is named separately, with the owner first and then its
        // nested types, as with FileConfig followed by FileConfig$RotationConfig further down.
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig$ClientLogging");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig$DevMode");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig$Elicitation");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig$Prompts");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig$ResourceTemplates");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig$Resources");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig$Roots");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig$Sampling");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig$ServerInfo");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig$Icon");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig$Tools");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig$StructuredContent");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerRuntimeConfig$TrafficLogging");
        mcpServersBuildTimeConfigClass = configClass("io.quarkiverse.mcp.server.runtime.config.McpServersBuildTimeConfig", "quarkus.mcp.server");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServersBuildTimeConfig");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerBuildTimeConfig");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerBuildTimeConfig$Tools");
        virtualThreadsConfigClass = configClass("io.quarkus.virtual.threads.VirtualThreadsConfig", "quarkus.virtual-threads");
        ensureLoaded("io.quarkus.virtual.threads.VirtualThreadsConfig");
        applicationConfigClass = configClass("io.quarkus.runtime.ApplicationConfig", "quarkus.application");
        ensureLoaded("io.quarkus.runtime.ApplicationConfig");
        liveReloadConfigClass = configClass("io.quarkus.runtime.LiveReloadConfig", "quarkus.live-reload");
        ensureLoaded("io.quarkus.runtime.LiveReloadConfig");
        localesBuildTimeConfigClass = configClass("io.quarkus.runtime.LocalesBuildTimeConfig", "quarkus");
        ensureLoaded("io.quarkus.runtime.LocalesBuildTimeConfig");
        logBuildTimeConfigClass = configClass("io.quarkus.runtime.logging.LogBuildTimeConfig", "quarkus.log");
        ensureLoaded("io.quarkus.runtime.logging.LogBuildTimeConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogBuildTimeConfig$CategoryBuildTimeConfig");
        mcpStdioRuntimeConfigClass = configClass("io.quarkiverse.mcp.server.stdio.runtime.config.McpStdioRuntimeConfig", "quarkus.mcp.server.stdio");
        ensureLoaded("io.quarkiverse.mcp.server.stdio.runtime.config.McpStdioRuntimeConfig");
        schemaGeneratorJacksonConfigClass = configClass("io.quarkiverse.mcp.server.runtime.config.McpServerSchemaGeneratorJacksonRuntimeConfig", "quarkus.mcp.server.schema-generator.jackson");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerSchemaGeneratorJacksonRuntimeConfig");
        jakartaValidationConfigClass = configClass("io.quarkiverse.mcp.server.runtime.config.McpServerSchemaGeneratorJakartaValidationRuntimeConfig", "quarkus.mcp.server.schema-generator.jakarta-validation");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerSchemaGeneratorJakartaValidationRuntimeConfig");
        swagger2ConfigClass = configClass("io.quarkiverse.mcp.server.runtime.config.McpServerSchemaGeneratorSwagger2RuntimeConfig", "quarkus.mcp.server.schema-generator.swagger2");
        ensureLoaded("io.quarkiverse.mcp.server.runtime.config.McpServerSchemaGeneratorSwagger2RuntimeConfig");
        vertxConfigurationClass = configClass("io.quarkus.vertx.core.runtime.config.VertxConfiguration", "quarkus.vertx");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.VertxConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.ClusterConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.EventBusConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.JksConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.PemKeyCertConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.PfxConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.PemTrustCertConfiguration");
        ensureLoaded("io.quarkus.vertx.core.runtime.config.AddressResolverConfiguration");
        bannerRuntimeConfigClass = configClass("io.quarkus.runtime.BannerRuntimeConfig", "quarkus.banner");
        ensureLoaded("io.quarkus.runtime.BannerRuntimeConfig");
        configConfigClass = configClass("io.quarkus.runtime.ConfigConfig", "quarkus");
        ensureLoaded("io.quarkus.runtime.ConfigConfig");
        launchConfigClass = configClass("io.quarkus.runtime.LaunchConfig", "quarkus.launch");
        ensureLoaded("io.quarkus.runtime.LaunchConfig");
        threadPoolConfigClass = configClass("io.quarkus.runtime.ThreadPoolConfig", "quarkus.thread-pool");
        ensureLoaded("io.quarkus.runtime.ThreadPoolConfig");
        consoleRuntimeConfigClass = configClass("io.quarkus.runtime.console.ConsoleRuntimeConfig", "quarkus.console");
        ensureLoaded("io.quarkus.runtime.console.ConsoleRuntimeConfig");
        initRuntimeConfigClass = configClass("io.quarkus.runtime.init.InitRuntimeConfig", "quarkus");
        ensureLoaded("io.quarkus.runtime.init.InitRuntimeConfig");
        logRuntimeConfigClass = configClass("io.quarkus.runtime.logging.LogRuntimeConfig", "quarkus.log");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$CategoryConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$ConsoleConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$AsyncConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$FileConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$FileConfig$RotationConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$CleanupFilterConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$SocketConfig");
        ensureLoaded("io.quarkus.runtime.logging.LogRuntimeConfig$SyslogConfig");
        shutdownConfigClass = configClass("io.quarkus.runtime.shutdown.ShutdownConfig", "quarkus.shutdown");
        ensureLoaded("io.quarkus.runtime.shutdown.ShutdownConfig");

        // The builder and the config it produces are local to this block. After it finishes, only
        // the mapping instances and the static descriptors and converters remain reachable.
        SmallRyeConfigBuilder builder = new SmallRyeConfigBuilder();
        // The shared setup is applied before any converter or mapping, so the registrations that
        // follow are added on top of it.
        withSharedBuilder(builder);
        // Priority 200 is above the MicroProfile Config default of 100, so for each listed type
        // these converters take precedence over any default-priority converter for the same type.
        // The target type is passed as a class-name string.
        withConverter(builder, "java.net.InetSocketAddress", 200, inetSocketAddressConverter);
        withConverter(builder, "java.nio.charset.Charset", 200, charsetConverter);
        withConverter(builder, "io.smallrye.common.net.CidrAddress", 200, cidrAddressConverter);
        withConverter(builder, "java.net.InetAddress", 200, inetAddressConverter);
        withConverter(builder, "java.util.regex.Pattern", 200, regexConverter);
        withConverter(builder, "java.nio.file.Path", 200, pathConverter);
        withConverter(builder, "java.time.Duration", 200, durationConverter);
        withConverter(builder, "io.quarkus.runtime.configuration.MemorySize", 200, memorySizeConverter);
        withConverter(builder, "java.util.Locale", 200, localeConverter);
        withConverter(builder, "java.time.ZoneId", 200, zoneIdConverter);
        withConverter(builder, "java.util.logging.Level", 200, levelConverter);
        withConverter(builder, "io.quarkus.runtime.logging.InheritableLevel", 200, inheritableLevelConverter);
        // Only mappings registered here can be fetched from the built config. Each
        // getConfigMapping call below must use the interface and prefix of a descriptor in this
        // group, for example LocalesBuildTimeConfig with the bare quarkus prefix.
        withMapping(builder, mcpServersBuildTimeConfigClass);
        withMapping(builder, virtualThreadsConfigClass);
        withMapping(builder, applicationConfigClass);
        withMapping(builder, liveReloadConfigClass);
        withMapping(builder, localesBuildTimeConfigClass);
        withMapping(builder, logBuildTimeConfigClass);
        withMapping(builder, jacksonBuildTimeConfigClass);
        // This source builder is added after the converters and mappings and before build(), which
        // is the step that assembles everything registered on the builder into one config.
        withBuilder(builder, new BuildTimeRunTimeFixedConfigSourceBuilder());


        // build() populates the registered mappings, so a required build-time property that is
        // missing or cannot be converted fails here, inside class initialization. The JVM then
        // wraps the failure in ExceptionInInitializerError, and later uses of the class fail with
        // NoClassDefFoundError.
        SmallRyeConfig config = builder.build();
        // Each mapping is read back by the interface and prefix it was registered under. These
        // assignments are the last step of initialization, so other threads touching the class
        // wait until all seven are set.
        mcpServersBuildTimeMapping = config.getConfigMapping(McpServersBuildTimeConfig.class, "quarkus.mcp.server");
        virtualThreadsMapping = config.getConfigMapping(VirtualThreadsConfig.class, "quarkus.virtual-threads");
        applicationMapping = config.getConfigMapping(ApplicationConfig.class, "quarkus.application");
        liveReloadMapping = config.getConfigMapping(LiveReloadConfig.class, "quarkus.live-reload");
        localesBuildTimeMapping = config.getConfigMapping(LocalesBuildTimeConfig.class, "quarkus");
        logBuildTimeMapping = config.getConfigMapping(LogBuildTimeConfig.class, "quarkus.log");
        jacksonBuildTimeMapping = config.getConfigMapping(JacksonBuildTimeConfig.class, "quarkus.jackson");
    }

}
