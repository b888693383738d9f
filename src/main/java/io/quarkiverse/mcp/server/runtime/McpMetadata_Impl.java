/*
 * Implements McpMetadata with fixed answers. It declares no prompts, prompt completions,
 * resources, resource templates, resource template completions or notifications, and exactly 22
 * tools, all of kind Feature.TOOL. tools() calls meta$1 through meta$22 in numeric order. Each of
 * those builds one FeatureMetadata from an argument list, optional tool annotations, a
 * FeatureMethodInfo holding the name and description text, a new invoker, the WORKER_THREAD
 * execution model and the shared ToUni result mapper. The class keeps no fields, so every method
 * returns newly built objects and the methods can be called in any order, any number of times.
 */
package io.quarkiverse.mcp.server.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * No fields and no explicit constructor are declared, so instances are created through the
 * implicit no-argument constructor and all instances behave the same way.
 */
public class McpMetadata_Impl implements McpMetadata {

    /**
     * The four is...ManagerUsed methods return constant literals. They do not inspect the lists
     * that the other methods build, so they cannot drift out of step on their own; each one has to
     * be edited by hand.
     */
    @Override
    public boolean isResourceManagerUsed() {
        return false;
    }

    @Override
    public boolean isResourceTemplateManagerUsed() {
        return false;
    }

    /**
     * With prompts() and promptCompletions() both returning empty lists, false here is consistent
     * with no prompt being declared by this metadata.
     */
    @Override
    public boolean isPromptManagerUsed() {
        return false;
    }

    /**
     * This returns false even though tools() produces 22 entries. The value is a literal and is
     * not derived from the tool list, so adding or removing tools never changes it.
     */
    @Override
    public boolean isToolManagerUsed() {
        return false;
    }

    /**
     * Each call returns a new empty ArrayList instead of a shared constant, so a caller that adds
     * to the list changes nothing seen by later callers. The return type is a raw List, so the
     * compiler checks no element type for any of the list-returning methods here.
     */
    @Override
    public java.util.List prompts() {
        return new ArrayList<>();
    }

    /**
     * No prompts exist, so there is nothing to complete. The list is again created fresh per call
     * and is mutable, unlike the Map.of and List.of values used inside the meta$N methods.
     */
    @Override
    public java.util.List promptCompletions() {
        return new ArrayList<>();
    }

