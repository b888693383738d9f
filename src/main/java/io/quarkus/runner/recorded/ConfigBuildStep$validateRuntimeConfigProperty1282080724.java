/*
 * Collects validation metadata for six agent-mcp.doc-search configuration properties at startup
 * and hands the whole set to a ConfigRecorder in one call. Each entry pairs a property name with
 * its Java type name, an empty list and a default value. deploy sets the step name on the startup
 * context, then runs deploy_0 with an empty argument array, which deploy_0 never reads.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConfigBuildStep$validateRuntimeConfigProperty1282080724 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // The step name is set before deploy_0 runs, so it is already current on the shared
        // context while validation executes.
        context.setCurrentBuildStepName("ConfigBuildStep.validateRuntimeConfigProperty");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] array) {
ConfigRecorder configRecorder = new ConfigRecorder();

// Raw HashSet that gathers one metadata entry per property; it is read only once, by the
// validation call at the end.
Set _SET = new HashSet();

// Each property gets its own empty list from Collections.emptyList as the third constructor
// argument; that list is immutable, so adding to it would throw UnsupportedOperationException.
List _config_agent_mcp_doc_search_image_tag_LIST = Collections.emptyList();

ConfigRecorder.ConfigValidationMetadata _config_agent_mcp_doc_search_image_tag_METADATA = new ConfigRecorder.ConfigValidationMetadata("agent-mcp.doc-search.image-tag",
                                "java.lang.String",
                                _config_agent_mcp_doc_search_image_tag_LIST,
                                "latest");
_SET.add(_config_agent_mcp_doc_search_image_tag_METADATA);

List _config_agent_mcp_doc_search_image_prefix_LIST = Collections.emptyList();

ConfigRecorder.ConfigValidationMetadata _config_agent_mcp_doc_search_image_prefix_METADATA = new ConfigRecorder.ConfigValidationMetadata("agent-mcp.doc-search.image-prefix",
                                "java.lang.String",
                                _config_agent_mcp_doc_search_image_prefix_LIST,
                                "ghcr.io/quarkusio/chappie-ingestion-quarkus");
_SET.add(_config_agent_mcp_doc_search_image_prefix_METADATA);

List _config_agent_mcp_doc_search_pg_password_LIST = Collections.emptyList();

ConfigRecorder.ConfigValidationMetadata _config_agent_mcp_doc_search_pg_password_METADATA = new ConfigRecorder.ConfigValidationMetadata("agent-mcp.doc-search.pg-password",
                                "java.lang.String",
                                _config_agent_mcp_doc_search_pg_password_LIST,
                                "quarkus");
_SET.add(_config_agent_mcp_doc_search_pg_password_METADATA);

List _config_agent_mcp_doc_search_pg_database_LIST = Collections.emptyList();

ConfigRecorder.ConfigValidationMetadata _config_agent_mcp_doc_search_pg_database_METADATA = new ConfigRecorder.ConfigValidationMetadata("agent-mcp.doc-search.pg-database",
                                "java.lang.String",
                                _config_agent_mcp_doc_search_pg_database_LIST,
                                "quarkus");
_SET.add(_config_agent_mcp_doc_search_pg_database_METADATA);

List _config_agent_mcp_doc_search_min_score_LIST = Collections.emptyList();

// This is the only entry whose type name is a primitive, "double"; its default is still passed as
// the string "0.82", not as a number.
ConfigRecorder.ConfigValidationMetadata _config_agent_mcp_doc_search_min_score_METADATA = new ConfigRecorder.ConfigValidationMetadata("agent-mcp.doc-search.min-score",
                                "double",
                                _config_agent_mcp_doc_search_min_score_LIST,
                                "0.82");
_SET.add(_config_agent_mcp_doc_search_min_score_METADATA);

List _config_agent_mcp_doc_search_pg_user_LIST = Collections.emptyList();

ConfigRecorder.ConfigValidationMetadata _config_agent_mcp_doc_search_pg_user_METADATA = new ConfigRecorder.ConfigValidationMetadata("agent-mcp.doc-search.pg-user",
                                "java.lang.String",
                                _config_agent_mcp_doc_search_pg_user_LIST,
                                "quarkus");
_SET.add(_config_agent_mcp_doc_search_pg_user_METADATA);

// Validation runs only after all six entries are in the set. The order in which they were added
// does not matter, because a HashSet keeps no order.
configRecorder.validateConfigProperties(_SET);
    }

    /**
     * Returns a new zero-length array on each call, so deploy_0 always receives an empty array.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