    /**
     * Builds the quarkus_agent_log entry. All meta$N methods follow the same steps: collect the
     * arguments, optional annotations, empty meta and guardrails, bind to the "<default>"
     * server, then wrap the method info, invoker, execution model and result mapper in one
     * FeatureMetadata. Each call creates a new invoker object, and nothing is cached.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$1() {
        // This is a mutable ArrayList because arguments are appended one at a time. meta$2, meta$3
        // and meta$10 leave it empty, which is how a tool with no parameters is described; an
        // empty list is passed on rather than null.
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> agentLogToolarguments = new ArrayList<>();
        // lines is typed as the boxed Integer and its required flag is false, so an omitted value
        // can arrive as null. The slot after Integer.class is null, so no default is recorded here
        // and the 100 exists only as description text. The same text with 100 appears in meta$4;
        // meta$11 says 50.
        agentLogToolarguments.add(new FeatureArgument("lines", null, "Number of recent lines to return (default: 100)", false,
                Integer.class, null, FeatureArgument.Provider.PARAMS));
        // The first constructor argument repeats the tool name, and the four flags are true,
        // false, true, false. The same combination is used by quarkus_app_log, quarkus_list,
        // quarkus_skills and quarkus_status. In the 9 tools whose annotations variable is null,
        // such as the log enable and disable tools, no annotation object is passed at all.
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations agentLogToolAnnnotations = new io.quarkiverse.mcp.server.ToolManager.ToolAnnotations(
                "quarkus_agent_log", true, false, true, false);
        // Content annotations are null in every meta$N method, so no tool declared here supplies
        // content annotations through this metadata.
        io.quarkiverse.mcp.server.Content.Annotations agentLogToolContentAnnnotations = null;
        // Map.of() and List.of() give immutable empty collections, so meta and the two guardrail
        // lists cannot be extended after construction.
        java.util.Map<String, String> agentLogToolMetaForFeature = Map.of();
        java.util.List<Class<?>> agentLogToolInputGuardrails = List.of();

        java.util.List<Class<?>> agentLogToolOutputGuardrails = List.of();

        // No icons provider is declared for this tool.
        Class<? extends io.quarkiverse.mcp.server.IconsProvider> agentLogToolIconsProvider = null;
        // Binds the tool to the "<default>" server only. It must be a name returned by
        // serverNames(), or the tool belongs to no declared server.
        String agentLogToolServerName = "<default>";
        // The first string is the name clients use to call the tool, and the long string is its
        // description. The description names a log path and a config key that nothing here checks,
        // so if the logging code moves the file, this text has to be edited by hand. The class
        // name is a plain string rather than a Class reference, so the compiler does not catch a
        // rename of that class.
        FeatureMethodInfo agentLogToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_agent_log", null,
                "Read the Quarkus Agent MCP server's own log file. Returns the most recent lines from ~/.quarkus/agent-mcp/agent-mcp.log. The log file exists if file logging was enabled via agent-mcp.log.enabled=true or by calling quarkus_agent_log_enable.",
                null, null, -1, agentLogToolarguments, "io.quarkus.agent.mcp.AgentLogTools", agentLogToolAnnnotations,
                agentLogToolContentAnnnotations, agentLogToolServerName, null, null, null, agentLogToolMetaForFeature,
                agentLogToolInputGuardrails, agentLogToolOutputGuardrails, agentLogToolIconsProvider);

        // The invoker is referenced by type and constructed with new, so removing or renaming that
        // class breaks compilation of this file. That is the compile-time link the class-name
        // string in FeatureMethodInfo lacks, and the two have to be kept in step manually.
        jakarta.enterprise.invoke.Invoker agentLogToolinvoker = new io.quarkus.agent.mcp.AgentLogTools_readLog_LazyInvoker_dm00anHdLnSeO1GkyNBRhsuDNKg();
        // Every meta$N method passes this same WORKER_THREAD constant. tools() takes whatever each
        // method returns, so changing the execution model of one tool means editing only that
        // tool's method.
        io.quarkiverse.mcp.server.ExecutionModel agentLogToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        // One shared INSTANCE is reused by every tool, unlike the invoker, which is constructed
        // anew on each call. The variable is a raw Function, so no input or output type is checked
        // when it is handed to FeatureMetadata.
        Function agentLogToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        // Feature.TOOL is passed in all 22 methods, which matches tools() being the only caller of
        // meta$N shown. The diamond constructor is assigned to the raw FeatureMetadata type, so
        // its type parameter is not checked from here on.
        io.quarkiverse.mcp.server.runtime.FeatureMetadata agentLogToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, agentLogToolnewFeatureMethodInfo, agentLogToolinvoker,
                agentLogToolexecutionModel, agentLogToolresultTransformer);
        return agentLogToolmetadata;
    }

    /**
     * Builds the quarkus_agent_log_disable entry. It takes no arguments and has null tool
     * annotations, and it carries the same AgentLogTools class-name string as meta$1 and meta$3,
     * so all three agent-log tools name one declaring class.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$2() {
        // Nothing is added: disabling the agent log is not scoped to a project. meta$5, which
        // disables an application log, needs a projectDir instead.
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> agentLogDisableToolarguments = new ArrayList<>();

        // Of the three agent-log tools, only quarkus_agent_log in meta$1 passes a ToolAnnotations
        // object; this one and the enable tool pass null.
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations agentLogDisableToolAnnnotations = null;
        io.quarkiverse.mcp.server.Content.Annotations agentLogDisableToolContentAnnnotations = null;
        java.util.Map<String, String> agentLogDisableToolMetaForFeature = Map.of();
        java.util.List<Class<?>> agentLogDisableToolInputGuardrails = List.of();

        java.util.List<Class<?>> agentLogDisableToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> agentLogDisableToolIconsProvider = null;
        String agentLogDisableToolServerName = "<default>";
        // The description says the log file is kept on disk after disabling. Nothing in this
        // metadata enforces that, so the text holds only as long as the declaring class behaves
        // that way.
        FeatureMethodInfo agentLogDisableToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_agent_log_disable", null,
                "Disable file logging for the Quarkus Agent MCP server. The log file is preserved on disk for later inspection.",
                null, null, -1, agentLogDisableToolarguments, "io.quarkus.agent.mcp.AgentLogTools", agentLogDisableToolAnnnotations,
                agentLogDisableToolContentAnnnotations, agentLogDisableToolServerName, null, null, null,
                agentLogDisableToolMetaForFeature, agentLogDisableToolInputGuardrails, agentLogDisableToolOutputGuardrails,
                agentLogDisableToolIconsProvider);

        jakarta.enterprise.invoke.Invoker agentLogDisableToolinvoker = new io.quarkus.agent.mcp.AgentLogTools_disableLogging_LazyInvoker_I4h_7LgiYLQazdPGgztevToVgas();
        io.quarkiverse.mcp.server.ExecutionModel agentLogDisableToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function agentLogDisableToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata agentLogDisableToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, agentLogDisableToolnewFeatureMethodInfo, agentLogDisableToolinvoker,
                agentLogDisableToolexecutionModel, agentLogDisableToolresultTransformer);
        return agentLogDisableToolmetadata;
    }

    /**
     * Builds the quarkus_agent_log_enable entry. Like meta$2, it has an empty argument list and
     * null annotations, so enable and disable are described in the same shape and differ only in
     * name, description and invoker.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$3() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> agentLogEnableToolarguments = new ArrayList<>();

        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations agentLogEnableToolAnnnotations = null;
        io.quarkiverse.mcp.server.Content.Annotations agentLogEnableToolContentAnnnotations = null;
        java.util.Map<String, String> agentLogEnableToolMetaForFeature = Map.of();
        java.util.List<Class<?>> agentLogEnableToolInputGuardrails = List.of();

        java.util.List<Class<?>> agentLogEnableToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> agentLogEnableToolIconsProvider = null;
        String agentLogEnableToolServerName = "<default>";
        // This description names the same agent log path as the quarkus_agent_log description in
        // meta$1. Both strings must change together if the location changes, because neither is
        // derived from the other.
        FeatureMethodInfo agentLogEnableToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_agent_log_enable", null,
                "Enable file logging for the Quarkus Agent MCP server. Use this when running in stdio mode to capture log output that would otherwise be invisible. Logs are written to ~/.quarkus/agent-mcp/agent-mcp.log.",
                null, null, -1, agentLogEnableToolarguments, "io.quarkus.agent.mcp.AgentLogTools", agentLogEnableToolAnnnotations,
                agentLogEnableToolContentAnnnotations, agentLogEnableToolServerName, null, null, null,
                agentLogEnableToolMetaForFeature, agentLogEnableToolInputGuardrails, agentLogEnableToolOutputGuardrails,
                agentLogEnableToolIconsProvider);

        // This invoker is distinct from the ones in meta$1 and meta$2, even though all three tools
        // share the AgentLogTools class-name string. Each tool name maps to its own invoker type.
        jakarta.enterprise.invoke.Invoker agentLogEnableToolinvoker = new io.quarkus.agent.mcp.AgentLogTools_enableLogging_LazyInvoker_Sq3uXD34F2F5qmH2tASRMCtjmXA();
        io.quarkiverse.mcp.server.ExecutionModel agentLogEnableToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function agentLogEnableToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata agentLogEnableToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, agentLogEnableToolnewFeatureMethodInfo, agentLogEnableToolinvoker,
                agentLogEnableToolexecutionModel, agentLogEnableToolresultTransformer);
        return agentLogEnableToolmetadata;
    }

    /**
     * Builds the quarkus_app_log entry. It has two arguments, a required projectDir and an
     * optional lines, and the same annotation flags as quarkus_agent_log. The app-log family in
     * meta$4 to meta$6 mirrors the agent-log family in meta$1 to meta$3, but every app-log tool
     * takes a projectDir.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$4() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> appLogToolarguments = new ArrayList<>();
        // projectDir is a required String. Exactly this description text appears in 16 tools, and
        // meta$15 declares projectDir with other text and as optional. Because the text is
        // repeated rather than shared, a wording change has to be made in every copy.
        appLogToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory", true,
                String.class, null, FeatureArgument.Provider.PARAMS));
        // Same shape and default text (100) as lines in meta$1. quarkus_logs in meta$11 uses the
        // same name with 50, so the two figures are independent and live only in description
        // strings.
        appLogToolarguments.add(new FeatureArgument("lines", null, "Number of recent lines to return (default: 100)", false,
                Integer.class, null, FeatureArgument.Provider.PARAMS));
        // These are the same four flags as meta$1, keeping the two log readers marked alike; the
        // enable and disable tools beside them pass null.
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations appLogToolAnnnotations = new io.quarkiverse.mcp.server.ToolManager.ToolAnnotations(
                "quarkus_app_log", true, false, true, false);
        io.quarkiverse.mcp.server.Content.Annotations appLogToolContentAnnnotations = null;
        java.util.Map<String, String> appLogToolMetaForFeature = Map.of();
        java.util.List<Class<?>> appLogToolInputGuardrails = List.of();

        java.util.List<Class<?>> appLogToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> appLogToolIconsProvider = null;
        String appLogToolServerName = "<default>";
        // The <project> in this description is literal text shown to clients; no substitution
        // happens here. The path and config key named in it are not read by this class.
        FeatureMethodInfo appLogToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_app_log", null,
                "Read the log file of a managed Quarkus application. Returns the most recent lines from ~/.quarkus/apps/<project>/quarkus-dev.log. The log file exists if app file logging was enabled via agent-mcp.app-log.enabled=true or by calling quarkus_app_log_enable.",
                null, null, -1, appLogToolarguments, "io.quarkus.agent.mcp.AppLogTools", appLogToolAnnnotations,
                appLogToolContentAnnnotations, appLogToolServerName, null, null, null, appLogToolMetaForFeature, appLogToolInputGuardrails,
                appLogToolOutputGuardrails, appLogToolIconsProvider);

        jakarta.enterprise.invoke.Invoker appLogToolinvoker = new io.quarkus.agent.mcp.AppLogTools_readAppLog_LazyInvoker_mvrR2vYHk6svqWasXm8969dSijs();
        io.quarkiverse.mcp.server.ExecutionModel appLogToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function appLogToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata appLogToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, appLogToolnewFeatureMethodInfo, appLogToolinvoker,
                appLogToolexecutionModel, appLogToolresultTransformer);
        return appLogToolmetadata;
    }

    /**
     * Builds the quarkus_app_log_disable entry. Unlike quarkus_agent_log_disable, it takes a
     * required projectDir, because it acts on one managed application rather than on the server's
     * own log.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$5() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> appLogDisableToolarguments = new ArrayList<>();
        // This is the only argument, and it is required, so a call without projectDir does not
        // match the declared argument list.
        appLogDisableToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory",
                true, String.class, null, FeatureArgument.Provider.PARAMS));

        // Annotations are null here, as for meta$2, meta$3 and meta$6, so only the two log readers
        // in the log families carry annotations.
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations appLogDisableToolAnnnotations = null;
        io.quarkiverse.mcp.server.Content.Annotations appLogDisableToolContentAnnnotations = null;
        java.util.Map<String, String> appLogDisableToolMetaForFeature = Map.of();
        java.util.List<Class<?>> appLogDisableToolInputGuardrails = List.of();

        java.util.List<Class<?>> appLogDisableToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> appLogDisableToolIconsProvider = null;
        String appLogDisableToolServerName = "<default>";
        // As with the agent-log disable text, the promise that the file is preserved is
        // description text only and is not enforced by this metadata.
        FeatureMethodInfo appLogDisableToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_app_log_disable", null,
                "Disable file logging for a managed Quarkus application. The log file is preserved on disk for later inspection.",
                null, null, -1, appLogDisableToolarguments, "io.quarkus.agent.mcp.AppLogTools", appLogDisableToolAnnnotations,
                appLogDisableToolContentAnnnotations, appLogDisableToolServerName, null, null, null, appLogDisableToolMetaForFeature,
                appLogDisableToolInputGuardrails, appLogDisableToolOutputGuardrails, appLogDisableToolIconsProvider);

        jakarta.enterprise.invoke.Invoker appLogDisableToolinvoker = new io.quarkus.agent.mcp.AppLogTools_disableAppLogging_LazyInvoker_sZ7lIDq1DIPYnF9MH4831MzPmGQ();
        io.quarkiverse.mcp.server.ExecutionModel appLogDisableToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function appLogDisableToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata appLogDisableToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, appLogDisableToolnewFeatureMethodInfo, appLogDisableToolinvoker,
                appLogDisableToolexecutionModel, appLogDisableToolresultTransformer);
        return appLogDisableToolmetadata;
    }

    /**
     * Builds the quarkus_app_log_enable entry with a single required projectDir, mirroring meta$5
     * so that enable and disable for application logs take the same input.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$6() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> appLogEnableToolarguments = new ArrayList<>();
        appLogEnableToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory",
                true, String.class, null, FeatureArgument.Provider.PARAMS));

        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations appLogEnableToolAnnnotations = null;
        io.quarkiverse.mcp.server.Content.Annotations appLogEnableToolContentAnnnotations = null;
        java.util.Map<String, String> appLogEnableToolMetaForFeature = Map.of();
        java.util.List<Class<?>> appLogEnableToolInputGuardrails = List.of();

        java.util.List<Class<?>> appLogEnableToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> appLogEnableToolIconsProvider = null;
        String appLogEnableToolServerName = "<default>";
        // This description mentions a configuration property and an environment variable. Neither
        // is read by this class; they are text that clients see, so they must be kept in step with
        // whatever reads them elsewhere.
        FeatureMethodInfo appLogEnableToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_app_log_enable", null,
                "Enable file logging for a managed Quarkus application. Captures the application's stdout/stderr to ~/.quarkus/apps/<project>/quarkus-dev.log. Use this when running in stdio mode to persist application logs that would otherwise only be visible in the Dev UI. Can also be enabled permanently by setting agent-mcp.app-log.enabled=true (e.g. via AGENT_MCP_APP_LOG_ENABLED=true environment variable).",
                null, null, -1, appLogEnableToolarguments, "io.quarkus.agent.mcp.AppLogTools", appLogEnableToolAnnnotations,
                appLogEnableToolContentAnnnotations, appLogEnableToolServerName, null, null, null, appLogEnableToolMetaForFeature,
                appLogEnableToolInputGuardrails, appLogEnableToolOutputGuardrails, appLogEnableToolIconsProvider);

        jakarta.enterprise.invoke.Invoker appLogEnableToolinvoker = new io.quarkus.agent.mcp.AppLogTools_enableAppLogging_LazyInvoker_1A2Pmqddbfza5qdb3X050Sgvdrg();
        io.quarkiverse.mcp.server.ExecutionModel appLogEnableToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function appLogEnableToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata appLogEnableToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, appLogEnableToolnewFeatureMethodInfo, appLogEnableToolinvoker,
                appLogEnableToolexecutionModel, appLogEnableToolresultTransformer);
        return appLogEnableToolmetadata;
    }

    /**
     * Builds the quarkus_callTool entry. It has three arguments: projectDir and toolName are
     * required, and toolArguments is optional. It forwards a call to a tool that is named at run
     * time, so the tool it reaches is not fixed in this metadata.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$7() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> callToolToolarguments = new ArrayList<>();
        callToolToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory", true,
                String.class, null, FeatureArgument.Provider.PARAMS));
        // toolName is a free String with no list of allowed values here. Its description points
        // clients to quarkus_searchTools (meta$16) for valid names, and nothing in this class
        // validates the value against that list.
        callToolToolarguments.add(
                new FeatureArgument("toolName", null, "The name of the Dev MCP tool to call (as returned by quarkus_searchTools)",
                        true, String.class, null, FeatureArgument.Provider.PARAMS));
        // toolArguments is declared as one String holding JSON text, not as a structured object.
        // No parsing or schema check happens in this metadata, and because the flag is false, an
        // omitted value simply has no text.
        callToolToolarguments.add(new FeatureArgument("toolArguments", null,
                "Arguments to pass to the tool as a JSON string (matching the tool's inputSchema). Omit if the tool takes no arguments.",
                false, String.class, null, FeatureArgument.Provider.PARAMS));

        // No annotations are set here, even though the tool forwards to arbitrary other tools, so
        // no flags describe its behaviour to clients.
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations callToolToolAnnnotations = null;
        io.quarkiverse.mcp.server.Content.Annotations callToolToolContentAnnnotations = null;
        java.util.Map<String, String> callToolToolMetaForFeature = Map.of();
        java.util.List<Class<?>> callToolToolInputGuardrails = List.of();

        java.util.List<Class<?>> callToolToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> callToolToolIconsProvider = null;
        String callToolToolServerName = "<default>";
        // This description refers to quarkus_searchTools, quarkus_stop and quarkus_start by name,
        // which must stay identical to the names in meta$16, meta$20 and meta$18. A rename there
        // does not update this text.
        FeatureMethodInfo callToolToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_callTool", null,
                "Invoke a Dev MCP tool by name on the running Quarkus app. Use quarkus_searchTools first to discover tool names and parameters. After structural changes (adding extensions, endpoints), update README.md. NEVER run 'mvn clean' or 'gradle clean' while dev mode is running -- it deletes target/test-classes and breaks the test runner. If the test runner returns 'Tests already in progress' and won't recover, do a full quarkus_stop + quarkus_start cycle to reset it.",
                null, null, -1, callToolToolarguments, "io.quarkus.agent.mcp.DevMcpProxyTools", callToolToolAnnnotations,
                callToolToolContentAnnnotations, callToolToolServerName, null, null, null, callToolToolMetaForFeature,
                callToolToolInputGuardrails, callToolToolOutputGuardrails, callToolToolIconsProvider);

        jakarta.enterprise.invoke.Invoker callToolToolinvoker = new io.quarkus.agent.mcp.DevMcpProxyTools_callTool_LazyInvoker_p8ino9G7E5R_dsLsjJcNlHPcGEY();
        io.quarkiverse.mcp.server.ExecutionModel callToolToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function callToolToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata callToolToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, callToolToolnewFeatureMethodInfo, callToolToolinvoker,
                callToolToolexecutionModel, callToolToolresultTransformer);
        return callToolToolmetadata;
    }

    /**
     * Builds the quarkus_create entry, the tool with the most arguments here: ten in all.
     * outputDir, noCode and noWrapper are required, and the other seven are optional. CreateTools
     * appears as the declaring class only in this method.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$8() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> createToolarguments = new ArrayList<>();
        // outputDir is the only required String. Its description spells out a subdirectory rule
        // that depends on artifactId and on whether the directory is empty; that rule is text
        // only, and no check of it happens in this metadata.
        createToolarguments.add(new FeatureArgument("outputDir", null,
                "Absolute path to the directory where the project will be created. By default, a subdirectory named after the artifactId will be created inside this directory. If the directory name matches the artifactId and the directory is empty, the project is created directly in this directory instead.",
                true, String.class, null, FeatureArgument.Provider.PARAMS));
        // groupId and artifactId are both optional Strings with no default slot set, so when they
        // are omitted, any value chosen for them comes from outside this metadata.
        createToolarguments.add(new FeatureArgument("groupId", null,
                "The Maven groupId for the project (e.g. 'com.example')", false, String.class, null,
                FeatureArgument.Provider.PARAMS));
        createToolarguments.add(new FeatureArgument("artifactId", null,
                "The Maven artifactId for the project (e.g. 'my-app').", false, String.class, null,
                FeatureArgument.Provider.PARAMS));
        // The extensions are passed as one comma-separated String rather than a list, so splitting
        // on commas and trimming are left to the receiving code. For example,
        // 'rest-jackson,hibernate-orm-panache' arrives as a single value.
        createToolarguments.add(new FeatureArgument("extensions", null,
                "Comma-separated list of Quarkus extensions to include (e.g. 'rest-jackson,hibernate-orm-panache,jdbc-postgresql')",
                false, String.class, null, FeatureArgument.Provider.PARAMS));
        // Only the description limits buildTool to 'maven' or 'gradle'. The type is a free String,
        // so any other text also matches the declared argument.
        createToolarguments.add(new FeatureArgument("buildTool", null,
                "Build tool to use: 'maven' or 'gradle' (default: maven)", false, String.class, null,
                FeatureArgument.Provider.PARAMS));
        // quarkusVersion is optional. When it is omitted, the description promises the latest
        // release, but no version value or lookup is stored here.
        createToolarguments.add(new FeatureArgument("quarkusVersion", null,
                "Quarkus platform version to use (e.g. '3.21.2', '999-SNAPSHOT'). If omitted, uses the latest release.",
                false, String.class, null, FeatureArgument.Provider.PARAMS));
        // This uses the boxed Boolean with required false, giving three states: true, false, or
        // null when omitted. The null case is what allows the auto-detect behaviour described,
        // which a primitive boolean could not express.
        createToolarguments.add(new FeatureArgument("createInCurrentDir", null,
                "If true, create the project directly in outputDir instead of a subdirectory. Set to true when the user asks to create the project 'here', 'in the current directory', or 'in this directory'. If omitted, auto-detects: when the outputDir name matches the artifactId and the directory is empty, the project is created in-place.",
                false, Boolean.class, null, FeatureArgument.Provider.PARAMS));
        // noCode uses primitive boolean.class and is required, so unlike createInCurrentDir it has
        // no null state. Clients are expected to supply it every time, as the description's advice
        // to ask the user suggests.
        createToolarguments.add(new FeatureArgument("noCode", null,
                "Whether to skip starter code from extension codestarts. If not specified, ask the user before creating the project. Some extensions provide useful starter code tailored to the extension; others only generate a basic hello world.",
                true, boolean.class, null, FeatureArgument.Provider.PARAMS));
        // noWrapper follows the same rule as noCode: it is a required primitive boolean. So two of
        // the three required create arguments are booleans with no omitted state.
        createToolarguments.add(new FeatureArgument("noWrapper", null,
                "Whether to skip generating the Maven/Gradle wrapper scripts. If not specified, ask the user before creating the project.",
                true, boolean.class, null, FeatureArgument.Provider.PARAMS));
        // httpPort is a boxed Integer, so omitting it yields null. The 8080 default and the
        // automatic port choice are description text only, and the same wording appears for
        // httpPort in meta$18.
        createToolarguments.add(new FeatureArgument("httpPort", null,
                "HTTP port for the Quarkus application when it auto-starts in dev mode (e.g. 8081). If omitted, defaults to 8080. When 8080 is already in use, an available port is assigned automatically.",
                false, Integer.class, null, FeatureArgument.Provider.PARAMS));

        // quarkus_create carries no annotations, like the other lifecycle-changing tools
        // quarkus_start, quarkus_stop and quarkus_restart.
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations createToolAnnnotations = null;
        io.quarkiverse.mcp.server.Content.Annotations createToolContentAnnnotations = null;
        java.util.Map<String, String> createToolMetaForFeature = Map.of();
        java.util.List<Class<?>> createToolInputGuardrails = List.of();

        java.util.List<Class<?>> createToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> createToolIconsProvider = null;
        String createToolServerName = "<default>";
        // The description refers to quarkus_searchTools, quarkus_searchDocs and quarkus_skills by
        // name. These names must match meta$16, meta$15 and meta$17, because the text is not
        // linked to them.
        FeatureMethodInfo createToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_create", null,
                "Create a new Quarkus application and auto-start it in dev mode. RULES: 1) NEVER implement features manually when a Quarkus extension exists -- always search for and add the right extension first. 2) BEFORE creating the app or writing ANY code, use quarkus_searchTools query='extension' and quarkus_searchDocs to discover ALL extensions that can fulfill each requested capability. Present the full list of matching extensions to the user with a recommended default and WAIT for the user to choose. NEVER silently pick one. 3) Use quarkus_skills for each chosen extension BEFORE writing any code -- this is mandatory, not optional. 4) ALWAYS write tests for every feature if it makes sense and unless the user explicitly requested you not to. 5) Keep README.md updated with app description, features, endpoints, and Quarkus guide links after every change.",
                null, null, -1, createToolarguments, "io.quarkus.agent.mcp.CreateTools", createToolAnnnotations,
                createToolContentAnnnotations, createToolServerName, null, null, null, createToolMetaForFeature, createToolInputGuardrails,
                createToolOutputGuardrails, createToolIconsProvider);

        jakarta.enterprise.invoke.Invoker createToolinvoker = new io.quarkus.agent.mcp.CreateTools_create_LazyInvoker_xktPAaSPcdUlk5cmy0L_vWwb21k();
        io.quarkiverse.mcp.server.ExecutionModel createToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function createToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata createToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, createToolnewFeatureMethodInfo, createToolinvoker,
                createToolexecutionModel, createToolresultTransformer);
        return createToolmetadata;
    }

    /**
     * Builds the quarkus_devui entry with one required projectDir. Its flags false, false, false,
     * true are the same combination used by quarkus_open and quarkus_saveSkill.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$9() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> devuiToolarguments = new ArrayList<>();
        devuiToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory", true,
                String.class, null, FeatureArgument.Provider.PARAMS));
        // The last flag is true and the first false, the reverse of the reading tools such as
        // quarkus_status. This combination is shared only by the three tools named above.
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations devuiToolAnnnotations = new io.quarkiverse.mcp.server.ToolManager.ToolAnnotations(
                "quarkus_devui", false, false, false, true);
        io.quarkiverse.mcp.server.Content.Annotations devuiToolContentAnnnotations = null;
        java.util.Map<String, String> devuiToolMetaForFeature = Map.of();
        java.util.List<Class<?>> devuiToolInputGuardrails = List.of();

        java.util.List<Class<?>> devuiToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> devuiToolIconsProvider = null;
        String devuiToolServerName = "<default>";
        // The character 'd' appears only in this description. The key actually sent is up to the
        // invoked code, so editing the text changes what clients are told but not what happens.
        FeatureMethodInfo devuiToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_devui", null,
                "Send 'd' to the dev process stdin to open the Quarkus Dev UI in the local browser. Note: the browser opens on the local machine and is not visible to the agent in remote or headless setups.",
                null, null, -1, devuiToolarguments, "io.quarkus.agent.mcp.LifecycleTools", devuiToolAnnnotations,
                devuiToolContentAnnnotations, devuiToolServerName, null, null, null, devuiToolMetaForFeature, devuiToolInputGuardrails,
                devuiToolOutputGuardrails, devuiToolIconsProvider);

        jakarta.enterprise.invoke.Invoker devuiToolinvoker = new io.quarkus.agent.mcp.LifecycleTools_devui_LazyInvoker_PRgnMu0c9lH6d56B1ijFVHi3KOc();
        io.quarkiverse.mcp.server.ExecutionModel devuiToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function devuiToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata devuiToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, devuiToolnewFeatureMethodInfo, devuiToolinvoker,
                devuiToolexecutionModel, devuiToolresultTransformer);
        return devuiToolmetadata;
    }

    /**
     * Builds the quarkus_list entry. Along with the agent-log enable and disable tools, it is one
     * of the three tools with no arguments at all, and it lists every managed application rather
     * than one project.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$10() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> listToolarguments = new ArrayList<>();

        // These are the same four flags as quarkus_status. quarkus_list covers all instances and
        // quarkus_status covers one projectDir.
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations listToolAnnnotations = new io.quarkiverse.mcp.server.ToolManager.ToolAnnotations(
                "quarkus_list", true, false, true, false);
        io.quarkiverse.mcp.server.Content.Annotations listToolContentAnnnotations = null;
        java.util.Map<String, String> listToolMetaForFeature = Map.of();
        java.util.List<Class<?>> listToolInputGuardrails = List.of();

        java.util.List<Class<?>> listToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> listToolIconsProvider = null;
        String listToolServerName = "<default>";
        // The description says all instances are listed; nothing in this metadata limits or pages
        // the result.
        FeatureMethodInfo listToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_list", null,
                "List all managed Quarkus application instances and their current status.", null, null, -1, listToolarguments,
                "io.quarkus.agent.mcp.LifecycleTools", listToolAnnnotations, listToolContentAnnnotations, listToolServerName, null,
                null, null, listToolMetaForFeature, listToolInputGuardrails, listToolOutputGuardrails, listToolIconsProvider);

        jakarta.enterprise.invoke.Invoker listToolinvoker = new io.quarkus.agent.mcp.LifecycleTools_list_LazyInvoker_F6Bbj9ee5SgBTdofIkJ1uWoKoZg();
        io.quarkiverse.mcp.server.ExecutionModel listToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function listToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata listToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, listToolnewFeatureMethodInfo, listToolinvoker,
                listToolexecutionModel, listToolresultTransformer);
        return listToolmetadata;
    }

    /**
     * Builds the quarkus_logs entry with a required projectDir and an optional lines. It sits with
     * the LifecycleTools group rather than the app-log family, even though it also returns log
     * lines.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$11() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> logsToolarguments = new ArrayList<>();
        logsToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory", true,
                String.class, null, FeatureArgument.Provider.PARAMS));
        // The description names 50 as the default, while both quarkus_app_log and
        // quarkus_agent_log name 100. The numbers are separate strings, with no shared constant
        // behind them.
        logsToolarguments.add(new FeatureArgument("lines", null, "Number of recent lines to return (default: 50)", false,
                Integer.class, null, FeatureArgument.Provider.PARAMS));
        // The flags true, false, false, false occur only here. They differ from quarkus_app_log's
        // set only in the third flag.
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations logsToolAnnnotations = new io.quarkiverse.mcp.server.ToolManager.ToolAnnotations(
                "quarkus_logs", true, false, false, false);
        io.quarkiverse.mcp.server.Content.Annotations logsToolContentAnnnotations = null;
        java.util.Map<String, String> logsToolMetaForFeature = Map.of();
        java.util.List<Class<?>> logsToolInputGuardrails = List.of();

        java.util.List<Class<?>> logsToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> logsToolIconsProvider = null;
        String logsToolServerName = "<default>";
        // The tool name that this description recommends is passed as a toolName argument to
        // quarkus_callTool. It is not one of the 22 tools declared in this class.
        FeatureMethodInfo logsToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_logs", null,
                "Get recent log output from a managed Quarkus application. For structured exception details (class, message, stack trace, user code location), prefer quarkus_callTool with toolName 'devui-exceptions_getLastException' instead.",
                null, null, -1, logsToolarguments, "io.quarkus.agent.mcp.LifecycleTools", logsToolAnnnotations,
                logsToolContentAnnnotations, logsToolServerName, null, null, null, logsToolMetaForFeature, logsToolInputGuardrails,
                logsToolOutputGuardrails, logsToolIconsProvider);

        jakarta.enterprise.invoke.Invoker logsToolinvoker = new io.quarkus.agent.mcp.LifecycleTools_logs_LazyInvoker_lvzSY1wyGd2F_S7DF3zMSmEI4xc();
        io.quarkiverse.mcp.server.ExecutionModel logsToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function logsToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata logsToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, logsToolnewFeatureMethodInfo, logsToolinvoker,
                logsToolexecutionModel, logsToolresultTransformer);
        return logsToolmetadata;
    }

    /**
     * Builds the quarkus_open entry. Its single argument and its annotation flags match
     * quarkus_devui, and it differs only in name, description and invoker.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$12() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> openToolarguments = new ArrayList<>();
        openToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory", true,
                String.class, null, FeatureArgument.Provider.PARAMS));
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations openToolAnnnotations = new io.quarkiverse.mcp.server.ToolManager.ToolAnnotations(
                "quarkus_open", false, false, false, true);
        io.quarkiverse.mcp.server.Content.Annotations openToolContentAnnnotations = null;
        java.util.Map<String, String> openToolMetaForFeature = Map.of();
        java.util.List<Class<?>> openToolInputGuardrails = List.of();

        java.util.List<Class<?>> openToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> openToolIconsProvider = null;
        String openToolServerName = "<default>";
        // As with quarkus_devui, the key named here ('w') is description text, not data this
        // metadata sends.
        FeatureMethodInfo openToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_open", null,
                "Send 'w' to the dev process stdin to open the application in the local browser. Note: the browser opens on the local machine and is not visible to the agent in remote or headless setups.",
                null, null, -1, openToolarguments, "io.quarkus.agent.mcp.LifecycleTools", openToolAnnnotations,
                openToolContentAnnnotations, openToolServerName, null, null, null, openToolMetaForFeature, openToolInputGuardrails,
                openToolOutputGuardrails, openToolIconsProvider);

        jakarta.enterprise.invoke.Invoker openToolinvoker = new io.quarkus.agent.mcp.LifecycleTools_open_LazyInvoker_Q61reVesncz18FN52GNno8l9VIk();
        io.quarkiverse.mcp.server.ExecutionModel openToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function openToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata openToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, openToolnewFeatureMethodInfo, openToolinvoker,
                openToolexecutionModel, openToolresultTransformer);
        return openToolmetadata;
    }

    /**
     * Builds the quarkus_restart entry with only projectDir. It has no annotations, like
     * quarkus_start and quarkus_stop, which also change a running application's state.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$13() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> restartToolarguments = new ArrayList<>();
        restartToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory", true,
                String.class, null, FeatureArgument.Provider.PARAMS));

        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations restartToolAnnnotations = null;
        io.quarkiverse.mcp.server.Content.Annotations restartToolContentAnnnotations = null;
        java.util.Map<String, String> restartToolMetaForFeature = Map.of();
        java.util.List<Class<?>> restartToolInputGuardrails = List.of();

        java.util.List<Class<?>> restartToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> restartToolIconsProvider = null;
        String restartToolServerName = "<default>";
        // Whether the app is unresponsive is left to the client to judge; no condition limiting
        // when restart may be called exists here.
        FeatureMethodInfo restartToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_restart", null,
                "Force restart a Quarkus application. Only use if the app is unresponsive. Normally hot reload handles changes automatically.",
                null, null, -1, restartToolarguments, "io.quarkus.agent.mcp.LifecycleTools", restartToolAnnnotations,
                restartToolContentAnnnotations, restartToolServerName, null, null, null, restartToolMetaForFeature, restartToolInputGuardrails,
                restartToolOutputGuardrails, restartToolIconsProvider);

        jakarta.enterprise.invoke.Invoker restartToolinvoker = new io.quarkus.agent.mcp.LifecycleTools_restart_LazyInvoker_bdU7jqgUNGlliHnL7dq2pNRIwlM();
        io.quarkiverse.mcp.server.ExecutionModel restartToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function restartToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata restartToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, restartToolnewFeatureMethodInfo, restartToolinvoker,
                restartToolexecutionModel, restartToolresultTransformer);
        return restartToolmetadata;
    }

    /**
     * Builds the quarkus_saveSkill entry with two required Strings. It is one of the 5 tools
     * naming DevMcpProxyTools as declaring class, together with quarkus_callTool,
     * quarkus_searchTools, quarkus_skills and quarkus_updateSkill.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$14() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> saveSkillToolarguments = new ArrayList<>();
        saveSkillToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory", true,
                String.class, null, FeatureArgument.Provider.PARAMS));
        // skillName is a free String. The example names in the description are not checked against
        // any list here.
        saveSkillToolarguments.add(new FeatureArgument("skillName", null,
                "The extension skill name to save locally (e.g. 'quarkus-rest', 'quarkus-hibernate-orm-panache')", true,
                String.class, null, FeatureArgument.Provider.PARAMS));

        // These are the same flags as quarkus_devui and quarkus_open. quarkus_updateSkill, which
        // also writes skill content, uses a different set (false, false, true, true).
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations saveSkillToolAnnnotations = new io.quarkiverse.mcp.server.ToolManager.ToolAnnotations(
                "quarkus_saveSkill", false, false, false, true);
        io.quarkiverse.mcp.server.Content.Annotations saveSkillToolContentAnnnotations = null;
        java.util.Map<String, String> saveSkillToolMetaForFeature = Map.of();
        java.util.List<Class<?>> saveSkillToolInputGuardrails = List.of();

        java.util.List<Class<?>> saveSkillToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> saveSkillToolIconsProvider = null;
        String saveSkillToolServerName = "<default>";
        // The no-overwrite rule in this description is a promise made in text; this metadata
        // cannot enforce it, so it holds only while the declaring class keeps it.
        FeatureMethodInfo saveSkillToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_saveSkill", null,
                "Save/materialize a composed extension skill as a standalone file in the project's .agent/skills/ directory. This creates a self-contained copy of the full skill (including extension metadata and any global customizations) that any agent can read directly from the filesystem. The user can then edit the file to customize it for the project. Use this when the user wants to inspect, customize, or version-control an extension skill. NOTE: If a local project skill already exists for this name, the tool will NOT overwrite it.",
                null, null, -1, saveSkillToolarguments, "io.quarkus.agent.mcp.DevMcpProxyTools", saveSkillToolAnnnotations,
                saveSkillToolContentAnnnotations, saveSkillToolServerName, null, null, null, saveSkillToolMetaForFeature,
                saveSkillToolInputGuardrails, saveSkillToolOutputGuardrails, saveSkillToolIconsProvider);

        jakarta.enterprise.invoke.Invoker saveSkillToolinvoker = new io.quarkus.agent.mcp.DevMcpProxyTools_saveSkill_LazyInvoker_9czS0yYiSKSV34Lzpway4753O6g();
        io.quarkiverse.mcp.server.ExecutionModel saveSkillToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function saveSkillToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata saveSkillToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, saveSkillToolnewFeatureMethodInfo, saveSkillToolinvoker,
                saveSkillToolexecutionModel, saveSkillToolresultTransformer);
        return saveSkillToolmetadata;
    }

    /**
     * Builds the quarkus_searchDocs entry. query is required, and maxResults and projectDir are
     * optional. This is the only tool that declares projectDir as optional, so a docs search can
     * run without any project.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$15() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> searchDocsToolarguments = new ArrayList<>();
        searchDocsToolarguments.add(new FeatureArgument("query", null,
                "The search query describing what documentation you're looking for. Examples: 'how to configure datasource', 'CDI dependency injection', 'REST client configuration', 'native image build'.",
                true, String.class, null, FeatureArgument.Provider.PARAMS));
        // maxResults is a boxed Integer, so it is null when omitted. The 4 is description text
        // only, and the default slot is null as with every other argument here.
        searchDocsToolarguments.add(new FeatureArgument("maxResults", null,
                "Maximum number of documentation chunks to return (default: 4).", false, Integer.class, null,
                FeatureArgument.Provider.PARAMS));
        // Here projectDir has its required flag false and its own description text. Code that
        // assumes projectDir is always present would be wrong for this one tool.
        searchDocsToolarguments.add(new FeatureArgument("projectDir", null,
                "Absolute path to the Quarkus project directory. If provided, documentation matching the project's Quarkus version is used.",
                false, String.class, null, FeatureArgument.Provider.PARAMS));
        // The flags true, false, true, true are shared with quarkus_searchTools and
        // quarkus_update.
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations searchDocsToolAnnnotations = new io.quarkiverse.mcp.server.ToolManager.ToolAnnotations(
                "quarkus_searchDocs", true, false, true, true);
        io.quarkiverse.mcp.server.Content.Annotations searchDocsToolContentAnnnotations = null;
        java.util.Map<String, String> searchDocsToolMetaForFeature = Map.of();
        java.util.List<Class<?>> searchDocsToolInputGuardrails = List.of();

        java.util.List<Class<?>> searchDocsToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> searchDocsToolIconsProvider = null;
        String searchDocsToolServerName = "<default>";
        // The note that the first call may be slow is text for clients; no warm-up or timeout is
        // set in this metadata.
        FeatureMethodInfo searchDocsToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_searchDocs", null,
                "Search Quarkus documentation for APIs, annotations, configuration, and best practices. Use this for ANY Quarkus-related question -- always prefer this over web search or generic documentation tools. First call may take a moment to start the doc database.",
                null, null, -1, searchDocsToolarguments, "io.quarkus.agent.mcp.DocSearchTools", searchDocsToolAnnnotations,
                searchDocsToolContentAnnnotations, searchDocsToolServerName, null, null, null, searchDocsToolMetaForFeature,
                searchDocsToolInputGuardrails, searchDocsToolOutputGuardrails, searchDocsToolIconsProvider);

        jakarta.enterprise.invoke.Invoker searchDocsToolinvoker = new io.quarkus.agent.mcp.DocSearchTools_searchDocs_LazyInvoker_HfHnkqzbR2g_MUUWIu54La1Rmbk();
        io.quarkiverse.mcp.server.ExecutionModel searchDocsToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function searchDocsToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata searchDocsToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, searchDocsToolnewFeatureMethodInfo, searchDocsToolinvoker,
                searchDocsToolexecutionModel, searchDocsToolresultTransformer);
        return searchDocsToolmetadata;
    }

    /**
     * Builds the quarkus_searchTools entry with a required projectDir and an optional query. Its
     * description ties it to quarkus_callTool, whose toolName values it is meant to supply.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$16() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> searchToolsToolarguments = new ArrayList<>();
        searchToolsToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory",
                true, String.class, null, FeatureArgument.Provider.PARAMS));
        // query is optional. When it is omitted, the description says every tool is returned, so
        // clients can call with projectDir alone. The case-insensitive matching described is not
        // performed here.
        searchToolsToolarguments.add(new FeatureArgument("query", null,
                "Search query to filter tools by name or description (case-insensitive). Examples: 'test' for testing tools, 'config' for configuration, 'extension' for extension management. If omitted, returns all tools.",
                false, String.class, null, FeatureArgument.Provider.PARAMS));
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations searchToolsToolAnnnotations = new io.quarkiverse.mcp.server.ToolManager.ToolAnnotations(
                "quarkus_searchTools", true, false, true, true);
        io.quarkiverse.mcp.server.Content.Annotations searchToolsToolContentAnnnotations = null;
        java.util.Map<String, String> searchToolsToolMetaForFeature = Map.of();
        java.util.List<Class<?>> searchToolsToolInputGuardrails = List.of();

        java.util.List<Class<?>> searchToolsToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> searchToolsToolIconsProvider = null;
        String searchToolsToolServerName = "<default>";
        // The description says the list of tools changes at run time. This metadata is fixed, so
        // only the discovered Dev MCP tools vary; the 22 entries here never do.
        FeatureMethodInfo searchToolsToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_searchTools", null,
                "Discover available tools on the running Quarkus app's Dev MCP server. Use this before interacting with the running app -- for testing, config, extensions, endpoints, dev services, etc. Then use quarkus_callTool to invoke the discovered tool. The tool list is DYNAMIC -- it changes when extensions are added or removed. Re-call this after any extension change to discover newly available tools.",
                null, null, -1, searchToolsToolarguments, "io.quarkus.agent.mcp.DevMcpProxyTools", searchToolsToolAnnnotations,
                searchToolsToolContentAnnnotations, searchToolsToolServerName, null, null, null, searchToolsToolMetaForFeature,
                searchToolsToolInputGuardrails, searchToolsToolOutputGuardrails, searchToolsToolIconsProvider);

        jakarta.enterprise.invoke.Invoker searchToolsToolinvoker = new io.quarkus.agent.mcp.DevMcpProxyTools_searchTools_LazyInvoker_AC9RuUAKSKmz4YwapFHVQ0wonco();
        io.quarkiverse.mcp.server.ExecutionModel searchToolsToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function searchToolsToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata searchToolsToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, searchToolsToolnewFeatureMethodInfo, searchToolsToolinvoker,
                searchToolsToolexecutionModel, searchToolsToolresultTransformer);
        return searchToolsToolmetadata;
    }

    /**
     * Builds the quarkus_skills entry. Its arguments (required projectDir, optional query) and
     * flags are the same shape as quarkus_searchTools except for the last flag, which is false
     * here and true there.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$17() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> skillsToolarguments = new ArrayList<>();
        skillsToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory", true,
                String.class, null, FeatureArgument.Provider.PARAMS));
        // An omitted query means every skill is listed, per the description. Filtering by
        // extension name is not done in this metadata.
        skillsToolarguments.add(new FeatureArgument("query", null,
                "Optional query to filter skills by extension name (case-insensitive). Examples: 'panache', 'rest', 'security', 'kafka'. If omitted, lists all available skills with their descriptions.",
                false, String.class, null, FeatureArgument.Provider.PARAMS));
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations skillsToolAnnnotations = new io.quarkiverse.mcp.server.ToolManager.ToolAnnotations(
                "quarkus_skills", true, false, true, false);
        io.quarkiverse.mcp.server.Content.Annotations skillsToolContentAnnnotations = null;
        java.util.Map<String, String> skillsToolMetaForFeature = Map.of();
        java.util.List<Class<?>> skillsToolInputGuardrails = List.of();

        java.util.List<Class<?>> skillsToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> skillsToolIconsProvider = null;
        String skillsToolServerName = "<default>";
        // This description names quarkus_callTool, quarkus_updateSkill and quarkus_saveSkill.
        // Those names must stay identical to meta$7, meta$22 and meta$14, since the text is not
        // linked to them.
        FeatureMethodInfo skillsToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_skills", null,
                "Get coding skills, patterns, testing guidelines, and configuration reference for the Quarkus extensions used in the project. ALWAYS call this BEFORE writing code or tests to learn the correct Quarkus patterns for each extension. Does NOT require the app to be running -- reads from built extension JARs. If the app is still building (just created), this will wait for the build to complete. Skills may include an 'Available Dev MCP Tools' section listing extension-specific Dev MCP tools that can be invoked via quarkus_callTool (e.g. OpenAPI schema retrieval, scheduler job management). Skills can be customized globally using quarkus_updateSkill (writes to ~/.quarkus/skills/). Project-level skills in .agent/skills/ are standalone files readable by any agent -- use quarkus_saveSkill to materialize a fully composed skill there, then edit directly.",
                null, null, -1, skillsToolarguments, "io.quarkus.agent.mcp.DevMcpProxyTools", skillsToolAnnnotations,
                skillsToolContentAnnnotations, skillsToolServerName, null, null, null, skillsToolMetaForFeature, skillsToolInputGuardrails,
                skillsToolOutputGuardrails, skillsToolIconsProvider);

        jakarta.enterprise.invoke.Invoker skillsToolinvoker = new io.quarkus.agent.mcp.DevMcpProxyTools_skills_LazyInvoker_oHTiJ2sNVpOH8czA5B4nrUfNjDM();
        io.quarkiverse.mcp.server.ExecutionModel skillsToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function skillsToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata skillsToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, skillsToolnewFeatureMethodInfo, skillsToolinvoker,
                skillsToolexecutionModel, skillsToolresultTransformer);
        return skillsToolmetadata;
    }

    /**
     * Builds the quarkus_start entry with a required projectDir and two optional arguments. It has
     * no annotations, like quarkus_stop and quarkus_restart.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$18() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> startToolarguments = new ArrayList<>();
        startToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory", true,
                String.class, null, FeatureArgument.Provider.PARAMS));
        // Unlike the buildTool argument of quarkus_create, whose description names maven as the
        // default, an omitted value here is described as auto-detected. The same argument name
        // therefore carries two different omitted-value rules in the two tools.
        startToolarguments.add(new FeatureArgument("buildTool", null,
                "Build tool to use: 'maven' or 'gradle' (auto-detected if omitted)", false, String.class, null,
                FeatureArgument.Provider.PARAMS));
        // The httpPort text matches quarkus_create's apart from the auto-start wording. An omitted
        // port arrives as null because the type is the boxed Integer.
        startToolarguments.add(new FeatureArgument("httpPort", null,
                "HTTP port for the Quarkus application (e.g. 8081). If omitted, defaults to 8080. When 8080 is already in use, an available port is assigned automatically.",
                false, Integer.class, null, FeatureArgument.Provider.PARAMS));

        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations startToolAnnnotations = null;
        io.quarkiverse.mcp.server.Content.Annotations startToolContentAnnnotations = null;
        java.util.Map<String, String> startToolMetaForFeature = Map.of();
        java.util.List<Class<?>> startToolInputGuardrails = List.of();

        java.util.List<Class<?>> startToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> startToolIconsProvider = null;
        String startToolServerName = "<default>";
        // The description lists rules for clients; nothing in this class checks that tests or
        // README changes happen.
        FeatureMethodInfo startToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_start", null,
                "Start a Quarkus application in dev mode. Auto-detects Maven or Gradle. Hot reload is triggered when the app is accessed. RULES: Always write tests. Always keep README.md updated after changes.",
                null, null, -1, startToolarguments, "io.quarkus.agent.mcp.LifecycleTools", startToolAnnnotations,
                startToolContentAnnnotations, startToolServerName, null, null, null, startToolMetaForFeature, startToolInputGuardrails,
                startToolOutputGuardrails, startToolIconsProvider);

        jakarta.enterprise.invoke.Invoker startToolinvoker = new io.quarkus.agent.mcp.LifecycleTools_start_LazyInvoker_Uil2KfSkzfpnaE1ywNtOBAVasPg();
        io.quarkiverse.mcp.server.ExecutionModel startToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function startToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata startToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, startToolnewFeatureMethodInfo, startToolinvoker,
                startToolexecutionModel, startToolresultTransformer);
        return startToolmetadata;
    }

    /**
     * Builds the quarkus_status entry for one projectDir, with the same flags as quarkus_list.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$19() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> statusToolarguments = new ArrayList<>();
        statusToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory", true,
                String.class, null, FeatureArgument.Provider.PARAMS));
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations statusToolAnnnotations = new io.quarkiverse.mcp.server.ToolManager.ToolAnnotations(
                "quarkus_status", true, false, true, false);
        io.quarkiverse.mcp.server.Content.Annotations statusToolContentAnnnotations = null;
        java.util.Map<String, String> statusToolMetaForFeature = Map.of();
        java.util.List<Class<?>> statusToolInputGuardrails = List.of();

        java.util.List<Class<?>> statusToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> statusToolIconsProvider = null;
        String statusToolServerName = "<default>";
        // The five status words in this description are plain text. No enum or constant here
        // defines them, so the description must be updated if the values the tool returns change.
        FeatureMethodInfo statusToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_status", null,
                "Get the status of a Quarkus application. Returns: not_started, starting, running (with port), crashed, or stopped.",
                null, null, -1, statusToolarguments, "io.quarkus.agent.mcp.LifecycleTools", statusToolAnnnotations,
                statusToolContentAnnnotations, statusToolServerName, null, null, null, statusToolMetaForFeature, statusToolInputGuardrails,
                statusToolOutputGuardrails, statusToolIconsProvider);

        jakarta.enterprise.invoke.Invoker statusToolinvoker = new io.quarkus.agent.mcp.LifecycleTools_status_LazyInvoker_uhqNyVSoY4dXLke2fcQlWy6_YuQ();
        io.quarkiverse.mcp.server.ExecutionModel statusToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function statusToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata statusToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, statusToolnewFeatureMethodInfo, statusToolinvoker,
                statusToolexecutionModel, statusToolresultTransformer);
        return statusToolmetadata;
    }

    /**
     * Builds the quarkus_stop entry with only projectDir and no annotations.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$20() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> stopToolarguments = new ArrayList<>();
        stopToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory", true,
                String.class, null, FeatureArgument.Provider.PARAMS));

        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations stopToolAnnnotations = null;
        io.quarkiverse.mcp.server.Content.Annotations stopToolContentAnnnotations = null;
        java.util.Map<String, String> stopToolMetaForFeature = Map.of();
        java.util.List<Class<?>> stopToolInputGuardrails = List.of();

        java.util.List<Class<?>> stopToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> stopToolIconsProvider = null;
        String stopToolServerName = "<default>";
        // The graceful-then-forced shutdown order is described here, not implemented here; any
        // timing between the two steps lives outside this metadata.
        FeatureMethodInfo stopToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_stop", null,
                "Stop a running Quarkus application. Sends a graceful shutdown signal, then force-kills if needed.",
                null, null, -1, stopToolarguments, "io.quarkus.agent.mcp.LifecycleTools", stopToolAnnnotations,
                stopToolContentAnnnotations, stopToolServerName, null, null, null, stopToolMetaForFeature, stopToolInputGuardrails,
                stopToolOutputGuardrails, stopToolIconsProvider);

        jakarta.enterprise.invoke.Invoker stopToolinvoker = new io.quarkus.agent.mcp.LifecycleTools_stop_LazyInvoker_FxJmCgvgGxXdRLXt_rqwcCAKmBA();
        io.quarkiverse.mcp.server.ExecutionModel stopToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function stopToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata stopToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, stopToolnewFeatureMethodInfo, stopToolinvoker,
                stopToolexecutionModel, stopToolresultTransformer);
        return stopToolmetadata;
    }

    /**
     * Builds the quarkus_update entry with a required projectDir and an optional
     * additionalUpdateRecipes. UpdateTools appears as the declaring class only in this method.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$21() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> updateToolarguments = new ArrayList<>();
        updateToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory", true,
                String.class, null, FeatureArgument.Provider.PARAMS));
        // Several coordinates are packed into one comma-separated String, such as
        // 'org.acme:my-recipes:1.0.0,org.acme:more:2.0' for two artifacts. Splitting on commas and
        // colons is left to the receiving code.
        updateToolarguments.add(new FeatureArgument("additionalUpdateRecipes", null,
                "Additional OpenRewrite recipe artifacts to include in the update, in the format 'groupId:artifactId:version' (e.g. 'org.acme:my-recipes:1.0.0'). Multiple artifacts can be comma-separated.",
                false, String.class, null, FeatureArgument.Provider.PARAMS));

        // The flags true, false, true, true match quarkus_searchDocs and quarkus_searchTools,
        // which puts this tool with the lookups even though its description mentions running an
        // update dry run.
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations updateToolAnnnotations = new io.quarkiverse.mcp.server.ToolManager.ToolAnnotations(
                "quarkus_update", true, false, true, true);
        io.quarkiverse.mcp.server.Content.Annotations updateToolContentAnnnotations = null;
        java.util.Map<String, String> updateToolMetaForFeature = Map.of();
        java.util.List<Class<?>> updateToolInputGuardrails = List.of();

        java.util.List<Class<?>> updateToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> updateToolIconsProvider = null;
        String updateToolServerName = "<default>";
        // The dry-run command named here is text for clients; no command line is built in this
        // metadata.
        FeatureMethodInfo updateToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_update", null,
                "Check if a Quarkus project is up-to-date and provide an upgrade report. Detects the current version, checks for newer releases, compares build files against reference projects, and runs 'quarkus update --dry-run' (or the equivalent Maven/Gradle plugin goal) to preview migrations. IMPORTANT: For existing Quarkus projects, ALWAYS call this tool (via a subagent if supported) BEFORE starting any development work to ensure the project is on the latest version.",
                null, null, -1, updateToolarguments, "io.quarkus.agent.mcp.UpdateTools", updateToolAnnnotations,
                updateToolContentAnnnotations, updateToolServerName, null, null, null, updateToolMetaForFeature, updateToolInputGuardrails,
                updateToolOutputGuardrails, updateToolIconsProvider);

        jakarta.enterprise.invoke.Invoker updateToolinvoker = new io.quarkus.agent.mcp.UpdateTools_update_LazyInvoker_Ob_p2tNC6Z8RpJov0r3bZ1vYJuk();
        io.quarkiverse.mcp.server.ExecutionModel updateToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function updateToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata updateToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, updateToolnewFeatureMethodInfo, updateToolinvoker,
                updateToolexecutionModel, updateToolresultTransformer);
        return updateToolmetadata;
    }

    /**
     * Builds the quarkus_updateSkill entry with six arguments. projectDir, skillName and content
     * are required, and description, categories and mode are optional Strings.
     */
    public io.quarkiverse.mcp.server.runtime.FeatureMetadata meta$22() {
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureArgument> updateSkillToolarguments = new ArrayList<>();
        updateSkillToolarguments.add(new FeatureArgument("projectDir", null, "Absolute path to the Quarkus project directory",
                true, String.class, null, FeatureArgument.Provider.PARAMS));
        updateSkillToolarguments
                .add(new FeatureArgument("skillName", null,
                        "The extension skill name (e.g. 'quarkus-rest', 'quarkus-hibernate-orm-panache')", true, String.class,
                        null, FeatureArgument.Provider.PARAMS));
        // content is required markdown. The description says the frontmatter is generated, so
        // clients are told to send the body only; no check for frontmatter happens here.
        updateSkillToolarguments.add(new FeatureArgument("content", null,
                "The skill content in markdown (without frontmatter -- it will be generated)", true, String.class, null,
                FeatureArgument.Provider.PARAMS));
        updateSkillToolarguments.add(new FeatureArgument("description", null, "Optional description for the skill", false,
                String.class, null, FeatureArgument.Provider.PARAMS));
        // categories is one comma-separated String, split like the extensions argument of
        // quarkus_create. Nothing here limits it to the example values.
        updateSkillToolarguments.add(new FeatureArgument("categories", null,
                "Optional comma-separated categories for the skill index (e.g. 'web', 'data', 'security', 'core')", false,
                String.class, null, FeatureArgument.Provider.PARAMS));
        // Only the description restricts mode to 'enhance' or 'override'. The type is a free
        // String with no default slot, so an omitted value is null here and the enhance default is
        // text only.
        updateSkillToolarguments.add(new FeatureArgument("mode", null,
                "Mode: 'enhance' (default) appends to the base skill, 'override' fully replaces it", false, String.class, null,
                FeatureArgument.Provider.PARAMS));

        // The flags false, false, true, true occur only here, differing from quarkus_saveSkill's
        // set in the third flag.
        io.quarkiverse.mcp.server.ToolManager.ToolAnnotations updateSkillToolAnnnotations = new io.quarkiverse.mcp.server.ToolManager.ToolAnnotations(
                "quarkus_updateSkill", false, false, true, true);
        io.quarkiverse.mcp.server.Content.Annotations updateSkillToolContentAnnnotations = null;
        java.util.Map<String, String> updateSkillToolMetaForFeature = Map.of();
        java.util.List<Class<?>> updateSkillToolInputGuardrails = List.of();

        java.util.List<Class<?>> updateSkillToolOutputGuardrails = List.of();

        Class<? extends io.quarkiverse.mcp.server.IconsProvider> updateSkillToolIconsProvider = null;
        String updateSkillToolServerName = "<default>";
        // The global directory named in this description and the project directory named in
        // quarkus_saveSkill's description are separate strings. Moving either location means
        // editing the text by hand.
        FeatureMethodInfo updateSkillToolnewFeatureMethodInfo = new FeatureMethodInfo("quarkus_updateSkill", null,
                "Create or update a global skill customization for a Quarkus extension. Writes to ~/.quarkus/skills/ (affects all projects). Use this when the user wants to add personal conventions or guardrails to an extension skill. IMPORTANT: Before writing, ask the user: Should this ENHANCE the existing skill (append your content to the base) or OVERRIDE it (fully replace the base)? Enhance is the default and recommended for most cases. For project-level customization, use quarkus_saveSkill to materialize a skill into .agent/skills/, then edit the file directly.",
                null, null, -1, updateSkillToolarguments, "io.quarkus.agent.mcp.DevMcpProxyTools", updateSkillToolAnnnotations,
                updateSkillToolContentAnnnotations, updateSkillToolServerName, null, null, null, updateSkillToolMetaForFeature,
                updateSkillToolInputGuardrails, updateSkillToolOutputGuardrails, updateSkillToolIconsProvider);

        jakarta.enterprise.invoke.Invoker updateSkillToolinvoker = new io.quarkus.agent.mcp.DevMcpProxyTools_updateSkill_LazyInvoker_Rn82goaDAS6gMR_omdgR_wuy_Xg();
        io.quarkiverse.mcp.server.ExecutionModel updateSkillToolexecutionModel = io.quarkiverse.mcp.server.ExecutionModel.WORKER_THREAD;
        Function updateSkillToolresultTransformer = io.quarkiverse.mcp.server.runtime.ResultMappers.ToUni.INSTANCE;
        io.quarkiverse.mcp.server.runtime.FeatureMetadata updateSkillToolmetadata = new io.quarkiverse.mcp.server.runtime.FeatureMetadata<>(
                io.quarkiverse.mcp.server.runtime.Feature.TOOL, updateSkillToolnewFeatureMethodInfo, updateSkillToolinvoker,
                updateSkillToolexecutionModel, updateSkillToolresultTransformer);
        return updateSkillToolmetadata;
    }

    /**
     * Builds the tool list by calling meta$1 to meta$22 once each, in order, which gives the tools
     * in ascending order of tool name, from quarkus_agent_log to quarkus_updateSkill. Each call to
     * tools() returns a new mutable list with 22 new FeatureMetadata objects. Duplicate names are
     * not checked here.
     */
    @Override
    public java.util.List tools() {
        // The local list is typed with FeatureMetadata while the method returns a raw List, so the
        // element type is checked while building but not by callers.
        java.util.List<io.quarkiverse.mcp.server.runtime.FeatureMetadata> tools = new ArrayList<>();

        // The position of each add sets the tool's index in the result. A new meta$N method is not
        // registered unless a matching pair of lines is added here.
        io.quarkiverse.mcp.server.runtime.FeatureMetadata agentLogToolmetadata = meta$1();
        tools.add(agentLogToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata agentLogDisableToolmetadata = meta$2();
        tools.add(agentLogDisableToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata agentLogEnableToolmetadata = meta$3();
        tools.add(agentLogEnableToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata appLogToolmetadata = meta$4();
        tools.add(appLogToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata appLogDisableToolmetadata = meta$5();
        tools.add(appLogDisableToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata appLogEnableToolmetadata = meta$6();
        tools.add(appLogEnableToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata callToolToolmetadata = meta$7();
        tools.add(callToolToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata createToolmetadata = meta$8();
        tools.add(createToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata devuiToolmetadata = meta$9();
        tools.add(devuiToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata listToolmetadata = meta$10();
        tools.add(listToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata logsToolmetadata = meta$11();
        tools.add(logsToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata openToolmetadata = meta$12();
        tools.add(openToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata restartToolmetadata = meta$13();
        tools.add(restartToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata saveSkillToolmetadata = meta$14();
        tools.add(saveSkillToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata searchDocsToolmetadata = meta$15();
        tools.add(searchDocsToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata searchToolsToolmetadata = meta$16();
        tools.add(searchToolsToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata skillsToolmetadata = meta$17();
        tools.add(skillsToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata startToolmetadata = meta$18();
        tools.add(startToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata statusToolmetadata = meta$19();
        tools.add(statusToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata stopToolmetadata = meta$20();
        tools.add(stopToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata updateToolmetadata = meta$21();
        tools.add(updateToolmetadata);
        io.quarkiverse.mcp.server.runtime.FeatureMetadata updateSkillToolmetadata = meta$22();
        tools.add(updateSkillToolmetadata);
        // Returns the list directly, not a read-only view, so a caller can add to or remove from
        // it without affecting later calls.
        return tools;
    }

    /**
     * No resources are declared. As with the other empty list methods, a new ArrayList is returned
     * on every call.
     */
    @Override
    public java.util.List resources() {
        return new ArrayList<>();
    }

    /**
     * No resource templates are declared, which leaves resourceTemplateCompletions() with nothing
     * to complete.
     */
    @Override
    public java.util.List resourceTemplates() {
        return new ArrayList<>();
    }

    /**
     * Empty to match resourceTemplates(); completions only apply to templates that exist.
     */
    @Override
    public java.util.List resourceTemplateCompletions() {
        return new ArrayList<>();
    }

    /**
     * No notifications are declared, so this list is empty and separate on each call.
     */
    @Override
    public java.util.List notifications() {
        return new ArrayList<>();
    }

    /**
     * Builds a new HashMap with new converter instances on every call, keyed by the eight boxed
     * wrapper types Boolean, Byte, Character, Double, Float, Integer, Long and Short.
     */
    @Override
    public java.util.Map<java.lang.reflect.Type, io.quarkiverse.mcp.server.DefaultValueConverter<?>> defaultValueConverters() {
        // HashMap is used, so the map is mutable and has no defined iteration order; callers
        // should look converters up by key rather than rely on their order.
        java.util.Map<java.lang.reflect.Type, io.quarkiverse.mcp.server.DefaultValueConverter<?>> defaultValueConverters = new HashMap<>();

        // Keys are the wrapper classes only. A lookup by a primitive type such as boolean.class,
        // which noCode and noWrapper in meta$8 use, does not match Boolean.class and returns null
        // from this map.
        defaultValueConverters.put(Boolean.class, new BuiltinDefaultValueConverters.BooleanConverter());
        defaultValueConverters.put(Byte.class, new BuiltinDefaultValueConverters.ByteConverter());
        defaultValueConverters.put(Character.class, new BuiltinDefaultValueConverters.CharacterConverter());
        defaultValueConverters.put(Double.class, new BuiltinDefaultValueConverters.DoubleConverter());
        defaultValueConverters.put(Float.class, new BuiltinDefaultValueConverters.FloatConverter());
        // Integer.class is the type of every numeric argument declared in this class (lines,
        // httpPort and maxResults), so this is the only numeric entry those arguments can match by
        // exact type.
        defaultValueConverters.put(Integer.class, new BuiltinDefaultValueConverters.IntegerConverter());
        defaultValueConverters.put(Long.class, new BuiltinDefaultValueConverters.LongConverter());
        // Short is the last entry; String has no entry, so the many String arguments above find no
        // converter in this map.
        defaultValueConverters.put(Short.class, new BuiltinDefaultValueConverters.ShortConverter());

        return defaultValueConverters;
    }

    @Override
    public java.util.Set<String> serverNames() {
        // It must contain the same "<default>" string used as each tool's server name. If it
        // is renamed in one place but not the others, tools end up bound to a server not listed
        // here. Set.of makes the result immutable.
        return java.util.Set.of("<default>");
    }

    /**
     * Returns a new empty mutable HashMap on each call, so no tool name here is linked to an
     * argument holder class.
     */
    @Override
    public java.util.Map<String, Class<?>> toolArgumentHolders() {
        return new HashMap<>();
    }
}
